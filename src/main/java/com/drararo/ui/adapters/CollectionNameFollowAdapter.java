/*
 * Draws a row of collection names as capsules, with one of them highlighted. The highlighted
 * capsule uses the primary background and white text; every other capsule uses the plain
 * background and primary-coloured text. Which row is highlighted comes from the public
 * selectedPosition field. Nothing in this class changes that field, so a caller that changes it
 * must also refresh the rows.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.followapiresponse.PayloadFollowListApiResponse;

import java.util.List;

public class CollectionNameFollowAdapter extends RecyclerView.Adapter<CollectionNameFollowAdapter.CollectionNameViewHolder> {
    /**
     * Stays null until setData is called; until then getItemCount reports no rows.
     */
    List<PayloadFollowListApiResponse> followDataArrayList;
    Context context;
    /**
     * Starts at 0, so the first name is highlighted before any caller changes it.
     */
    public int selectedPosition = 0;

    public CollectionNameFollowAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public CollectionNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.follow_name, parent, false);
        return new CollectionNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CollectionNameViewHolder holder, final int position) {


        // Both branches set the background and the text colour, so a recycled capsule never keeps
        // the look of its previous row.
        if (selectedPosition == holder.getAdapterPosition()) {

            holder.lnnameBackground.setBackgroundResource(R.drawable.capsule_collection_primary);
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.white));


        } else {
            holder.lnnameBackground.setBackgroundResource(R.drawable.capsule_collection);
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

        }

        holder.tv_name.setText(followDataArrayList.get(position).getTitle());


    }

    @Override
    public int getItemCount() {
        return followDataArrayList == null ? 0 : followDataArrayList.size();
    }

    public class CollectionNameViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        LinearLayout lnnameBackground;

        public CollectionNameViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            lnnameBackground = itemView.findViewById(R.id.lnnameBackground);

        }
    }

    /**
     * Keeps the caller's list by reference and redraws every row; selectedPosition is left
     * unchanged.
     */
    public void setData(List<PayloadFollowListApiResponse> followDataArrayList) {

        this.followDataArrayList = followDataArrayList;
        notifyDataSetChanged();

    }
}
