/*
 * Expandable FAQ list: each row shows a question and, when the entry's onclick flag is true, its
 * answer with an up arrow; otherwise the answer is hidden and the arrow points down. Tapping the
 * arrow flips that flag and updates the row in place. The flag lives on the PayloadFaqApiResponse
 * objects, so a row's open or closed state survives scrolling, recycling and rebinding.
 */
package com.drararo.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.faqapiresponse.PayloadFaqApiResponse;

import java.util.ArrayList;
import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    Activity activity;
    /**
     * The empty list is replaced by the constructor argument; getItemCount treats null as zero
     * rows.
     */
    List<PayloadFaqApiResponse> arrayList = new ArrayList<>();

    public FaqAdapter(Activity activity, List<PayloadFaqApiResponse> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;

    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.faq_recycler_layout, parent, false);
        return new FaqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {

        holder.tv_ques.setText(arrayList.get(position).getQuestion());
        holder.tv_ans.setText(arrayList.get(position).getAnswer());
        // The flag is unboxed from a Boolean, so every entry needs a non-null flag before it is
        // bound.
        holder.tv_ans.setVisibility(arrayList.get(position).getonclick() ? View.VISIBLE : View.GONE);
        holder.imgback.setImageResource(arrayList.get(position).getonclick() ? R.drawable.backup : R.drawable.backdown);

        holder.imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The views change directly and the new state is stored on the entry, so no notify
                // is needed and the next bind shows the same state.
                if (arrayList.get(position).getonclick().equals(true)) {
                    holder.tv_ans.setVisibility(View.GONE);
                    holder.imgback.setImageResource(R.drawable.backdown);
                    arrayList.get(position).setonclick(false);

                } else if (arrayList.get(position).getonclick().equals(false)) {
                    holder.tv_ans.setVisibility(View.VISIBLE);
                    holder.imgback.setImageResource(R.drawable.backup);
                    arrayList.get(position).setonclick(true);


                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return arrayList == null ? 0 : arrayList.size();
    }


    public class FaqViewHolder extends RecyclerView.ViewHolder {

        TextView tv_ques, tv_ans;
        ImageView imgback;

        public FaqViewHolder(View itemView) {
            super(itemView);
            tv_ques = (TextView) itemView.findViewById(R.id.tv_ques);
            tv_ans = (TextView) itemView.findViewById(R.id.tv_ans);
            imgback = (ImageView) itemView.findViewById(R.id.imgback);
        }
    }
}
