/*
 * Runs a multiple-choice quiz. It fetches the question list for the chosen category, shuffles it,
 * shows one question at a time and posts each choice to a result service. The list arrives
 * asynchronously through getquiz, so crruntquestion stays -1 and the navigation buttons find an
 * empty list until the response is parsed. Each option button stores the id of the question on
 * screen in Questionid, sets answer1, raises count, reports through sendresult and then steps
 * crruntquestion forward. next reports only after it has stepped forward, previous steps back and
 * reports through privou, and sendresult opens the result dialog when count reaches 10.
 */
package com.teldevo.a2zlearning;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teldevo.a2zlearning.activity.Quiz_Start_Instruction;
import com.teldevo.a2zlearning.constant.SharedPrefManager;
import com.teldevo.a2zlearning.constant.VolleySingleton;
import com.teldevo.a2zlearning.model.Question_Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Quiz extends AppCompatActivity {
    Chronometer timer;
    Button next, previous;
    /**
     * count goes up by one on every option tap and every next tap, and previous leaves it
     * unchanged. It is shown in both textView and questionnocount, and sendresult compares it with
     * 10.
     */
    public int counter, count = 0;
    Button taptostart;
    private Button b1, b2, b3, b4;
    /**
     * b1 to b4 set answer1 to 1 to 4; next and previous set 0, no answer. The result URLs send it
     * as answer_id.
     */
    private int answer1 = 0, quizetime = 0, quizetime1 = 0;
    private Long pauseoffset;
    boolean running;
    private TextView question_textview, option1textview, option2_textview, option3_textview, option4_textview, questioncount_textview, questionnocount;
    /**
     * The result URLs send Questionid, the id being answered. questionid follows the question on
     * screen.
     */
    private String userid, questionid, question, option1, option2, option3, Questionid = null, id, option4;
    private TextView textView;
    /**
     * -1 until the questions arrive; then the index of the question on screen.
     */
    private int crruntquestion = -1;
    Toolbar toolbar;
    /**
     * Filled only by the getquiz response, and kept in shuffled order. The button handlers index
     * it with crruntquestion, and while it is empty their loops run zero times, so nothing moves.
     */
    private List<Question_Model> question_models = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_);
        timer = findViewById(R.id.timeText);
        taptostart = findViewById(R.id.start);
        next = findViewById(R.id.btn5);
        textView = findViewById(R.id.noofquestion);
        b1 = findViewById(R.id.btn1);
        b2 = findViewById(R.id.btn2);
        b3 = findViewById(R.id.btn3);
        b4 = findViewById(R.id.btn4);
        question_textview = findViewById(R.id.questiontext);
        option1textview = findViewById(R.id.textoption);
        option2_textview = findViewById(R.id.option2);
        option3_textview = findViewById(R.id.option3);
        option4_textview = findViewById(R.id.option4);
        previous = findViewById(R.id.previousbtn);
        questioncount_textview = findViewById(R.id.questioncounttt);
        questionnocount = findViewById(R.id.questioncountno);
        // Read once here. The id goes into both report URLs built by sendresult and privou.
        userid = SharedPrefManager.getInstance(getApplicationContext()).getUser().getUserid();


        // Only queues the request, and the listeners below are attached at once. An option tap
        // before the response still raises count and calls sendresult, and because questionid has
        // not been set yet, the URL carries the text null as question_id.
        getquiz();


        // The four option handlers differ only in the answer1 value. Questionid is captured before
        // the advance, so the report names the question that was answered and not the one shown
        // next.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;

                answer1 = 1;
                Questionid = questionid;
                textView.setText(String.valueOf(count));
                questionnocount.setText(String.valueOf(count));
                sendresult();

                // Moves forward by exactly one question. With 3 questions and crruntquestion 0,
                // i=0 fails and i=1 passes, so crruntquestion becomes 1 and the loop breaks. On
                // the last index, 2, no i is larger, so the screen stays put while count still
                // rises.
                for (int i = 0; i < question_models.size(); i++) {

                    if (crruntquestion < i) {


                        crruntquestion++;
                        questionid = question_models.get(crruntquestion).getQuestionid();

                        question = question_models.get(crruntquestion).getQuestion();
                        option1 = question_models.get(crruntquestion).getOption1();
                        option2 = question_models.get(crruntquestion).getOption2();
                        option3 = question_models.get(crruntquestion).getOption3();
                        option4 = question_models.get(crruntquestion).getOption4();

                        question_textview.setText(question);
                        option1textview.setText(option1);
                        option2_textview.setText(option2);
                        option3_textview.setText(option3);
                        option4_textview.setText(option4);

                        break;
                    }
                    if (count == crruntquestion) {
                        Toast.makeText(Quiz.this, "helo", Toast.LENGTH_SHORT).show();

                    }
                }


            }

        });

        // Same steps as b1, with answer1 = 2.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;

                answer1 = 2;
                Questionid = questionid;
                textView.setText(String.valueOf(count));
                questionnocount.setText(String.valueOf(count));
                sendresult();

                for (int i = 0; i < question_models.size(); i++) {

                    if (crruntquestion < i) {

                        crruntquestion++;
                        questionid = question_models.get(crruntquestion).getQuestionid();

                        question = question_models.get(crruntquestion).getQuestion();
                        option1 = question_models.get(crruntquestion).getOption1();
                        option2 = question_models.get(crruntquestion).getOption2();
                        option3 = question_models.get(crruntquestion).getOption3();
                        option4 = question_models.get(crruntquestion).getOption4();

                        question_textview.setText(question);
                        option1textview.setText(option1);
                        option2_textview.setText(option2);
                        option3_textview.setText(option3);
                        option4_textview.setText(option4);
                        break;
                    }


                }
            }
        });

        // Same steps as b1, with answer1 = 3. The counter text is updated before answer1 is set,
        // which has no effect on the report.
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                textView.setText(String.valueOf(count));
                answer1 = 3;
                Questionid = questionid;
                questionnocount.setText(String.valueOf(count));
                sendresult();

                for (int i = 0; i < question_models.size(); i++) {

                    if (crruntquestion < i) {


                        crruntquestion++;
                        questionid = question_models.get(crruntquestion).getQuestionid();

                        question = question_models.get(crruntquestion).getQuestion();
                        option1 = question_models.get(crruntquestion).getOption1();
                        option2 = question_models.get(crruntquestion).getOption2();
                        option3 = question_models.get(crruntquestion).getOption3();
                        option4 = question_models.get(crruntquestion).getOption4();

                        question_textview.setText(question);
                        option1textview.setText(option1);
                        option2_textview.setText(option2);
                        option3_textview.setText(option3);
                        option4_textview.setText(option4);
                        break;

                    }

                }

            }

        });

        // Same steps as b1, with answer1 = 4.
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;

                answer1 = 4;
                Questionid = questionid;
                textView.setText(String.valueOf(count));
                questionnocount.setText(String.valueOf(count));
                sendresult();

                for (int i = 0; i < question_models.size(); i++) {

                    if (crruntquestion < i) {


                        crruntquestion++;
                        questionid = question_models.get(crruntquestion).getQuestionid();

                        question = question_models.get(crruntquestion).getQuestion();
                        option1 = question_models.get(crruntquestion).getOption1();
                        option2 = question_models.get(crruntquestion).getOption2();
                        option3 = question_models.get(crruntquestion).getOption3();
                        option4 = question_models.get(crruntquestion).getOption4();

                        question_textview.setText(question);
                        option1textview.setText(option1);
                        option2_textview.setText(option2);
                        option3_textview.setText(option3);
                        option4_textview.setText(option4);


                        if (crruntquestion > crruntquestion) {
                            Toast.makeText(Quiz.this, "result", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    }
                }
            }
        });

        // Only reveals and starts the chronometer. The questions and the answer buttons work
        // whether or not this button is tapped.
        taptostart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                timer.setVisibility(View.VISIBLE);
                taptostart.setVisibility(View.GONE);
                timer.start();


            }
        });

        // Steps back without touching count. The question being left is reported with answer1 0
        // through privou.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                answer1 = 0;
                Questionid = questionid;

                for (int i = 0; i < question_models.size(); i++) {

                    // Only the i=0 pass can match, so this steps back one question when
                    // crruntquestion is above 0. On the first question, or at -1 before loading,
                    // nothing moves and privou is not called.
                    if (crruntquestion > i) {

                        crruntquestion--;
                        questionid = question_models.get(crruntquestion).getQuestionid();
                        // These locals shadow the fields. Unlike the forward handlers, question
                        // and option1 to option4 therefore keep the text of the question that was
                        // left.
                        String question = question_models.get(crruntquestion).getQuestion();
                        String option1 = question_models.get(crruntquestion).getOption1();
                        String option2 = question_models.get(crruntquestion).getOption2();
                        String option3 = question_models.get(crruntquestion).getOption3();
                        String option4 = question_models.get(crruntquestion).getOption4();

                        question_textview.setText(question);
                        option1textview.setText(option1);
                        option2_textview.setText(option2);
                        option3_textview.setText(option3);
                        option4_textview.setText(option4);

                        // Called after the move, but Questionid was captured before it, so the
                        // previous report names the question left behind.
                        privou();
                        break;
                    }


                }

            }
        });

        // Advances like the option buttons and reports the question it leaves with no answer.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                answer1 = 0;
                Questionid = questionid;
                textView.setText(String.valueOf(count));
                questionnocount.setText(String.valueOf(count));

                // Same one-step advance as the option buttons. On the last question nothing moves.
                for (int i = 0; i < question_models.size(); i++) {

                    if (crruntquestion < i) {

                        crruntquestion++;
                        questionid = question_models.get(crruntquestion).getQuestionid();
                        question = question_models.get(crruntquestion).getQuestion();
                        option1 = question_models.get(crruntquestion).getOption1();
                        option2 = question_models.get(crruntquestion).getOption2();
                        option3 = question_models.get(crruntquestion).getOption3();
                        option4 = question_models.get(crruntquestion).getOption4();

                        question_textview.setText(question);
                        option1textview.setText(option1);
                        option2_textview.setText(option2);
                        option3_textview.setText(option3);
                        option4_textview.setText(option4);

                        // Inside the advance branch, so next on the last question raises count
                        // without sending any report. If that tap makes count 10, the result
                        // dialog does not open.
                        sendresult();
                        break;
                    }
                }

            }

        });


        // Started in onCreate no matter whether the start button is tapped. About 11000 ms later
        // onFinish marks the chronometer view as finished in red.
        new CountDownTimer(11000, 11100) {

            public void onTick(long millisUntilFinished) {

                timer.setText(String.valueOf(counter));
                counter++;
            }

            public void onFinish() {
                timer.setText("Finished");
                timer.setBackgroundColor(Color.RED);
            }
        }.start();


    }

    /**
     * Shows the text of the question at index. crruntquestion and questionid are left to the
     * caller, and index must lie within question_models.
     */
    private void setquestion(int index) {
        question_textview.setText(question_models.get(index).getQuestion());
        option1textview.setText(question_models.get(index).getOption1());
        option2_textview.setText(question_models.get(index).getOption2());
        option3_textview.setText(question_models.get(index).getOption3());
        option4_textview.setText(question_models.get(index).getOption4());

    }

    /**
     * Builds and queues a single POST request. The questions are only usable once onResponse has
     * run on the Volley response listener.
     */
    private void getquiz() {


        // Replaces the list before the request, so a repeated call never mixes with old entries.
        question_models = new ArrayList<>();
        // The category comes from the static field Quiz_Start_Instruction.id at the time of the
        // call, and level is always 1.
        String url = "https://quiz-content.example/api/question-detail?cat_id=" + Quiz_Start_Instruction.id + "&level=1";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Both keys are read before the status check. A response that lacks "count"
                    // therefore lands in the JSONException catch rather than showing its msg.
                    String success = response.getString("status");
                    String success2 = response.getString("count");
                    if (success.equals("200")) {
                        questioncount_textview.setText(success2);


                        JSONArray questionarray = response.getJSONArray("questionList");
                        // Each entry is kept in question_models; once all have arrived they are
                        // shuffled and the first is shown.
                        for (int i = 0; i < questionarray.length(); i++) {
                            JSONObject question1 = questionarray.getJSONObject(i);
                            // The fields question, questionid and option1 to option4 serve as
                            // scratch space while parsing. questionid is overwritten after the
                            // shuffle.
                            question = question1.getString("question_name");
                            questionid = question1.getString("id");
                            option1 = question1.getString("answer1");
                            option2 = question1.getString("answer2");
                            option3 = question1.getString("answer3");
                            option4 = question1.getString("answer4");
                            question_models.add(new Question_Model(questionid, question, option1, option2, option3, option4));
                            if (i == questionarray.length() - 1) {
                                Toast.makeText(Quiz.this, "result", Toast.LENGTH_SHORT).show();
                            }

                        }
                        // The order is new on each load and drives all later navigation.
                        // crruntquestion is reset to 0 so that the first shuffled entry is the one
                        // shown.
                        Collections.shuffle(question_models);
                        crruntquestion = 0;
                        // An empty questionList makes get(0) throw IndexOutOfBoundsException,
                        // which the JSONException catch below does not handle.
                        questionid = question_models.get(crruntquestion).getQuestionid();
                        setquestion(crruntquestion);

                    } else {
                        Toast.makeText(Quiz.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A missing key in any entry stops the parse. Entries already added stay in
                    // question_models but are neither shuffled nor shown, and crruntquestion stays
                    // -1.
                    e.printStackTrace();
                    Toast.makeText(Quiz.this, "somrthing went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the list stays empty, so the navigation buttons cannot move
                // off -1.
                Toast.makeText(Quiz.this, "Server Not Responding", Toast.LENGTH_SHORT).show();
            }
        }

        ) {

        };

        // Queued on the shared queue from VolleySingleton. Volley delivers the listeners on the
        // main thread, which lets them update the views directly.
        VolleySingleton.getInstance(Quiz.this).addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Posts to the previous endpoint with the same query fields as sendresult. The previous
     * handler sets answer1 to 0 beforehand.
     */
    private void privou() {

        String urldsend = "https://results-api.example/a2zapp/api/previous?user_id=" + userid + "&question_id=" + Questionid + "&answer_id=" + answer1 + "&cat_id=" + Quiz_Start_Instruction.id;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urldsend, null, new Response.Listener<JSONObject>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String success = response.getString("status");
                    // The status is compared as a string. A reply with status other than "200"
                    // shows the server's msg, and a reply missing that key shows the generic
                    // error.
                    if (success.equals("200")) {

                        Toast.makeText(Quiz.this, "Answer is selected", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(Quiz.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Quiz.this, "somrthing went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Quiz.this, "Server Not Responding", Toast.LENGTH_SHORT).show();
            }
        }

        ) {

        };

        VolleySingleton.getInstance(Quiz.this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Callers must set Questionid and answer1 first, because the URL reads them at call time.
     */
    private void sendresult() {
        // The result shows once count, raised by every option and next tap, reaches 10.
        if (count == 10) {
            // A new dialog is built for each match. Because the test is for exactly 10, later taps
            // do not show it again, and the report below is sent either way.
            final Dialog dialog = new Dialog(Quiz.this);
            dialog.setContentView(R.layout.result);
            dialog.show();
        }
        // Sent on every call, including the one that shows the dialog.
        String urlsend = "https://results-api.example/a2zapp/api/final-result?user_id=" + userid + "&question_id=" + Questionid + "&answer_id=" + answer1 + "&cat_id=" + Quiz_Start_Instruction.id;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlsend, null, new Response.Listener<JSONObject>() {

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String success = response.getString("status");
                    // Handled the same way as in privou: status "200" gives the confirmation
                    // toast, anything else shows the server's msg.
                    if (success.equals("200")) {

                        Toast.makeText(Quiz.this, "Answer is selected", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(Quiz.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Quiz.this, "somrthing went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Quiz.this, "Server Not Responding", Toast.LENGTH_SHORT).show();
            }
        }

        ) {

        };

        VolleySingleton.getInstance(Quiz.this).addToRequestQueue(jsonObjectRequest);
    }
}
