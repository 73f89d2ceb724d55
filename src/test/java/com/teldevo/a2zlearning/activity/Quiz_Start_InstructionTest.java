/*
 * Builds the level list of the instructions screen for an exam and a payment type, and checks
 * which levels show the open or the locked icon and what a tap does. For paid exams, how far the
 * levels open follows the answers the server holds. For a locked free level a tap shows a dialog
 * and starts nothing.
 */
package com.teldevo.a2zlearning.activity;

import static backend.AppStart.texts;
import static com.teldevo.a2zlearning.MainActivityTest.lockOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Quiz_Start_InstructionTest extends AppTest {
    /**
     * Drawable ids compared with the value lockOf() returns for a level row.
     */
    private static final int OPEN = R.drawable.ic_lock_open_black_24dp, LOCKED = R.drawable.ic_lock_black_24dp;

    /**
     * A null paymenttype still puts the extra, just without a value, and the paid tests pass it
     * that way.
     */
    private RecyclerView levels(String exam, String paymenttype) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Quiz_Start_Instruction.class).putExtra("id", exam)
                .putExtra("quiztime", "10:00").putExtra("quiztime1", "10:30").putExtra("paymenttype", paymenttype);
        return Robolectric.buildActivity(Quiz_Start_Instruction.class, intent).setup().get().findViewById(R.id.levelrecycler);
    }

    @Test
    public void paidLevelsOpenAsFarAsTheUserReachedAndOpenTheCountdown() throws Exception {
        RecyclerView levels = levels("1", null);
        // The lock icons are read only after the server has logged three requests.
        waitFor(() -> server.requests.size() == 3);
        assertEquals(OPEN + " " + LOCKED + " " + LOCKED, lockOf(row(levels, 0)) + " " + lockOf(row(levels, 1)) + " " + lockOf(row(levels, 2)));
        // The user has answered every level 1 question of exam 2, and no question of exam 1.
        server.answers.add(new String[]{"final-result", USER, "21", "2"});
        RecyclerView reached = levels("2", null);
        // Having answered every level 1 question of exam 2 opens level 2 only.
        waitFor(() -> lockOf(row(reached, 1)) == OPEN);
        assertEquals(LOCKED, lockOf(row(reached, 2)));
        // Even a locked level of a paid exam starts the countdown, here with level "3" and type
        // "paid".
        row(reached, 2).performClick();
        Intent next = nextStarted();
        assertEquals(CountTimerStartTest.class.getName(), next.getComponent().getClassName());
        assertEquals("3 paid", next.getStringExtra("level") + " " + next.getStringExtra("paymettype"));
    }

    @Test
    public void lockedFreeLevelShowsTheLockDialog() {
        View level2 = row(levels("3", "unpaid"), 1);
        // The second row shows just its level number.
        assertEquals("2\n", texts(level2));
        level2.performClick();
        // The dialog's message is the lock text, and no intent is recorded.
        assertEquals("This level is lock ?\n", texts(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        assertNull(nextStarted());
    }
}
