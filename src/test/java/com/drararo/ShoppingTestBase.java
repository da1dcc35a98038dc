/*
 * Gives the shopping tests shared steps built on ShopTestBase's start, sign-in, tap and wait
 * primitives. It resets the app's static coupon state before each test, fills and empties the cart
 * with the app's own calls, and walks from the cart through the address list to checkout. It then
 * picks a payment method, and its finders read dialog texts, recycler rows and spinners from the
 * view tree. The helpers that need the backend cart or orders use customerId, which always
 * resolves the demo user, so they fit tests signed in as DEMO.
 */
package com.drararo;

import androidx.recyclerview.widget.RecyclerView;

import com.drararo.model.addtocartapiresponse.AddtoCartResponse;
import com.drararo.storage.PrefManager;
import com.drararo.ui.fragments.CartFragment;
import com.drararo.ui.model.FetchCartData;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/** Helpers of the shopping tests: fill the cart through the app's own call, open the cart, read rows. */
public abstract class ShoppingTestBase extends ShopTestBase {

    protected static final String DEMO = "demo@example.com";
    protected static final String DEMO_PASSWORD = "Demo@1234";

    /** A new process starts without the cart's coupon and attribute choices that the app keeps in statics. */
    @org.junit.Before
    public void freshStatics() {
        // Without this reset, a coupon applied in one test would still be in force in the next one
        // run in the same JVM.
        com.drararo.constants.AppConstants.couponCode = "";
        com.drararo.constants.AppConstants.couponLBL = "";
        com.drararo.constants.AppConstants.couponValue = 0.0;
        com.drararo.constants.AppConstants.couponDiscount = 0.0;
        com.drararo.constants.AppConstants.couponPercentage = false;
        com.drararo.constants.AppConstants.couponId = "";
        com.drararo.constants.AppConstants.hashMap.clear();
    }

    /**
     * Ends with an empty backend cart, so the cart totals in each test depend only on that test's
     * own addToCart calls.
     */
    protected void signInDemo() {
        startAtHome();
        signIn(DEMO, DEMO_PASSWORD);
        waitUntil(() -> !(current() instanceof com.drararo.ui.fragments.LoginFragment));
        emptyCart();
    }

    /** Empties the signed-in user's cart through the app's own remove call. */
    protected void emptyCart() {
        String customerId = com.drararo.utils.Utility.getStringSharedPreferences(activity, "customer_id");
        // Each line is removed by its cart_id with a synchronous execute(); an IOException aborts
        // the test as a RuntimeException.
        for (com.drararo.backend.Store.CartLine l : backend.store().cartOf(customerId)) {
            try {
                com.drararo.webservice.WebApiClient.getInstance(activity);
                com.drararo.webservice.WebApiClient.getUserApi().deleteCartItem("1", customerId, "remove", l.cart_id,
                        PrefManager.getInstance(activity).getCurrencyId()).execute();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Adds a product as the product screens do, through the app's FetchCartData. */
    protected void addToCart(String productId, int qty, String attributesJson) {
        // The single line uses the same keys a product screen sends: product_id, quantity as a
        // string, action "add" and the attributes JSON.
        HashMap<String, String> line = new HashMap<>();
        line.put("product_id", productId);
        line.put("quantity", String.valueOf(qty));
        line.put("action", "add");
        line.put("product_attributes", attributesJson);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(line);
        // A one-element array lets the listener set a flag the lambda can read; waitUntil polls it
        // until the add succeeds.
        boolean[] done = new boolean[1];
        new FetchCartData(list, activity, PrefManager.getInstance(activity)).execute(new FetchCartData.FetchCartDataListener() {
            @Override
            public void onSuccess(ArrayList<Response<AddtoCartResponse>> result) {
                done[0] = true;
            }

            @Override
            public void onErrorMsg(Response<AddtoCartResponse> response) {
                // A refusal or a failure fails the test, with the backend's message where one is
                // given.
                throw new AssertionError("add to cart refused: " + response.body().getMessage());
            }

            @Override
            public void onError() {
                throw new AssertionError("add to cart failed");
            }
        });
        waitUntil(() -> done[0]);
    }

    protected CartFragment openCart() {
        tap(R.id.cart_product);
        CartFragment cart = waitForScreen(CartFragment.class);
        settle();
        // 1300 ms covers the cart's delayed total pass, so the totals are filled in before
        // openCart returns.
        sleepMain(1300);
        return cart;
    }

    /** Lets posted delayed tasks (the cart's 1100 ms total pass) run. */
    protected void sleepMain(long ms) {
        // Advances the main looper's clock by ms, running each task that falls due, then settles
        // what those tasks posted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    /** Goes from the cart through the address list (first address) to checkout, and waits for its totals and methods. */
    protected com.drararo.ui.fragments.CheckOutFragment checkoutFromCart(int addressRow) {
        // addressRow picks the row in the address list; Next then opens checkout.
        tap(R.id.tvPlaceOrder);
        waitForScreen(com.drararo.ui.fragments.Address_Add_Fragment.class);
        tap(row(R.id.add_recycler, addressRow));
        tap(R.id.btnNext);
        com.drararo.ui.fragments.CheckOutFragment checkout = waitForScreen(com.drararo.ui.fragments.CheckOutFragment.class);
        // The second idle lets the requests started during the first one answer before checkout is
        // returned.
        sleepMain(3500);
        sleepMain(3500);
        return checkout;
    }

    /** Picks a payment method by its shown name and taps Pay now. */
    protected void payWith(String method) {
        // Matches the method's shown name exactly, taps that row's relative_knet area to select
        // it, then Pay now; an unknown name fails with the screen dump.
        RecyclerView methods = view(R.id.recycler_cardlist);
        for (int i = 0; i < methods.getAdapter().getItemCount(); i++) {
            android.view.View r = row(R.id.recycler_cardlist, i);
            if (method.equals(((android.widget.TextView) r.findViewById(R.id.tvCardNameLBL)).getText().toString())) {
                tap(r.findViewById(R.id.relative_knet));
                tap(R.id.tvPayNow);
                return;
            }
        }
        throw new AssertionError("no payment method " + method + " on " + screen());
    }

    /** The texts of the dialog shown last. */
    protected java.util.List<String> dialogTexts() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<String> out = new java.util.ArrayList<>();
        // Walks the last dialog's whole window depth-first, so the list follows layout order and
        // leaves out empty texts.
        collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(android.view.View v, java.util.List<String> out) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Opens a row of the Profile tab's list: 0 orders, 1 wishlist, 2 addresses. */
    protected void openProfileRow(int index) {
        // The profile is tab 2; the row's itemLayout is what opens its screen.
        selectTab(2);
        waitForScreen(com.drararo.ui.fragments.MyProfileFragment.class);
        tap(row(R.id.rvProfileSetting, index).findViewById(R.id.itemLayout));
    }

    /** The spinner in a view tree whose adapter shows the given entry. */
    protected android.widget.Spinner spinnerShowing(android.view.View root, String entry) {
        // Searches depth-first for a spinner whose adapter lists the entry, comparing
        // String.valueOf each item. It returns the first match or null.
        if (root instanceof android.widget.Spinner) {
            android.widget.SpinnerAdapter a = ((android.widget.Spinner) root).getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                if (entry.equals(String.valueOf(a.getItem(i)))) {
                    return (android.widget.Spinner) root;
                }
            }
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.Spinner s = spinnerShowing(((android.view.ViewGroup) root).getChildAt(i), entry);
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    protected String customerId() {
        // Always the demo user's id from the backend, whoever is signed in.
        return backend.store().customerByEmail(DEMO).customer_id;
    }

    protected android.view.View row(int recyclerId, int position) {
        RecyclerView list = view(recyclerId);
        // settle first so the recycler has laid out. A null holder means no row is laid out at
        // that position, which fails with the screen dump.
        settle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            throw new AssertionError("no row " + position + " on " + screen());
        }
        return h.itemView;
    }
}
