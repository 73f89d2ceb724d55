/*
 * Shows one exam's time window and its three levels, and stores the exam id in the static id that
 * QuestionsActivity reads to build its request. The id is overwritten each time this screen is
 * created, so it refers to the exam opened most recently. The payment type chooses the level
 * adapter, and the start button opens Quiz.
 */
package com.teldevo.a2zlearning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevo.a2zlearning.Quiz;
import com.teldevo.a2zlearning.R;
import com.teldevo.a2zlearning.adapter.SetAdapter;
import com.teldevo.a2zlearning.adapter.UpaidSetAdapter;
import com.teldevo.a2zlearning.model.LevelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Instructions of one exam: its quiz time and its levels. Keeps the exam id for the quiz screens.
 */
public class Quiz_Start_Instruction extends AppCompatActivity {
    /**
     * Process-wide, so it stays null until this screen has run once and is lost when the process
     * restarts.
     */
    public static String id;
    private TextView quiztimetv;
    private RecyclerView recyclerView;
    private Button startbtn;
    private List<LevelModel> levelModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_start_instruction);
        quiztimetv = findViewById(R.id.quiztime);
        recyclerView = findViewById(R.id.levelrecycler);
        startbtn = findViewById(R.id.startbtn);

        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        // For quiztime "10:00" and quiztime1 "11:00" the label reads "Quiz time: 10:00 - 11:00"; a
        // missing extra prints as "null".
        quiztimetv.setText("Quiz time: " + bundle.getString("quiztime") + " - " + bundle.getString("quiztime1"));

        // Level 1 is open; the others stay locked until the user reaches them.
        for (int i = 1; i <= 3; i++) {
            // i = 1 gives level "1" with the open icon and status "open"; i = 2 and 3 get the lock
            // icon and "lock".
            levelModels.add(new LevelModel(String.valueOf(i), i == 1 ? R.drawable.ic_lock_open_black_24dp : R.drawable.ic_lock_black_24dp, i == 1 ? "open" : "lock"));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only the exact "unpaid" picks UpaidSetAdapter; null or any other value falls to
        // SetAdapter, and calling equals on the literal avoids a null check.
        if ("unpaid".equals(bundle.getString("paymenttype"))) {
            recyclerView.setAdapter(new UpaidSetAdapter(levelModels, this));
        } else {
            recyclerView.setAdapter(new SetAdapter(levelModels, this));
        }

        startbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Quiz_Start_Instruction.this, Quiz.class));
            }
        });
    }
}
