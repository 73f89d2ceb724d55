/*
 * Shows quiz levels from LevelModel items in set_item_layout rows, and only levels whose status is
 * "open" can start CountTimerStartTest, with the payment type "unpaid". The lock icon comes from
 * the model and is replaced by the open icon for open levels. Tapping a locked level shows a
 * dismissible alert instead of starting the test. All lock decisions come from the model list; no
 * network request is made.
 */
package com.teldevo.a2zlearning.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevo.a2zlearning.R;
import com.teldevo.a2zlearning.activity.CountTimerStartTest;
import com.teldevo.a2zlearning.model.LevelModel;

import java.util.List;

public class UpaidSetAdapter extends RecyclerView.Adapter<UpaidSetAdapter.ViewHolder> {
    private List<LevelModel> levelModels;
    private Context context;

    public UpaidSetAdapter(List<LevelModel> levelModels, Context context) {
       this.levelModels=levelModels;
       this.context=context;
    }

    @NonNull
    @Override
    public UpaidSetAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.set_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final UpaidSetAdapter.ViewHolder holder, final int position) {
        final String level=levelModels.get(position).getLevelno();
        final String levelstatus=levelModels.get(position).getLevelstatus();
        final int lockimg=levelModels.get(position).getLockimg();
        sendresult();

        holder.setTextview.setText(level);
        // The model icon is set first so that a recycled holder loses the previous row's icon;
        // open levels then get the open icon.
        holder.lock.setImageResource(lockimg);
        // getLevelstatus() must not return null. Only the exact lowercase "open" counts, so "Open"
        // stays locked.
        if (levelstatus.equals("open"))
        {
            holder.lock.setImageResource(R.drawable.ic_lock_open_black_24dp);
        }

        // The listener uses the level and levelstatus captured at bind time, so a list change that
        // is not followed by a rebind leaves the old values in effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (levelstatus.equals("open")) {
                    Intent intent = new Intent(context, CountTimerStartTest.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("level", level);
                    // SetAdapter uses the same "paymettype" key with the value "paid"; here the
                    // value is "unpaid".
                    intent.putExtra("paymettype", "unpaid");
                       context.startActivity(intent);
               }

               else {
                   // An AlertDialog needs a context that can show windows, so the adapter's
                   // context must be an Activity for this dialog to appear.
                   AlertDialog.Builder builder = new AlertDialog.Builder(context);
                   builder.setMessage("This level is lock ?");
                   builder.setCancelable(true);
                   builder.setIcon(R.drawable.atoozlogo);
                   builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           dialog.dismiss();
                       }
                   });
                   builder.create().show();
               }

            }
        });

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
