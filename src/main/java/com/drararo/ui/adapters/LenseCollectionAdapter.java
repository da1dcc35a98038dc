/*
 * Binds a list of collection entries into RecyclerView cards. Each card shows a title, an image
 * loaded through Glide behind an animated placeholder, and an offer tag that appears only when the
 * entry has a non-empty offer title. The host passes the list and a BaseActivity to the
 * constructor and can swap the list later with setData. It registers a CollectionListener, which
 * receives the tapped position together with the current list. When the language stored under
 * "defaultSelectLang" is "ar" in any case, the offer tag gets a background shaped for the
 * top-right corner.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.collectionapiresponse.PayloadCollectionApiResponse;
import com.drararo.ui.BaseActivity;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class LenseCollectionAdapter extends RecyclerView.Adapter<LenseCollectionAdapter.LenseCollectionViewHolder> {
    List<PayloadCollectionApiResponse> arrayList = new ArrayList<>();
    CollectionListener collectionListener;
    Context context;
    LabelManager labelManager;
    /**
     * The constructor replaces this instance; binding uses it only to read the stored language
     * setting.
     */
    BaseActivity baseActivity = new BaseActivity();

    public LenseCollectionAdapter(Context context, List<PayloadCollectionApiResponse> collectionResponseArrayList,BaseActivity baseActivity) {
        this.arrayList = collectionResponseArrayList;
        this.context = context;
        this.baseActivity=baseActivity;
    }

    /**
     * Returns RecyclerView's default, so rows have no stable ids.
     */
    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    /**
     * Every row uses the default view type 0, so all holders come from one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public LenseCollectionAdapter.LenseCollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lense_collection_recycler_layout, parent, false);
        labelManager = new LabelManager(context);
        return new LenseCollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LenseCollectionViewHolder holder, int position) {

        holder.collectionTitle.setText(arrayList.get(position).getTitle());
        // A null or empty offer title hides the tag with GONE so it takes no space. The VISIBLE
        // branch is also needed because a recycled holder may come from a row whose tag was
        // hidden.
        if (arrayList.get(position).getOfferTitle() != null && !arrayList.get(position).getOfferTitle().isEmpty()) {
            holder.tvOfferTag.setText(arrayList.get(position).getOfferTitle());
            holder.llOfferTag.setVisibility(View.VISIBLE);
        } else {
            holder.llOfferTag.setVisibility(View.GONE);
        }
        Glide.with(context).load(arrayList.get(position).getPhoto()).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(holder.collectionImage);


        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setBransClickListener must be called before the first tap, since the listener is
                // invoked without a null check.
                collectionListener.onItemClick(position, arrayList);
            }
        });

        if (baseActivity.getDataLocatlly("defaultSelectLang").equalsIgnoreCase("ar")){
            holder.llOfferTag.setBackgroundResource(R.drawable.bg_rounded_offer_top_right);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor or setData may pass in, counts as empty.
        return arrayList == null ? 0 : arrayList.size();
    }

    /**
     * Keeps the given list reference itself and redraws every row, since no per-item change is
     * reported.
     */
    public void setData(List<PayloadCollectionApiResponse> data) {
        arrayList = data;
        notifyDataSetChanged();
    }

    public void setBransClickListener(CollectionListener listener) {
        this.collectionListener = listener;
    }

    public interface CollectionListener {
        void onItemClick(int position, List<PayloadCollectionApiResponse> list);
    }


    public class LenseCollectionViewHolder extends RecyclerView.ViewHolder {

        TextView collectionTitle;
        ImageView collectionImage;
        RelativeLayout relativeLayout;
        TextView tvOfferTag;
        LinearLayout llOfferTag;
        public LenseCollectionViewHolder(@NonNull View itemView) {
            super(itemView);

            collectionTitle=itemView.findViewById(R.id.tv_name_collection);
            collectionImage=itemView.findViewById(R.id.back_lense_collection);
            relativeLayout=itemView.findViewById(R.id.relative_recycler_lense_collection);
            tvOfferTag=itemView.findViewById(R.id.tvOfferTag);
            llOfferTag=itemView.findViewById(R.id.llOfferTag);
        }
    }
}
