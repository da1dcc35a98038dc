/*
 * Loads an image URL into an ImageView with Glide, showing placeholderId while it loads and
 * optionally applying options supplied by the caller.
 */
package com.drararo.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderUtils {

    public static void loadImageFromUrlWithoutResizeViaGlide(Context context, String url, ImageView destinationImageView, int placeholderId, RequestOptions requestOptions ) {

        try {
            // A null url never reaches Glide: the placeholder is set directly and the method
            // returns.
            if (url == null) {
                destinationImageView.setImageResource(placeholderId);
                return;
            }


            if (requestOptions != null)
            {
                // The placeholder is set after apply, so it overrides any placeholder inside
                // requestOptions.
                Glide.with(context)
                        .load(url)
                        .apply(requestOptions)
                        .placeholder(placeholderId)
                        .into(destinationImageView);
            }
            else
            {
                Glide.with(context)
                        .load(url)
                        .placeholder(placeholderId)
                        .into(destinationImageView);
            }

        } catch (Exception e) {
            // Errors thrown while starting the load, such as Glide rejecting a destroyed activity,
            // are only printed, and the view is left as it was.
            e.printStackTrace();
        }
    }

}
