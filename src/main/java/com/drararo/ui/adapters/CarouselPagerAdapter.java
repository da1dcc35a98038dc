/*
 * Supplies tutorial pages to a ViewPager as ItemFragment instances. As the pager's scroll
 * listener, it also grows the page being scrolled into and shrinks the page being left. Pages are
 * found again in the FragmentManager by the tag FragmentPagerAdapter gives them, and that tag
 * includes the id of the TutorialPage's pager. The adapter must therefore be attached to that same
 * pager.
 */
package com.drararo.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drararo.R;
import com.drararo.ui.fragments.ItemFragment;
import com.drararo.ui.fragments.TutorialPage;
import com.drararo.utils.CarouselLinearLayout;

public class CarouselPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    public final static float BIG_SCALE = 1.5f;
    public final static float SMALL_SCALE = 1.0f;
    public final static float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;
    /**
     * Written by getItem just before it is passed to the new fragment, and read nowhere else.
     */
    private float scale;
    private FragmentManager fragmentManager;
    private TutorialPage context;
    public CarouselPagerAdapter(TutorialPage context, FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
        this.context = context;
    }
    @Override
    public Fragment getItem(int position) {
        try {
            // The start scale is chosen from the position before it is wrapped, so the first page
            // starts at 1.5 and every other page starts at 1.0.
            if (position == TutorialPage.FIRST_PAGE)
                scale = BIG_SCALE;
            else
                scale = SMALL_SCALE;
            // Make sure index is within bounds
            position %= TutorialPage.count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ItemFragment.newInstance(context, position, scale);
    }
    /**
     * This method is called by ViewPager in order to get its number of views.
     */
    @Override
    public int getCount() {
        int count = 0;
        try {
            count = 1 * TutorialPage.count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only scale while the offset stays within a single page
        if (positionOffset >= 0.0 && positionOffset <= 1.0) {
            try {
                // Both views are fetched before either is scaled. If the next page's fragment or
                // view cannot be found, for example past the last page, the exception is caught
                // and neither page changes.
                CarouselLinearLayout cur = getRootView(position);
                CarouselLinearLayout next = getRootView(position + 1);
                // With an offset of 0.4, the current page gets 1.0 + 0.5 × 0.6 = 1.3 and the next
                // page gets 1.0 + 0.5 × 0.4 = 1.2. The two scales always sum to 2.5.
                cur.setScaleBoth(SMALL_SCALE + DIFF_SCALE * (1 - positionOffset));
                next.setScaleBoth(SMALL_SCALE + DIFF_SCALE * positionOffset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Get the root container of the fragment at the given position
     */
    private CarouselLinearLayout getRootView(int position) {
        return (CarouselLinearLayout) fragmentManager.findFragmentByTag(getFragmentTag(position)).getView()
                .findViewById(R.id.root_container_ad);
    }
    /**
     * Matches the tag format FragmentPagerAdapter uses when it adds a page, so findFragmentByTag
     * returns the fragment already created for that position.
     */
    private String getFragmentTag(int position) {
        return "android:switcher:" + context.pager.getId() + ":" + position;
    }
    @Override
    public void onPageScrollStateChanged(int state) { }
    @Override
    public void onPageSelected(int position) { }
}
