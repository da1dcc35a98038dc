/*
 * Shows sub-category chips in a RecyclerView and highlights the one at selectedPosition, which
 * starts at the first item. A tap restyles the tapped chip at once and asks the previously
 * selected row to rebind in the plain style. It then records the new position and reports the
 * payload and position to the OnSelectCategory listener. The click handler calls the listener
 * without a null check, so setCategoryClickListener must run before the user can tap.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.SubCategoryApiResponse;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.HomeCategoryViewHolder> {
    List<SubCategoryApiResponse.Payload> arrayList = new ArrayList<>();
    Context context;
    /**
     * Public, so callers can read or preset it. Changing it directly does not redraw any row.
     */
    public int selectedPosition = 0;
    private OnSelectCategory listener;

    /**
     * The list must be non-null and mutable, since getItemCount reads it without a check and
     * updateData clears it in place.
     */
    public SubCategoryAdapter(List<SubCategoryApiResponse.Payload> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public HomeCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Saved here because onBindViewHolder needs a Context for drawable and colour lookups.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sub_category, viewGroup, false);
        return new HomeCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomeCategoryViewHolder holder, final int position) {
        // Binding applies the selected style only when the holder's adapter position matches
        // selectedPosition; every other row gets the plain style.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.llSubCategory.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_rounded_colorprimary));
            holder.tvSubCategoryName.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.llSubCategory.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_rounded_border_pink_solid));
            holder.tvSubCategoryName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        holder.tvSubCategoryName.setText(arrayList.get(position).getTitle());

        holder.llSubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row is restyled directly instead of through a notify call.
                holder.llSubCategory.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_rounded_colorprimary));
                holder.tvSubCategoryName.setTextColor(ContextCompat.getColor(context, R.color.white));
                // Tapping the chip that is already selected skips the rebind but still reports to
                // the listener.
                if (selectedPosition != holder.getAdapterPosition()) {
                    // The old row is notified before selectedPosition is overwritten so it rebinds
                    // with the plain style. For example, if row 0 is selected and row 3 is tapped,
                    // row 0 turns plain and selectedPosition becomes 3.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = holder.getAdapterPosition();
                }
                // Uses the bind-time position to pick the payload reported to the listener.
                listener.onSelectCategoryAt(arrayList.get(position), position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The argument is copied before the list is cleared, so the adapter's own list may be passed here.
     */
    public void updateData(List<SubCategoryApiResponse.Payload> arrayList) {
        // selectedPosition is not reset, so after an update the same index stays highlighted. If
        // that index is beyond the new size, no chip is highlighted.
        List<SubCategoryApiResponse.Payload> copy = new ArrayList<>(arrayList);
        this.arrayList.clear();
        // Clearing and refilling the list changes the list given to the constructor in place, so
        // any caller holding that list sees the new contents.
        this.arrayList.addAll(copy);
        this.notifyDataSetChanged();
    }

    public class HomeCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubCategoryName;
        LinearLayout llSubCategory;

        public HomeCategoryViewHolder(View view) {
            super(view);
            llSubCategory = (LinearLayout) view.findViewById(R.id.llSubCategory);
            tvSubCategoryName = (TextView) view.findViewById(R.id.tvSubCategoryName);
        }
    }

    public void setCategoryClickListener(OnSelectCategory listener) {
        this.listener = listener;
    }

    public interface OnSelectCategory {
        void onSelectCategoryAt(SubCategoryApiResponse.Payload payload, int pos);
    }
}
