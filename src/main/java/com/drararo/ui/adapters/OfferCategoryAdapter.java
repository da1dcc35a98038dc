/*
 * Shows offer categories as selectable tabs, highlights the one at selectedPosition, and reports
 * taps to an OnSelectCategory listener. The selection lives only in selectedPosition. Binding
 * reads it to colour each row, and a tap updates it and redraws the old row, so the colours follow
 * the field. Thin separator views on each side of a row are hidden at the two ends of the list.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.categioryapiresponse.PayloadCategoryApiResponse;

import java.util.ArrayList;
import java.util.List;

public class OfferCategoryAdapter extends RecyclerView.Adapter<OfferCategoryAdapter.HomeCategoryViewHolder> {
    List<PayloadCategoryApiResponse> arrayList = new ArrayList<>();
    private OnSelectCategory listener;

    /**
     * Keeps the given list itself, not a copy. It must be non-null, because getItemCount reads its
     * size.
     */
    public OfferCategoryAdapter(List<PayloadCategoryApiResponse> data) {
        arrayList = data;
    }

    Context context;
    /**
     * Starts at 0, so the first category is highlighted before any tap; a value of -1 shows every
     * tab unselected.
     */
    public int selectedPosition = 0;


    @Override
    public HomeCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here and used while binding to resolve colours, so binding
        // relies on a holder having been created first.
        context = parent.getContext();
        return new HomeCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offer_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final HomeCategoryViewHolder holder, final int position) {
        if (selectedPosition == -1) {
            holder.itemLayout.setBackgroundResource(R.color.transparent);
            holder.tvOfferCategoryName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            if (selectedPosition == holder.getAdapterPosition()) {
                holder.itemLayout.setBackgroundResource(R.color.colorPrimary);
                holder.tvOfferCategoryName.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.itemLayout.setBackgroundResource(R.color.transparent);
                holder.tvOfferCategoryName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }

        }


        holder.tvOfferCategoryName.setText(arrayList.get(position).getTitle());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tapped row colours itself at once, so only the old row needs a redraw. A tap
                // on row 3 while row 0 is selected repaints row 0 as unselected and moves
                // selectedPosition to 3. A repeat tap on the selected row redraws nothing but
                // still reports the category.
                holder.itemLayout.setBackgroundResource(R.color.colorPrimary);
                holder.tvOfferCategoryName.setTextColor(ContextCompat.getColor(context, R.color.white));

                if (selectedPosition != holder.getAdapterPosition()) {
                    notifyItemChanged(selectedPosition);
                    selectedPosition = holder.getAdapterPosition();
                }
                // Reports the item at the position captured at bind time.
                listener.onSelectCategoryAt(arrayList.get(position));

            }
        });
        // Separators: the first row hides its left view and the last hides its right one. With 3
        // items, row 0 loses the left view and row 2 the right; a single item loses both. Both are
        // shown first, as a recycled holder may carry an end row's state.
        holder.viewLeft.setVisibility(View.VISIBLE);
        holder.viewRight.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.viewLeft.setVisibility(View.GONE);
            holder.viewRight.setVisibility(View.VISIBLE);
        }

        if (position == getItemCount() - 1) {
            holder.viewRight.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void updateData(List<PayloadCategoryApiResponse> data) {
        // Copying first matters when data is the very list this adapter holds, since the
        // constructor keeps that reference; without the copy, clear would empty the source before
        // addAll. selectedPosition is left unchanged.
        List<PayloadCategoryApiResponse> copy = new ArrayList<>(data);
        arrayList.clear();
        arrayList.addAll(copy);
        notifyDataSetChanged();
    }

    public class HomeCategoryViewHolder extends RecyclerView.ViewHolder {
        ViewGroup itemLayout;
        TextView tvOfferCategoryName;
        View viewLeft, viewRight;

        public HomeCategoryViewHolder(View itemView) {
            super(itemView);
            itemLayout = (ViewGroup) itemView.findViewById(R.id.itemLayout);
            tvOfferCategoryName = (TextView) itemView.findViewById(R.id.tvOfferCategoryName);
            viewRight = itemView.findViewById(R.id.viewRight);
            viewLeft = itemView.findViewById(R.id.viewLeft);
        }
    }

    public void setCategoryClickListener(OnSelectCategory listener) {
        this.listener = listener;
    }

    public interface OnSelectCategory {
        void onSelectCategoryAt(PayloadCategoryApiResponse data);
    }
}
