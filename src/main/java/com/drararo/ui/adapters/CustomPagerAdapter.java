/*
 * Banner pager that inflates one pager_item view per PayloadBannerListResponse entry and loads its
 * photo with Glide over a placeholder animation. A tap on the banner frame reports the page
 * position to the OnSelectHomeBanner given to setHomeBannerClickListener. Pages are the inflated
 * views themselves, so isViewFromObject and destroyItem cast the page object to LinearLayout,
 * which the layout's root must be.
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

public class CustomPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    private List<PayloadBannerListResponse> data;

    public CustomPagerAdapter(Context context, List<PayloadBannerListResponse> data) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity is the match.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        FrameLayout bannerFrame = itemView.findViewById(R.id.bannerFrame);
        // The placeholder shows until Glide finishes loading the photo.
        Glide.with(mContext).load(data.get(position).getPhoto()).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(imageView);
        container.addView(itemView, 0);
        bannerFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reports the position captured when this page was built; a listener must be set
                // before the first tap.
                listener.onSelectBannerat(position);
            }
        });
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added and returned.
        container.removeView((LinearLayout) object);
    }

    private OnSelectHomeBanner listener;

    public interface OnSelectHomeBanner {
        void onSelectBannerat(int pos);
    }

    public void setHomeBannerClickListener(OnSelectHomeBanner listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and asks the pager to rebuild; a null list shows no pages.
     */
    public void setdata(List<PayloadBannerListResponse> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
