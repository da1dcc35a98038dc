/*
 * Lists the attributes of an ordered product, showing each attribute's title above a nested list
 * of its sub-attributes. Every bind builds a fresh OrderDetailSubAttributeAdapter over that
 * attribute's sub-attribute list and sets it on the row's inner RecyclerView. A tap on a row's
 * lnlayout reports the bound position through MyOrderClickListener, which must first be set with
 * setOrderClickListener.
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
import com.drararo.model.orderapi.OrderDetailApi;

import java.util.List;

public class OrderDetailAttributeAdapter extends RecyclerView.Adapter<OrderDetailAttributeAdapter.ColoredLenseViewHolder> {

    private Context context;
    private List<OrderDetailApi.Payload.Product.Attribute> subarrayList;
    MyOrderClickListener myOrderClickListener;


    /**
     * Package-private, so only code in this package creates it. The list is kept by reference.
     */
    OrderDetailAttributeAdapter(Context context, List<OrderDetailApi.Payload.Product.Attribute> subarrayList) {
        this.context = context;
        this.subarrayList = subarrayList;

    }


    @Override
    public OrderDetailAttributeAdapter.ColoredLenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.productlist_attribute_recycler_layout, parent, false);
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
    public void onBindViewHolder(OrderDetailAttributeAdapter.ColoredLenseViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        OrderDetailApi.Payload.Product.Attribute attribute = subarrayList.get(position);

        holder.power.setText(attribute.getTitle());

        // A new inner adapter is made on every bind, so a recycled row never shows the previous
        // attribute's sub-attributes.
        OrderDetailSubAttributeAdapter orderDetailSubAttributeAdapter = new OrderDetailSubAttributeAdapter(context, attribute.getSubAttributes());
        holder.recyclerView.setAdapter(orderDetailSubAttributeAdapter);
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
        return subarrayList == null ? 0 : subarrayList.size();
    }

    public class ColoredLenseViewHolder extends RecyclerView.ViewHolder {
        TextView power;
        RecyclerView recyclerView;
        LinearLayout lnlayout;

        public ColoredLenseViewHolder(View itemView) {
            super(itemView);
            lnlayout = itemView.findViewById(R.id.lnlayout);
            power = itemView.findViewById(R.id.power);
            recyclerView = itemView.findViewById(R.id.recycler_subattribute);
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
