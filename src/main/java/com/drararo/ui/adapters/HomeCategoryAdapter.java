/*
 * Category list in which each row holds a left and a right card and shows only one, chosen by
 * position parity. The visible card gets the entry's title and back photo, loaded with Glide over
 * a placeholder. A tap on either card reports the row position to the OnSelectCategory given to
 * setCategoryClickListener. updateData refills the held list in place instead of swapping the
 * reference, so the caller's list changes with it.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.categioryapiresponse.PayloadCategoryApiResponse;
import com.drararo.utils.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.HomeCategoryViewHolder> {

    /**
     * The initializer is replaced by the constructor argument, and that same list is the one
     * updateData clears and refills.
     */
    List<PayloadCategoryApiResponse> arrayList = new ArrayList<>();
    String langauge;
    /**
     * Set in onCreateViewHolder, which always runs before any bind of that holder, and used by
     * Glide and by each new holder.
     */
    Context context;
    private OnSelectCategory listener;

    public HomeCategoryAdapter(List<PayloadCategoryApiResponse> arrayList, String language) {
        this.arrayList = arrayList;
        this.langauge = language;
    }

    @Override
    public HomeCategoryViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Must be assigned before the holder is built, because the holder's field initializer
        // reads it.
        context = parent.getContext();
        return new HomeCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_home_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final HomeCategoryViewHolder holder, final int position) {
        // Position 0 shows the left card, 1 the right, 2 the left again, so the cards alternate
        // sides down the list.
        if (position % 2 == 0) {
            holder.cvLeftView.setVisibility(View.VISIBLE);
            holder.cvRightView.setVisibility(View.GONE);
            // Concatenating with an empty string turns a null title into the text "null".
            holder.tvCategoryTitle.setText("" + arrayList.get(position).getTitle());
            Glide.with(context).load(arrayList.get(position).getBackPhoto()).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(holder.ivCategory);


        } else {
            holder.cvLeftView.setVisibility(View.GONE);
            holder.cvRightView.setVisibility(View.VISIBLE);
            holder.tvCategoryTitle2.setText("" + arrayList.get(position).getTitle());
            Glide.with(context).load(arrayList.get(position).getBackPhoto()).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(holder.ivCategory2);

        }
        // Both cards get a listener on every bind because a recycled holder may show either one;
        // each captures this bind's position, and a listener must be set before a tap.
        holder.cvLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelectCategoryAt(position);

            }
        });
        holder.cvRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelectCategoryAt(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class HomeCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView tvCategoryTitle, tvCategoryTitle2;
        CardView cvLeftView, cvRightView;
        ImageView ivCategory, ivCategory2;
        /**
         * Field initializers run before the constructor body, using the context that
         * onCreateViewHolder set just before.
         */
        SelectableRoundedImageView srv = new SelectableRoundedImageView(context);

        public HomeCategoryViewHolder(View view) {
            super(view);
            cvLeftView = view.findViewById(R.id.cvLeftView);
            cvRightView = view.findViewById(R.id.cvRightView);
            ivCategory = view.findViewById(R.id.ivCategory);
            ivCategory2 = view.findViewById(R.id.ivCategory2);
            tvCategoryTitle = view.findViewById(R.id.tvCategoryTitle);
            tvCategoryTitle2 = view.findViewById(R.id.tvCategoryTitle2);
        }
    }

    public interface OnSelectCategory {
        void onSelectCategoryAt(int pos);
    }

    /**
     * The argument is copied before the list is cleared, so the adapter's own list may be passed here.
     */
    public void updateData(List<PayloadCategoryApiResponse> list) {
        List<PayloadCategoryApiResponse> copy = new ArrayList<>(list);
        arrayList.clear();
        arrayList.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Must be called before any card is tapped, because the click handlers call the listener
     * directly.
     */
    public void setCategoryClickListener(OnSelectCategory listener) {
        this.listener = listener;
    }

}
