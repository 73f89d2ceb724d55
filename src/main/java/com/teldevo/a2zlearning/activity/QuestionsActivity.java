/*
 * Loads the questions of one exam level and lists them. The exam id comes from the static
 * Quiz_Start_Instruction.id, so that screen must have been created earlier in the same process.
 * The level comes from this screen's "levell" extra. getquestions sends one POST whose parameters
 * ride in the query string, parses questionList into Question_Model objects, and only then
 * attaches Quiz_Adapter.
 */
package com.teldevo.a2zlearning.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teldevo.a2zlearning.R;
import com.teldevo.a2zlearning.adapter.Quiz_Adapter;
import com.teldevo.a2zlearning.constant.VolleySingleton;
import com.teldevo.a2zlearning.model.Question_Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the questions of the exam in Quiz_Start_Instruction.id at the level given as "levell".
 */
public class QuestionsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Appended to by the response and never cleared, so each getquestions call adds to the rows
     * already present.
     */
    private ArrayList<Question_Model> question_models = new ArrayList<>();
    private String level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        recyclerView = findViewById(R.id.questionrecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra yields null, which is then sent as the text "null" in the query.
        level = getIntent().getStringExtra("levell");
        getquestions();
    }

    private void getquestions() {
        // For id "7" and level "2" the request goes to question-detail?cat_id=7&level=2; both
        // values are concatenated exactly as they are.
        String url = "https://quiz-content.example/api/question-detail?cat_id=" + Quiz_Start_Instruction.id + "&level=" + level;
        // The request body is null, so the server reads everything from the URL; the reply must
        // parse as a JSON object.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("status").equals("200")) {
                        JSONArray questionarray = response.getJSONArray("questionList");
                        for (int i = 0; i < questionarray.length(); i++) {
                            JSONObject question = questionarray.getJSONObject(i);
                            // Every question needs id, question_name and answer1 to answer4, with
                            // answerN becoming optionN; one missing key aborts the loop before any
                            // adapter is set.
                            question_models.add(new Question_Model(question.getString("id"), question.getString("question_name"),
                                    question.getString("answer1"), question.getString("answer2"),
                                    question.getString("answer3"), question.getString("answer4")));
                        }
                        // Set once after the loop, so a parse failure leaves the list blank rather
                        // than partly shown.
                        recyclerView.setAdapter(new Quiz_Adapter(question_models, QuestionsActivity.this));
                    } else {
                        Toast.makeText(QuestionsActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(QuestionsActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(QuestionsActivity.this, "Server Not Responding", Toast.LENGTH_SHORT).show();
            }
        });
        VolleySingleton.getInstance(QuestionsActivity.this).addToRequestQueue(jsonObjectRequest);
    }
}
