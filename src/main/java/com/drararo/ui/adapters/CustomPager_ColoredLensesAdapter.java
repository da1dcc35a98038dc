/*
 * Brand banner pager that inflates one pager_colored_lenses view per PayloadBannerListResponse
 * entry and loads its photo into the image view with Glide over a placeholder animation. A tap on
 * the banner frame reports the page position to the OnSelectBrandBanner given to
 * setHomeBrandrClickListener. Pages are the inflated views themselves, so isViewFromObject and
 * destroyItem cast the page object to FrameLayout, which the layout's root must be.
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
import com.drararo.model.bannerlistresponse.PayloadBannerListResponse;

import java.util.List;

public class CustomPager_ColoredLensesAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<PayloadBannerListResponse> data;

    public CustomPager_ColoredLensesAdapter(Context context, List<PayloadBannerListResponse> data) {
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
        // instantiateItem returns the page view as its key, so identity is the match.
        return view == ((FrameLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_colored_lenses, container, false);
        FrameLayout bannerframe = (FrameLayout) itemView.findViewById(R.id.bannerFrame);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView_cololred_pager);
        // The placeholder shows until Glide finishes loading the photo.
        Glide.with(mContext).load(data.get(position).getPhoto()).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(imageView);
        container.addView(itemView, 0);
        bannerframe.setOnClickListener(new View.OnClickListener() {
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
        container.removeView((FrameLayout) object);
    }

    /**
     * Replaces the list and asks the pager to rebuild; a null list shows no pages.
     */
    public void setdata(List<PayloadBannerListResponse> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private OnSelectBrandBanner listener;

    public interface OnSelectBrandBanner {
        void onSelectBannerat(int pos);
    }

    /**
     * Must be called before any banner is tapped, because the click handler calls the listener
     * directly.
     */
    public void setHomeBrandrClickListener(OnSelectBrandBanner listener) {
        this.listener = listener;
    }

}
