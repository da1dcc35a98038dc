/*
 * Feeds banner images into a ViewPager, one inflated page per banner payload. Each page's image
 * URL comes from BaseActivity.getCloudinaryBannerImage, built from the photo's file name and a
 * target size read from two dimension resources, and Glide loads it. A tap on a page reports its
 * position to OnSelectProductBanner, which must be set through setHomeProductClickListener before
 * any tap.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.bannerlistresponse.PayloadBannerListResponse;
import com.drararo.ui.BaseActivity;
import com.drararo.ui.MainActivity;

import java.util.List;

public class LenseProductPagerAdapter extends PagerAdapter {
     Context mContext;
    private List<PayloadBannerListResponse>data;
    LayoutInflater mLayoutInflater;
    private OnSelectProductBanner listener;

    public LenseProductPagerAdapter(Context mContext, List<PayloadBannerListResponse> data) {
        this.mContext = mContext;
        mLayoutInflater = (LayoutInflater) this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
        notifyDataSetChanged();
    }

    public interface OnSelectProductBanner{
        void onSelectBannerat(int position);
    }

    @Override
    public int getCount() {
        // A null list yields no pages, while instantiateItem indexes into the list directly.
        return data==null?0:data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated root view as the page object, so this identity
        // check and the cast in destroyItem both require the layout's root to be a FrameLayout.
        return view == ((FrameLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.lenseproduct_pager_layout, container, false);
        FrameLayout bannerFrame=itemView.findViewById(R.id.bannerFrame);
        ImageView imageView = itemView.findViewById(R.id.imageView_lenseproduct_pager);
        // Both dimensions are converted from resources to pixels and cut to int before being
        // passed as the requested width and height.
        String bannerImageUrl = BaseActivity.getCloudinaryBannerImage(mContext, MainActivity.cloudinary, "" + BaseActivity.getFileName(data.get(position).getPhoto()),(int)mContext.getResources().getDimension(R.dimen._405sdp),(int)mContext.getResources().getDimension(R.dimen._230sdp));
        // An empty URL skips the load, leaving the image view with whatever the layout gives it.
        if (!TextUtils.isEmpty(bannerImageUrl)) {
            Glide.with(mContext).load(bannerImageUrl).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(imageView);
        }
        container.addView(itemView,0);
        bannerFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this page was instantiated.
                listener.onSelectBannerat(position);
            }
        });
        return itemView;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same root view that instantiateItem added.
        container.removeView((FrameLayout) object);
    }

    /**
     * Replaces the banner list and tells the pager its count may have changed.
     */
    public void setdata(List<PayloadBannerListResponse>data) {
        this.data = data;
        notifyDataSetChanged();
    }
    public void setHomeProductClickListener(OnSelectProductBanner listener){
        this.listener=listener;
    }
}
