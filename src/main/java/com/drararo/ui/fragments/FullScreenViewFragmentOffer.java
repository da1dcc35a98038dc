package com.drararo.ui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.drararo.R;
import com.drararo.model.offerapiresponse.OfferDetail;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.FullScreenImageAdapterOffer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FullScreenViewFragmentOffer extends BaseFragment {

    private ViewPager viewPager;
    private FullScreenImageAdapterOffer adapter;
    int pos;
    String url;
    List<OfferDetail.Payload.Product> payloadArrayList = new ArrayList<>();
    private String bodyData = "";

    public FullScreenViewFragmentOffer(List<OfferDetail.Payload.Product> payloadArrayList, String bodyData) {
        this.payloadArrayList = payloadArrayList;
        this.bodyData = bodyData;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setupToolBar();
        return inflater.inflate(R.layout.fragment_products_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = (ViewPager) view.findViewById(R.id.pager);
        viewPager.setVisibility(View.VISIBLE);
        // Initialize adapter with image URL
        if (payloadArrayList != null) {
            adapter = new FullScreenImageAdapterOffer(getActivity(), payloadArrayList, null);
        } else if (bodyData != null && !bodyData.isEmpty()) {
            adapter = new FullScreenImageAdapterOffer(getActivity(), payloadArrayList, bodyData);
        }


        viewPager.setAdapter(adapter);

        if (payloadArrayList != null)
            viewPager.setCurrentItem(pos);
        else if (bodyData != null && !bodyData.isEmpty()) {
            viewPager.beginFakeDrag();
            viewPager.setCurrentItem(0);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (payloadArrayList != null)
                    url = payloadArrayList.get(pos).getImages().get(position);
                else if (bodyData != null && !bodyData.isEmpty())
                    url = bodyData;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTextWithImage(url);
                shareImage.setClickable(false);
            }
        });


    }

    void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            if (payloadArrayList != null)
                toolbarTitle.setText(labelPref.getValue("LBL_PRODUCT_IMAGE"));
            else if (bodyData != null && !bodyData.isEmpty())
                toolbarTitle.setText(labelPref.getValue("BTN_SIZE_CHART"));
            searchview.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            backbutton.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);

            cart_product.setVisibility(View.GONE);

        }
        if (bottomFrameStrip != null)
            bottomFrameStrip.setVisibility(View.VISIBLE);
        if (tab_main != null)
            tab_main.setVisibility(View.VISIBLE);
    }

    private void shareTextWithImage(String productImage) {

        startProgressDialog(activity);
        if (!productImage.isEmpty()) {

            Picasso.get().load(productImage).into(new com.squareup.picasso.Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap)); // Get local Uri
                    shareIntent.setType("image/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    stopProgressDialog(activity);
                    shareImage.setClickable(true);

                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    stopProgressDialog(activity);
                    shareImage.setClickable(true);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }

            });
        }
    }
    private Uri getLocalBitmapUri(Bitmap bitmap) {
        Uri bmpUri = null;
        try {
            // Save the bitmap to the app's external pictures directory
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

            // Get the content:// URI
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bmpUri = FileProvider.getUriForFile(activity, "com.drararo.provider", file);
            } else {
                bmpUri = Uri.fromFile(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

}
