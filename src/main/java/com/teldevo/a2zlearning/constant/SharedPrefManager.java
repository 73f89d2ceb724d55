/*
 * Gives one shared reader of the signed-in user kept in the private preferences file
 * a2zlearning_user. getInstance creates the single instance on first use and holds the application
 * context, so no Activity is retained. getUser rebuilds a User from four string keys on every
 * call.
 */
package com.teldevo.a2zlearning.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldevo.a2zlearning.model.User;

/**
 * Reads the signed-in user that sign-in stores in the app's SharedPreferences.
 */
public class SharedPrefManager {
    /**
     * Whatever stores the user must use this file name and these keys, or getUser finds nothing.
     */
    public static final String SHARED_PREF_NAME = "a2zlearning_user";
    public static final String KEY_USERID = "userid";
    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_MOBILENUMBER = "mobilenumber";

    private static SharedPrefManager mInstance;
    private Context context;

    private SharedPrefManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    public User getUser() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Each key missing from the file becomes null in the returned User, so callers get null
        // fields rather than an exception.
        return new User(sharedPreferences.getString(KEY_USERID, null),
                sharedPreferences.getString(KEY_NAME, null),
                sharedPreferences.getString(KEY_EMAIL, null),
                sharedPreferences.getString(KEY_MOBILENUMBER, null));
    }
}
