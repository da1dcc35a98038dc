/*
 * Checks the shopping rules at their edges, always through the app's screens with the backend
 * Store as the record. The edges are coupon minimums by amount and by item count, an order
 * minimum, cancelling a new order, Saudi shipping and currency conversion, guest checkout, and the
 * order card surviving activity recreation. Each test prepares its cart with the base class
 * helpers, walks cart, address list, checkout and payment in that order, and then compares the
 * shown totals with the orders the backend stored.
 */
package com.drararo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.TextView;

import com.cybefen.sdk.views.MFSDK;
import com.drararo.backend.Store;
import com.drararo.ui.fragments.Address_Add_Fragment;
import com.drararo.ui.fragments.CartFragment;
import com.drararo.ui.fragments.CheckOutFragment;
import com.drararo.ui.fragments.EditProfileFragment;
import com.drararo.ui.fragments.EnterAddress_Checkout_Fragment;
import com.drararo.ui.fragments.LoginFragment;
import com.drararo.ui.fragments.MyOrdersFragment;
import com.drararo.ui.fragments.OrderDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ShoppingRulesTest extends ShoppingTestBase {

    @Test
    public void couponMinimumsAreCheckedOnAmountAndOnItemCount() {
        signInDemo();
        addToCart("13", 2, "[]");
        openCart();
        // SAVE2 needs 15.00 in value, the cart holds 9.00
        type(R.id.ed_coupon_code, "SAVE2");
        tap(R.id.btn_apply_coupon);
        // SAVE2 is turned away with a dialog because of the cart value.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Your cart value is not sufficient for this coupon."));
        // BULK5 needs 3 items, the cart holds 2 (its value, 9.00, does not count)
        type(R.id.ed_coupon_code, "BULK5");
        tap(R.id.btn_apply_coupon);
        // BULK5 is turned away too: the discount row stays hidden and the button still reads
        // "Apply".
        assertEquals(android.view.View.GONE, view(R.id.linear_coupon).getVisibility());
        assertEquals("Apply", ((TextView) view(R.id.btn_apply_coupon)).getText().toString());

        // Raising row 0 to 3 items meets BULK5's count. 5 % of 13.50 is 0.675, which shows as
        // 0.68.
        tap(row(R.id.cart_recycler, 0).findViewById(R.id.tv_increase_cart_recycler));
        sleepMain(1300);
        type(R.id.ed_coupon_code, "BULK5");
        tap(R.id.btn_apply_coupon);
        sleepMain(1300);
        // 5 % of 13.50
        assertEquals("0.68 KD", ((TextView) view(R.id.tvcoupon_discount)).getText().toString());
    }

    @Test
    public void anOrderUnderTheMinimumIsNotPlaced() {
        signInDemo();
        addToCart("15", 1, "[]");
        openCart();
        checkoutFromCart(0);
        int orders = backend.store().ordersOf(customerId()).size();
        payWith("COD");
        // One item of product 15 is below the minimum, so checkout shows this toast and stores no
        // order.
        assertEquals("Your order needs at least 3.0 in value and 1 items.", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, backend.store().ordersOf(customerId()).size());
    }

    @Test
    public void aNewOrderCanBeCancelled() {
        signInDemo();
        addToCart("16", 2, "[]");
        openCart();
        checkoutFromCart(0);
        payWith("COD");
        List<Store.Order> mine = backend.store().ordersOf(customerId());
        String orderId = mine.get(mine.size() - 1).order_id;
        ((android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("dialogFragment")).dismiss();
        settle();
        openProfileRow(0);
        waitForScreen(MyOrdersFragment.class);
        // Row 0 is taken to be the order just placed; its detail offers "Cancel order", and
        // confirming it stores "cancelled".
        tap(row(R.id.my_all_order_recyclerview, 0).findViewById(R.id.relative_order_recycler));
        waitForScreen(OrderDetailFragment.class);
        assertEquals("Cancel order", ((TextView) view(R.id.place_order_checkout)).getText().toString());
        tap(R.id.place_order_checkout);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("cancelled", backend.store().findOrder(orderId).order_status);
    }

    @Test
    public void outsideKuwaitTheAddressPaysShippingAndTheSdkGetsTheExchangedAmount() {
        // The app runs with Saudi Arabia chosen, while the new address is entered on the checkout
        // flow's own address screen, which also takes a civil id.
        startAtHomeIn("Saudi Arabia");
        signIn(DEMO, DEMO_PASSWORD);
        waitUntil(() -> !(current() instanceof LoginFragment));
        emptyCart();
        addToCart("13", 2, "[]");
        openCart();
        tap(R.id.tvPlaceOrder);
        waitForScreen(Address_Add_Fragment.class);
        tap(R.id.btnAddNewAddress);
        waitForScreen(EnterAddress_Checkout_Fragment.class);
        type(R.id.ed_name, "Riyadh");
        ((Spinner) view(R.id.spiner_state)).setSelection(1);
        settle();
        ((Spinner) view(R.id.spiner_city)).setSelection(1);
        settle();
        for (int id : new int[]{R.id.ed_block, R.id.ed_street, R.id.ed_building, R.id.ed_floor, R.id.ed_flat}) {
            type(id, "3");
        }
        type(R.id.ed_landmark, "Mall");
        type(R.id.ed_civilid, "123456789012");
        tap(R.id.save_enter_add);
        List<Store.Address> mine = backend.store().addressesOf(customerId());
        // The saved address carries country_id "2", and the last row of the list is picked as that
        // new address.
        assertEquals("2", mine.get(mine.size() - 1).country_id);
        activity.onBackPressed();
        waitForScreen(Address_Add_Fragment.class);
        tap(row(R.id.add_recycler, mine.size() - 1));
        tap(R.id.btnNext);
        waitForScreen(CheckOutFragment.class);
        // Two 3500 ms idles give checkout time to load totals, methods and the exchange rate
        // before anything is read.
        sleepMain(3500);
        sleepMain(3500);
        // Saudi Arabia, 12.2 SAR to the KD: 2 x 54.90 + VAT 15 % + shipping 24.40 and 2 x 1.22 by weight
        assertEquals(android.view.View.VISIBLE, view(R.id.linear_3).getVisibility());
        assertEquals("26.84 SAR", ((TextView) view(R.id.delivery_charges_checkout)).getText().toString());
        // 109.80 + VAT 16.47 + delivery 26.84 = 153.11 SAR, which is 12.55 KD x 12.2.
        assertEquals("153.11 SAR", ((TextView) view(R.id.grand_total_checkout)).getText().toString());
        // the payment SDK is asked for the exchanged amount in the currency get-exachange-rate names
        String sdkAnswer = ShadowLog.getLogsForTag("CheckOutFragment").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("Response: ")).findFirst().get();
        // The logged SDK response shows MADA priced at 12.55 in KWD, the Kuwaiti amount, not the
        // 153.11 SAR shown on screen.
        assertTrue(sdkAnswer, sdkAnswer.contains("\"paymentMethodEn\":\"MADA\",\"paymentMethodCode\":\"md\",\"totalAmount\":12.55,\"currencyIso\":\"KWD\""));

        // The static paid flag is reset in finally so later tests start with payments failing.
        MFSDK.paid = true;
        try {
            payWith("MADA");
            settle();
        } finally {
            MFSDK.paid = false;
        }
        List<Store.Order> orders = backend.store().ordersOf(customerId());
        Store.Order paid = orders.get(orders.size() - 1);
        assertEquals("paid", paid.payment_type);
        // The stored order keeps currency "2", the SAR total as shown, and a shipping text naming
        // Saudi Arabia.
        assertEquals("2", paid.currency_id);
        assertEquals("153.11", paid.total);
        assertTrue(paid.shipping, paid.shipping.contains("Saudi Arabia"));
    }

    @Test
    public void aGuestPlacingAnOrderChoosesToSignInOrGoOnAsGuest() {
        startAtHome();
        addToCart("13", 1, "[]");
        openCart();
        tap(R.id.tvPlaceOrder);
        // dialogTexts lists the texts in view-tree order, so the whole dialog is compared as one
        // list.
        assertEquals(List.of("Sign in to place your order, or continue as a guest.", "Sign in", "Continue as guest"), dialogTexts());
        // a guest has no mobile number yet: the profile must be filled first
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinueAsGuest).performClick();
        settle();
        assertTrue(screen(), current() instanceof EditProfileFragment);
        assertEquals("Info missing please fill to place order.", ShadowToast.getTextOfLatestToast());

        // Back returns to the cart, and Place order brings up the same choice again, this time
        // answered with Sign in.
        activity.onBackPressed();
        waitForScreen(CartFragment.class);
        tap(R.id.tvPlaceOrder);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSignIn).performClick();
        settle();
        assertTrue(screen(), current() instanceof LoginFragment);
        assertEquals("Please log in first.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrderPlacedCardOutlivesARotation() {
        signInDemo();
        addToCart("14", 2, "[]");
        openCart();
        checkoutFromCart(0);
        payWith("COD");
        // recreate destroys the activity and builds a new one, so the field is pointed at the new
        // instance before fragments are looked up.
        controller.recreate();
        activity = controller.get();
        settle();

        // The fragment manager restores the card under its tag, text included; clicking home
        // removes it, and a lookup then returns null.
        android.app.DialogFragment card = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("dialogFragment");
        assertEquals("Your order has been placed.", ((TextView) card.getView().findViewById(R.id.tvMsgLBL)).getText().toString());
        card.getDialog().findViewById(R.id.relative_home_success).performClick();
        settle();
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("dialogFragment"));
    }
}
