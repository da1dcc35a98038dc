/*
 * Shows a full-screen ViewPager, either of product images or, when no image list is given, of a
 * page built from bodyData. It also lets the user share what the current url points to. Both
 * inputs arrive through the constructor, and hasImages() picks the mode the same way in
 * onViewCreated, the page listener and setupToolBar. The page listener keeps url current while
 * paging. The share button loads that url with Picasso, saves the bitmap as a PNG in the app's
 * external pictures directory, and hands a content URI to the system share chooser.
 */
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.drararo.R;
import com.drararo.model.productlistapiresponse.ProductDetail;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.FullScreenImageAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FullScreenViewFragment extends BaseFragment {

    private ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * Used both as the payload index in imageUrl and as the page opened first.
     */
    int pos;
    /**
     * Set only by onPageScrolled, so it is null until the pager reports a scroll; this value is
     * what the share button sends.
     */
    String url;
    List<ProductDetail.Payload> payloadArrayList = new ArrayList<>();
    private String bodyData = "";
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so a local one
     * could be collected before the bitmap arrives.
     */
    private Target shareTarget;

    /**
     * Either argument may be null. A non-null list wins even when bodyData is also set.
     */
    public FullScreenViewFragment(List<ProductDetail.Payload> payloadArrayList, String bodyData) {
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
        if (hasImages()) {
            adapter = newAdapter(null);
        } else if (bodyData != null && !bodyData.isEmpty()) {
            adapter = newAdapter(bodyData);
        }


        viewPager.setAdapter(adapter);

        if (hasImages())
            viewPager.setCurrentItem(pos);
        else if (bodyData != null && !bodyData.isEmpty()) {
            // While a fake drag is in progress, ViewPager swallows real touch events, so the
            // single bodyData page cannot be swiped.
            viewPager.beginFakeDrag();
            viewPager.setCurrentItem(0);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: with pos 0, scrolling to page 2 sets url to the third image of the
                // first payload. In bodyData mode, url is the bodyData string itself.
                if (hasImages())
                    url = imageUrl(position);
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
                // Disabled at once so repeated taps cannot start parallel loads. Every ending in
                // shareTextWithImage makes it clickable again.
                shareImage.setClickable(false);
                shareTextWithImage(url);
            }
        });


    }

    /** The pager's adapter: the images, or the size chart page when bodyData is given. */
    PagerAdapter newAdapter(String bodyData) {
        return new FullScreenImageAdapter(getActivity(), payloadArrayList, bodyData);
    }

    boolean hasImages() {
        // True for any non-null list, even an empty one, so an empty list still takes the image
        // path.
        return payloadArrayList != null;
    }

    String imageUrl(int position) {
        // The product comes from pos and the image within it from the page position. Either index
        // out of range throws IndexOutOfBoundsException.
        return payloadArrayList.get(pos).getImages().get(position);
    }

    /**
     * The title follows the mode: product images when a list exists, otherwise the size chart
     * label for non-empty bodyData.
     */
    void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            if (hasImages())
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
        // A null or empty url skips loading and just stops the dialog and re-enables the button.
        if (productImage != null && !productImage.isEmpty()) {

            shareTarget = new com.squareup.picasso.Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Null means the file could not be written or its URI could not be built, and
                    // the share is dropped without a message.
                    Uri bmpUri = getLocalBitmapUri(bitmap); // Get local Uri
                    if (bmpUri == null) {
                        stopProgressDialog(activity);
                        shareImage.setClickable(true);
                        return;
                    }
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    shareIntent.setType("image/*");
                    // Gives the receiving app read access to the content URI for a file that lives
                    // in this app's storage.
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

            };
            // The load is asynchronous, so the dialog stays up until one of the Target callbacks
            // ends it.
            Picasso.get().load(productImage).into(shareTarget);
        } else {
            stopProgressDialog(activity);
            shareImage.setClickable(true);
        }
    }
    private Uri getLocalBitmapUri(Bitmap bitmap) {
        Uri bmpUri = null;
        try {
            // Save the bitmap to the app's external pictures directory
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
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
