/*
 * Shows brands as a grid of image tiles, each with a title and an optional offer tag. Data comes
 * in through the constructor, setdata or addItems. Only a tap on the image reaches the
 * BrandListener, which receives the whole list and the position. The BaseActivity given to the
 * constructor is read on each bind to pick the offer tag background for Arabic.
 */
package com.drararo.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.brandsresponse.PayloadBrandsResponse;
import com.drararo.ui.BaseActivity;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class ColoredLenseAdapter extends RecyclerView.Adapter<ColoredLenseAdapter.ColoredLenseViewHolder> {

    List<PayloadBrandsResponse> arrayList = new ArrayList<>();
    BrandListener brandListener;
    Context context;
    LabelManager labelManager;
    /**
     * This default instance is overwritten by the constructor argument before any bind uses it.
     */
    BaseActivity baseActivity=new BaseActivity();


    public ColoredLenseAdapter(Context context,
                               List<PayloadBrandsResponse> payloadBrandsResponse,BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.context = context;
        arrayList = payloadBrandsResponse;

    }

    @NonNull
    @Override
    public ColoredLenseViewHolder onCreateViewHolder(@Nullable ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.colored_lens_recyler_layout, parent, false);
        // Labels are loaded per created holder, but nothing in this class reads labelManager
        // afterwards.
        labelManager = new LabelManager(context);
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
    public void onBindViewHolder(@NonNull final ColoredLenseViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.brandTitle.setText(arrayList.get(position).getTitle());
        // The tag is shown only when the offer title is non-null and non-empty. Otherwise it is
        // hidden, so a recycled tile never shows the previous brand's offer.
        if (arrayList.get(position).getOfferTitle()!=null && !arrayList.get(position).getOfferTitle().isEmpty()){
            holder.tvOfferTag.setText(arrayList.get(position).getOfferTitle());
            holder.llOfferTag.setVisibility(View.VISIBLE);
        }else {
            holder.llOfferTag.setVisibility(View.GONE);

        }

        // The photo is limited to the _140sdp dimension wide by the margin_two_hundred dimension
        // high, both cast to whole pixels.
        Glide.with(context).load(arrayList.get(position).getPhoto())
                .apply(new RequestOptions().placeholder(R.drawable.progress_animation))
                .override((int) context.getResources().getDimension(R.dimen._140sdp), (int) context.getResources().getDimension(R.dimen.margin_two_hundred))
                .into(holder.brandImage);

        // The listener is on the image, not the whole row, and a tap with no listener set does
        // nothing.
        holder.brandImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (brandListener != null) {
                    brandListener.onItemClick(position, arrayList);
                }

            }
        });

        // Arabic layout uses the offer tag background rounded on the top right
        if (baseActivity.getDataLocatlly("defaultSelectLang").equalsIgnoreCase("ar")) {
            holder.llOfferTag.setBackgroundResource(R.drawable.bg_rounded_offer_top_right);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public class ColoredLenseViewHolder extends RecyclerView.ViewHolder {
        TextView brandTitle,tvOfferTag;
        ImageView brandImage;
        RelativeLayout relativeLayout;
        LinearLayout llOfferTag;

        public ColoredLenseViewHolder(@NonNull View itemView) {
            super(itemView);

            tvOfferTag = itemView.findViewById(R.id.tvOfferTag);
            brandTitle = itemView.findViewById(R.id.textview_category_name_color);

            brandImage = itemView.findViewById(R.id.category_background_colored_lense);

            relativeLayout = itemView.findViewById(R.id.relative_recycler_color);

            llOfferTag = itemView.findViewById(R.id.llOfferTag);


        }
    }

    /**
     * Replaces the list reference and redraws everything. A later addItems then appends to this
     * new list.
     */
    public void setdata(List<PayloadBrandsResponse> payloadBrandsResponse) {
        this.arrayList = payloadBrandsResponse;
        notifyDataSetChanged();
    }


    /**
     * Appends in place to whatever list the adapter holds, so the caller's own list object grows
     * too. For example, a list of 10 given to setdata holds 15 after addItems is called with 5.
     */
    public void addItems(List<PayloadBrandsResponse> brandsResponse) {
        arrayList.addAll(brandsResponse);
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; passing null turns off image taps.
     */
    public void setBransGridClickListener(BrandListener brandsListener) {
        this.brandListener = brandsListener;
    }

    public interface BrandListener {
        void onItemClick(int position, List<PayloadBrandsResponse> payloadBrandsResponse);
    }
}
