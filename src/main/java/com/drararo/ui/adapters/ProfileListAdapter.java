/*
 * Shows a list of strings as tappable rows and reports the tapped row's position to a registered
 * profileClickListener; taps are ignored while none is registered.
 */
package com.drararo.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;

import java.util.ArrayList;

public class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.MyorderViewHolder> {
    Context context;
    ArrayList<String> list;
    profileClickListener profileClickListener;

    public ProfileListAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    public MyorderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_profile, parent, false);

        return new MyorderViewHolder(view);
    }

    public void onBindViewHolder(MyorderViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Each row shows the string at its own position.
        holder.textName.setText(list.get(position));
        holder.linnerMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (profileClickListener!=null){
                   // position is the value captured when this row was last bound.
                   profileClickListener.onItemClick(position);
               }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return list == null ? 0 : list.size();

    }

    public class MyorderViewHolder extends RecyclerView.ViewHolder {
        private final TextView textName;
        private final LinearLayout linnerMain;

        public MyorderViewHolder(View view) {
            super(view);
            linnerMain = (LinearLayout) view.findViewById(R.id.itemLayout);
            textName = (TextView) view.findViewById(R.id.tvTitle);
        }
    }


 /**
  * A later call replaces any listener registered earlier.
  */
 public void profileClickListener(profileClickListener listener){
        this.profileClickListener=listener;
 }
 public interface profileClickListener{
        /**
         * Receives the zero-based index of the tapped row in list.
         */
        void onItemClick(int pos);
 }
}
