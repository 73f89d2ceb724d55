/*
 * One seller course from the home response. username holds the seller's "name" key. Each videolist
 * entry is a whole video object kept as JSON text, not only a URL. The list reference is stored as
 * passed.
 */
package com.teldevo.a2zlearning.model;

import java.util.List;

public class SellerModel {
    private String coursetitle, courseprice, username, courserating;
    private List<String> videolist;

    public SellerModel(String coursetitle, String courseprice, String username, String courserating, List<String> videolist) {
        this.coursetitle = coursetitle;
        this.courseprice = courseprice;
        this.username = username;
        this.courserating = courserating;
        this.videolist = videolist;
    }

    public String getCoursetitle() {
        return coursetitle;
    }

    public String getCourseprice() {
        return courseprice;
    }

    public String getUsername() {
        return username;
    }

    public String getCourserating() {
        return courserating;
    }

    public List<String> getVideolist() {
        return videolist;
    }
}
