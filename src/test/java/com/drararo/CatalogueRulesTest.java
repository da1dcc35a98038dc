/*
 * Checks the refusals and validation that the catalogue flows rely on: the wishlist login prompt,
 * notify-me form errors, a stock refusal on add, a missing attribute pick and a search without a
 * category. It also checks discount text in another currency and how offer rules apply to adds
 * from recommended cards. Each test starts at home and then asserts on the toast, field error or
 * dialog message shown, and on the store to show what was or was not recorded. shownMessage reads
 * the message text of the latest dialog.
 */
package com.drararo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.backend.Store;
import com.drararo.storage.PrefManager;
import com.drararo.ui.fragments.LoginFragment;
import com.drararo.ui.fragments.ProductDetailFragment;
import com.drararo.ui.fragments.SearchFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Checks and error answers the catalogue jobs rest on. */
public class CatalogueRulesTest extends CatalogueTestBase {

    @Test
    public void signedOutUsersAreAskedToLogInForTheWishlist() {
        startAtHome();
        tap(row(R.id.rvProduct, 1).findViewById(R.id.frameMain));
        waitForScreen(ProductDetailFragment.class);
        PrefManager prefs = PrefManager.getInstance(activity);
        // Both login flags are cleared only after the detail is open, so only the heart tap sees a
        // signed-out user.
        prefs.setKeyIsLoggedIn(false);
        prefs.setKeyIsGuestLoggedIn(false);
        tap(R.id.img_heart_lense_inner);
        // The toast uses the app's label text; the app then moves to login, and the store's
        // favourites stay empty.
        assertEquals(label("MSG_GM_PLEASE_LOGIN_FIRST"), ShadowToast.getTextOfLatestToast());
        waitForScreen(LoginFragment.class);
        assertTrue(backend.store().favoritesOf(customerId()).isEmpty());
    }

    @Test
    public void notifyMeChecksTheFormAndTheCountrySearchRecovers() {
        backend.store().setStock("9", 0);
        startAtHome();
        tap(row(R.id.rvProduct, 0).findViewById(R.id.llAddToCart));
        Dialog notify = ShadowDialog.getLatestDialog();
        // Submitting the empty form flags the name field first.
        tap(notify.findViewById(R.id.btn_notify_me));
        assertEquals(label("NOTIFY_MSG_PLEASE_ENTER_NAME"), ((EditText) notify.findViewById(R.id.ed_firstname)).getError());
        ((EditText) notify.findViewById(R.id.ed_firstname)).setText("Sara");
        ((EditText) notify.findViewById(R.id.ed_email)).setText("sara@example.com");
        ((EditText) notify.findViewById(R.id.ed_mobile)).setText("123");
        // A three-digit number fails the mobile check, while the nine-digit 512345678 with the
        // Saudi code passes in CatalogueJobsTest.
        tap(notify.findViewById(R.id.btn_notify_me));
        assertEquals(label("MSG_SIGNUP_PLEASE_ENTER_VALID_MOBILE_NUMBER"), ((EditText) notify.findViewById(R.id.ed_mobile)).getError());
        // Neither failed submit stored a notify-me message for product 9.
        assertTrue(backend.store().messages.stream().noneMatch(m -> m.kind.equals("notify-me:9")));
        // a search without a match, then one with a match
        tap(notify.findViewById(R.id.llMobileContryCode));
        Dialog picker = ShadowDialog.getLatestDialog();
        SearchView search = picker.findViewById(R.id.search);
        RecyclerView countries = picker.findViewById(R.id.country_recy);
        // The country search filters the picker's list: "zzz" matches none and "Saudi" exactly
        // one.
        search.setQuery("zzz", false);
        settle();
        assertEquals(0, countries.getAdapter().getItemCount());
        search.setQuery("Saudi", false);
        settle();
        assertEquals(1, countries.getAdapter().getItemCount());
    }

    @Test
    public void addToCartShowsTheServerRefusal() {
        startAtHome();
        // sold out after the list was shown
        backend.store().setStock("13", 0);
        // The card still shows the product as addable, so the tap reaches the backend, which
        // refuses it.
        tap(row(R.id.rvProduct, 2).findViewById(R.id.llAddToCart));
        assertTrue(backend.store().cartOf(customerId()).isEmpty());
        // The refusal shows in a dialog message with the product title filled in, and no cart line
        // is saved.
        assertEquals("Sorry, PureCare Solution 360 ml is out of stock", shownMessage());
    }

    @Test
    public void productDetailShowsAPercentageOfferAndAsksForAnUnpickedAttribute() {
        startAtHome();
        // home banner 4: SunPeak Aviator Polarised, 10% off
        tap(page(R.id.myViewPager, 3).findViewById(R.id.bannerFrame));
        waitForScreen(ProductDetailFragment.class);
        // A percentage offer shows as the discount label, a colon, a newline and the percent.
        assertEquals(label("LBL_DISCOUNT") + ":\n10%", ((TextView) view(R.id.tv_discount_offer_detail)).getText().toString());
        // Lens tint picked, Size left unpicked
        ((Spinner) row(R.id.recycler_subattribute, 1).findViewById(R.id.spiner_replacement_)).setSelection(1);
        settle();
        // With Size unpicked the add is refused by a toast naming Size, and the cart stays empty.
        tap(R.id.btn_add_to_cart_lense_inner);
        assertEquals(label("LBL_PLEASE_SELECT") + " Size", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().cartOf(customerId()).isEmpty());
    }

    @Test
    public void productDetailInAnotherCurrencyShowsAFractionalAmountOffAndItsRecommended() {
        // 2 KD off is 24.4 SAR
        startAtHomeIn("Saudi Arabia");
        // The product is reached through keyword search; the looper idles a second so the delayed
        // search runs before the first row is tapped.
        tap(R.id.searchview);
        waitForScreen(SearchFragment.class);
        tap(R.id.linnerSearch);
        SearchView search = view(R.id.search);
        search.setQuery("moist 30", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        tap(row(R.id.recy, 0).findViewById(R.id.textName));
        waitForScreen(ProductDetailFragment.class);
        // The amount off is shown in the chosen country's currency with its code, rather than in
        // KD.
        assertEquals(label("LBL_DISCOUNT") + ":\n24.4 SAR", ((TextView) view(R.id.tv_discount_offer_detail)).getText().toString());
        assertTrue(titles(R.id.recycler_product_lense_recomend, R.id.tv_name_recomendproduct).contains("ClearView Daily Moist 90"));
    }

    @Test
    public void aRecommendedAddUsesItsOwnOfferRulesAndLeavesTheMainOnes() {
        // solutions: spend 8 KD, get a lens case free
        Store.Offer offer = backend.store().offers.stream().filter(o -> o.coupon_id.equals("3")).findFirst().get();
        // The rule type and amount are set on the live store record before start, so the screens
        // load with them.
        offer.customer_buyXgetY_type = "minimum_purchase_amount";
        offer.customer_buy_minimum_purchase_amount = 8;
        startAtHome();
        // newly added, third card: PureCare Solution 360 ml, 4.5 KD
        tap(row(R.id.rvProduct, 2).findViewById(R.id.frameMain));
        waitForScreen(ProductDetailFragment.class);
        // Recommended titles are read once and looked up by name, so the test does not depend on
        // their order.
        List<String> cards = titles(R.id.recycler_product_lense_recomend, R.id.tv_name_recomendproduct);
        // The main product's quantity goes from 1 to 2 before any add.
        tap(R.id.tv_increase_lense_inner);
        // Rewetting Drops (3 KD, no offer), then the main product at 2 x 4.5 KD: a case comes free
        tap(row(R.id.recycler_product_lense_recomend, cards.indexOf("PureCare Rewetting Drops")).findViewById(R.id.llAddToCart));
        // The main add is 2 x 4.5 = 9 KD, which reaches the 8 KD needed, so a free case line
        // follows it; the earlier 3 KD Rewetting Drops line counts for nothing.
        tap(R.id.btn_add_to_cart_lense_inner);
        // Travel Pack (2.5 KD) is added once, whatever quantity the main product shows: no case
        tap(R.id.tv_increase_lense_inner);
        tap(R.id.tv_increase_lense_inner);
        // The Travel Pack on its own is 2.5 KD, under 8, and it is added as 1 although the main
        // counter now shows 4.
        tap(row(R.id.recycler_product_lense_recomend, cards.indexOf("PureCare Travel Pack 100 ml")).findViewById(R.id.llAddToCart));
        List<Store.CartLine> cart = backend.store().cartOf(customerId());
        assertEquals(List.of("16", "13", "15", "14"), cart.stream().map(l -> l.product_id).collect(Collectors.toList()));
        assertEquals(2, cart.get(1).qty);
        assertEquals("free", cart.get(2).customer_discount_type);
        assertEquals(1, cart.get(3).qty);
    }

    @Test
    public void searchNeedsAPickAndForgetsAnEarlierOne() {
        startAtHome();
        tap(R.id.searchview);
        waitForScreen(SearchFragment.class);
        // Searching with no category picked is refused with a dialog message.
        tap(R.id.advanceSearch);
        assertEquals(label("MSG_SEARCH_PLEASE_SELECT_CATEGORY"), shownMessage());
        Spinner category = view(R.id.spCategory);
        category.setSelection(3); // Solutions & Care: has products
        settle();
        // After the switch to Contact Lenses the search is refused again and the search screen
        // stays, so the earlier Solutions & Care pick is not reused.
        category.setSelection(1); // Contact Lenses: brands first
        settle();
        tap(R.id.advanceSearch);
        assertEquals(label("MSG_SEARCH_PLEASE_SELECT_CATEGORY"), shownMessage());
        waitForScreen(SearchFragment.class);
    }

    private static String shownMessage() {
        // Reads android.R.id.message, the view in which AlertDialog shows its message; a latest
        // dialog without that view would throw here.
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d.findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
