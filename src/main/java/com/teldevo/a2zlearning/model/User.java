/*
 * Any field may be null when the matching preference key is absent, and no field can change after
 * construction.
 */
package com.teldevo.a2zlearning.model;

/**
 * The signed-in user, as SharedPrefManager reads it back.
 */
public class User {
    private String userid, name, email, mobilenumber;

    public User(String userid, String name, String email, String mobilenumber) {
        this.userid = userid;
        this.name = name;
        this.email = email;
        this.mobilenumber = mobilenumber;
    }

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }
}
