/*
 * Lists offer product attributes, with each row holding a heading and a nested RecyclerView of
 * that attribute's sub-attributes driven by OfferSubAttributeAdapter. A choice made in a nested
 * list comes back as a sub-position, an index and a label. It is passed on with the outer row's
 * position to the ItemClickListener set through setAttributeListClickListener, which must be set
 * before any choice is made.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.offerapiresponse.OfferDetail;

import java.util.ArrayList;
import java.util.List;

public class OfferListAttributeAdapter extends RecyclerView.Adapter<OfferListAttributeAdapter.ColoredLenseViewHolder> {
    List<OfferDetail.Payload.Product.Attribute> arrayList = new ArrayList<>();
    Context context;
    /**
     * Kept alongside arrayList and replaced or extended by setdata and addItems; bind takes each
     * row's sub-attributes from its attribute instead.
     */
    List<OfferDetail.Payload.Product.Attribute.SubAttribute> subarrayList = new ArrayList<>();

    /**
     * Reassigned on every bind, so it refers only to the nested adapter of the last bound row.
     */
    private OfferSubAttributeAdapter subAttributeAdapter;

    ItemClickListener itemClickListener;
    String currencySymbol;

    public OfferListAttributeAdapter(Context context, List<OfferDetail.Payload.Product.Attribute> arrayList, List<OfferDetail.Payload.Product.Attribute.SubAttribute> subarrayList, String currencySymbol) {
        this.context = context;
        this.arrayList = arrayList;
        this.subarrayList=subarrayList;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public ColoredLenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
    public void onBindViewHolder(final ColoredLenseViewHolder holder, final int position) {

        // The heading shows the attribute title only when there is at least one sub-attribute and
        // the first one has sub-values. Only the first sub-attribute is checked, and an empty list
        // hides the heading.
        if(arrayList.get(position).getSubAttributes().size()>0) {
            if (arrayList.get(position).getSubAttributes().get(0).getSubvalues().size() > 0) {
                holder.power.setVisibility(View.VISIBLE);
                holder.power.setText(arrayList.get(position).getTitle());
            } else {
                holder.power.setVisibility(View.GONE);
            }
        }else{
            holder.power.setVisibility(View.GONE);
        }



        // Each bind builds a new nested adapter over this attribute's own sub-attributes.
        subAttributeAdapter = new OfferSubAttributeAdapter(context, arrayList.get(position).getSubAttributes(), currencySymbol);
        holder.recyclerView.setAdapter(subAttributeAdapter);

        // The outer position captured at bind time is added to each nested callback, so the
        // listener receives both levels of the choice.
        subAttributeAdapter.setSubAttributeListClickListener(new OfferSubAttributeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int subPosition, int selectIndex, String selectedItem) {
            itemClickListener.onItemClick(position, subPosition, selectIndex, selectedItem);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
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

    /**
     * Replaces both lists by reference and redraws all rows.
     */
    public void setdata(List<OfferDetail.Payload.Product.Attribute> posts,List<OfferDetail.Payload.Product.Attribute.SubAttribute> subarrayList) {
        this.arrayList = posts;
        this.subarrayList=subarrayList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to both current lists, then redraws all rows.
     */
    public void addItems(List<OfferDetail.Payload.Product.Attribute> postItems,List<OfferDetail.Payload.Product.Attribute.SubAttribute> subarrayList) {
        arrayList.addAll(postItems);
        this.subarrayList.addAll(subarrayList);
        notifyDataSetChanged();
    }


    public interface ItemClickListener {
        void onItemClick(int position, int subPosition, int selectIndex, String selectedItem);
    }

    public void setAttributeListClickListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;
    }
}
