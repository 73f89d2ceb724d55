/*
 * Renders one course as a single multi-line text built from the extras SellerAdapter sends. The
 * "videolist" extra must be present, because its size is read directly; other missing strings
 * print as "null". With three videos the last line reads "3 videos".
 */
package com.teldevo.a2zlearning.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldevo.a2zlearning.R;

/**
 * Shows the course that SellerAdapter sends: title, price, rating, seller, thumbnail url and videos.
 */
public class VideoDetailsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        Bundle bundle = getIntent().getExtras();
        TextView detailstext = findViewById(R.id.detailstext);
        detailstext.setText(bundle.getString("course-title") + "\n\u20B9" + bundle.getString("course-price")
                + "\nRating: " + bundle.getString("course-rating") + "\nBy " + bundle.getString("user-name")
                + "\n" + bundle.getString("url") + "\n" + bundle.getStringArrayList("videolist").size() + " videos");
    }
}
