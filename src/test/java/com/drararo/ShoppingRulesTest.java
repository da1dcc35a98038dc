package com.drararo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.drararo.backend.Store;
import com.drararo.ui.fragments.MyOrdersFragment;
import com.drararo.ui.fragments.OrderDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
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
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Your cart value is not sufficient for this coupon."));
        // BULK5 needs 3 items, the cart holds 2 (its value, 9.00, does not count)
        type(R.id.ed_coupon_code, "BULK5");
        tap(R.id.btn_apply_coupon);
        assertEquals(android.view.View.GONE, view(R.id.linear_coupon).getVisibility());
        assertEquals("Apply", ((TextView) view(R.id.btn_apply_coupon)).getText().toString());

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
        tap(row(R.id.my_all_order_recyclerview, 0).findViewById(R.id.relative_order_recycler));
        waitForScreen(OrderDetailFragment.class);
        assertEquals("Cancel order", ((TextView) view(R.id.place_order_checkout)).getText().toString());
        tap(R.id.place_order_checkout);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("cancelled", backend.store().findOrder(orderId).order_status);
    }
}
