/*
 * Checks that the level countdown shows its level and starts QuestionsActivity after 21 seconds of
 * main-looper time, passing the payment type and the level on. It also checks that after a
 * recreate the 21 seconds count from the new screen, and that leaving by back or by the up button
 * starts nothing.
 */
package com.teldevo.a2zlearning.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.teldevo.a2zlearning.AppTest;
import com.teldevo.a2zlearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountTimerStartTestTest extends AppTest {

    @Test
    public void opensTheQuestionsAfter21SecondsUnlessLeft() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountTimerStartTest.class)
                .putExtra("level", "2").putExtra("paymettype", "paid");
        CountTimerStartTest countdown = Robolectric.buildActivity(CountTimerStartTest.class, intent).setup().get();
        assertEquals("2", ((TextView) countdown.findViewById(R.id.levelcount)).getText().toString());
        // At 20 seconds nothing has been started yet, and the next second must start the
        // questions.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = nextStarted();
        assertEquals(QuestionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("paid", next.getStringExtra("paymettype"));
        // The level comes back under the key "levell", while the payment type keeps the key
        // "paymettype".
        assertEquals("2", next.getStringExtra("levell"));

        // A rotation 10 s in opens the questions once, 21 s after the new screen.
        ActivityController<CountTimerStartTest> rotated = Robolectric.buildActivity(CountTimerStartTest.class, intent).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten seconds into the count, recreate() replaces the screen.
        rotated.recreate();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the recreated screen starts the questions, 21 seconds after it was built.
        assertNotNull(nextStarted());

        // One screen is left by back and a second by the up item.
        Robolectric.buildActivity(CountTimerStartTest.class, intent).setup().get().onBackPressed();
        Robolectric.buildActivity(CountTimerStartTest.class, intent).setup().get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Thirty seconds later neither screen has started anything.
        assertNull(nextStarted());
    }
}
