/*
 * Binds a list of UserCourcesModel rows to the seller item layout, one row per list element. The
 * adapter keeps the caller's list itself, so changes to that list show after a notify call. Each
 * bind sets the title, the seller name and a rupee-prefixed price, and hands the image address to
 * Picasso.
 */
package com.teldevo.a2zlearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.teldevo.a2zlearning.R;
import com.teldevo.a2zlearning.model.UserCourcesModel;

import java.util.List;

public class WhishlistAdapter extends RecyclerView.Adapter<WhishlistAdapter.ViewHolder> {
    private Context context;
    private List<UserCourcesModel> userCourcesModels;
    private String type;

    public WhishlistAdapter(Context context, List<UserCourcesModel> userCourcesModels, String type) {
        this.context = context;
        this.userCourcesModels = userCourcesModels;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the seller row layout, so the view ids the ViewHolder looks up must exist in
        // seller_item_layout.
        View view = LayoutInflater.from(context).inflate(R.layout.seller_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserCourcesModel course = userCourcesModels.get(position);
        holder.coursetitletv.setText(course.getTitle());
        holder.usernametv.setText(course.getSellername());
        // The price is shown as received with a rupee sign in front: "499" becomes "₹499".
        holder.pricetv.setText("\u20B9" + course.getPrice());
        // The placeholder shows while the image loads, and Picasso cancels an earlier load on a
        // recycled ImageView, so a reused row does not show the previous course's image.
        Picasso.with(context).load(course.getImage()).placeholder(R.drawable.placeholder).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return userCourcesModels.size();
    }

    /**
     * Looks up the four views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView coursetitletv, usernametv, pricetv;
        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coursetitletv = itemView.findViewById(R.id.coursetitle);
            usernametv = itemView.findViewById(R.id.username);
            pricetv = itemView.findViewById(R.id.coursepricee);
            icon = itemView.findViewById(R.id.courseicon);
        }
    }
}
