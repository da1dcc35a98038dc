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

    protected void signInDemo() {
        startAtHome();
        signIn(DEMO, DEMO_PASSWORD);
        waitUntil(() -> !(current() instanceof com.drararo.ui.fragments.LoginFragment));
        emptyCart();
    }

    /** Empties the signed-in user's cart through the app's own remove call. */
    protected void emptyCart() {
        String customerId = com.drararo.utils.Utility.getStringSharedPreferences(activity, "customer_id");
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
        HashMap<String, String> line = new HashMap<>();
        line.put("product_id", productId);
        line.put("quantity", String.valueOf(qty));
        line.put("action", "add");
        line.put("product_attributes", attributesJson);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(line);
        boolean[] done = new boolean[1];
        new FetchCartData(list, activity, PrefManager.getInstance(activity)).execute(new FetchCartData.FetchCartDataListener() {
            @Override
            public void onSuccess(ArrayList<Response<AddtoCartResponse>> result) {
                done[0] = true;
            }

            @Override
            public void onErrorMsg(Response<AddtoCartResponse> response) {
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
        sleepMain(1300);
        return cart;
    }

    /** Lets posted delayed tasks (the cart's 1100 ms total pass) run. */
    protected void sleepMain(long ms) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    protected android.view.View row(int recyclerId, int position) {
        RecyclerView list = view(recyclerId);
        settle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            throw new AssertionError("no row " + position + " on " + screen());
        }
        return h.itemView;
    }
}
