/*
 * Launches the app and checks that the first screen's pager has exactly as many pages as the
 * backend store has onboarding banners.
 */
package com.drararo;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.drararo.ui.fragments.AdvertisementFragment;

import org.junit.Test;

public class AppStartTest extends ShopTestBase {

    @Test
    public void startShowsTheOnboardingBannersOfTheServer() {
        launch();
        waitForScreen(AdvertisementFragment.class);
        ViewPager pager = view(R.id.view_pager);
        assertEquals(backend.store().bannersOf("onBoarding").size(), pager.getAdapter().getCount());
    }
}
