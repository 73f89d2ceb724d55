/*
 * Shows a list of quiz questions by binding each model's question text, four option texts and
 * question id into one row; it only displays data and handles no taps or answers.
 */
package com.teldevo.a2zlearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevo.a2zlearning.R;
import com.teldevo.a2zlearning.model.Question_Model;

import java.util.ArrayList;

public class Quiz_Adapter extends RecyclerView.Adapter<Quiz_Adapter.ViewHolder> {

    private ArrayList<Question_Model> question_models;

    private Context context;


    public Quiz_Adapter(ArrayList<Question_Model> question_models, Context context) {
        this.question_models = question_models;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.quiz_question_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

      // Each bind reads the model at this position afresh, so a recycled row shows only the new
      // question's values, and a null option leaves that TextView empty.
      String option1=question_models.get(position).getOption1();
        String option2=question_models.get(position).getOption2();
      String option3=question_models.get(position).getOption3();
      String questiontext=question_models.get(position).getQuestion();
      String questionnumber=question_models.get(position).getQuestionid();

        holder.answer1.setText(option1);
        holder.answer2.setText(option2);
        holder.answer3.setText(option3);
        holder.answer4.setText(question_models.get(position).getOption4());
        holder.question.setText(questiontext);
        // The question id string is shown as the question number, so its display follows whatever
        // format the id has.
        holder.questionno.setText(questionnumber);
    }

    @Override
    public int getItemCount() {
        return question_models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView  answer1, answer2,answer3,answer4, question, questioncount,questionno;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Options two to four map to ids option2 to option4, but option one maps to
            // textoption1. A layout missing any id the bind uses yields null here, and the bind
            // then throws.
            answer1=itemView.findViewById(R.id.textoption1);
            answer2=itemView.findViewById(R.id.option2);
            answer3=itemView.findViewById(R.id.option3);
            answer4=itemView.findViewById(R.id.option4);
            question=itemView.findViewById(R.id.questiontext);
            questioncount=itemView.findViewById(R.id.questioncounttt);
            questionno=itemView.findViewById(R.id.questioncountno);

        }
    }
}
