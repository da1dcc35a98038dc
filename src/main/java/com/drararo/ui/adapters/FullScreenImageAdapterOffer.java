/*
 * Full-screen image pager for an offer's products. With a non-empty list of
 * OfferDetail.Payload.Product entries it shows one page per product; otherwise it shows a single
 * page loading the image at bodyData. Each page inflates layout_fullscreen_image and loads into
 * imgDisplay with Glide over a placeholder. The pages are the inflated RelativeLayout roots, which
 * isViewFromObject and destroyItem cast the page object to.
 */
package com.drararo.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.offerapiresponse.OfferDetail;

import java.util.List;

public class FullScreenImageAdapterOffer extends PagerAdapter {

    private Activity _activity;
    private List<OfferDetail.Payload.Product> _imagePaths;
    private LayoutInflater inflater;
    /**
     * Used as the image source only when the product list is null or empty.
     */
    private String bodyData = "";

    // constructor
    public FullScreenImageAdapterOffer(Activity activity,
                                       List<OfferDetail.Payload.Product> imagePaths, String bodyData) {
        this._activity = activity;
        this._imagePaths = imagePaths;
        this.bodyData = bodyData;
    }

    @Override
    public int getCount() {
        // Page count is the list size if the list is non-empty, else one page for bodyData, else
        // zero.
        Integer count = 0;
        if (_imagePaths != null && !_imagePaths.isEmpty()) {
            count = this._imagePaths.size();
        } else if (bodyData != null && !bodyData.isEmpty()) {
            count = 1;
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity is the match.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attach is false because the view is added to the pager explicitly before it is returned.
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container,
                false);

        AppCompatImageView imgDisplay = (AppCompatImageView) viewLayout.findViewById(R.id.imgDisplay);

        if (_imagePaths != null && !_imagePaths.isEmpty()) {
            // Page n loads element n of product n's image list, so product n needs at least n + 1
            // images; for example, page 1 reads getImages().get(1) of the second product.
            Glide.with(_activity).load(_imagePaths.get(position).getImages().get(position)).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(imgDisplay);
        } else if (bodyData != null && !bodyData.isEmpty()) {
            // The single fallback page loads bodyData directly as the image source.
            Glide.with(_activity).load(bodyData).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(imgDisplay);
        }


        ((ViewPager) container).addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        ((ViewPager) container).removeView((RelativeLayout) object);

    }
}
