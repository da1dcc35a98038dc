/*
 * Drives the shopping app end to end through its screens against the in-process backend, then
 * checks both what is shown and what the backend's Store recorded. The flows covered are cart
 * lines, coupons, addresses, checkout totals, payment, orders, reviews and the wishlist. Each test
 * signs in the demo user first, which also empties the cart, and builds its own cart with
 * addToCart. The UI steps then run in the order the screens require: cart, address list, checkout,
 * payment. Waits such as sleepMain and waitForScreen sit between steps so that delayed and
 * background work has finished before anything is asserted.
 */
package com.drararo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.cybefen.sdk.views.MFSDK;
import com.drararo.backend.Store;
import com.drararo.storage.PrefManager;
import com.drararo.ui.fragments.Address_Add_Fragment;
import com.drararo.ui.fragments.Address_Profile_Fragment;
import com.drararo.ui.fragments.CartFragment;
import com.drararo.ui.fragments.CheckOutFragment;
import com.drararo.ui.fragments.EnterAddress_Profile_Fragment;
import com.drararo.ui.fragments.MyOrdersFragment;
import com.drararo.ui.fragments.OrderDetailFragment;
import com.drararo.ui.fragments.ProductDetailFragment;
import com.drararo.ui.fragments.WishList_Profile_Fragment;
import com.drararo.webservice.WebApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShoppingJobsTest extends ShoppingTestBase {

    /**
     * Product attributes as the add-to-cart call takes them: attribute 1 holds the power "-1.00"
     * and attribute 61 the box "90 lenses". The cart shows that box as a 6.00 KD extra on each
     * item.
     */
    private static final String POWER_AND_BIG_BOX = "[{\"attribute_id\":\"1\",\"value\":\"-1.00\"},{\"attribute_id\":\"61\",\"value\":\"90 lenses\"}]";

    /**
     * Reads the cart straight from the backend Store, so assertions see what the server holds
     * rather than the screen. Lines keep the order they were added, so index 2 is the third
     * addToCart.
     */
    private List<Store.CartLine> cartInStore() {
        return backend.store().cartOf(customerId());
    }

    @Test
    public void cartLinesQuantityDeleteAttributeAndTotals() {
        signInDemo();
        addToCart("1", 2, POWER_AND_BIG_BOX);
        addToCart("5", 1, POWER_AND_BIG_BOX);
        addToCart("13", 1, "[]");
        openCart();
        // (9.50 + 6.00 box) x 2 + (11.00 + 6.00) x 1 + 4.50
        assertTrue(screen(), texts().contains("90 lenses -KD 6.00 Extra"));
        assertEquals("52.50 KD", ((TextView) view(R.id.subtotal_cart)).getText().toString());

        tap(row(R.id.cart_recycler, 2).findViewById(R.id.tv_increase_cart_recycler));
        sleepMain(1300);
        assertEquals(2, cartInStore().get(2).qty);
        assertEquals("57.00 KD", ((TextView) view(R.id.grand_total_cart)).getText().toString());

        tap(row(R.id.cart_recycler, 2).findViewById(R.id.tv_decrease_cart_recycler));
        sleepMain(1300);
        assertEquals(1, cartInStore().get(2).qty);

        tap(row(R.id.cart_recycler, 1).findViewById(R.id.dlt_img_cart_recycler));
        sleepMain(1300);
        assertEquals(2, cartInStore().size());
        assertEquals("35.50 KD", ((TextView) view(R.id.subtotal_cart)).getText().toString());

        // The power spinner of row 0 is found by the value it currently lists, "-1.00"; position 4
        // is the one the backend then stores as "-2.00".
        Spinner powers = spinnerShowing(row(R.id.cart_recycler, 0), "-1.00");
        powers.setSelection(4);
        settle();
        sleepMain(1300);
        assertEquals("-2.00", cartInStore().get(0).attrs.get("1"));
        // Changing the power must leave the box attribute and the quantity of the line untouched.
        assertEquals("90 lenses", cartInStore().get(0).attrs.get("61"));
        assertEquals(2, cartInStore().get(0).qty);

        // a priced box size: the totals follow at once, 9.50 x 2 + 4.50
        spinnerShowing(row(R.id.cart_recycler, 0), "30 lenses").setSelection(0);
        settle();
        sleepMain(1300);
        assertEquals("30 lenses", cartInStore().get(0).attrs.get("61"));
        assertEquals("23.50 KD", ((TextView) view(R.id.subtotal_cart)).getText().toString());
        assertEquals("23.50 KD", ((TextView) view(R.id.grand_total_cart)).getText().toString());
    }

    @Test
    public void couponInCartDiscountsRefusesAndIsNotCarriedOver() {
        signInDemo();
        addToCart("13", 4, "[]");
        openCart();
        type(R.id.ed_coupon_code, "NOPE");
        tap(R.id.btn_apply_coupon);
        // An unknown code only brings up a dialog and leaves the cart as it was.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("This coupon code is not valid"));

        type(R.id.ed_coupon_code, "WELCOME10");
        tap(R.id.btn_apply_coupon);
        sleepMain(1300);
        // Four items at 4.50 make 18.00; 1.80 off that leaves the 16.20 grand total.
        assertEquals("1.80 KD", ((TextView) view(R.id.tvcoupon_discount)).getText().toString());
        assertEquals("16.20 KD", ((TextView) view(R.id.grand_total_cart)).getText().toString());

        checkoutFromCart(0);
        payWith("COD");
        Store.Order first = last(backend.store().ordersOf(customerId()));
        // The order records the coupon's id and its discount as strings, the discount without
        // trailing zeros.
        assertEquals("101", first.coupon_id);
        assertEquals("1.8", first.discount);
        closeSuccessDialog();

        addToCart("13", 1, "[]");
        openCart();
        // The second cart starts with an empty code field and a hidden discount row, and its order
        // stores an empty coupon_id and a "0" discount.
        assertEquals("", ((EditText) view(R.id.ed_coupon_code)).getText().toString());
        assertEquals(View.GONE, view(R.id.linear_coupon).getVisibility());
        checkoutFromCart(0);
        payWith("COD");
        Store.Order second = last(backend.store().ordersOf(customerId()));
        assertEquals("", second.coupon_id);
        assertEquals("0", second.discount);
    }

    @Test
    public void placeOrderGoesToTheAddressesAndOnWithTheChosenOne() {
        signInDemo();
        addToCart("13", 1, "[]");
        openCart();
        tap(R.id.tvPlaceOrder);
        waitForScreen(Address_Add_Fragment.class);
        assertTrue(screen(), texts().contains("Home"));
        // Selects the first address, "Home", before Next, which then carries that address into
        // checkout.
        tap(row(R.id.add_recycler, 0));
        tap(R.id.btnNext);
        waitForScreen(CheckOutFragment.class);
        assertEquals("Home", ((TextView) view(R.id.tvAddressName)).getText().toString());
        assertEquals("+965 51234567", ((TextView) view(R.id.tvMobileNumber)).getText().toString());
        // deleting an address forgets the choice: the list is shorter and Next asks again
        activity.onBackPressed();
        waitForScreen(Address_Add_Fragment.class);
        // Selects row 1, then deletes row 0 and confirms with the dialog's positive button.
        tap(row(R.id.add_recycler, 1));
        tap(row(R.id.add_recycler, 0).findViewById(R.id.img_delete_address));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        tap(R.id.btnNext);
        // After the delete no address counts as chosen, so Next only shows this toast and the
        // address list stays open.
        assertEquals("Please select address.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(), current() instanceof Address_Add_Fragment);
    }

    @Test
    public void addressBookListsAddsEditsAndDeletes() {
        signInDemo();
        openProfileRow(2);
        waitForScreen(Address_Profile_Fragment.class);
        assertTrue(screen(), texts().contains("Home"));
        // Counted before saving, so the new address can be checked as exactly one more.
        int before = backend.store().addressesOf(customerId()).size();

        tap(R.id.btnAddNewAddress);
        waitForScreen(EnterAddress_Profile_Fragment.class);
        type(R.id.ed_name, "Office");
        Spinner states = view(R.id.spiner_state);
        // Each spinner pick is followed by settle, so the screen has reacted to the state before
        // the city spinner is used.
        states.setSelection(1);
        settle();
        Spinner cities = view(R.id.spiner_city);
        cities.setSelection(1);
        settle();
        type(R.id.ed_block, "5");
        type(R.id.ed_street, "20");
        type(R.id.ed_building, "9");
        type(R.id.ed_floor, "1");
        type(R.id.ed_flat, "2");
        type(R.id.ed_landmark, "Tower");
        tap(R.id.save_enter_add);
        List<Store.Address> mine = backend.store().addressesOf(customerId());
        assertEquals(before + 1, mine.size());
        Store.Address office = last(mine);
        assertEquals("Office", office.name);
        // The new address takes country_id "1", and both the state and the city picks reach the
        // backend as non-empty ids.
        assertEquals("1", office.country_id);
        assertFalse(office.state_id.isEmpty());
        assertFalse(office.city_id.isEmpty());

        activity.onBackPressed();
        waitForScreen(Address_Profile_Fragment.class);
        assertTrue(screen(), texts().contains("Office"));
        // The last row is taken to be the address just added, the same one that last(mine)
        // returned.
        tap(row(R.id.add_recycler, mine.size() - 1).findViewById(R.id.img_edit_address));
        waitForScreen(EnterAddress_Profile_Fragment.class);
        assertTrue(screen(), texts().contains("Edit address"));
        type(R.id.ed_name, "Office 2");
        tap(R.id.save_enter_add);
        assertEquals("Office 2", last(backend.store().addressesOf(customerId())).name);
        // Saving the edit changes the name only; the city id stays as first saved.
        assertEquals(office.city_id, last(backend.store().addressesOf(customerId())).city_id);

        activity.onBackPressed();
        waitForScreen(Address_Profile_Fragment.class);
        tap(row(R.id.add_recycler, mine.size() - 1).findViewById(R.id.img_delete_address));
        ShadowAlertDialog.getLatestAlertDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(before, backend.store().addressesOf(customerId()).size());
    }

    @Test
    public void checkoutShowsTaxTotalMethodsAndMinimumCharges() {
        signInDemo();
        addToCart("13", 2, "[]");
        openCart();
        checkoutFromCart(0);
        // Kuwait: packaging fee 0.25, no shipping
        assertEquals("9.00 KD", ((TextView) view(R.id.subtotal_checkout)).getText().toString());
        assertTrue(screen(), texts().contains("Packaging fee(0.25 KD):"));
        assertEquals("9.25 KD", ((TextView) view(R.id.grand_total_checkout)).getText().toString());
        // linear_3 is the row that stays hidden here and becomes visible for the Saudi address in
        // ShoppingRulesTest.
        assertEquals(View.GONE, view(R.id.linear_3).getVisibility());
        List<String> shown = texts();
        assertTrue(shown.toString(), shown.contains("KNET") && shown.contains("VISA/MASTER") && shown.contains("COD"));
        // MADA is not offered on this address; ShoppingRulesTest sees it offered on a Saudi
        // address.
        assertFalse(shown.toString(), shown.contains("MADA"));

        // an address in Saudi Arabia while the app is on Kuwait: its VAT 15 % (1.35) + shipping 2.00 and 2 x 0.10
        activity.onBackPressed();
        activity.onBackPressed();
        waitForScreen(CartFragment.class);
        sleepMain(1300);
        // The log is cleared so the tax check below sees only the tax requests of the second
        // checkout.
        ShadowLog.clear();
        answerAddressesLast();
        // Row 1 is the Saudi address. The address answers are held back, so the other requests are
        // answered first.
        checkoutFromCart(1);
        // no tax of Kuwait's is asked for on the way, though the address list answers last
        assertTrue(ShadowLog.getLogsForTag("arrayTaxJosn").stream().noneMatch(l -> l.msg.contains("\"tax_id\":\"1\"")));
        assertFalse(screen(), texts().contains("Packaging fee(0.25 KD):"));
        // 9.00 + VAT 1.35 + shipping 2.00 + 2 x 0.10 = 12.55, with no packaging fee.
        assertEquals("12.55 KD", ((TextView) view(R.id.grand_total_checkout)).getText().toString());
    }

    @Test
    public void payCashPlacesTheOrderOnlineFailsUnpaidAndPaysWhenPaid() {
        signInDemo();
        addToCart("14", 2, "[]");
        openCart();
        checkoutFromCart(0);
        int orders = backend.store().ordersOf(customerId()).size();
        // MFSDK.paid starts false, so the payment fails: a "Payment failed" dialog and no new
        // order.
        payWith("KNET");
        settle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Payment failed"));
        assertEquals(orders, backend.store().ordersOf(customerId()).size());

        // MFSDK.paid is a static flag, so it is reset in finally; otherwise a failing step would
        // leave later tests paying.
        MFSDK.paid = true;
        try {
            payWith("KNET");
            settle();
        } finally {
            MFSDK.paid = false;
        }
        Store.Order paid = last(backend.store().ordersOf(customerId()));
        assertEquals(orders + 1, backend.store().ordersOf(customerId()).size());
        assertEquals("paid", paid.payment_type);
        assertEquals("KNET", paid.payment_method);
        // A paid order carries a transaction id of "T" followed by digits, and placing it empties
        // the backend cart.
        assertTrue(paid.transaction_id, paid.transaction_id.matches("T\\d+"));
        assertTrue(cartInStore().isEmpty());
        closeSuccessDialog();

        addToCart("14", 2, "[]");
        openCart();
        checkoutFromCart(0);
        payWith("COD");
        Store.Order cash = last(backend.store().ordersOf(customerId()));
        // Cash on delivery is stored as method "cash" with payment type "waiting".
        assertEquals("cash", cash.payment_method);
        assertEquals("waiting", cash.payment_type);
        assertEquals("5.25", cash.total);
        assertTrue(cartInStore().isEmpty());
        closeSuccessDialog();
        waitForScreen(com.drararo.ui.fragments.MyProfileFragment.class);
        // Closing the success card lands on the profile screen, where the cart badge reads 0.
        assertEquals("0", ((TextView) view(R.id.tv_count_cart_product)).getText().toString());
    }

    @Test
    public void ordersListAndOrderAgain() {
        signInDemo();
        // The cart is filled first, so Order again has to ask before it replaces the cart.
        addToCart("13", 1, "[]");
        openProfileRow(0);
        waitForScreen(MyOrdersFragment.class);
        assertTrue(screen(), texts().contains("1001") && texts().contains("1002"));
        assertTrue(screen(), texts().contains("Delivered"));
        // The status appears capitalised on screen, never in the lower-case form.
        assertFalse(screen(), texts().contains("delivered"));
        int rows = ((androidx.recyclerview.widget.RecyclerView) view(R.id.my_all_order_recyclerview)).getAdapter().getItemCount();
        View row1002 = null;
        // Scans every row for the one that shows order id 1002.
        for (int i = 0; i < rows; i++) {
            View r = row(R.id.my_all_order_recyclerview, i);
            if ("1002".contentEquals(((TextView) r.findViewById(R.id.product_order_id_value_myorder)).getText())) {
                row1002 = r;
            }
        }
        tap(row1002.findViewById(R.id.btn_order_agn));
        // the cart holds an item: Yes resets it to the order's lines
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForScreen(CartFragment.class);
        assertEquals(1, cartInStore().size());
        // Order 1002's only line is product 5 with quantity 2, and it replaces the item added
        // earlier.
        assertEquals("5", cartInStore().get(0).product_id);
        assertEquals(2, cartInStore().get(0).qty);
    }

    @Test
    public void orderDetailTrackerReviewAndReturn() {
        signInDemo();
        openOrder("1002");
        // Order 1002 shows a delivery time. Its first product takes a rating and feedback, which
        // the backend stores with the rating as the string "4".
        assertEquals(View.VISIBLE, view(R.id.lnOrderTime).getVisibility());
        assertFalse(((TextView) view(R.id.tv_deliverytime)).getText().toString().isEmpty());
        View product = row(R.id.recycler_order, 0);
        ((RatingBar) product.findViewById(R.id.ratingbar_order)).setRating(4);
        ((EditText) product.findViewById(R.id.write_feedback)).setText("Comfortable");
        tap(product.findViewById(R.id.imgSubmitReview));
        assertEquals("4", backend.store().findOrder("1002").items.get(0).rate);
        assertEquals("Comfortable", backend.store().findOrder("1002").items.get(0).feedback);

        // For order 1002 the bottom button offers a return; in ShoppingRulesTest a newly placed
        // order shows "Cancel order" there.
        assertEquals("Return order", ((TextView) view(R.id.place_order_checkout)).getText().toString());
        tap(R.id.place_order_checkout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("returned", backend.store().findOrder("1002").order_status);
    }

    @Test
    public void wishlistListsRemovesAndOpens() throws Exception {
        signInDemo();
        // Favorites 9 and 18 are added through the app's own API client, each call run
        // synchronously with execute(), before the wishlist screen opens.
        WebApiClient.getInstance(activity);
        for (String id : new String[]{"9", "18"}) {
            WebApiClient.getUserApi().favProductManageApi("1", customerId(), id, "add",
                    PrefManager.getInstance(activity).getCurrencyId()).execute();
        }
        tap(R.id.bookmarkImage);
        waitForScreen(WishList_Profile_Fragment.class);
        assertTrue(screen(), texts().contains("ColorGlow Natural Monthly") && texts().contains("SunPeak Aviator Classic"));
        // The heart on row 0 removes that favorite, leaving one in the backend and one row in the
        // list.
        tap(row(R.id.wishlist_recycler, 0).findViewById(R.id.wishlist_img));
        assertEquals(1, backend.store().favoritesOf(customerId()).size());
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) view(R.id.wishlist_recycler)).getAdapter().getItemCount());
        tap(row(R.id.wishlist_recycler, 0).findViewById(R.id.linear_wishlist_recycler));
        waitForScreen(ProductDetailFragment.class);
    }

    /**
     * Opens an order's detail from the profile's order list by matching the shown order id. It
     * settles after the detail screen appears, and throws AssertionError with a screen dump if no
     * row matches.
     */
    private void openOrder(String orderId) {
        openProfileRow(0);
        waitForScreen(MyOrdersFragment.class);
        androidx.recyclerview.widget.RecyclerView list = view(R.id.my_all_order_recyclerview);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = row(R.id.my_all_order_recyclerview, i);
            if (orderId.contentEquals(((TextView) r.findViewById(R.id.product_order_id_value_myorder)).getText())) {
                tap(r.findViewById(R.id.relative_order_recycler));
                waitForScreen(OrderDetailFragment.class);
                settle();
                return;
            }
        }
        throw new AssertionError("no order " + orderId + " on " + screen());
    }

    /** Holds every backend answer that reads the addresses back by a second, so the other answers come first. */
    private void answerAddressesLast() {
        Store store = backend.store();
        // Swaps the Store's address list for a copy whose iterator, called on the thread named
        // "backend", waits on the Store's monitor for up to 1000 ms first. Backend answers that
        // read the addresses are therefore delayed, while iteration on any other thread stays
        // unchanged. An interrupt is rethrown as RuntimeException.
        store.addresses = new ArrayList<Store.Address>(store.addresses) {
            @Override
            public Iterator<Store.Address> iterator() {
                if (Thread.currentThread().getName().equals("backend")) {
                    try {
                        store.wait(1000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                return super.iterator();
            }
        };
    }

    private void closeSuccessDialog() {
        // The order-placed card is a platform DialogFragment held under the tag "dialogFragment".
        // Clicking its home area closes it, and settle lets the screen that follows appear.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialogFragment");
        dialog.getDialog().findViewById(R.id.relative_home_success).performClick();
        settle();
    }

    /**
     * Returns the last element; an empty list throws IndexOutOfBoundsException.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }
}
