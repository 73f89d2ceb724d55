/*
 * Opens the course list with a "type" extra, either "cat" with a cat-id or "search" with a
 * keyword, and checks the rows shown or the toast for each kind of failure. shown() waits until
 * the progress bar is gone. It returns "" when no adapter was set, and otherwise lays out every
 * row and returns their joined text. Later failures use redirectToReply() to send the app to a
 * server with a fixed reply.
 */
package com.teldevo.a2zlearning.activity;

import static backend.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevo.a2zlearning.AppTest;
import com.teldevo.a2zlearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseSellerListActivityTest extends AppTest {

    /**
     * key names the extra that goes with type: "cat-id" for categories, "keyword" for searches.
     */
    private CourseSellerListActivity open(String type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSellerListActivity.class)
                .putExtra("type", type).putExtra(key, value);
        return Robolectric.buildActivity(CourseSellerListActivity.class, intent).setup().get();
    }

    private String shown(CourseSellerListActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        View progress = activity.findViewById(R.id.progressbar);
        // The progress bar going away marks the end of the load, whether it succeeded or failed.
        waitFor(() -> progress.getVisibility() == View.GONE);
        if (list.getAdapter() == null) {
            return "";
        }
        row(list, 0);
        return texts(list);
    }

    @Test
    public void categoryListsItsCoursesAndUpCloses() throws Exception {
        // Trigonometry Starter is not rated yet.
        CourseSellerListActivity activity = open("cat", "cat-id", "1");
        // Each course shows its title, seller and rupee price. The unrated course is still listed.
        assertEquals("Algebra Basics\nAsha Rao\n\u20B9499\nGeometry Made Easy\nVikram Shah\n\u20B9399\n"
                + "Trigonometry Starter\nAsha Rao\n\u20B9199\n", shown(activity));
        // Up must return true and finish the activity.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchListsTheMatchingCoursesOrTheOopsImage() throws Exception {
        // "algebra" stands in one title and in another course's description, in another case.
        assertEquals("Algebra Basics\nAsha Rao\n\u20B9499\nGeometry Made Easy\nVikram Shah\n\u20B9399\n", shown(open("search", "keyword", "algebra")));
        CourseSellerListActivity none = open("search", "keyword", "chemistry");
        // With no match no adapter is set, so shown() returns an empty string.
        assertEquals("", shown(none));
        // The oops image takes the place of the list.
        assertEquals(View.VISIBLE, none.findViewById(R.id.oopsimg).getVisibility());
    }

    @Test
    public void failuresShowTheirToasts() throws Exception {
        // An unknown category id gives the toast "No such category".
        shown(open("cat", "cat-id", "9"));
        assertEquals("No such category", ShadowToast.getTextOfLatestToast());
        // A 200 reply whose body is not JSON gives the generic error toast.
        redirectToReply(200, "<html>not json</html>");
        shown(open("cat", "cat-id", "1"));
        assertEquals("something went wrong", ShadowToast.getTextOfLatestToast());
        // A 500 status gives the server-error toast.
        redirectToReply(500, "{}");
        shown(open("cat", "cat-id", "1"));
        assertEquals("Server Error!!! Try Again", ShadowToast.getTextOfLatestToast());
        // A server that was started and stopped cannot be reached, which gives the no-connection
        // toast.
        redirectToReply(0, "");
        shown(open("cat", "cat-id", "1"));
        assertEquals("No Connection !!!Try Again", ShadowToast.getTextOfLatestToast());
        // A socket that is bound but never started gets no reply, so the request ends in the
        // timeout toast.
        redirectToReply(-1, "");
        shown(open("cat", "cat-id", "1"));
        assertEquals("Timeout !!!!Try Again", ShadowToast.getTextOfLatestToast());
    }
}
