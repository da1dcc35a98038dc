/*
 * Supplies ViewPager pages that each show one image from an offer's products and report image taps
 * by page position. Pages are inflated on demand and added to the container. The inflated view
 * itself is the page key that isViewFromObject and destroyItem compare and remove.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.offerapiresponse.OfferDetail;

import java.util.List;

public class OfferDetailPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    private List<OfferDetail.Payload.Product> data;
    ClickListener clickListener;

    public OfferDetailPagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // There are no pages until setdata supplies a non-null list.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((FrameLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.offers_detail_pager_layout, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView_offerdetail_pager);
        // The page position picks both the product and the image inside it, so page 2 shows the
        // third image of the third product.
        Glide.with(mContext).load(data.get(position).getImages().get(position)).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position);
            }
        });

        // The page is added at child index 0, and the returned view serves as this page's key.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((FrameLayout) object);
    }


    /**
     * Replaces the list and tells the pager to recount and refresh its pages.
     */
    public void setdata(List<OfferDetail.Payload.Product> list){
        data = list;
        notifyDataSetChanged();
    }


    public void setOnClickListener(ClickListener clickListeners){
        clickListener = clickListeners;
    }

    public interface ClickListener{
        void onItemClick(int position);
    }
}
