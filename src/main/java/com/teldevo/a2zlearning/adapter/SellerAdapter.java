/*
 * Binds a list of SellerModel course entries to rows of seller_item_layout. Each row shows the
 * title, the price with a rupee sign, the user name, and an image loaded with Glide from the first
 * entry of the model's video list. Each bind parses that video list as JSON to find the image URL,
 * keeps it in the shared fields object and thumbnail, and then copies it into a final local so the
 * row's click listener keeps its own URL. Tapping a row opens VideoDetailsActivity with the course
 * details and the full video list as extras.
 */
package com.teldevo.a2zlearning.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teldevo.a2zlearning.R;
import com.teldevo.a2zlearning.activity.VideoDetailsActivity;
import com.teldevo.a2zlearning.model.SellerModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SellerAdapter extends RecyclerView.Adapter<SellerAdapter.ViewHolde> {
    List<SellerModel> sellerModelList;
    Context context;
    /**
     * Scratch state shared by all binds. These fields hold meaningful values only during one
     * onBindViewHolder call, because the next bind overwrites them.
     */
    JSONObject object;
    String thumbnail;

    public SellerAdapter(Context context,List<SellerModel> sellerModelList) {
        this.context=context;
        this.sellerModelList=sellerModelList;
    }

    @NonNull
    @Override
    public SellerAdapter.ViewHolde onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.seller_item_layout,parent,false);
        return new ViewHolde(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SellerAdapter.ViewHolde holder, int position) {
        String coursetitle=sellerModelList.get(position).getCoursetitle();
        String courseprice=sellerModelList.get(position).getCourseprice();
        String username=sellerModelList.get(position).getUsername();
        RequestOptions requestOptions=new RequestOptions();
        requestOptions.placeholder(R.drawable.placeholder);
        requestOptions.error(R.drawable.placeholder);
        // Reset on every bind so that a row whose video list fails to parse passes a null "url"
        // extra, not the previous row's thumbnail.
        thumbnail = null;
        try
        {
            // The video list is handed to the JSONArray constructor, and entry 0 is parsed again
            // as a JSON object whose "url" key gives the image. An empty list, a missing key or a
            // non-JSON entry throws, and the exception is logged below, so Glide is never called
            // for that row.
            JSONArray jsonArray = new JSONArray(sellerModelList.get(position).getVideolist());
            object = new JSONObject(jsonArray.getString(0));
            thumbnail = object.getString("url");
            // The same URL is requested twice: once as the main load and once as a thumbnail
            // request that can show first. The placeholder drawable covers both loading and
            // failure.
            Glide.with(context).load(object.getString("url")).apply(requestOptions).thumbnail(Glide.with(context).load(object.getString("url"))).into(holder.icon);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Copied into a final local because the anonymous listener can capture only effectively
        // final values, and the field changes on later binds.
        final String rowthumbnail = thumbnail;

        holder.coursetitletv.setText(coursetitle);
        holder.pricetv.setText("\u20B9" + courseprice);
        holder.usernametv.setText(username);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, VideoDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", rowthumbnail);
                intent.putExtra("course-title",sellerModelList.get(position).getCoursetitle());
                intent.putExtra("course-price",sellerModelList.get(position).getCourseprice());
                intent.putExtra("course-rating",sellerModelList.get(position).getCourserating());
                intent.putExtra("user-name",sellerModelList.get(position).getUsername());
                // The cast requires getVideolist() to return an ArrayList; any other List
                // implementation throws ClassCastException when the row is tapped.
                intent.putStringArrayListExtra("videolist", (ArrayList<String>) sellerModelList.get(position).getVideolist());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sellerModelList.size();
    }
    public class ViewHolde extends RecyclerView.ViewHolder
    {
        TextView coursetitletv, usernametv, pricetv;
        ImageView icon;
        public ViewHolde(@NonNull View itemView) {
            super(itemView);
            coursetitletv=itemView.findViewById(R.id.coursetitle);
            usernametv=itemView.findViewById(R.id.username);
            pricetv=itemView.findViewById(R.id.coursepricee);
            icon=itemView.findViewById(R.id.courseicon);
        }
    }
}
