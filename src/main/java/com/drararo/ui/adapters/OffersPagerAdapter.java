/*
 * Pages banner images in a ViewPager, loading each banner photo with Glide behind a placeholder
 * drawable and reporting taps by page position. Pages are inflated in instantiateItem and removed
 * in destroyItem. Both identify a page by its root view, which is cast to LinearLayout. Because
 * getItemPosition always returns POSITION_NONE, any notifyDataSetChanged, such as one from
 * setdata, makes the pager drop and rebuild every page.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.bannerlistresponse.PayloadBannerListResponse;

import java.util.List;

public class OffersPagerAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    private List<PayloadBannerListResponse> data;
    private OnSelectOfferBanner listener;

    public OffersPagerAdapter(Context context, List<PayloadBannerListResponse> offerImageList)
    {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        data = offerImageList;
        notifyDataSetChanged();
    }
    public int getCount()
    {
        return data == null ? 0 : data.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the inflated root view itself, so an
        // identity comparison is enough.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.offers_pager_layout, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView_offer_pager);
        FrameLayout bannerFrame = itemView.findViewById(R.id.bannerFrame);

        Glide.with(mContext)
            .load(data.get(position).getPhoto())
            .apply(new RequestOptions().placeholder(R.drawable.progress_animation))
            .into(imageView);
        // The page is attached to the container before it is returned, since instantiateItem is
        // responsible for adding its view.
        container.addView(itemView, 0);
        bannerFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on setHomeOfferClickListener having been called. The position is the one
                // this page was built for.
                listener.onSelectBannerat(position);
            }
        });

        return itemView;
    }
    public void setdata(List<PayloadBannerListResponse> data){
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public int getItemPosition(Object object) {
        // Treats every page as changed, so swapped data never leaves an old banner image on
        // screen.
        return POSITION_NONE;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    public void setHomeOfferClickListener(OnSelectOfferBanner listener){
        this.listener = listener;
    }

    public  interface OnSelectOfferBanner{
        void onSelectBannerat(int pos);
    }
}
