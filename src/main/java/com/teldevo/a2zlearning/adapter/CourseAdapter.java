/*
 * Lists course categories in a RecyclerView. Both the row layout and what a tap opens depend on
 * the type string given at construction. Type "2" uses one row layout and any other value uses
 * another. A tap opens the course-creation form when the type is "3" and that category's seller
 * list otherwise. Each row shows an icon loaded from a fixed server path, the name, and a
 * background taken from the model.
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

import com.squareup.picasso.Picasso;
import com.teldevo.a2zlearning.R;
import com.teldevo.a2zlearning.activity.CourseSellerListActivity;
import com.teldevo.a2zlearning.activity.CreateCourseFormActivity;
import com.teldevo.a2zlearning.model.CategoryModel;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {

    private Context context;
    private List<CategoryModel> courseModelList;
    private View view;
    private String type;

    public CourseAdapter(Context context, List<CategoryModel> courseModelList,String type) {
        this.context = context;
        this.courseModelList = courseModelList;
        this.type=type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        // type must be non-null here and in the click handler, since equals is called on it. The
        // view field is overwritten on each call, so only the returned holder keeps the new row.
        if (type.equals("2")) {
            view = LayoutInflater.from(context).inflate(R.layout.cources_item_layout, parent, false);
        } else {
             view = LayoutInflater.from(context).inflate(R.layout.mycourses_layout, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
     final String courseicon=courseModelList.get(position).getCourseicon();
     final String coursename=courseModelList.get(position).getCoursename();

        // The stored icon value is a relative path, appended to a fixed base URL before Picasso
        // loads it.
        Picasso.with(context).load("https://learning-backend.example/app/" + courseicon)
                .fit().centerCrop().placeholder(R.drawable.placeholder)
                .into(holder.courseicon);
        holder.coursename.setText(coursename);
        // getBackgroungresourse must give a resource id. Both layouts need a view with id
        // rootview, as well as courseicon and coursename, or the bind throws on a null view.
        holder.view.setBackgroundResource(courseModelList.get(position).getBackgroungresourse());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent carries the category id under "cat-id" plus a type extra, "create" or
                // "cat", for the target screen. NEW_TASK lets the start succeed when context is
                // not an Activity.
                if (type.equals("3")) {
                    Intent intent=new Intent(context, CreateCourseFormActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("cat-id",courseModelList.get(position).getCourseid());
                    intent.putExtra("type","create");
                    context.startActivity(intent);
                } else {
                    Intent intent=new Intent(context, CourseSellerListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("cat-id",courseModelList.get(position).getCourseid());
                    intent.putExtra("type","cat");
                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        if (type.equals("2")) {
            return courseModelList.size();
        } else {
            return courseModelList.size();
        }
    }

   public class ViewHolder extends RecyclerView.ViewHolder {

       ImageView courseicon;
       TextView coursename;
       View view;
       TextView coursepricetv;
       public ViewHolder(@NonNull View itemView) {
           super(itemView);

           courseicon=itemView.findViewById(R.id.courseicon);
           coursename=itemView.findViewById(R.id.coursename);
           view=itemView.findViewById(R.id.rootview);
           coursepricetv=itemView.findViewById(R.id.coursepricee);
       }
   }
}
