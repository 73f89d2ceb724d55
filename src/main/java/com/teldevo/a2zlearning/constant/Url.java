/*
 * Endpoint addresses built by appending a path to BASE_URL, so HOME is BASE_URL followed by
 * "home"; changing BASE_URL moves all four.
 */
package com.teldevo.a2zlearning.constant;

public class Url {
    private static final String BASE_URL = "https://learning-backend.example/app/api/";
    public static final String HOME = BASE_URL + "home";
    public static final String GET_ALL_COURSE_VIA_CATID = BASE_URL + "cat-courses";
    public static final String GET_COURSE_DATA_AFTER_SEARCH = BASE_URL + "search-courses";
    public static final String QUIZ_PAYMENT = BASE_URL + "quiz-payment";
}
