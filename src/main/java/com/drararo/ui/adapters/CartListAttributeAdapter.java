/*
 * Shows a cart item's attributes as rows, each with a title and its own nested
 * CartSubAttributeAdapter for the attribute's sub-attributes. A row's title is shown only when the
 * first sub-attribute has at least one subvalue. Each nested adapter reports (inner position,
 * inner index). This adapter adds its own row position in front and passes all three to its
 * ItemClickListener.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.addtocartapiresponse.CartListApiResponse;

import java.util.List;

public class CartListAttributeAdapter extends RecyclerView.Adapter<CartListAttributeAdapter.ColoredLenseViewHolder> {
    private List<CartListApiResponse.Payload.Attribute> subarrayList = null;
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Public and overwritten on every bind, so it refers only to the nested adapter of the row
     * bound most recently, not to any particular visible row.
     */
    public CartSubAttributeAdapter subAttributeAdapter;
    String currencySymbol;
    private int qty;



    CartListAttributeAdapter(Context context, List<CartListApiResponse.Payload.Attribute> array, String currencySymbol,String qty) {
        this.context = context;
        this.subarrayList = array;
        this.currencySymbol = currencySymbol;
        // qty is parsed from text here, so a non-numeric string throws NumberFormatException. It
        // is then passed on as an int to each nested adapter.
        this.qty=Integer.parseInt(qty);

    }

    @NonNull
    @Override
    public ColoredLenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.productlist_attribute_recycler_layout, parent, false);
        return new ColoredLenseViewHolder(view);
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
    public void onBindViewHolder(ColoredLenseViewHolder holder, final int position) {
        final CartListApiResponse.Payload.Attribute attribute = subarrayList.get(position);

        // The title is hidden when there are no sub-attributes.
        if (attribute.getSubAttributes().size() <= 0) {
            holder.power.setVisibility(View.GONE);
        } else {
            // Only the first sub-attribute's subvalues are checked, so later sub-attributes with
            // values do not bring the title back.
            if (attribute.getSubAttributes().get(0).getSubvalues().size() <= 0) {
                holder.power.setVisibility(View.GONE);
            } else {
                holder.power.setVisibility(View.VISIBLE);
                holder.power.setText(attribute.getTitle());

            }
        }

        // A new nested adapter is created on every bind.
        subAttributeAdapter = new CartSubAttributeAdapter(context, attribute.getSubAttributes(), currencySymbol,qty);
        holder.recyclerView.setAdapter(subAttributeAdapter);

        // The nested callback captures this bind's final position, so clicks in the inner list
        // report the outer row they belong to.
        subAttributeAdapter.setSubAttributeListClickListener(new CartSubAttributeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position2, int i2) {
                // setAttributeListClickListener must have been called before the first inner
                // click, because the listener is used without a null check.
                itemClickListener.onItemClick(position, position2, i2);
                Log.e("TAG", "attribute-> " + attribute.toString());
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return subarrayList == null ? 0 : subarrayList.size();
    }

    public class ColoredLenseViewHolder extends RecyclerView.ViewHolder {

        TextView power;
        RecyclerView recyclerView;

        public ColoredLenseViewHolder(View itemView) {
            super(itemView);

            power = itemView.findViewById(R.id.power);
            recyclerView = itemView.findViewById(R.id.recycler_subattribute);

        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, int i, int i2);
    }

    public void setAttributeListClickListener(final ItemClickListener attributeListClickListener) {
        this.itemClickListener = attributeListClickListener;
    }

}
