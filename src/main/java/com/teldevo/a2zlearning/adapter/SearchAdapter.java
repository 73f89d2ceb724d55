/*
 * Lists search keywords. Tapping one opens the seller list with that keyword and a "search" type,
 * and updateList swaps in new results and redraws every row.
 */
package com.teldevo.a2zlearning.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevo.a2zlearning.R;
import com.teldevo.a2zlearning.activity.CourseSellerListActivity;
import com.teldevo.a2zlearning.model.SearchModel;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    Context context;
    List<SearchModel> searchModelList;

    public SearchAdapter(Context context, List<SearchModel> searchModelList) {
        this.context = context;
        this.searchModelList = searchModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.search_keyword_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String keywordname=searchModelList.get(position).getKeywordname();
        holder.keywordnametv.setText(keywordname);

        // The keyword is looked up when tapped, in the list current at that moment, at the
        // position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, CourseSellerListActivity.class);
                // NEW_TASK lets the start succeed from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("keyword",searchModelList.get(position).getKeywordname());
                intent.putExtra("type","search");
                context.startActivity(intent);
            }
        });
    }

    /**
     * The passed list is stored by reference, not copied, so later changes the caller makes to it
     * appear at the next bind. notifyDataSetChanged redraws all rows without item animations.
     */
    public void updateList(List<SearchModel> searchModelList){
        this.searchModelList = searchModelList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return searchModelList.size();
    }

   public class ViewHolder extends RecyclerView.ViewHolder {
        TextView keywordnametv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            keywordnametv=itemView.findViewById(R.id.keywordtv);
        }
    }
}
