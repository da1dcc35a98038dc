/*
 * Builds one page of the tutorial carousel. newInstance stores the position and scale in the
 * arguments bundle, and onCreateView reads them back to pick the image from TUTORIAL_IMAGES and to
 * scale the CarouselLinearLayout root. Keeping them in arguments rather than fields lets a
 * recreated fragment rebuild the same page.
 */
package com.drararo.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drararo.R;
import com.drararo.utils.CarouselLinearLayout;

/**
 * One page of the tutorial carousel: the tutorial image of its position on a root that starts
 * scaled by the given scale.
 */
public class ItemFragment extends Fragment {

    private static final String POSITION = "position";
    private static final String SCALE = "scale";

    /**
     * Tutorial images of pages 0, 1 and 2.
     */
    private static final int[] TUTORIAL_IMAGES = {R.drawable.ad_s1, R.drawable.ad_s2, R.drawable.ad_s3};

    /**
     * position must be 0, 1 or 2 because it indexes TUTORIAL_IMAGES directly.
     */
    public static Fragment newInstance(TutorialPage context, int position, float scale) {
        Bundle b = new Bundle();
        b.putInt(POSITION, position);
        b.putFloat(SCALE, scale);
        ItemFragment fragment = new ItemFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_tutorial_page, container, false);

        // getArguments() is set only when the fragment comes from newInstance; a position above 2
        // throws ArrayIndexOutOfBoundsException on the image lookup below.
        int position = getArguments().getInt(POSITION);
        ImageView imgTutorial = view.findViewById(R.id.img_tutorial);
        imgTutorial.setImageResource(TUTORIAL_IMAGES[position]);

        CarouselLinearLayout root = view.findViewById(R.id.root_container_ad);
        // The scale applies to both axes of the root, so the page starts at that size before the
        // carousel changes it.
        root.setScaleBoth(getArguments().getFloat(SCALE));
        return view;
    }
}
