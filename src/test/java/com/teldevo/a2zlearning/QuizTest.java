/*
 * Exercises the Quiz screen, reached the way a user reaches it, against the backend's data for
 * exam 3. loaded() waits until a question text is shown. onScreen() then looks that text up in
 * QUESTIONS, checks that the four option views show its options in order, and returns its id.
 * Tests compare those ids with the records collected in server.answers, each made of an action,
 * the user, a question id and the chosen option. The tests cover answering, stepping with next and
 * previous, the dialog after ten taps, the timer, and the toast for each kind of failed reply.
 */
package com.teldevo.a2zlearning;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import backend.AppStart;

import com.teldevo.a2zlearning.activity.Quiz_Start_Instruction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizTest extends AppTest {
    /** Exam 3, level 1, in the stand-in's data: question text to its id and four options. */
    private static final Map<String, String[]> QUESTIONS = Map.of(
            "Capital of India?", new String[]{"31", "Mumbai", "New Delhi", "Kolkata", "Chennai"},
            "Largest planet?", new String[]{"32", "Earth", "Mars", "Saturn", "Jupiter"},
            "How many continents?", new String[]{"33", "Seven", "Five", "Six", "Eight"});

    /** Opens Quiz the way a user does: the exam's instructions, then their start button. */
    private Quiz open(String exam) {
        // The quiz times and the "unpaid" type are extras the instructions screen reads before its
        // start button opens Quiz.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Quiz_Start_Instruction.class)
                .putExtra("id", exam).putExtra("quiztime", "12:00").putExtra("quiztime1", "12:20").putExtra("paymenttype", "unpaid");
        Robolectric.buildActivity(Quiz_Start_Instruction.class, intent).setup().get().findViewById(R.id.startbtn).performClick();
        // Builds Quiz from the intent the start button recorded, so the button must have started
        // exactly that activity.
        return Robolectric.buildActivity(Quiz.class, nextStarted()).setup().get();
    }

    private static String text(Quiz quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /** The id of the question on screen, once each option view is seen to show its own option. */
    private static String onScreen(Quiz quiz) {
        // A question text not in the table yields null here, and the next line then fails with a
        // NullPointerException.
        String[] question = QUESTIONS.get(text(quiz, R.id.questiontext));
        assertArrayEquals(new String[]{question[1], question[2], question[3], question[4]}, new String[]{
                text(quiz, R.id.textoption), text(quiz, R.id.option2), text(quiz, R.id.option3), text(quiz, R.id.option4)});
        return question[0];
    }

    private Quiz loaded() throws Exception {
        Quiz quiz = open("3");
        waitFor(() -> !text(quiz, R.id.questiontext).isEmpty());
        return quiz;
    }

    @Test
    public void eachOptionTapPostsTheQuestionOnScreenThenStepsOne() throws Exception {
        Quiz quiz = loaded();
        // The count view shows 3, the number of questions exam 3 has in QUESTIONS.
        assertEquals("3", text(quiz, R.id.questioncounttt));
        List<String> expected = new ArrayList<>();
        Set<String> shownIds = new HashSet<>();
        // Each button pairs with the digit at the same index in "241". For example, i = 1 taps
        // btn4 and expects option "4".
        int[] buttons = {R.id.btn2, R.id.btn4, R.id.btn1};
        for (int i = 0; i < buttons.length; i++) {
            String shown = onScreen(quiz);
            // Set.add returns false for an id already seen, so each tap must bring a question not
            // shown before.
            assertTrue(shownIds.add(shown));
            expected.add("final-result " + USER + " " + shown + " " + "241".charAt(i));
            quiz.findViewById(buttons[i]).performClick();
            // Volley's threads may reorder replies sent at once.
            int answered = i + 1;
            // Waiting for each answer before the next tap keeps the records in tap order.
            waitFor(() -> server.answers.size() == answered);
        }
        List<String> recorded = new ArrayList<>();
        for (String[] answer : server.answers) {
            recorded.add(String.join(" ", answer));
        }
        assertEquals(expected, recorded);
    }

    @Test
    public void nextStepsForwardAndPreviousStepsBackEachPostingTheQuestionLeftUnanswered() throws Exception {
        Quiz quiz = loaded();
        String first = onScreen(quiz);
        // btn5 moves to the next question and posts the one left as "final-result" with option 0.
        quiz.findViewById(R.id.btn5).performClick();
        String second = onScreen(quiz);
        assertNotEquals(first, second);
        waitFor(() -> server.answers.size() == 1);
        // previous goes back and posts the question it leaves under the action "previous", also
        // with option 0.
        quiz.findViewById(R.id.previousbtn).performClick();
        assertEquals(first, onScreen(quiz));
        waitFor(() -> server.answers.size() == 2);
        assertEquals("final-result " + USER + " " + first + " 0", String.join(" ", server.answers.get(0)));
        assertEquals("previous " + USER + " " + second + " 0", String.join(" ", server.answers.get(1)));
    }

    @Test
    public void theTenthTapShowsTheResult() throws Exception {
        Quiz quiz = loaded();
        for (int i = 0; i < 9; i++) {
            quiz.findViewById(R.id.btn1).performClick();
        }
        // Nine taps on btn1 must open no dialog yet.
        assertNull(ShadowDialog.getLatestDialog());
        quiz.findViewById(R.id.btn1).performClick();
        // The tenth tap opens a dialog whose whole content reads "Quiz finished".
        assertEquals("Quiz finished\n", AppStart.texts(ShadowDialog.getLatestDialog().findViewById(android.R.id.content)));
    }

    @Test
    public void countdownFinishesAndStartShowsTheTimer() throws Exception {
        // The quiz is opened without waiting for questions, because only the timer is checked.
        Quiz quiz = open("3");
        TextView timer = quiz.findViewById(R.id.timeText);
        assertEquals("0", timer.getText().toString());
        // After 11 seconds the timer text reads "Finished", with a red background, and the view is
        // hidden.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("Finished", timer.getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) timer.getBackground()).getColor());
        assertEquals(View.GONE, timer.getVisibility());
        // Tapping start shows the timer again and hides the start button.
        quiz.findViewById(R.id.start).performClick();
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.start).getVisibility());
    }

    @Test
    public void failedRepliesShowTheirToasts() throws Exception {
        open("4");
        // Exam 4 makes the app toast "No questions for this quiz and level".
        waitFor(() -> "No questions for this quiz and level".equals(ShadowToast.getTextOfLatestToast()));
        // From here on, every request gets a 200 reply holding only a status, which must give the
        // toast "somrthing went wrong" exactly as spelled.
        redirectToReply(200, "{\"status\":\"200\"}");
        open("3");
        waitFor(() -> "somrthing went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // Code 0 means a server that was started and then stopped, so the request cannot connect.
        redirectToReply(0, "");
        open("3");
        waitFor(() -> "Server Not Responding".equals(ShadowToast.getTextOfLatestToast()));
    }
}
