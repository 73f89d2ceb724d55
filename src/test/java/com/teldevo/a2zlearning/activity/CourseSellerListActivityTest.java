package com.teldevo.a2zlearning.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevo.a2zlearning.AppTest;
import com.teldevo.a2zlearning.R;

import static backend.AppStart.texts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseSellerListActivityTest extends AppTest {

    private CourseSellerListActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSellerListActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(CourseSellerListActivity.class, intent).setup().get();
    }

    @Test
    public void categoryListsItsCourses() throws Exception {
        CourseSellerListActivity activity = open("type", "cat", "cat-id", "1");
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Algebra Basics\nAsha Rao\n\u20B9499\nGeometry Made Easy\nVikram Shah\n\u20B9399\n", texts(list));
    }
}
