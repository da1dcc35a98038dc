/*
 * Drives the shopping catalogue through its real screens by tapping views, then reads the backend
 * store to check what the server recorded: guest registration, cart lines, favourites and
 * notify-me messages. Each test starts at home and walks to a list, detail, search or full-screen
 * image screen, waiting for each fragment before it touches that fragment's views. Some tests
 * change the store's offers or stock before startAtHome, so the screens load with the changed
 * data. Titles, product ids, counts and list orders in the expectations are the store's seeded
 * catalogue. The two private helpers turn a card title or a coupon id back into its store record.
 */
package com.drararo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drararo.backend.Store;
import com.drararo.ui.BaseActivity;
import com.drararo.ui.MainActivity;
import com.drararo.ui.fragments.BrandFragment;
import com.drararo.ui.fragments.FullScreenViewFragment;
import com.drararo.ui.fragments.HomeFragment;
import com.drararo.ui.fragments.OfferDetailFragment;
import com.drararo.ui.fragments.ProductDetailFragment;
import com.drararo.ui.fragments.ProductFragment;
import com.drararo.ui.fragments.SearchAllProductFragment;
import com.drararo.ui.fragments.SearchFragment;
import com.drararo.ui.fragments.ViewAllFragment;
import com.drararo.ui.fragments.ViewAllVideoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.Set;

public class CatalogueJobsTest extends CatalogueTestBase {

    @Test
    public void homeRegistersAGuestAndShowsItsSections() {
        startAtHome();
        // Starting at home leaves a customer in the store; its guest flag shows that no sign-in
        // took place.
        Store.Customer guest = backend.store().findCustomer(customerId());
        assertTrue(guest.guest);
        ViewPager banners = view(R.id.myViewPager);
        assertEquals(backend.store().bannersOf("home").size(), banners.getAdapter().getCount());
        // Home lists every store category, while the product strips show fixed counts: 5 cards
        // each in trending, newly added and offers, and 10 videos.
        assertEquals(backend.store().categories.size(), count(R.id.rvHomeCategory));
        assertEquals(5, count(R.id.rvTrending));
        assertEquals(5, count(R.id.rvProduct));
        assertEquals(5, count(R.id.rvOffer));
        assertEquals(10, count(R.id.rvVideo));
        assertTrue(texts().contains("ClearView Daily Moist 30"));

        // banner 3 is "Solutions & care": a category with products
        tap(page(R.id.myViewPager, 2).findViewById(R.id.bannerFrame));
        // Each drill-down waits for its fragment and then goes back, so the next entry point
        // starts from the home screen again.
        waitForScreen(ProductFragment.class);
        assertTrue(texts().contains("PureCare Lens Case"));
        back();
        waitForScreen(HomeFragment.class);
        // the first category, Contact Lenses, has brands
        tap(row(R.id.rvHomeCategory, 0).findViewById(R.id.cvLeftView));
        waitForScreen(BrandFragment.class);
        back();
        waitForScreen(HomeFragment.class);
        // The trending see-all label and the video see-all label open their own full lists.
        tap(R.id.tvSeeAllLBL);
        waitForScreen(ViewAllFragment.class);
        back();
        tap(R.id.tvSeeAllVideoLBL);
        waitForScreen(ViewAllVideoFragment.class);
    }

    @Test
    public void addToCartFromACardAddsTheGetYLines() {
        // Lowering the live offer's minimum buy quantity to 1 before the screens load lets one add
        // meet the offer, so the free line appears at once.
        offer("3").customer_buy_minimum_quantity_item = 1;
        startAtHome();
        // newly added, third card: PureCare Solution 360 ml (buy one, get a lens case free)
        View card = row(R.id.rvProduct, 2);
        assertEquals("PureCare Solution 360 ml", ((TextView) card.findViewById(R.id.tvTitle)).getText().toString());
        tap(card.findViewById(R.id.llAddToCart));
        // The add is read back from the store rather than from the screen, so the check covers
        // what the server saved.
        List<Store.CartLine> cart = backend.store().cartOf(customerId());
        assertEquals(2, cart.size());
        assertEquals("13", cart.get(0).product_id);
        assertEquals("15", cart.get(1).product_id);
        // The free line points to the bought line through parent_cart_id and carries the offer's
        // coupon id; the badge counts both lines, which gives 2.
        assertEquals(cart.get(0).cart_id, cart.get(1).parent_cart_id);
        assertEquals("3", cart.get(1).coupon_id);
        assertEquals("2", ((TextView) view(R.id.tv_count_cart_product)).getText().toString());
    }

    @Test
    public void aListRowAddsEachGetYProductWithItsOwnAttribute() {
        Store.Offer offer = offer("3");
        offer.customer_buy_minimum_quantity_item = 1;
        // Offer 3's free products are replaced by 36 and 37 before start, so one add of the bought
        // product should give three lines in that order.
        offer.get_products.clear();
        for (String id : List.of("36", "37")) {
            Store.GetProduct free = new Store.GetProduct();
            free.product_id = id;
            offer.get_products.add(free);
        }
        startAtHome();
        // home banner 3: Solutions & care; its first row, PureCare Solution 360 ml, has no attributes of its own
        tap(page(R.id.myViewPager, 2).findViewById(R.id.bannerFrame));
        waitForScreen(ProductFragment.class);
        tap(row(R.id.recycler_lense_product, 0).findViewById(R.id.llAddToCart));
        List<Store.CartLine> cart = backend.store().cartOf(customerId());
        assertEquals(List.of("13", "36", "37"), cart.stream().map(l -> l.product_id).collect(Collectors.toList()));
        // The third line, product 37, holds attribute 5 = Blue although the bought product has no
        // attributes, so the pick comes from the free product itself.
        assertEquals(Map.of("5", "Blue"), cart.get(2).attrs);
    }

    @Test
    public void wishlistHeartOnACardAndOnTheDetail() {
        startAtHome();
        View first = row(R.id.rvTrending, 0);
        // idOf maps each card title back to a store id, so the expected favourite sets can be
        // written as ids.
        String firstId = idOf(first);
        tap(first.findViewById(R.id.img_heart_lense_inner));
        assertEquals(Set.of(firstId), backend.store().favoritesOf(customerId()));
        View second = row(R.id.rvTrending, 1);
        String secondId = idOf(second);
        // The second card is opened rather than hearted, so the detail heart is tested: its first
        // tap adds that product and its second tap removes it, while the first card's favourite
        // stays.
        tap(second.findViewById(R.id.frameMain));
        waitForScreen(ProductDetailFragment.class);
        tap(R.id.img_heart_lense_inner);
        assertEquals(Set.of(firstId, secondId), backend.store().favoritesOf(customerId()));
        tap(R.id.img_heart_lense_inner);
        assertEquals(Set.of(firstId), backend.store().favoritesOf(customerId()));
    }

    @Test
    public void notifyMeOnAnOutOfStockProductWithAnotherCountryCode() {
        // Setting stock 0 for product 9 before start makes the add button on the first newly added
        // card open the notify dialog instead of adding.
        backend.store().setStock("9", 0);
        startAtHome();
        tap(row(R.id.rvProduct, 0).findViewById(R.id.llAddToCart));
        // The notify form and, later, the country picker are both taken as the latest dialog
        // shown.
        Dialog notify = ShadowDialog.getLatestDialog();
        ((EditText) notify.findViewById(R.id.ed_firstname)).setText("Sara");
        ((EditText) notify.findViewById(R.id.ed_email)).setText("sara@example.com");
        tap(notify.findViewById(R.id.llMobileContryCode));
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView countries = picker.findViewById(R.id.country_recy);
        // The country list must be laid out first, because findViewHolderForAdapterPosition
        // returns null for a row that has not been laid out.
        settle();
        // Saudi Arabia, nine digits
        tap(countries.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear_country));
        assertEquals("+966", ((TextView) notify.findViewById(R.id.tv_cpp)).getText().toString());
        ((EditText) notify.findViewById(R.id.ed_mobile)).setText("512345678");
        tap(notify.findViewById(R.id.btn_notify_me));
        // The last stored message is this request: its kind names product 9, and its phone joins
        // the picked code and the number with a space, so +966 and 512345678 give "+966
        // 512345678".
        Store.Message sent = backend.store().messages.get(backend.store().messages.size() - 1);
        assertEquals("notify-me:9", sent.kind);
        assertEquals("+966 512345678", sent.phone);
        assertEquals(customerId(), sent.customer_id);
    }

    @Test
    public void productListOfACategoryShowsBannersPagesAndSorts() throws Exception {
        startAtHome();
        // home banner 3: Solutions & care, a category with products
        tap(page(R.id.myViewPager, 2).findViewById(R.id.bannerFrame));
        waitForScreen(ProductFragment.class);
        // The category list opens in its default order, with PureCare Solution 360 ml first.
        assertEquals(List.of("PureCare Solution 360 ml", "PureCare Travel Pack 100 ml", "PureCare Rewetting Drops",
                "PureCare Lens Case", "PureCare Hydra Drops"), titles(R.id.recycler_lense_product, R.id.tv_name_lenseproduct));
        // its category banner, an image built by Cloudinary and served by the backend
        ViewPager banners = view(R.id.myViewPager_lense_product);
        assertEquals(1, banners.getAdapter().getCount());
        // The banner URL is built with the app's own Cloudinary helper and fetched over HTTP, so
        // the check covers both the URL the app makes and the backend serving a PNG for it.
        String url = BaseActivity.getCloudinaryBannerImage(activity, MainActivity.cloudinary, "banner-20_00838F.png", 100, 50);
        HttpURLConnection image = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("image/png", image.getContentType());
        tap(R.id.img_filter_lense_product);
        // The price sort puts the five in ascending price order: Lens Case first and Solution 360
        // ml last. Newly added then brings Solution 360 ml back to the top.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rd_Price));
        assertEquals(List.of("PureCare Lens Case", "PureCare Travel Pack 100 ml", "PureCare Rewetting Drops",
                "PureCare Hydra Drops", "PureCare Solution 360 ml"), titles(R.id.recycler_lense_product, R.id.tv_name_lenseproduct));
        tap(R.id.img_filter_lense_product);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rd_newlyAdded));
        assertEquals("PureCare Solution 360 ml", titles(R.id.recycler_lense_product, R.id.tv_name_lenseproduct).get(0));
        // a collection lists its own products, 10 a page; the end of the list loads the rest, nothing twice
        back();
        waitForScreen(HomeFragment.class);
        // Home banner 1 opens a collection whose first load shows 10 products of its 13.
        tap(page(R.id.myViewPager, 0).findViewById(R.id.bannerFrame));
        waitForScreen(ProductFragment.class);
        List<String> first = titles(R.id.recycler_lense_product, R.id.tv_name_lenseproduct);
        assertEquals(10, first.size());
        assertEquals(List.of("ColorGlow Natural Monthly", "ColorGlow Natural Daily"), first.subList(0, 2));
        NestedScrollView scroll = view(R.id.nestScrollview);
        scroll.fullScroll(View.FOCUS_DOWN);
        // A large y lands at the very bottom, because NestedScrollView clamps scrollTo to its
        // scroll range.
        scroll.scrollTo(0, 100000);
        // the scroll view tells the fragment itself; Robolectric draws no frame, so the window's notice is sent too
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        settle();
        List<String> all = titles(R.id.recycler_lense_product, R.id.tv_name_lenseproduct);
        // The first 10 rows keep their places and the 3 loaded rows follow them, 13 in all.
        assertEquals(first, all.subList(0, 10));
        assertEquals(List.of("ColorGlow Natural Aqua", "ColorGlow Natural Sapphire", "ColorGlow Natural Pearl"),
                all.subList(10, all.size()));
        // A second end-of-list notice, with nothing left to load, must not fetch again, so the
        // count stays 13.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        settle();
        assertEquals(13, count(R.id.recycler_lense_product));
        // sorted by price high to low (the second tap), the next page is sorted in with the first
        for (int i = 0; i < 2; i++) {
            tap(R.id.img_filter_lense_product);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.rd_Price));
        }
        // Scrolling to the top first gives a real change of position, since a scrollTo to the same
        // y reports no scroll.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        settle();
        List<String> sorted = titles(R.id.recycler_lense_product, R.id.tv_name_lenseproduct);
        // 13 rows after the sort means the pages add up with no gaps or repeats. ColorGlow Natural
        // Daily at the end means the later rows were merged into the descending order, not
        // appended to it.
        assertEquals(13, sorted.size());
        assertEquals("ColorGlow Natural Daily", sorted.get(12));
    }

    @Test
    public void seeAllTrendingPagesAndAddsFromTheSecondPage() {
        startAtHome();
        tap(R.id.tvSeeAllLBL);
        waitForScreen(ViewAllFragment.class);
        // The see-all list loads 10 rows a page; scrolling by a large offset reaches the end and
        // loads the second page, which gives 20.
        assertEquals(10, count(R.id.rvViewAll));
        RecyclerView list = view(R.id.rvViewAll);
        list.scrollBy(0, 100000);
        settle();
        assertEquals(20, count(R.id.rvViewAll));
        int i = 10;
        // The search begins at row 10, so only second-page rows are tried, and rows whose product
        // has attributes are skipped. products.get(id - 1) takes each store id to be its 1-based
        // position in the products list.
        while (!backend.store().products.get(Integer.parseInt(idOf(row(R.id.rvViewAll, i))) - 1).attributes.isEmpty()) {
            i++;
        }
        String id = idOf(row(R.id.rvViewAll, i));
        tap(row(R.id.rvViewAll, i).findViewById(R.id.llAddToCart));
        // The first cart line is the tapped product, which shows that adding works on rows that
        // arrived by paging.
        assertEquals(id, backend.store().cartOf(customerId()).get(0).product_id);
    }

    @Test
    public void allVideosPageAndPlay() {
        startAtHome();
        tap(R.id.tvSeeAllVideoLBL);
        waitForScreen(ViewAllVideoFragment.class);
        assertEquals(10, count(R.id.rvViewAll));
        RecyclerView list = view(R.id.rvViewAll);
        list.scrollBy(0, 100000);
        settle();
        // Videos go from 10 to 12 after the scroll, so the second page holds the last 2.
        assertEquals(12, count(R.id.rvViewAll));
        // leaving the app and coming back keeps the list as it was
        controller.pause().resume();
        settle();
        assertEquals(12, count(R.id.rvViewAll));
        // Tapping a video row opens a player dialog holding the video view, not a new screen.
        tap(row(R.id.rvViewAll, 0));
        Dialog player = ShadowDialog.getLatestDialog();
        assertTrue(player.isShowing());
        assertNotNull(player.findViewById(R.id.ep_video_view));
    }

    @Test
    public void searchByCategoryBrandAndCollection() {
        startAtHome();
        tap(R.id.searchview);
        waitForScreen(SearchFragment.class);
        Spinner category = view(R.id.spCategory);
        category.setSelection(2); // Coloured Lenses
        settle();
        // Each settle lets the earlier pick's follow-on load finish before the next spinner is
        // set, since the brand and collection entries depend on the picks before them.
        Spinner brand = view(R.id.spBrand);
        brand.setSelection(1); // ColorGlow
        settle();
        Spinner collection = view(R.id.spCollection);
        collection.setSelection(2); // Bold Tones
        settle();
        tap(R.id.advanceSearch);
        waitForScreen(ProductFragment.class);
        // Only the two products of the picked collection are listed.
        assertEquals(List.of("ColorGlow Bold Monthly", "ColorGlow Bold Yearly"),
                titles(R.id.recycler_lense_product, R.id.tv_name_lenseproduct));
    }

    @Test
    public void keywordSearchOpensTheProduct() {
        startAtHome();
        tap(R.id.searchview);
        waitForScreen(SearchFragment.class);
        tap(R.id.linnerSearch);
        waitForScreen(SearchAllProductFragment.class);
        androidx.appcompat.widget.SearchView search = view(R.id.search);
        search.setQuery("zzz", false);
        // The main looper is advanced a second so that a delayed search started by the query
        // change can run; settle then lets the results draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        // A query with no match shows the empty text in place of rows.
        assertTrue(texts().contains("No products found"));
        search.setQuery("aviator", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(List.of("SunPeak Aviator Classic", "SunPeak Aviator Polarised"), titles(R.id.recy, R.id.textName));
        // Row 1 is the second match, and tapping its name opens that product's detail.
        tap(row(R.id.recy, 1).findViewById(R.id.textName));
        waitForScreen(ProductDetailFragment.class);
        assertTrue(texts().contains("SunPeak Aviator Polarised"));
    }

    @Test
    public void fullScreenImagesAndSizeChartWithShare() {
        startAtHome();
        // newly added, first card: ColorGlow Natural Monthly (three photos and a size chart)
        tap(row(R.id.rvProduct, 0).findViewById(R.id.frameMain));
        waitForScreen(ProductDetailFragment.class);
        // Opening the full screen from the detail pager's second page makes the full-screen pager
        // start at index 1 of the product's 3 images.
        tap(page(R.id.myViewPager_lense_inner, 1).findViewById(R.id.imageView_lenseinner_pager));
        waitForScreen(FullScreenViewFragment.class);
        ViewPager images = view(R.id.pager);
        assertEquals(3, images.getAdapter().getCount());
        assertEquals(1, images.getCurrentItem());
        tap(R.id.shareImage);
        // the image loader hands its result over after a short batching delay
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        // The share goes out as a chooser whose EXTRA_INTENT is the ACTION_SEND; its stream Uri
        // must come from the app's content provider authority.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.drararo.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        back();
        waitForScreen(ProductDetailFragment.class);
        // The size chart opens the same full-screen screen with a single image.
        tap(R.id.tvSizeChartLBL);
        waitForScreen(FullScreenViewFragment.class);
        assertEquals(1, ((ViewPager) view(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void productDetailWithAttributesQuantityRecommendedAndShare() {
        startAtHome();
        // home banner 4: SunPeak Aviator Polarised (size and lens tint; 10% off over 30 KD)
        tap(page(R.id.myViewPager, 3).findViewById(R.id.bannerFrame));
        waitForScreen(ProductDetailFragment.class);
        assertTrue(texts().contains("SunPeak Aviator Polarised"));
        assertEquals(List.of("Size", "Lens tint"), titles(R.id.recycler_subattribute, R.id.tvTitle));
        ((Spinner) row(R.id.recycler_subattribute, 0).findViewById(R.id.spiner_replacement_)).setSelection(1);
        settle();
        ((Spinner) row(R.id.recycler_subattribute, 1).findViewById(R.id.spiner_replacement_)).setSelection(2);
        settle();
        assertEquals("1", ((TextView) view(R.id.tv_quantity_lense_product_inner)).getText().toString());
        // The quantity starts at 1, and one increase makes the line's qty 2.
        tap(R.id.tv_increase_lense_inner);
        assertEquals("2", ((TextView) view(R.id.tv_quantity_lense_product_inner)).getText().toString());
        tap(R.id.btn_add_to_cart_lense_inner);
        Store.CartLine line = backend.store().cartOf(customerId()).get(0);
        assertEquals("19", line.product_id);
        assertEquals(2, line.qty);
        assertEquals(Map.of("9", "55", "10", "Mirror"), line.attrs);
        // The cart line keeps the offer's discount type, percentages for this 10% offer.
        assertEquals("percentages", line.customer_discount_type);
        assertEquals("1", ((TextView) view(R.id.tv_count_cart_product)).getText().toString());
        // recommended: the other eyewear, with their own hearts
        assertEquals(List.of("SunPeak Aviator Classic", "SunPeak Round Frame", "SunPeak Square Frame"),
                titles(R.id.recycler_product_lense_recomend, R.id.tv_name_recomendproduct));
        // The first recommended card is product 18, so its heart adds only that id.
        tap(row(R.id.recycler_product_lense_recomend, 0).findViewById(R.id.img_heart_lense_inner));
        assertEquals(Set.of("18"), backend.store().favoritesOf(customerId()));
        tap(R.id.img_share_lense_inner);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the product's path, here /product/19.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/product/19"));
    }

    @Test
    public void offerDetailAddsTheProductWithItsCoupon() {
        startAtHome();
        // offers of the day, second card: ClearView Daily Moist 90, 2 KD off
        tap(row(R.id.rvOffer, 1));
        waitForScreen(OfferDetailFragment.class);
        assertTrue(texts().contains("ClearView Daily Moist 90"));
        ((Spinner) row(R.id.recycler_subattribute, 0).findViewById(R.id.spiner_replacement_)).setSelection(2);
        settle();
        tap(R.id.btn_add_to_cart_offer_innner);
        Store.CartLine line = backend.store().cartOf(customerId()).get(0);
        assertEquals("2", line.product_id);
        // The line carries the offer's coupon id 1.
        assertEquals("1", line.coupon_id);
        assertEquals("-1.00", line.attrs.get("1"));
        assertEquals("1", ((TextView) view(R.id.tv_count_cart_product)).getText().toString());
    }

    /** The product id of a home card, by its title. */
    private static String idOf(View card) {
        String title = ((TextView) card.findViewById(R.id.tvTitle)).getText().toString();
        // A linear scan in which the first equal title wins, so card titles are taken to be unique
        // in the store.
        for (Store.Product p : backend.store().products) {
            if (p.title.equals(title)) {
                return p.product_id;
            }
        }
        // A title that is not found fails the test and names that title, rather than returning
        // null.
        throw new AssertionError("no product " + title);
    }

    /**
     * Returns the live store record, so a test can change an offer before the screens load; an
     * unknown coupon id fails the test.
     */
    private static Store.Offer offer(String couponId) {
        for (Store.Offer o : backend.store().offers) {
            if (o.coupon_id.equals(couponId)) {
                return o;
            }
        }
        throw new AssertionError("no offer " + couponId);
    }
}
