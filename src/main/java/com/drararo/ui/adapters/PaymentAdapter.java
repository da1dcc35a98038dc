/*
 * Shows payment methods as a single-choice list, where each row binds an icon, an English name and
 * a radio image from its PaymentModel. Once a SelectPaymentClickListener is set, tapping a row
 * makes that model the only one with its click flag true, redraws every row, and passes the
 * position and the whole list to the listener. The list is held by reference, so setData or edits
 * made elsewhere need a redraw before they show.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.PaymentModel;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.MyorderViewHolder>{

    Context context;
    List<PaymentModel> list;
    SelectPaymentClickListener mybrandClickListener;
    public PaymentAdapter(Context context, List<PaymentModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyorderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.listrow_payment_method, parent, false);
        return new MyorderViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final MyorderViewHolder holder, final int position) {
        // The radio image follows the model's click flag and is set on every bind, because a
        // recycled row still carries the previous row's image.
        if (list.get(position).getClick()){
            holder.imgCardSelect.setImageResource(R.drawable.ic_radio_selected);
        }else {
            holder.imgCardSelect.setImageResource(R.drawable.radio_button_selector);
        }
        if (!TextUtils.isEmpty(list.get(position).getPaymentMethod().getImageUrl())){
            Glide.with(context).load(list.get(position).getPaymentMethod().getImageUrl())
            .apply(new RequestOptions().placeholder(R.drawable.progress_animation))
            .into(holder.img);
        } else {
            // Clearing cancels any earlier Glide load into this recycled view, so the icon of a
            // previous row cannot appear here.
            Glide.with(context).clear(holder.img);
        }
        // Methods named COD show a bundled icon. The Glide request is cleared first so that a
        // pending URL load cannot later replace the resource image.
        if (list.get(position).getPaymentMethod().getPaymentMethodEn().equals("COD")) {
            Glide.with(context).clear(holder.img);
            holder.img.setImageResource(R.drawable.ic_img_con);
        }
        holder.tvCardNameLBL.setText(list.get(position).getPaymentMethod().getPaymentMethodEn());
        holder.relative_knet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes only when a listener is set; otherwise the tap does nothing.
                // For example, with three rows and a tap on row 1, the flags become false, true,
                // false, and notifyDataSetChanged redraws all rows so the old radio turns off.
                if (mybrandClickListener!=null){
                    if (list.size()>0){
                        for(int i =0; i<list.size(); i++){
                            if (i == position){
                                list.get(position).setClick(true);
                            }
                            else {
                                list.get(i).setClick(false);
                            }
                        }

                    }
                    notifyDataSetChanged();
                mybrandClickListener.onItemClick(position,list);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<PaymentModel> listItem) {
        list = listItem;
        notifyDataSetChanged();
    }

    public void setSelectPaymentClickListener(SelectPaymentClickListener mybrandClickListener) {
        this.mybrandClickListener = mybrandClickListener;
    }

    public class MyorderViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img;
        private final TextView tvCardNameLBL;
        private final RelativeLayout relative_knet;
        private final ImageView imgCardSelect;
        public MyorderViewHolder(View itemView) {
            super(itemView);
            relative_knet = itemView.findViewById(R.id.relative_knet);
            tvCardNameLBL = itemView.findViewById(R.id.tvCardNameLBL);
            imgCardSelect = itemView.findViewById(R.id.imgCardSelect);
            img = itemView.findViewById(R.id.img);
        }
    }
    public interface SelectPaymentClickListener {
        void onItemClick(int position,List<PaymentModel> bankModelsArrayList);
    }
}
