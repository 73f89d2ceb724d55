/*
 * Shows quiz levels from LevelModel items in set_item_layout rows, each with its level number and
 * a lock icon. Tapping a row starts CountTimerStartTest for that level with the payment type
 * "paid". Level "1" is drawn unlocked at bind time. Every bind also queues a Volley request
 * carrying the saved user's id and the category id held in Quiz_Start_Instruction.id, and the JSON
 * reply can switch the lock icon to open. The reply arrives after binding, which is why onResponse
 * checks that the holder still shows the same position before touching it.
 */
package com.teldevo.a2zlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teldevo.a2zlearning.R;
import com.teldevo.a2zlearning.activity.CountTimerStartTest;
import com.teldevo.a2zlearning.activity.Quiz_Start_Instruction;
import com.teldevo.a2zlearning.constant.SharedPrefManager;
import com.teldevo.a2zlearning.constant.VolleySingleton;
import com.teldevo.a2zlearning.model.LevelModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetAdapter extends RecyclerView.Adapter<SetAdapter.ViewHolder> {
    private List<LevelModel> levelModels;
    private Context context;

    public SetAdapter(List<LevelModel> levelModels, Context context) {
       this.levelModels=levelModels;
       this.context=context;
    }

    @NonNull
    @Override
    public SetAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.set_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SetAdapter.ViewHolder holder, final int position) {
        final String level=levelModels.get(position).getLevelno();
        final int lockimg=levelModels.get(position).getLockimg();
        sendresult();

        holder.setTextview.setText(level);
        // The model's own icon is set first so that a recycled holder drops the previous level's
        // icon; level "1" then overrides it with the open icon.
        holder.lock.setImageResource(lockimg);
        // getLevelno() must not return null here, or equals throws NullPointerException.
        if (level.equals("1"))
        {
            holder.lock.setImageResource(R.drawable.ic_lock_open_black_24dp);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, CountTimerStartTest.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // CountTimerStartTest reads these extras under the exact keys "level" and
                // "paymettype".
                intent.putExtra("level",level);
                intent.putExtra("paymettype","paid");
                context.startActivity(intent);
            }
        });

        // ask the server which levels the user has reached and unlock them
        String url="https://quizhost.example/api/level-check?user_id="+ SharedPrefManager.getInstance(context).getUser().getUserid()+"&cat_id="+Quiz_Start_Instruction.id;
        // A request is queued on every bind, so scrolling back over a row sends it again. The body
        // is null, so the ids travel only in the query string.
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(JSONObject object) {
                // A holder recycled for another level before the reply keeps that level's lock.
                if (holder.getAdapterPosition()!=position) return;
                try {
                    // Both keys are read before the status check, so a reply without a "level"
                    // array throws JSONException even when the status is not "200".
                    String statusCode=object.getString("status");
                    JSONArray levels=object.getJSONArray("level");
                  if (statusCode.equals("200"))
                  {
                      for (int i=0;i<levels.length();i++)
                      {
                          JSONObject jsonObject=levels.getJSONObject(i);
                          String levelcpount=jsonObject.getString("level_count");
                              // Each entry's level_count unlocks a fixed set of rows: "1" opens
                              // levels 1 and 2, while "2" and "3" open levels 1 to 3. Example: a
                              // reply with a single entry whose level_count is "2" gives rows 1, 2
                              // and 3 the open icon and leaves row 4 with its model icon.
                              if (levelcpount.equals("1") && (level.equals("2") || level.equals("1"))) {
                                  holder.lock.setImageResource(R.drawable.ic_lock_open_black_24dp);
                              }
                                  if (levelcpount.equals("2") && (level.equals("2") || level.equals("3")|level.equals("1"))) {
                                      holder.lock.setImageResource(R.drawable.ic_lock_open_black_24dp);
                                  }
                                  if (levelcpount.equals("3") && (level.equals("2") || level.equals("3")|| level.equals("1"))) {
                                      holder.lock.setImageResource(R.drawable.ic_lock_open_black_24dp);

                              }

                      }
                  }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only shows a toast, and the lock icons keep the state set
                // during binding.
                Toast.makeText(context, "Server Not Responding", Toast.LENGTH_SHORT).show();
            }
        }){

        };
        // Volley delivers responses on the main thread by default, which lets onResponse change
        // the ImageView directly.
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    private void sendresult() {

    }


    @Override
    public int getItemCount() {
        return levelModels.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView setTextview;
        ImageView lock;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            setTextview=itemView.findViewById(R.id.settv);
            lock=itemView.findViewById(R.id.lockimg);
        }
    }
}
