/*
 * Checks the rules behind the start screens: a tapped country row becomes the stored choice, the
 * Other Countries search recovers from a query with no match, a brand push without the product
 * flag opens collections, and session-node writes log out only when they should. Each test follows
 * the user's path and compares against the backend store and the app's preferences.
 */
package com.drararo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.backend.Store;
import com.drararo.model.UserSessionData;
import com.drararo.storage.PrefManager;
import com.drararo.ui.fragments.CollectionFragment;
import com.drararo.ui.fragments.LanguageFragment;
import com.drararo.ui.fragments.LoginFragment;
import com.drararo.ui.fragments.MyProfileFragment;
import com.drararo.utils.Utility;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShellRulesTest extends ShellTestBase {

    /**
     * Leaves the app on the language screen with English picked; Skip on a first launch leads
     * there, not to Home.
     */
    private RecyclerView openLanguageScreen() {
        launch();
        tap(R.id.textview_skip);
        waitForScreen(LanguageFragment.class);
        tap(R.id.btnEnglishLanguage);
        return view(R.id.country_recycler);
    }

    @Test
    public void aTappedCountryRowStaysTheChoice() {
        RecyclerView rows = openLanguageScreen();
        // Before any row is tapped the stored country is already the store's first, so the checks
        // below show the tap changed it.
        Store.Country kuwait = backend.store().countries.get(0);
        assertEquals(kuwait.country_id, PrefManager.getInstance(activity).getCountryId());

        // The tap alone, with no Continue, must save every field below for the store's country at
        // index 2.
        tap(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.itemLayout));

        Store.Country uae = backend.store().countries.get(2);
        PrefManager prefs = PrefManager.getInstance(activity);
        assertEquals(uae.country_id, prefs.getCountryId());
        assertEquals(uae.currency_symbol, prefs.getCurrencySymbol());
        assertEquals(uae.iso2_code, prefs.getIso2Code());
        assertEquals(uae.country_id, Utility.getStringSharedPreferences(activity, "contry_id"));
        assertEquals(uae.mobile_country_code, Utility.getStringSharedPreferences(activity, "mobilecontrycode_signup"));
        assertEquals(uae.name, Utility.getStringSharedPreferences(activity, "countrynameall"));
    }

    @Test
    public void otherCountriesSearchRecoversAfterAQueryWithoutMatch() {
        RecyclerView rows = openLanguageScreen();
        tap(rows.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.itemLayout));
        Dialog picker = ShadowDialog.getLatestDialog();
        SearchView search = picker.findViewById(R.id.search);
        RecyclerView others = picker.findViewById(R.id.country_recy);
        // The dialog holds as many entries as the store has countries beyond the six on the screen
        // list.
        assertEquals(backend.store().countries.size() - 6, others.getAdapter().getItemCount());

        // Counts are read right after setQuery with no settle, so the filter must update the
        // adapter on the text change itself; an empty query must restore the full list.
        search.setQuery("zzz", false);
        assertEquals(0, others.getAdapter().getItemCount());
        search.setQuery("jor", false);
        assertEquals(1, others.getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(backend.store().countries.size() - 6, others.getAdapter().getItemCount());
    }

    @Test
    public void pushOfABrandWithoutTheProductFlagOpensItsCollections() throws Exception {
        startAtHome();
        openPush(new JSONObject().put("redirect_type", "brand").put("redirect_id", "3"));
        waitForScreen(CollectionFragment.class);
        assertTrue(screen(), texts().contains("ColorGlow"));
    }

    /**
     * A write with this device's token and an active status changes nothing; a deleted status with
     * another device's token logs out exactly once, after which Profile and Cart both lead to
     * login.
     */
    @Test
    public void sessionNodeChangesLogOutOnceAndThenProfileAndCartAskForLogin() {
        startAtHome();
        signIn("demo@example.com", "Demo@1234");
        waitForScreen(MyProfileFragment.class);
        leaveAndReturn();
        String token = Utility.getStringSharedPreferences(activity, "user_token");

        // still active on this device: nothing happens
        FirebaseDatabase.getInstance().getReference("users/1").setValue(new UserSessionData(token, "active"));
        settle();
        assertTrue(current() instanceof MyProfileFragment);
        assertEquals(token, backend.store().findCustomer("1").token);

        // deleted and signed in on another device: one logout
        int toasts = ShadowToast.shownToastCount();
        FirebaseDatabase.getInstance().getReference("users/1").setValue(new UserSessionData("other-device", "deleted"));
        settle();
        waitForScreen(LoginFragment.class);
        assertEquals(1, ShadowToast.shownToastCount() - toasts);
        assertEquals("Your account deleted!", ShadowToast.getTextOfLatestToast());
        assertEquals("", backend.store().findCustomer("1").token);
        assertFalse(PrefManager.getInstance(activity).getKeyIsLoggedIn());

        // Settings is selected first so that Profile, the tab used for sign-in, is selected afresh
        // rather than reselected.
        selectTab(3);
        selectTab(2);
        waitForScreen(LoginFragment.class);
        assertEquals("Please log in first.", ShadowToast.getTextOfLatestToast());
        selectTab(3);
        tap(R.id.cart_product);
        waitForScreen(LoginFragment.class);
        assertEquals("Please log in first.", ShadowToast.getTextOfLatestToast());
    }
}
