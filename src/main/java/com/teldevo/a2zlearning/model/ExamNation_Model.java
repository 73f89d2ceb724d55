/*
 * Holds one exam from the home response, with fields set only in the constructor. MainActivity
 * uses paymnetstatus to pick the list, where exactly "paid" means a paid exam. praymnetPrice holds
 * the "price" key and winingprice holds "wining_price". quizetime and quiztime1 hold the two quiz
 * time keys.
 */
package com.teldevo.a2zlearning.model;

public class ExamNation_Model {
    private String id, course, winingprice, praymnetPrice, paymnetstatus, quizetime, quiztime1;

    public ExamNation_Model(String id, String course, String winingprice, String praymnetPrice, String paymnetstatus,
                            String quizetime, String quiztime1) {
        this.id = id;
        this.course = course;
        this.winingprice = winingprice;
        this.praymnetPrice = praymnetPrice;
        this.paymnetstatus = paymnetstatus;
        this.quizetime = quizetime;
        this.quiztime1 = quiztime1;
    }

    public String getId() {
        return id;
    }

    public String getCourse() {
        return course;
    }

    public String getWiningprice() {
        return winingprice;
    }

    public String getPraymnetPrice() {
        return praymnetPrice;
    }

    public String getPaymnetstatus() {
        return paymnetstatus;
    }

    public String getQuizetime() {
        return quizetime;
    }

    public String getQuiztime1() {
        return quiztime1;
    }
}
