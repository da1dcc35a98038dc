/*
 * Shows the sub-attributes of an ordered product attribute as read-only rows of title and selected
 * value. It inflates the same row layout resource as the offer sub-attribute adapter but never
 * uses its dropdown. Every bind hides the spinner and its container and shows the plain text view.
 * There are no click listeners or data setters, so content changes only by creating a new
 * instance, as the attribute adapter does on each bind.
 */
package com.drararo.ui.adapters;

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

public class OrderDetailSubAttributeAdapter extends RecyclerView.Adapter<OrderDetailSubAttributeAdapter.ColoredLenseViewHolder> {

    private Context context;
    private List<OrderDetailApi.Payload.Product.Attribute.SubAttribute> arrayList;


    OrderDetailSubAttributeAdapter(Context context, List<OrderDetailApi.Payload.Product.Attribute.SubAttribute> arrayList) {

        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public OrderDetailSubAttributeAdapter.ColoredLenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.productlist_subattribute_recycler_layout, parent, false);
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
    public void onBindViewHolder(OrderDetailSubAttributeAdapter.ColoredLenseViewHolder holder, final int position) {
        // Visibility is set on every bind rather than once, so any holder is forced back to
        // text-only display.
        holder.spiner_left.setVisibility(View.GONE);
        holder.spiner_layout.setVisibility(View.GONE);
        holder.tv_left_eye.setVisibility(View.VISIBLE);

        OrderDetailApi.Payload.Product.Attribute.SubAttribute subAttribute = arrayList.get(position);

        holder.left_eye.setText(subAttribute.getTitle());
        // The selected value comes straight from the order data, with no price or label formatting
        // applied.
        holder.tv_left_eye.setText(subAttribute.getSelectedValue());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return arrayList == null ? 0 : arrayList.size();
    }


    public class ColoredLenseViewHolder extends RecyclerView.ViewHolder {

        TextView left_eye, tv_left_eye;
        Spinner spiner_left;
        LinearLayout spiner_layout;

        public ColoredLenseViewHolder(View itemView) {
            super(itemView);
            left_eye = itemView.findViewById(R.id.left_eye);
            tv_left_eye = itemView.findViewById(R.id.tv_left_eye);
            spiner_left = itemView.findViewById(R.id.spiner_left);
            spiner_layout = itemView.findViewById(R.id.spiner_layout);
        }
    }
}
