package com.drararo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.drararo.ui.fragments.AdvertisementFragment;
import com.drararo.ui.fragments.HomeFragment;

import org.junit.Test;

public class AppStartTest extends ShopTestBase {

    @Test
    public void startShowsTheOnboardingBannersOfTheServer() {
        launch();
        waitForScreen(AdvertisementFragment.class);
        ViewPager pager = view(R.id.view_pager);
        assertEquals(backend.store().bannersOf("onBoarding").size(), pager.getAdapter().getCount());
    }

    @Test
    public void firstRunChoosesLanguageAndCountryThenHome() {
        startAtHome();
        assertTrue(current() instanceof HomeFragment);
        System.out.println(screen());
    }
}
