package com.teldevo.a2zlearning.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevo.a2zlearning.R;

/**
 * Course creation form of one category; shows the category it was opened for.
 */
public class CreateCourseFormActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_course_form);
        TextView detailstext = findViewById(R.id.detailstext);
        detailstext.setText("Category: " + getIntent().getStringExtra("cat-id"));
    }
}
