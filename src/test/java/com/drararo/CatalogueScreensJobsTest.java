/*
 * Walks the browsing screens reached from home and from the Offers tab, asserting list contents by
 * title and the store's cart and follow records after taps. Each test starts at home; tab 1 opens
 * the Offers screen and tab 2 the profile, as the screens each test waits for show. Which page
 * opens depends on the data: a category with brands opens a brand page, a brand with collections a
 * collection page, and a brand without them a product list. The follow test seeds customer 1's
 * follows before start and then signs in as that customer.
 */
package com.drararo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.drararo.backend.Store;
import com.drararo.ui.fragments.BrandFragment;
import com.drararo.ui.fragments.BrandsOfferFragment;
import com.drararo.ui.fragments.CollectionFragment;
import com.drararo.ui.fragments.MyFollowing_Profile_Fragment;
import com.drararo.ui.fragments.MyProfileFragment;
import com.drararo.ui.fragments.OfferDetailFragment;
import com.drararo.ui.fragments.OffersFragment;
import com.drararo.ui.fragments.ProductFragment;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** The catalogue's browsing screens: Offers tab, offers lists, category page, brand page, my following. */
public class CatalogueScreensJobsTest extends CatalogueTestBase {

    @Test
    public void offersTabShowsBannersCategoriesBrandsAndOffers() {
        startAtHome();
        selectTab(1);
        waitForScreen(BrandsOfferFragment.class);
        ViewPager banners = view(R.id.myViewPager_offers);
        // The banner count matches the store's offer banners, and every store category is listed.
        assertEquals(backend.store().bannersOf("offer").size(), banners.getAdapter().getCount());
        assertEquals(backend.store().categories.size(), count(R.id.offers_category_list));
        // the first category (Contact Lenses) has no products of its own: brands on offer
        assertEquals(List.of("ClearView", "AquaSoft"), titles(R.id.recycler_access, R.id.textview_category_name_color));
        // Solutions & Care lists its offers
        tap(row(R.id.offers_category_list, 2).findViewById(R.id.itemLayout));
        assertEquals(List.of("PureCare Solution 360 ml", "PureCare Travel Pack 100 ml"), titles(R.id.offers_recycler_list, R.id.tvTitle));
        // Row 1 is the Travel Pack, product 14, which becomes the first cart line.
        tap(row(R.id.offers_recycler_list, 1).findViewById(R.id.llAddToCart));
        assertEquals("14", backend.store().cartOf(customerId()).get(0).product_id);
        // The badge is compared with the store's cart size, so the check holds whatever lines the
        // add produced.
        assertEquals(String.valueOf(backend.store().cartOf(customerId()).size()),
                ((TextView) view(R.id.tv_count_cart_product)).getText().toString());
    }

    @Test
    public void offersOfACollectionFromTheOffersTab() {
        startAtHome();
        selectTab(1);
        waitForScreen(BrandsOfferFragment.class);
        // ClearView has collections: its brand page in offer mode
        tap(row(R.id.recycler_access, 0).findViewById(R.id.category_background_colored_lense));
        waitForScreen(CollectionFragment.class);
        // In offer mode the brand lists only ClearView Daily, while its plain brand page also
        // lists ClearView Toric.
        assertEquals(List.of("ClearView Daily"), titles(R.id.recycler_lense_collection, R.id.collection_name));
        // screen() gives the message shown if this assertion fails.
        assertTrue(screen(), texts().contains("2 KD off ClearView"));
        tap(row(R.id.recycler_lense_collection, 0).findViewById(R.id.collection_relative));
        waitForScreen(OffersFragment.class);
        // The collection's offers list holds its three offered products.
        assertEquals(List.of("ClearView Daily Moist 30", "ClearView Daily Moist 90", "ClearView Oasis Two-Week"),
                titles(R.id.offers_recycler_list, R.id.tvTitle));
    }

    @Test
    public void brandWithoutCollectionsListsItsProductsAndOffers() {
        startAtHome();
        // Coloured Lenses: LunaTint has no collections
        tap(row(R.id.rvHomeCategory, 1).findViewById(R.id.cvLeftView));
        waitForScreen(BrandFragment.class);
        assertEquals(List.of("ColorGlow", "LunaTint"), titles(R.id.recycler_access, R.id.textview_category_name_color));
        tap(row(R.id.recycler_access, 1).findViewById(R.id.category_background_colored_lense));
        waitForScreen(ProductFragment.class);
        // The product list was opened for category 2, which is passed as the fragment's
        // category_id argument.
        assertEquals("2", current().getArguments().getString("category_id"));
        assertEquals(List.of("LunaTint Starry Monthly", "LunaTint Starry Daily", "LunaTint Trial Box", "LunaTint Colour Pair"),
                titles(R.id.recycler_lense_product, R.id.tv_name_lenseproduct));
        // The same brand on the Offers tab lists only two of its four products, the ones on offer.
        selectTab(1);
        waitForScreen(BrandsOfferFragment.class);
        tap(row(R.id.offers_category_list, 1).findViewById(R.id.itemLayout));
        assertEquals(List.of("ColorGlow", "LunaTint"), titles(R.id.recycler_access, R.id.textview_category_name_color));
        tap(row(R.id.recycler_access, 1).findViewById(R.id.category_background_colored_lense));
        waitForScreen(OffersFragment.class);
        assertEquals(List.of("LunaTint Starry Monthly", "LunaTint Starry Daily"), titles(R.id.offers_recycler_list, R.id.tvTitle));
        // its offer gives a trial box (box size) and a colour pair (colour): each keeps its own choice
        tap(row(R.id.offers_recycler_list, 0));
        waitForScreen(OfferDetailFragment.class);
        // The quantity starts at 1; the add gives the bought product 34 followed by the two free
        // ones, 36 and 37.
        assertEquals("1", ((TextView) view(R.id.tv_quantity_offer_inner)).getText().toString());
        tap(R.id.btn_add_to_cart_offer_innner);
        List<Store.CartLine> cart = backend.store().cartOf(customerId());
        assertEquals(List.of("34", "36", "37"), cart.stream().map(l -> l.product_id).collect(Collectors.toList()));
        assertEquals(Map.of("61", "30 lenses"), cart.get(1).attrs);
        assertEquals(Map.of("5", "Blue"), cart.get(2).attrs);
    }

    @Test
    public void categoryPageShowsSubCategoriesAndBrands() {
        startAtHome();
        tap(row(R.id.rvHomeCategory, 0).findViewById(R.id.cvLeftView));
        waitForScreen(BrandFragment.class);
        ViewPager banners = view(R.id.myViewPager_colored);
        assertEquals(1, banners.getAdapter().getCount());
        // Index 3 is Toric, which narrows the brands to ClearView; index 0, All, brings both back.
        assertEquals(List.of("All", "Daily", "Two-week & monthly", "Toric"), titles(R.id.sub_category_list, R.id.tvSubCategoryName));
        assertEquals(List.of("ClearView", "AquaSoft"), titles(R.id.recycler_access, R.id.textview_category_name_color));
        tap(row(R.id.sub_category_list, 3).findViewById(R.id.llSubCategory));
        assertEquals(List.of("ClearView"), titles(R.id.recycler_access, R.id.textview_category_name_color));
        tap(row(R.id.sub_category_list, 0).findViewById(R.id.llSubCategory));
        // The filter sorts the brands by name, with AquaSoft first.
        tap(R.id.img_filter_colored_lenses);
        assertEquals(List.of("AquaSoft", "ClearView"), titles(R.id.recycler_access, R.id.textview_category_name_color));
        // Row 1 is now ClearView, which has collections, so its collection page opens.
        tap(row(R.id.recycler_access, 1).findViewById(R.id.category_background_colored_lense));
        waitForScreen(CollectionFragment.class);
    }

    @Test
    public void brandPageShowsCollectionsAndOpensProducts() {
        startAtHome();
        // home banner 2: the brand ClearView
        tap(page(R.id.myViewPager, 1).findViewById(R.id.bannerFrame));
        waitForScreen(CollectionFragment.class);
        ViewPager banners = view(R.id.myViewPager_lense_collection);
        assertEquals(1, banners.getAdapter().getCount());
        assertEquals(List.of("ClearView Daily", "ClearView Toric"), titles(R.id.recycler_lense_collection, R.id.collection_name));
        tap(R.id.img_filter_lense_collection);
        // Two filter taps reverse the listed order, putting ClearView Toric first.
        tap(R.id.img_filter_lense_collection);
        assertEquals(List.of("ClearView Toric", "ClearView Daily"), titles(R.id.recycler_lense_collection, R.id.collection_name));
        // Row 0, Toric, opens a product list of its two products.
        tap(row(R.id.recycler_lense_collection, 0).findViewById(R.id.collection_relative));
        waitForScreen(ProductFragment.class);
        assertEquals(List.of("ClearView Toric Daily", "ClearView Daily Astig 90"),
                titles(R.id.recycler_lense_product, R.id.tv_name_lenseproduct));
    }

    @Test
    public void myFollowingListsBrandsAndCollectionsAndUnfollows() {
        // Follows are seeded on the live store for customer 1 before start, in a set that keeps
        // insertion order.
        Set<String> follows = backend.store().follows.computeIfAbsent("1", k -> new java.util.LinkedHashSet<>());
        follows.add("brand:1");
        follows.add("brand:3");
        startAtHome();
        signIn("demo@example.com", "Demo@1234");
        waitForScreen(MyProfileFragment.class);
        // a collection followed on its brand page (home banner 2: ClearView)
        selectTab(0);
        tap(page(R.id.myViewPager, 1).findViewById(R.id.bannerFrame));
        waitForScreen(CollectionFragment.class);
        ToggleButton follow = row(R.id.recycler_lense_collection, 0).findViewById(R.id.collection_follow);
        // The toggle shows the follow label while the collection is not yet followed.
        assertEquals(label("LBL_FOLLOW"), follow.getText().toString());
        tap(follow);
        // One tap records collection:1 beside the two seeded brands.
        assertEquals(Set.of("brand:1", "brand:3", "collection:1"), backend.store().followsOf("1"));
        selectTab(2);
        waitForScreen(MyProfileFragment.class);
        // Profile row 3 opens My following, whose pager shows one card for each of the two
        // followed brands.
        tap(row(R.id.rvProfileSetting, 3).findViewById(R.id.itemLayout));
        waitForScreen(MyFollowing_Profile_Fragment.class);
        ViewPager cards = view(R.id.myviewpager_following);
        assertEquals(2, cards.getAdapter().getCount());
        assertTrue(texts().contains("ClearView"));
        // Unfollowing the first card, ClearView as brand:1, removes it from the store and from the
        // screen.
        tap(page(R.id.myviewpager_following, 0).findViewById(R.id.textview_follow_access));
        assertEquals(Set.of("brand:3", "collection:1"), backend.store().followsOf("1"));
        assertFalse(texts().contains("ClearView"));
        // The collections tab lists the followed collection, which is unfollowed the same way.
        tap(R.id.collections);
        assertTrue(texts().contains("ClearView Daily"));
        tap(page(R.id.myviewpager_following, 0).findViewById(R.id.textview_follow_access));
        assertEquals(Set.of("brand:3"), backend.store().followsOf("1"));
        assertFalse(texts().contains("ClearView Daily"));
    }
}
