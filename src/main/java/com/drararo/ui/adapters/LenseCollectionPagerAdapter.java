/*
 * Feeds banner images to a ViewPager, with one inflated page per entry and each image loaded
 * through Glide behind an animated placeholder. The pager creates pages with instantiateItem,
 * matches them with isViewFromObject and removes them with destroyItem, and the page view itself
 * serves as the key. A tap on a page's banner frame reports that page's position to the listener
 * set by setHomeCollectionClickListener.
 */
package com.drararo.ui.adapters;

import android.content.Context;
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

import java.util.List;

public class LenseCollectionPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    private OnSelectCollectionBanner listener;
    private List<PayloadBannerListResponse> data ;

    public LenseCollectionPagerAdapter(Context context, List<PayloadBannerListResponse> data) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (data==null)?0: data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key is the inflated page root returned by instantiateItem, so that root must be a
        // FrameLayout or this cast throws.
        return view== ((FrameLayout) object);
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.lensecollection_pager_layout, container, false);

        FrameLayout collectionBanner=(FrameLayout)itemView.findViewById(R.id.bannerFrame);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView_lenseCollection_pager);
        Glide.with(mContext).load(data.get(position).getPhoto()).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(imageView);
        // The adapter itself must attach the page to the container here; PagerAdapter does not do
        // it.
        container.addView(itemView,0);

        collectionBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first tap. The position is the page index
                // captured when the page was created.
                listener.onSelectBannerat(position);
            }
        });
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((FrameLayout) object);
    }

    /**
     * Keeps the list reference and makes the pager recount and refresh its pages.
     */
    public void setdata(List<PayloadBannerListResponse> data) {
       this.data = data;
       notifyDataSetChanged();
    }

    public void setHomeCollectionClickListener(OnSelectCollectionBanner listener) {
        this.listener=listener;
    }

    public interface OnSelectCollectionBanner {

        void onSelectBannerat(int position);
    }
}
