/*
 * Holds one category from the home response: its id, name and icon, plus a color resource id that
 * MainActivity sets to the same colorPrimaryTrans for every category. All fields are set once in
 * the constructor.
 */
package com.teldevo.a2zlearning.model;

public class CategoryModel {
    private String courseid, coursename, courseicon;
    private int backgroungresourse;

    public CategoryModel(String courseid, String coursename, String courseicon, int backgroungresourse) {
        this.courseid = courseid;
        this.coursename = coursename;
        this.courseicon = courseicon;
        this.backgroungresourse = backgroungresourse;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getCourseicon() {
        return courseicon;
    }

    public int getBackgroungresourse() {
        return backgroungresourse;
    }
}
