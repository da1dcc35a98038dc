/*
 * Shows brands as rows, each with a title, a photo loaded through Glide and a follow toggle, and
 * reports taps to a BrandListener registered with setBransClickListener. The adapter holds the
 * caller's list by reference. addItems appends to that same list and rebinds every row. Each bind
 * sets the toggle from the brand's follow flag. A toggle tap reports "add" or "remove" together
 * with the whole list and the row's position. The brand's own follow flag is left for the listener
 * to update.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.brandsresponse.PayloadBrandsResponse;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapterListView extends RecyclerView.Adapter<BrandAdapterListView.BrandViewHolder> {
    /**
     * Both callbacks receive the adapter's own list rather than a copy, so a listener that edits
     * it changes what later binds show.
     */
    public interface BrandListener {

         void onItemClick(int position, List<PayloadBrandsResponse> arrayList);
        void onFollowClick(List<PayloadBrandsResponse> arrayList,String status, int position);
    }

    /**
     * The empty list created here is always replaced by the constructor argument, after which the
     * field shares the caller's list. That list must be modifiable for addItems.
     */
    List<PayloadBrandsResponse> arrayList = new ArrayList<>();
    Context context;

    BrandListener brandListener;
/**
 * Created in onCreateViewHolder, so it exists before any bind uses it to look up the toggle
 * labels.
 */
LabelManager labelManager;
    public BrandAdapterListView(Context context, List<PayloadBrandsResponse> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.brand_list_layout, parent, false);
        labelManager = new LabelManager(context);
        return new BrandViewHolder(view);
    }

    /**
     * Both overrides delegate to the defaults, so items have no stable ids (NO_ID) and share a
     * single view type (0).
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }



    @Override
    public void onBindViewHolder(final BrandViewHolder holder, final int position) {
        holder.brandTitle.setText(arrayList.get(position).getTitle());

        Log.e("isfollow",""+arrayList.get(position).getIsFollow());
        // A ToggleButton shows textOn while checked, so a followed brand shows the unfollow label
        // and an unfollowed one shows the follow label.
        holder.tv_follow_color_lense.setTextOff( labelManager.getValue("LBL_FOLLOW"));
        holder.tv_follow_color_lense.setTextOn(labelManager.getValue("LBL_UNFOLLOW"));

        // Both branches set the checked state and the colour, so a recycled row always takes this
        // brand's toggle state rather than the previous one's.
        if(arrayList.get(position).getIsFollow()) {

            holder.tv_follow_color_lense.setTextColor(ContextCompat.getColor(context, R.color.verification_text_color));
            holder.tv_follow_color_lense.setChecked(true);
        }

            else {
            holder.tv_follow_color_lense.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.tv_follow_color_lense.setChecked(false);
        }


        // Loads the brand photo resized to the margin_hundred dimension, in pixels, on both sides,
        // and shows the progress drawable until it arrives.
        Glide.with(context)
                .load(arrayList.get(position).getPhoto())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.progress_animation))
                .override((int) context.getResources().getDimension(R.dimen.margin_hundred), (int) context.getResources().getDimension(R.dimen.margin_hundred))
                .into(holder.brandImage);

        holder.brandImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (brandListener != null) {
                    brandListener.onItemClick(position, arrayList);
                }
            }
        });

        holder.tv_follow_color_lense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (brandListener != null) {

                    // A ToggleButton flips its checked state before its click listener runs, so
                    // isChecked here is the new state. A tap that checks the toggle reports "add"
                    // and one that unchecks it reports "remove". Only the text colour is changed
                    // here; the brand's isFollow flag stays as it was.
                    if (holder.tv_follow_color_lense.isChecked()) {
                        brandListener.onFollowClick(arrayList,"add",position);

                        holder.tv_follow_color_lense.setTextColor(ContextCompat.getColor(context, R.color.verification_text_color));

                    } else {
                        brandListener.onFollowClick(arrayList,"remove",position);
                        holder.tv_follow_color_lense.setTextColor(ContextCompat.getColor(context, R.color.white));

                    }
                }
            }
        });
    }

    /**
     * Appends to the shared list and rebinds all rows. The list given to the constructor must be
     * non-null and modifiable.
     */
    public void addItems(List<PayloadBrandsResponse> items) {
        arrayList.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {
        TextView brandTitle;
        ImageView brandImage;
        ToggleButton tv_follow_color_lense;
        RelativeLayout relativeLayout;

        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            brandTitle = itemView.findViewById(R.id.brandlist_name);
            tv_follow_color_lense = itemView.findViewById(R.id.brand_follow);
            brandImage = itemView.findViewById(R.id.brandlist_img);
            relativeLayout = itemView.findViewById(R.id.brand_relative);
        }
    }

    /**
     * With no listener set, photo taps do nothing. Toggle taps still flip the toggle, but its
     * colour is not updated.
     */
    public void setBransClickListener(BrandListener listener) {
        brandListener = listener;
    }

}
