/*
 * Shows the level passed in by the launching screen, then after a fixed delay opens
 * QuestionsActivity, passing on the payment type and level. One Handler holds that pending launch,
 * and it is cleared when the user presses back, taps the toolbar home button, or the activity is
 * destroyed.
 */
package com.teldevo.a2zlearning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.teldevo.a2zlearning.R;

public class CountTimerStartTest extends AppCompatActivity{
    /**
     * Created while the activity is being built on the main thread, so the delayed Runnable also
     * runs there and may start an activity directly.
     */
    private Handler handler=new Handler();
    private TextView leveltext;
    private String paymenttype;
    private String level;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_timer_start_test);
        leveltext=findViewById(R.id.levelcount);
        Bundle bundle=getIntent().getExtras();
        paymenttype=bundle.getString("paymettype");
        level=bundle.getString("level");
        leveltext.setText(level);
        // 21000 ms is 21 seconds. The outgoing keys are "paymettype" and "levell" exactly as
        // written. The Runnable does not finish this screen, so it stays below the questions
        // screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i=new Intent(CountTimerStartTest.this,QuestionsActivity.class);
                i.putExtra("paymettype",paymenttype);
                i.putExtra("levell",level);
                startActivity(i);
            }
        },21000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroyed screen (a rotation, say) must not open QuestionsActivity; a new one posts again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            finish();
            handler.removeCallbacksAndMessages(null);
        }
        return super.onOptionsItemSelected(item);
    }
}
