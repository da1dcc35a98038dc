/*
 * Supplies banner pages for a ViewPager: each page is a rounded image view built on demand, filled
 * by Glide from the banner's photo, and removed when the pager drops it. The list arrives through
 * setdata, which refreshes the pager. Taps on a page report its position to the OnSelectBanner set
 * with setClickListener.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.bannerlistresponse.PayloadBannerListResponse;
import com.drararo.utils.SelectableRoundedImageView;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    Context context;
    private List<PayloadBannerListResponse> data;
    private OnSelectBanner listener;

    public ViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Until setdata is called the list is null, so the pager shows no pages.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough to match a view to its page.
        return view == (ImageView) object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        SelectableRoundedImageView imageView = new SelectableRoundedImageView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_medium);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.progress_animation);
        // The image is decoded at a fixed size taken from two dimension resources, with the
        // placeholder drawable shown until the load finishes.
        Glide.with(context)
                .load(data.get(position).getPhoto())
                .apply(requestOptions)
                .override((int) container.getResources().getDimension(R.dimen._200sdp), (int) container.getResources().getDimension(R.dimen._450sdp))
                .into(imageView);

        ((ViewPager) container).addView(imageView, 0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when the page was created. The listener must be
                // set first, because it is called without a null check.
                listener.onSelect(position);
            }
        });
        return imageView;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((ImageView) object);
    }


    public void setdata(List<PayloadBannerListResponse> data) {
        this.data = data;
        // Tells the pager that its page count and pages may have changed.
        notifyDataSetChanged();
    }

    public interface OnSelectBanner {
        void onSelect(int pos);
    }

    public void setClickListener(OnSelectBanner listener) {
        this.listener = listener;
    }
}
