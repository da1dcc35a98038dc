/*
 * Feeds product images to a ViewPager, with one page per payload entry. The list starts null, so
 * the pager shows nothing until setdata supplies one. Page n loads, through Glide, the image at
 * index n of entry n's image list. A tap on that image reports n to the ClickListener set with
 * setOnClickListener.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.productlistapiresponse.ProductDetail;

import java.util.List;

public class LenseInnerPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    private List<ProductDetail.Payload> data;
    ClickListener clickListener;

    public LenseInnerPagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public int getCount() {
        return (data == null) ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key is the inflated page root, which must be a LinearLayout or this cast throws;
        // destroyItem uses the same cast.
        return view == ((LinearLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.lenseinner_pager_layout, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView_lenseinner_pager);

        // Entry n must hold at least n + 1 images. For page 2 this reads getImages().get(2) of
        // data.get(2), and a shorter list throws.
        Glide.with(mContext).load(data.get(position).getImages().get(position)).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first tap.
                clickListener.onItemClick(position);
            }
        });

        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }

    public void setdata(List<ProductDetail.Payload> data) {

        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public interface ClickListener {
        void onItemClick(int pos);
    }
}
