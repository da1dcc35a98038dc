/*
 * Lists the attributes of an ordered product as flat read-only rows of title and selected value,
 * reporting row taps by position. Unlike the attribute adapter, it has no nested list. The spinner
 * and its container are hidden on every bind, and the text view shows getSelectedValue(). Taps on
 * lnlayout go to MyOrderClickListener, which must be set through setOrderClickListener before a
 * tap.
 */
package com.drararo.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.orderapi.OrderDetailApi;

import java.util.List;

public class OrderDetailValuesAdapter extends RecyclerView.Adapter<OrderDetailValuesAdapter.ColoredLenseViewHolder> {

    private Context context;
    private List<OrderDetailApi.Payload.Product.Attribute> array;
    MyOrderClickListener myOrderClickListener;

    OrderDetailValuesAdapter(Context context, List<OrderDetailApi.Payload.Product.Attribute> array) {
        this.context = context;
        this.array = array;

    }


    @Override
    public OrderDetailValuesAdapter.ColoredLenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.listrow_product_recycler_layout, parent, false);
        return new ColoredLenseViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(OrderDetailValuesAdapter.ColoredLenseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Forces text-only display on each bind, whatever state a recycled holder was left in.
        holder.spiner_replacement.setVisibility(View.GONE);
        holder.spiner_layout.setVisibility(View.GONE);
        holder.tv_left_eye.setVisibility(View.VISIBLE);
        OrderDetailApi.Payload.Product.Attribute orderDetailApiAttribute = array.get(position);

        holder.tvTitle.setText(orderDetailApiAttribute.getTitle());
        // The stored selected value is shown as is, with no formatting.
        holder.tv_left_eye.setText(orderDetailApiAttribute.getSelectedValue());
        holder.lnlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time.
                myOrderClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return array == null ? 0 : array.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; it only caches the row's views.
     */
    public static class ColoredLenseViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tv_left_eye;
        Spinner spiner_replacement;
        LinearLayout lnlayout, spiner_layout;

        public ColoredLenseViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tv_left_eye = itemView.findViewById(R.id.tv_left_eye);
            spiner_replacement = itemView.findViewById(R.id.spiner_replacement);
            lnlayout = itemView.findViewById(R.id.lnlayout);
            spiner_layout = itemView.findViewById(R.id.spiner_layout);

        }
    }

    public void setOrderClickListener(MyOrderClickListener callback) {
        this.myOrderClickListener = callback;
    }

    public interface MyOrderClickListener {
        /**
         * Receives the tapped row's adapter position.
         */
        void onItemClick(int position);
    }
}
