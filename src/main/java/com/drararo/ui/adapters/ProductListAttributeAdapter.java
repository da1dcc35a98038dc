/*
 * Shows one row per product attribute, each with a title and a nested RecyclerView driven by a new
 * ProductSubAttributeAdapter built at bind time. A value picked in a nested spinner arrives here
 * as sub-attribute index, value index and text. It is forwarded to the listener set through
 * setAttributeListClickListener, with the outer attribute position added in front. That listener
 * must be registered before any value is picked, because the forwarding callback calls it
 * directly.
 */
package com.drararo.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.productlistapiresponse.ProductDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer list of attributes. Each row holds a title and a nested list of that attribute's own
 * sub-attributes.
 */
public class ProductListAttributeAdapter extends RecyclerView.Adapter<ProductListAttributeAdapter.ColoredLenseViewHolder> {
    Context context;
    List<ProductDetail.Payload.Attribute> arrayList = new ArrayList<>();
    List<ProductDetail.Payload.Attribute.SubAttribute> subarrayList = new ArrayList<>();
    String currencySymbol;
    ItemClickListener itemClickListener;
    /**
     * Holds only the child adapter from the most recent bind; each bind replaces it, so it does
     * not refer to any particular row.
     */
    private ProductSubAttributeAdapter subAttributeAdapter;

    public ProductListAttributeAdapter(Context context, List<ProductDetail.Payload.Attribute> arrayList, List<ProductDetail.Payload.Attribute.SubAttribute> subarrayList, String currencySymbol) {
        this.context = context;
        this.arrayList = arrayList;
        this.subarrayList = subarrayList;
        this.currencySymbol = currencySymbol;
    }

    public ColoredLenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.productlist_attribute_recycler_layout, parent, false);
        return new ColoredLenseViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so every row uses the same layout.
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void onBindViewHolder(final ColoredLenseViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        // The title shows only when the attribute has sub-attributes and the first of them has at
        // least one value; e.g. sub-attributes [A with 0 values, B with 3] still hide it, since
        // only index 0 is checked.
        if (arrayList.get(position).getSubAttributes().size() <= 0) {
            holder.power.setVisibility(View.GONE);

        } else if (arrayList.get(position).getSubAttributes().get(0).getSubvalues().size() <= 0) {
            holder.power.setVisibility(View.GONE);
        } else {
            holder.power.setVisibility(View.VISIBLE);
            holder.power.setText(arrayList.get(position).getTitle());
        }
        // A fresh child adapter per bind means a recycled row never keeps the previous attribute's
        // sub-attributes.
        subAttributeAdapter = new ProductSubAttributeAdapter(context, arrayList.get(position).getSubAttributes(), currencySymbol);
        holder.recyclerView.setAdapter(subAttributeAdapter);
        subAttributeAdapter.setSubAttributeListClickListener(new ProductSubAttributeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int subattpos, int valuepos, String value) {

                // position is the value captured at bind time, so the outer attribute index is
                // prepended to the child's sub-attribute index and value index.
                itemClickListener.onItemClick(position, subattpos, valuepos, value);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return arrayList == null ? 0 : arrayList.size();
    }

    public void setdata(List<ProductDetail.Payload.Attribute> arraylist, List<ProductDetail.Payload.Attribute.SubAttribute> subarraylist) {
        // Replaces both list references and redraws every row.
        this.arrayList = arraylist;
        this.subarrayList = subarraylist;
        notifyDataSetChanged();
    }

    public void addItems(List<ProductDetail.Payload.Attribute> arraylist, List<ProductDetail.Payload.Attribute.SubAttribute> subarraylist) {
        // Appends into the list instances currently held, which are the ones passed to the
        // constructor or setdata, so the caller's lists grow too.
        arrayList.addAll(arraylist);
        subarrayList.addAll(subarraylist);
        notifyDataSetChanged();
    }

    public class ColoredLenseViewHolder extends RecyclerView.ViewHolder {

        TextView power;
        RecyclerView recyclerView;

        public ColoredLenseViewHolder(View itemView) {
            super(itemView);
            power = (TextView) itemView.findViewById(R.id.power);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_subattribute);


        }
    }

    public interface ItemClickListener {
        void onItemClick(int attributepos, int subattpos, int valuepos, String value);
    }

    public void setAttributeListClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
