/*
 * Shows a list of collections, each with a photo, a title, an optional offer tag and a follow
 * toggle. The owner passes in the list and registers a CollectionListener; a tap on the row or the
 * toggle is forwarded to it together with the whole list and the row index. The adapter never
 * writes the follow result back into the items. Only the toggle's own checked state and text
 * colour change on a click, so a rebind shows the item's stored isFollow value again.
 */
package com.drararo.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.collectionapiresponse.PayloadCollectionApiResponse;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class CollectionListviewAdapter extends RecyclerView.Adapter<CollectionListviewAdapter.CollectionViewHolder> {

    /**
     * The empty list is replaced by the constructor argument, which may be null; getItemCount
     * treats null as zero rows.
     */
    List<PayloadCollectionApiResponse> arrayList = new ArrayList<>();
    CollectionListener collectionListener;
    Context context;
    LabelManager labelManager;

    public CollectionListviewAdapter(Context context,
                                     List<PayloadCollectionApiResponse> arrayList) {
        this.arrayList = arrayList;
        this.context = context;

    }

    @NonNull
    @Override
    public CollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.collection_recycler, parent, false);
        // A new LabelManager is made for every holder created, replacing the field each time.
        // Binding relies on it being set here, and RecyclerView always creates a holder before it
        // binds one.
        labelManager = new LabelManager(context);
        return new CollectionViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final CollectionViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.collectionTitle.setText(arrayList.get(position).getTitle());
        // The collection's offer, as LenseCollectionAdapter tags it; hidden again on a recycled row.
        holder.tvOfferTag.setText(arrayList.get(position).getOfferTitle());
        holder.llOfferTag.setVisibility(TextUtils.isEmpty(arrayList.get(position).getOfferTitle()) ? View.GONE : View.VISIBLE);

        // Off shows the LBL_FOLLOW label and on shows LBL_UNFOLLOW, so a checked toggle reads as
        // "unfollow". They are set before the checked state, which is what puts them on the toggle.
        holder.textview_follow_lensecollection.setTextOff(labelManager.getValue("LBL_FOLLOW"));
        holder.textview_follow_lensecollection.setTextOn(labelManager.getValue("LBL_UNFOLLOW"));

        // The checked state and colour come from the item on every bind, so a recycled toggle
        // never keeps the previous row's state.
        if (arrayList.get(position).getIsFollow() == true) {
            holder.textview_follow_lensecollection.setTextColor(ContextCompat.getColor(context, R.color.verification_text_color));
            holder.textview_follow_lensecollection.setChecked(true);
        } else {
            holder.textview_follow_lensecollection.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.textview_follow_lensecollection.setChecked(false);
        }

        // Both width and height are limited to the margin_hundred dimension, converted to whole
        // pixels by the int cast. The progress animation shows until the photo loads.
        Glide.with(context).load(arrayList.get(position).getPhoto())
                .apply(new RequestOptions().placeholder(R.drawable.progress_animation))
                .override((int) context.getResources().getDimension(R.dimen.margin_hundred), (int) context.getResources().getDimension(R.dimen.margin_hundred))
                .into(holder.collectionImage);


        /*Collection Click*/

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed along with the full list, so the
                // listener looks the item up itself.
                collectionListener.onItemClick(position, arrayList);
            }
        });
        /*Collection Follow Click*/
        holder.textview_follow_lensecollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectionListener != null) {
                    // A ToggleButton flips its checked state before the click listener runs, so
                    // isChecked() here is the new state. Turning it on reports "add" and turning
                    // it off reports "remove".
                    if (holder.textview_follow_lensecollection.isChecked()) {
                        collectionListener.onFollowClick(arrayList, "add", position);
                        holder.textview_follow_lensecollection.setTextColor(ContextCompat.getColor(context, R.color.verification_text_color));

                    } else {
                        collectionListener.onFollowClick(arrayList, "remove", position);
                        holder.textview_follow_lensecollection.setTextColor(ContextCompat.getColor(context, R.color.white));
                    }
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, so a null list from the constructor or setData shows no
        // rows.
        return arrayList == null ? 0 : arrayList.size();
    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        TextView collectionTitle;
        ImageView collectionImage;
        ToggleButton textview_follow_lensecollection;
        RelativeLayout relativeLayout;
        TextView tvOfferTag;
        LinearLayout llOfferTag;

        public CollectionViewHolder(@NonNull View itemView) {
            super(itemView);

            collectionTitle = itemView.findViewById(R.id.collection_name);

            textview_follow_lensecollection = itemView.findViewById(R.id.collection_follow);

            collectionImage = itemView.findViewById(R.id.collection_img);

            relativeLayout = itemView.findViewById(R.id.collection_relative);
            tvOfferTag = itemView.findViewById(R.id.tvOfferTag);
            llOfferTag = itemView.findViewById(R.id.llOfferTag);

        }
    }

    /**
     * Replaces the list reference rather than copying it, and redraws every row.
     */
    public void setData(List<PayloadCollectionApiResponse> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Until a listener is set, follow taps only flip the toggle.
     */
    public void setBransClickListener(CollectionListener brandsListener){
        this.collectionListener = brandsListener;
    }
    /**
     * onFollowClick gets a followStatus of either "add" or "remove", along with the list and the
     * tapped position.
     */
    public interface CollectionListener{
        void onItemClick(int position,List<PayloadCollectionApiResponse> collectionResponse);
        void onFollowClick(List<PayloadCollectionApiResponse> arrayList, String followStatus, int position);
    }
}
