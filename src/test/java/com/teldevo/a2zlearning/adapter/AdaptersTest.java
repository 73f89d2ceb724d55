/*
 * Binds CourseAdapter and UpadidS to a RecyclerView made in the test, with no activity around it,
 * and checks the row layout and the activity each tap starts.
 */
package com.teldevo.a2zlearning.adapter;

import static backend.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevo.a2zlearning.AppTest;
import com.teldevo.a2zlearning.R;
import com.teldevo.a2zlearning.activity.CreateCourseFormActivity;
import com.teldevo.a2zlearning.activity.Quiz_Start_Instruction;
import com.teldevo.a2zlearning.model.CategoryModel;
import com.teldevo.a2zlearning.model.ExamNation_Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets a vertical LinearLayoutManager so that row() can measure and lay out the rows.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return list;
    }

    @Test
    public void creatingCategoryUsesItsOwnLayoutAndOpensTheCourseForm() {
        CategoryModel history = new CategoryModel("4", "History", "icons/history.png", R.color.colorPrimaryTrans);
        // With "3" as its last argument, CourseAdapter gives a vertical row, unlike the horizontal
        // category row on the home screen.
        View row = row(list(new CourseAdapter(context, Arrays.asList(history), "3")), 0);
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) row).getOrientation());
        row.performClick();
        Intent next = nextStarted();
        assertEquals(CreateCourseFormActivity.class.getName(), next.getComponent().getClassName());
        // The tap starts CreateCourseFormActivity with type "create". The form then shows the
        // category id, 4, from the model.
        assertEquals("create", next.getStringExtra("type"));
        CreateCourseFormActivity form = Robolectric.buildActivity(CreateCourseFormActivity.class, next).setup().get();
        assertEquals("Category: 4\n", texts(form.findViewById(R.id.detailstext)));
    }

    @Test
    public void freeExamListShowsPaidRowsAndOpensOnlyFreeOnes() {
        ArrayList<ExamNation_Model> exams = new ArrayList<>(Arrays.asList(
                new ExamNation_Model("1", "Maths Olympiad", "5000", "99", "paid", "10:00", "10:30"),
                new ExamNation_Model("3", "General Knowledge", "0", "0", "unpaid", "12:00", "12:20")));
        RecyclerView list = list(new UpadidS(exams, context));
        View paid = row(list, 0);
        assertEquals("Maths Olympiad\n\u20B999\nWIN PRIZE UPTO \u20B95000\nREGISTER\n", texts(paid));
        // A tap on a paid row starts no activity.
        paid.performClick();
        assertNull(nextStarted());
        row(list, 1).performClick();
        Intent next = nextStarted();
        assertEquals(Quiz_Start_Instruction.class.getName(), next.getComponent().getClassName());
        // A free row starts the instructions screen with its id, both quiz times and the payment
        // type "unpaid".
        assertEquals("3 12:00 12:20 unpaid", next.getStringExtra("id") + " " + next.getStringExtra("quiztime") + " "
                + next.getStringExtra("quiztime1") + " " + next.getStringExtra("paymenttype"));
    }
}
