/*
 * Supplies FullScreenViewFragment with an offer's product list: the pager adapter is built from
 * the products, image pages exist only when the list is set, and each page's URL is the image at
 * that position of the product at index pos.
 */
package com.drararo.ui.fragments;

import androidx.viewpager.widget.PagerAdapter;

import com.drararo.model.offerapiresponse.OfferDetail;
import com.drararo.ui.adapters.FullScreenImageAdapterOffer;

import java.util.List;

/**
 * FullScreenViewFragment over an offer's products: their images, or the size chart page.
 */
public class FullScreenViewFragmentOffer extends FullScreenViewFragment {

    private final List<OfferDetail.Payload.Product> products;

    public FullScreenViewFragmentOffer(List<OfferDetail.Payload.Product> payloadArrayList, String bodyData) {
        // The superclass gets null as its first argument; images are served from products through
        // the overrides below.
        super(null, bodyData);
        this.products = payloadArrayList;
    }

    @Override
    PagerAdapter newAdapter(String bodyData) {
        return new FullScreenImageAdapterOffer(getActivity(), products, bodyData);
    }

    @Override
    boolean hasImages() {
        return products != null;
    }

    @Override
    String imageUrl(int position) {
        return products.get(pos).getImages().get(position);
    }
}
