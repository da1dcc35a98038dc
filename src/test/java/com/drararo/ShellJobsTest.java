/*
 * Drives the app through its start and shell paths: onboarding, language and country choice, the
 * bottom tabs, the toolbar, push and deep-link opens, the session-node logout and the tutorial.
 * Each test reaches its state as a user would, through the ShopTestBase helpers, then reads the
 * result from visible texts, the app's preferences and the local backend's store. Calling launch
 * again builds a fresh MainActivity over the same preferences, so its start-time loading runs
 * again.
 */
package com.drararo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drararo.backend.Store;
import com.drararo.model.UserSessionData;
import com.drararo.storage.PrefManager;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.MainActivity;
import com.drararo.ui.fragments.AdvertisementFragment;
import com.drararo.ui.fragments.BrandFragment;
import com.drararo.ui.fragments.BrandsOfferFragment;
import com.drararo.ui.fragments.CartFragment;
import com.drararo.ui.fragments.HomeFragment;
import com.drararo.ui.fragments.LanguageFragment;
import com.drararo.ui.fragments.LoginFragment;
import com.drararo.ui.fragments.MyProfileFragment;
import com.drararo.ui.fragments.NotificationFragment;
import com.drararo.ui.fragments.ProductDetailFragment;
import com.drararo.ui.fragments.ProductFragment;
import com.drararo.ui.fragments.SearchFragment;
import com.drararo.ui.fragments.SettingFragment;
import com.drararo.ui.fragments.TutorialPage;
import com.drararo.ui.fragments.WishList_Profile_Fragment;
import com.drararo.utils.Utility;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShellJobsTest extends ShellTestBase {

    @Test
    public void appStartLoadsSettingsAndTheSignedInCounts() throws Exception {
        startAtHome();
        signIn("demo@example.com", "Demo@1234");
        waitForScreen(MyProfileFragment.class);
        // The item is added over HTTP as another client would add it, so the badge below matches
        // only if the new launch fetches the count afresh.
        post("manage-cart", "action=add&customer_id=1&product_id=15&qty=1&code=EN");
        backend.store().setOrderStatus("1001", "delivered");

        launch();

        PrefManager prefs = PrefManager.getInstance(activity);
        assertTrue(prefs.getPlayStoreUrl().endsWith("/pages/play-store"));
        assertEquals("© 2024 Lens Shop. All rights reserved.", prefs.getCopyRightText());
        TextView badge = view(R.id.tv_count_cart_product);
        assertEquals("" + backend.store().cartOf("1").size(), badge.getText().toString());
        assertEquals(R.drawable.ic_notification_gray, drawableOf(view(R.id.notification_home)));
    }

    @Test
    public void onboardingShowsTheBannersOpensTheirTargetsAndSkipFollowsTheFirstRun() throws Exception {
        // On the first launch Skip opens the language screen; the third launch below, after
        // startAtHome has pressed Continue, shows Skip opening Home instead.
        launch();
        waitForScreen(AdvertisementFragment.class);
        tap(R.id.textview_skip);
        waitForScreen(LanguageFragment.class);

        startAtHome();
        launch();
        ViewPager pager = view(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // page() matches the adapter position stored in each child's layout params, because the
        // pager's children are not kept in position order.
        tap(page(pager, 0));
        waitForScreen(BrandFragment.class);
        assertTrue(screen(), texts().contains("Contact Lenses"));

        activity.onBackPressed();
        settle();
        // Looked up again after Back so that the pager used is the one now on screen, not the one
        // read before.
        pager = view(R.id.view_pager);
        tap(page(pager, 2));
        waitForScreen(ProductDetailFragment.class);
        assertTrue(screen(), texts().contains("PureCare Solution 360 ml"));

        launch();
        tap(R.id.textview_skip);
        waitForScreen(HomeFragment.class);
    }

    /**
     * Row 6 is the Other Countries entry: a country picked in its search dialog relabels that row,
     * and Continue stores the choice and starts a new MainActivity.
     */
    @Test
    public void languageAndCountryChoiceIsStoredAndItsLabelsShowOnHome() {
        launch();
        tap(R.id.textview_skip);
        waitForScreen(LanguageFragment.class);
        assertEquals("English", ((TextView) view(R.id.btnEnglishLanguage)).getText().toString());
        assertEquals("العربية", ((TextView) view(R.id.btnArabicLanguage)).getText().toString());
        tap(R.id.btnEnglishLanguage);
        RecyclerView rows = view(R.id.country_recycler);
        assertEquals("Other Countries", ((TextView) rows.findViewHolderForAdapterPosition(6).itemView
                .findViewById(R.id.text_country_name)).getText().toString());
        tap(rows.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.itemLayout));
        Dialog picker = ShadowDialog.getLatestDialog();
        SearchView search = picker.findViewById(R.id.search);
        // Passing false sets the text without submitting, so filtering on the text alone must
        // narrow the list to one match.
        search.setQuery("egy", false);
        settle();
        RecyclerView others = picker.findViewById(R.id.country_recy);
        assertEquals(1, others.getAdapter().getItemCount());
        tap(others.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemLayout));
        assertEquals("Egypt", ((TextView) rows.findViewHolderForAdapterPosition(6).itemView
                .findViewById(R.id.text_country_name)).getText().toString());

        // Kept so the test can check, once Continue has started the replacement, that this
        // activity is finishing.
        MainActivity languageScreen = activity;
        tap(R.id.btnContinue);
        followStartedActivity();
        waitForScreen(HomeFragment.class);

        // Egypt's record is read from the backend store, so the saved ids and codes are compared
        // with the same seed data the app was served.
        Store.Country egypt = backend.store().countries.get(7);
        PrefManager prefs = PrefManager.getInstance(activity);
        assertEquals(egypt.country_id, prefs.getCountryId());
        assertEquals(egypt.currency_id, prefs.getCurrencyId());
        assertEquals(egypt.iso2_code, prefs.getIso2Code());
        assertEquals(egypt.country_id, Utility.getStringSharedPreferences(activity, "contry_id"));
        assertEquals("Egypt", Utility.getStringSharedPreferences(activity, "countrynameall"));
        assertTrue(texts().containsAll(java.util.List.of("Home", "Offers", "Profile", "Settings")));
        assertTrue(languageScreen.isFinishing());
    }

    /**
     * Goes round all four tabs and back to Home, whose tab text must take the golden colour again.
     */
    @Test
    public void bottomTabsOpenTheirScreens() {
        startAtHome();
        selectTab(1);
        waitForScreen(BrandsOfferFragment.class);
        selectTab(2);
        waitForScreen(MyProfileFragment.class);
        selectTab(3);
        waitForScreen(SettingFragment.class);
        selectTab(0);
        waitForScreen(HomeFragment.class);
        TextView home = ((TabLayout) view(R.id.tab_main)).getTabAt(0).getCustomView().findViewById(R.id.txt_tab);
        assertEquals(activity.getResources().getColor(R.color.colorGolden), home.getCurrentTextColor());
    }

    /**
     * After sign-in, a relaunch and Skip reach Home directly, and the cart badge must show the
     * backend's count before each toolbar button is tried.
     */
    @Test
    public void toolbarShowsTheCountsAndOpensSearchWishlistNotificationsCartAndBack() throws Exception {
        startAtHome();
        signIn("demo@example.com", "Demo@1234");
        waitForScreen(MyProfileFragment.class);
        launch();
        tap(R.id.textview_skip);
        waitForScreen(HomeFragment.class);
        TextView badge = view(R.id.tv_count_cart_product);
        assertEquals("" + backend.store().cartOf("1").size(), badge.getText().toString());

        tap(R.id.searchview);
        waitForScreen(SearchFragment.class);
        tap(R.id.backBtn);
        waitForScreen(HomeFragment.class);
        tap(R.id.bookmarkImage);
        waitForScreen(WishList_Profile_Fragment.class);
        // No wait follows these Back taps: tap already settles, and view() throws if the next
        // button is missing from the view tree.
        tap(R.id.backBtn);
        tap(R.id.notification_home);
        waitForScreen(NotificationFragment.class);
        tap(R.id.backBtn);
        tap(R.id.cart_product);
        waitForScreen(CartFragment.class);
    }

    /**
     * The category push carries the product flag, so it opens a product list; after pause and
     * resume the same fragment instance must still be current, so the push is not handled a second
     * time.
     */
    @Test
    public void pushOpenShowsItsTargetOnce() throws Exception {
        startAtHome();
        // no "photo" key: the later keys still arrive
        openPush(new JSONObject().put("redirect_type", "category").put("redirect_id", "3")
                .put("is_category_have_product", "1"));
        BaseFragment shown = waitForScreen(ProductFragment.class);
        assertTrue(screen(), texts().contains("Solutions & Care"));

        leaveAndReturn();
        assertSame(shown, current());
    }

    @Test
    public void deepLinkOpensTheProduct() {
        startAtHome();
        launch(new Intent(Intent.ACTION_VIEW).putExtra("productID", "13"));
        waitForScreen(ProductDetailFragment.class);
        assertTrue(screen(), texts().contains("PureCare Solution 360 ml"));
    }

    /**
     * The pause and resume put the activity through onResume while signed in; the token in
     * preferences must equal the backend's before the session node changes.
     */
    @Test
    public void inactiveSessionLogsTheUserOut() {
        startAtHome();
        signIn("demo@example.com", "Demo@1234");
        waitForScreen(MyProfileFragment.class);
        leaveAndReturn();
        String token = Utility.getStringSharedPreferences(activity, "user_token");
        assertEquals(token, backend.store().findCustomer("1").token);

        // This device's own token with an inactive status logs out: the backend token is cleared,
        // a toast names the status and the logged-in flag goes off.
        FirebaseDatabase.getInstance().getReference("users/1").setValue(new UserSessionData(token, "inactive"));
        settle();

        waitForScreen(LoginFragment.class);
        assertEquals("", backend.store().findCustomer("1").token);
        assertEquals("Your account inactive!", ShadowToast.getTextOfLatestToast());
        assertTrue(!PrefManager.getInstance(activity).getKeyIsLoggedIn());
    }

    /**
     * TutorialPage is built on its own, so activity stays unset and views are read from tutorial;
     * settle needs only the looper and the backend, so it still works here.
     */
    @Test
    public void tutorialShowsItsPagesAndSkipOpensTheLanguageScreen() {
        TutorialPage tutorial = Robolectric.buildActivity(TutorialPage.class).setup().visible().get();
        settle();
        assertEquals(3, tutorial.pager.getAdapter().getCount());
        // The pager opens on index 1 of 3, showing the second banner art; moving to index 2
        // changes the same image view to the third.
        assertEquals(1, tutorial.pager.getCurrentItem());
        ImageView art = tutorial.findViewById(R.id.tab_ad);
        assertEquals(R.drawable.ad_s2, drawableOf(art));
        tutorial.pager.setCurrentItem(2);
        settle();
        assertEquals(R.drawable.ad_s3, drawableOf(art));

        tutorial.findViewById(R.id.textview_skip).performClick();
        settle();
        // Skip shows the language screen in the tutorial's own fragment manager; its seven country
        // rows are rows 0 to 5 plus the Other Countries row at position 6.
        assertTrue(tutorial.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LanguageFragment && f.isVisible()));
        RecyclerView rows = tutorial.findViewById(R.id.country_recycler);
        assertEquals(7, rows.getAdapter().getItemCount());
    }
}
