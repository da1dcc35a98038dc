package com.drararo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.drararo.backend.Store;
import com.drararo.ui.fragments.BrandFragment;
import com.drararo.ui.fragments.HomeFragment;
import com.drararo.ui.fragments.ProductFragment;
import com.drararo.ui.fragments.ViewAllFragment;
import com.drararo.ui.fragments.ViewAllVideoFragment;

import org.junit.Test;

public class CatalogueJobsTest extends CatalogueTestBase {

    @Test
    public void homeRegistersAGuestAndShowsItsSections() {
        startAtHome();
        Store.Customer guest = backend.store().findCustomer(customerId());
        assertTrue(guest.guest);
        ViewPager banners = view(R.id.myViewPager);
        assertEquals(backend.store().bannersOf("home").size(), banners.getAdapter().getCount());
        assertEquals(backend.store().categories.size(), count(R.id.rvHomeCategory));
        assertEquals(5, count(R.id.rvTrending));
        assertEquals(5, count(R.id.rvProduct));
        assertEquals(5, count(R.id.rvOffer));
        assertEquals(5, count(R.id.rvVideo));
        assertTrue(texts().contains("ClearView Daily Moist 30"));

        // banner 3 is "Solutions & care": a category with products
        banners.setCurrentItem(2);
        settle();
        tap(banners.findViewWithTag(null) == null ? banners.getChildAt(2).findViewById(R.id.bannerFrame) : banners.getChildAt(2).findViewById(R.id.bannerFrame));
        ProductFragment list = waitForScreen(ProductFragment.class);
        assertNotNull(list);
        back();
        waitForScreen(HomeFragment.class);
        // the first category, Contact Lenses, has brands
        tap(row(R.id.rvHomeCategory, 0).findViewById(R.id.cvLeftView));
        waitForScreen(BrandFragment.class);
        back();
        waitForScreen(HomeFragment.class);
        tap(R.id.tvSeeAllLBL);
        waitForScreen(ViewAllFragment.class);
        back();
        tap(R.id.tvSeeAllVideoLBL);
        waitForScreen(ViewAllVideoFragment.class);
    }
}
