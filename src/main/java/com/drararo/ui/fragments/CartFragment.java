/*
 * Shows the customer's cart and manages its lines, its coupon and the start of checkout.
 * onViewCreated restores the coupon state from the AppConstants statics, then starts
 * CartList("list") and getCardCountApi(). CartList builds a CartAdapter whose callbacks send
 * quantity, attribute or delete requests; a successful attribute change or delete reloads the
 * list, and a successful quantity change calls setSubTotal. setSubTotal waits briefly, sums the
 * line and attribute subtotals, and stores "sub_total" and "total_quantity" in shared preferences.
 * When a coupon is on, it then re-runs applyCopon, whose success path calls setCouponApi to
 * compute the discount and the grand total. Coupon state lives in the static coupon_status, the
 * AppConstants coupon fields and the "discount_amount" and "discount_amountlbl" preferences that
 * this code writes.
 */
package com.drararo.ui.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drararo.R;
import com.drararo.constants.AppConstants;
import com.drararo.model.addtocartapiresponse.CardListApi;
import com.drararo.model.addtocartapiresponse.CartListApiResponse;
import com.drararo.model.cardcountapi.CardCountApiResponse;
import com.drararo.model.copunapiresponse.CouponApiResponse;
import com.drararo.model.productlistapiresponse.AttributJosn;
import com.drararo.ui.BaseActivity;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.CartAdapter;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cart screen fragment that also handles clicks on its own coupon and place-order buttons.
 */
public class CartFragment extends BaseFragment implements View.OnClickListener {

    private TextView btn_apply_coupon;
    private RecyclerView cart_recycler;
    private EditText ed_coupon_code;
    private TextView subtotal_cart;
    private TextView coupon_discountLBL;
    private TextView tvcoupon_discount;
    private TextView grand_total_cart;
    private CartAdapter cartAdapter;
    /**
     * Lines from the latest cart list response. This one instance is cleared and refilled on each
     * load and is handed to every new CartAdapter, so a quantity written into it by
     * incDecCartItemQuantity is what the adapter shows.
     */
    private List<CartListApiResponse.Payload> payloadArrayList;
    private TextView grand_total_checkout;
    /**
     * Number of lines in the most recently loaded cart.
     */
    private int count;
    private Call<CouponApiResponse> couponApiResponseCall;
    /**
     * True while a coupon counts as applied, which makes the coupon button remove it. The field is
     * static, so it outlives this instance, and onViewCreated sets it again from
     * AppConstants.couponCode each time the view is created.
     */
    private static Boolean coupon_status = false;
    private TextView empty_recy, empty_recy_msg;
    private ImageView imgEmpty;
    private TextView tvPlaceOrder;
    /**
     * Pending request for the cart list, started by CartList.
     */
    private Call<CartListApiResponse> productDetailFragmentCall;
    private LinearLayout nestScrollview;
    private FrameLayout linear_coupon;
    private Dialog dialog;
    private Call<CardListApi> cardListApiCall;
    /**
     * Step used by the plus and minus buttons, either 1 or 2. onItemValueClick sets it to 2 after
     * a changed pick on a power attribute and back to 1 when the pick matches the current one.
     * With a step of 2, decreases stop at 2 instead of 1.
     */
    private int quantity_inc_dec=1;
    private Call<CardCountApiResponse> cardCountApiResponseCall;

    /**
     * The list is created once here, so reloads and adapters across view recreations all share the
     * same instance.
     */
    public CartFragment() {
        payloadArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar is set up before inflation; setupToolBar only touches views that are already
        // non-null.
        setupToolBar();
        final View rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-empty AppConstants.couponCode means a coupon was applied on an earlier visit and
        // is still in effect. Otherwise every coupon static is reset, so no old discount value,
        // label or id carries into this cart.
        if (!AppConstants.couponCode.isEmpty()){
            coupon_status=true;
        }else{
            coupon_status=false;
            AppConstants.couponCode="";
            AppConstants.couponLBL="";
            AppConstants.couponValue=0.0;
            AppConstants.couponDiscount=0.0;
            AppConstants.couponPercentage=false;
            AppConstants.couponId="";
        }
        // Drops attribute selections kept from an earlier visit.
        AppConstants.hashMap.clear();
        // SOFT_INPUT_ADJUST_NOTHING keeps the window from resizing or panning when the keyboard
        // opens for the coupon field.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        btn_apply_coupon = view.findViewById(R.id.btn_apply_coupon);
        ed_coupon_code = view.findViewById(R.id.ed_coupon_code);
        cart_recycler = view.findViewById(R.id.cart_recycler);
        nestScrollview = view.findViewById(R.id.nestScrollview);
        linear_coupon = view.findViewById(R.id.linear_coupon);
        empty_recy = view.findViewById(R.id.empty_recy);
        imgEmpty = view.findViewById(R.id.imgEmpty);
        subtotal_cart = view.findViewById(R.id.subtotal_cart);
        grand_total_checkout = view.findViewById(R.id.grand_total_checkout);
        grand_total_cart = view.findViewById(R.id.grand_total_cart);
        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);
        tvPlaceOrder = view.findViewById(R.id.tvPlaceOrder);
        coupon_discountLBL = view.findViewById(R.id.coupon_discountLBL);
        tvcoupon_discount = view.findViewById(R.id.tvcoupon_discount);

        // Kept in a field so the coupon button and applyCopon can pass it to setCouponApi.
        countryId = prefManager.getCountryId();

        tvPlaceOrder.setOnClickListener(this);
        btn_apply_coupon.setOnClickListener(this);
        // The screen starts in its empty state; the CartList response decides whether the cart
        // content replaces it.
        nestScrollview.setVisibility(View.GONE);
        empty_recy.setVisibility(View.VISIBLE);
        imgEmpty.setVisibility(View.VISIBLE);
        // Item count used for minimum-quantity coupons; setSubTotal fills it once the lines are
        // known.
        quantity = 0;
        // An applied coupon shows its code, locked, with the remove button.
        ed_coupon_code.setText(coupon_status ? AppConstants.couponCode : "");
        ed_coupon_code.setEnabled(!coupon_status);
        // Without a connection nothing is requested, so the empty state stays and only a toast is
        // shown.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            CartList("list");
            getCardCountApi();
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }
        ed_coupon_code.setHint(labelPref.getValue("PH_ENTER_COUPON_CODE"));
        // The button label follows the coupon state, so it reads as remove when a restored coupon
        // is already applied.
        btn_apply_coupon.setText(coupon_status ? R.string.remove_coupon : R.string.apply_coupon);
        TextView tvGrandTotalLBL = view.findViewById(R.id.tvGrandTotalLBL);
        tvGrandTotalLBL.setText(String.format("%s : ", labelPref.getValue("LBL_GRAND_TOTAL")));
        TextView tvSubTotal = view.findViewById(R.id.tvSubTotalLBL);
        tvSubTotal.setText(String.format("%s : ", labelPref.getValue("LBL_CART_SUB_TOTAL")));
        TextView tvPricingDetails = view.findViewById(R.id.tvPricingDetails);
        tvPricingDetails.setText(String.format(labelPref.getValue("LBL_PRICING_DETAILS")));
        tvPlaceOrder.setText(labelPref.getValue("BTN_PLACE_ORDER"));
        empty_recy.setText(labelPref.getValue("MSG_NO_ITEMS_IN_CART"));
    }

    /**
     * Shows the cart title, back button and bookmark icon, and hides the logo title, search,
     * notification, cart and share icons. These views come from the base fragment, so they are
     * touched only when the toolbar exists; the bottom strip and tab bar each have their own null
     * check.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("SH_CART"));
            backbutton.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.VISIBLE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null) bottomFrameStrip.setVisibility(View.VISIBLE);
        if (tab_main != null) tab_main.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View view) {

        // Only the coupon button and the place-order button are registered with this listener in
        // onViewCreated.
        switch (view.getId()) {
            case R.id.btn_apply_coupon:
                // With no coupon applied, the typed code is checked on the server. With one
                // applied, the same button removes it.
                if (coupon_status == false) {
                    applyCopon(ed_coupon_code.getText().toString());
                } else {
                    // An empty discount type sends setCouponApi into its removal branch, which
                    // clears every coupon field and sets the grand total equal to the subtotal.
                    setCouponApi(countryId, "", "",
                            0, "", 0,0);
                }
                break;
            case R.id.tvPlaceOrder:
                // Guests and signed-out users both get the sign-in-or-guest dialog. A signed-in
                // user goes on to the saved-mobile and subtotal checks below.
                if (!prefManager.getKeyIsGuestLoggedIn()) {
                    if (prefManager.getKeyIsLoggedIn()) {
                        // A saved "MOBILE" value stands for a complete profile here; without one
                        // the user is sent to edit the profile first.
                        if (Utility.getStringSharedPreferences(activity,"MOBILE")!=null && !Utility.getStringSharedPreferences(activity,"MOBILE").isEmpty()){
                            // "sub_total" must already hold a number, which setSubTotal writes
                            // after the list loads. A total of 0 or less returns to the previous
                            // screen instead of opening the address step.
                            if (Double.parseDouble(Utility.getStringSharedPreferences(activity,"sub_total")) > 0){
                                activity.replaceFragment(new Address_Add_Fragment());
                            } else {
                                activity.onBackPressed();
                            }
                        } else {
                            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_INFO_MISSING_PLEASE_FILL_TO_PLACE_ORDER"));
                            activity.replaceFragment(new EditProfileFragment());
                        }
                    } else {
                        ChooseForYourOrder();
                    }
                } else {
                    ChooseForYourOrder();
                }
                break;
        }

    }

    /**
     * Shows a full-width dialog with no title and a transparent background, offering sign-in or
     * guest checkout. The Dialog is kept in a field so both button listeners can dismiss it before
     * they navigate.
     */
    public void ChooseForYourOrder() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login_or_guest);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView textView = dialog.findViewById(R.id.textView);
        Button btnSignIn = dialog.findViewById(R.id.btnSignIn);
        Button btnContinueAsGuest = dialog.findViewById(R.id.btnContinueAsGuest);

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the fragment switch keeps the dialog from staying on top of
                // the login screen.
                dialog.dismiss();
                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                activity.replaceFragment(new LoginFragment());
            }
        });

        btnContinueAsGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Guest checkout goes through the same saved-mobile and sub_total checks as a
                // signed-in user in onClick.
                if (Utility.getStringSharedPreferences(activity,"MOBILE")!=null && !Utility.getStringSharedPreferences(activity,"MOBILE").isEmpty()){
                    if (Double.parseDouble(Utility.getStringSharedPreferences(activity,"sub_total")) > 0){
                        activity.replaceFragment(new Address_Add_Fragment());
                    } else {
                        activity.onBackPressed();
                    }
                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_INFO_MISSING_PLEASE_FILL_TO_PLACE_ORDER"));
                    activity.replaceFragment(new EditProfileFragment());
                }
            }
        });

        dialog.show();
    }

    /**
     * Checks a typed code with the server using the language, the "customer_id" preference and the
     * currency. It then tests the coupon's minimum against the subtotal and quantity fields that
     * setSubTotal last filled. If the minimum is met, it marks the coupon as applied, saves the
     * code in prefManager and calls setCouponApi. If it is not met, an alert is shown and nothing
     * is applied.
     */
    private void applyCopon(String couponvalue) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        couponApiResponseCall = WebApiClient.getUserApi().getCouponCode(
                prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity,"customer_id"),
                couponvalue,prefManager.getCurrencyId());
        couponApiResponseCall.enqueue(new Callback<CouponApiResponse>() {
            @Override
            public void onResponse(Call<CouponApiResponse> call, Response<CouponApiResponse> response) {
                // Both the HTTP status and the body's own code must be 200. Any other body code
                // only closes the progress dialog.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode()==200){
                            if (response.body().getPayload() != null) {
                                // Stored before the minimum check so setCouponApi can copy it into
                                // AppConstants.couponId.
                                coupon_id = response.body().getPayload().getCouponId();
                                boolean checkameloumilabelSuccess = true;
                                // Example: the minimum requirement is "minimum_purchase_amount"
                                // with a minimum purchase of "500". A subtotal of 420 shows the
                                // insufficient-value alert and clears the success flag; a subtotal
                                // of 600 passes.
                                if (response.body().getPayload().getMinimumRequirement().equals
                                        ("minimum_purchase_amount"))
                                    if (subtotal < Double.valueOf(response.body().getPayload().getMinimumPurchaseAmount())){
                                        AndroidUtilities.showAlertDialog(labelPref.getValue("MSG_CART_VALUE_IS_NOT_SUFFICIENT"),
                                                getContext());
                                        checkameloumilabelSuccess = false;
                                    }
                                // Example: the requirement is "minimum_quantity_items" with "3",
                                // and quantity is 2 from setSubTotal. The same alert is shown and
                                // the coupon is not applied.
                                if (response.body().getPayload().getMinimumRequirement().equals
                                        ("minimum_quantity_items")){
                                    if (quantity < Integer.parseInt(response.body().getPayload().getMinimumQuantityItems())) {
                                        AndroidUtilities.showAlertDialog(labelPref.getValue("MSG_CART_VALUE_IS_NOT_SUFFICIENT"),
                                                getContext());
                                        checkameloumilabelSuccess = false;
                                    }
                                }
                                // Only a coupon that passed both checks changes the button, locks
                                // the field and sets the static coupon_status.
                                if(checkameloumilabelSuccess){
                                    btn_apply_coupon.setText(R.string.remove_coupon);
                                    ed_coupon_code.setEnabled(false);
                                    coupon_status = true;
                                    prefManager.setcouponCode(response.body().getPayload().getCouponCode());
                                    Log.e("get coupen code",prefManager.getcouponCode());
                                    // If both minimums are "0" or empty, both thresholds are sent
                                    // as 0 and setCouponApi applies the discount without a limit.
                                    if ((response.body().getPayload().getMinimumPurchaseAmount().equals("0") || response.body()
                                            .getPayload().getMinimumPurchaseAmount().equals("")) && (response.body()
                                            .getPayload().getMinimumQuantityItems().equals("0") || response.body()
                                            .getPayload().getMinimumQuantityItems().equals("")))
                                        setCouponApi(countryId, response.body().getPayload().getCouponCode(), response.body().getPayload().getDiscountType(),
                                                Double.parseDouble(response.body().getPayload().getValue()), response.body().getPayload().getMinimumRequirement(),
                                                0,0);
                                    else if (!response.body().getPayload().getMinimumPurchaseAmount().equals("0") && !response.body()
                                            .getPayload().getMinimumPurchaseAmount().equals("")) {
                                        if (response.body().getPayload().getMinimumQuantityItems().equals("0") || response.body()
                                                .getPayload().getMinimumQuantityItems().equals(""))
                                            setCouponApi(countryId, response.body().getPayload().getCouponCode(), response.body().getPayload().getDiscountType(),
                                                    Double.parseDouble(response.body().getPayload().getValue()), response.body().getPayload().getMinimumRequirement(),
                                                    Double.parseDouble(response.body().getPayload().getMinimumPurchaseAmount()), 0);
                                    } else
                                        setCouponApi(countryId, response.body().getPayload().getCouponCode(), response.body().getPayload().getDiscountType(),
                                                Double.parseDouble(response.body().getPayload().getValue()), response.body().getPayload().getMinimumRequirement(),
                                                0, Double.parseDouble(response.body().getPayload().getMinimumQuantityItems()));
                                }

                            }
                        }
                        stopProgressDialog(activity);
                    }
                } else {
                    // For a non-200 status, the error body text goes to AndroidUtilities. If
                    // reading it throws, a generic server error dialog is shown instead.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", ""+ labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure (Call < CouponApiResponse > call, Throwable throwable){
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + throwable.getLocalizedMessage());
            }
        });
    }

    /**
     * Total item count across all lines, written by setSubTotal and compared with minimum-quantity
     * thresholds.
     */
    double quantity = 0.0;
    /**
     * Sum of the line and attribute subtotals. setSubTotal writes it, and setCouponApi reloads it
     * from the "sub_total" preference.
     */
    double subtotal = 0.0;
    /**
     * Subtotal minus the coupon discount, as last computed by setCouponApi.
     */
    double grant_total = 0.0;
    double coupon_discount = 0.0;
    /**
     * Id from the last coupon the server accepted; setCouponApi copies it into AppConstants.
     */
    private String coupon_id = "";
    private String countryId = "";
    /**
     * Works out the coupon discount from the stored subtotal and shows the subtotal, discount and
     * grand total. A "percentage" type gives subtotal * discount / 100 and an "amount" type gives
     * the flat discount; either becomes 0 when the stated minimum is not met. An empty
     * discount_type removes the coupon altogether. The countryId parameter is not read in the
     * body.
     */
    private void setCouponApi(String countryId, String coupon_code, String discount_type,
                              double discount, String minimum_requirement, double minimum_amount,double quantityAmount) {
        // The subtotal comes from the preference written by setSubTotal, so setCouponApi needs
        // setSubTotal to have run at least once.
        subtotal = Double.parseDouble(Utility.getStringSharedPreferences(activity,"sub_total"));
        double couponCodeDiscount = 0.0;
        if(!discount_type.equals("")){
            linear_coupon.setVisibility(View.VISIBLE);
            coupon_discountLBL.setVisibility(View.VISIBLE);
            tvcoupon_discount.setVisibility(View.VISIBLE);
            // Example: sub_total 800, percentage 10 and a minimum purchase of 500 give 800 * 10 /
            // 100 = 80, so the grand total is 720.
            if (discount_type.equals("percentage")) {
                Log.e("inside percent","123456");
                coupon_discountLBL.setText(labelPref.getValue("LBL_DISCOUNT") + "(" + coupon_code + " -" + discount+ "%)");
                // The same label is saved under "discount_amountlbl" in shared preferences.
                Utility.setStringSharedPreference(activity,"discount_amountlbl",labelPref.getValue("LBL_DISCOUNT") + "(" + coupon_code + " -" + discount+ "%)");
                if( minimum_requirement.equals("minimum_purchase_amount")){
                    if(subtotal >=minimum_amount) {

                        couponCodeDiscount = subtotal * discount / 100;
                    } else {

                        couponCodeDiscount =0;
                    }
                }else if( minimum_requirement.equals("minimum_quantity_items")){

                    // quantity is the total item count from setSubTotal, compared with the
                    // threshold applyCopon parsed from the coupon.
                    if(quantity>=quantityAmount){
                        couponCodeDiscount = subtotal * discount / 100;
                    }else{
                        couponCodeDiscount =0;
                    }
                } else {

                    couponCodeDiscount = subtotal * discount / 100;
                }
                // The AppConstants fields mirror the applied coupon. onViewCreated reads
                // couponCode on the next visit to decide whether the coupon is still on.
                AppConstants.couponCode= coupon_code;
                AppConstants.couponLBL= labelPref.getValue("LBL_DISCOUNT");
                AppConstants.couponValue= discount;
                AppConstants.couponPercentage= true;
                AppConstants.couponDiscount= couponCodeDiscount;
                AppConstants.couponId= coupon_id;
            } else if (discount_type.equals("amount")) {
                coupon_discountLBL.setText(labelPref.getValue("LBL_DISCOUNT") + "(" + coupon_code + " -" + discount+ ")");
                Utility.setStringSharedPreference(activity,"discount_amountlbl",labelPref.getValue("LBL_DISCOUNT") + "(" + coupon_code + " -" + discount+")");
                if(minimum_requirement.equals("minimum_purchase_amount")){
                    if(subtotal >=minimum_amount) {

                        // An amount coupon takes off its face value as it is, whatever the
                        // subtotal is.
                        couponCodeDiscount = discount;
                    }else{

                        couponCodeDiscount = 0;
                    }
                }else if(minimum_requirement.equals("minimum_quantity_items")){

                    if(quantity>=quantityAmount){

                        couponCodeDiscount = discount;
                    }else{

                        couponCodeDiscount = 0;
                    }

                }else{

                    couponCodeDiscount =discount;
                }
                AppConstants.couponCode= coupon_code;
                AppConstants.couponLBL= labelPref.getValue("LBL_DISCOUNT");
                AppConstants.couponValue= discount;
                AppConstants.couponPercentage= false;
                AppConstants.couponId= coupon_id;
                AppConstants.couponDiscount= couponCodeDiscount;
            }
        } else {
            btn_apply_coupon.setText(R.string.apply_coupon);
            linear_coupon.setVisibility(View.GONE);
            coupon_discountLBL.setVisibility(View.GONE);
            tvcoupon_discount.setVisibility(View.GONE);
            coupon_status = false;
            ed_coupon_code.setEnabled(true);
            couponCodeDiscount = 0.0;
            AppConstants.couponCode="";
            AppConstants.couponLBL="";
            AppConstants.couponValue=0.0;
            AppConstants.couponDiscount=0.0;
            AppConstants.couponPercentage=false;
            AppConstants.couponId="";
            ed_coupon_code.setText("");
        }
        Log.e("coupon discount", "====== " + couponCodeDiscount);
        // The grand total is the subtotal less the discount; with no coupon the two are equal.
        grant_total = subtotal + (-couponCodeDiscount);
        coupon_discount = couponCodeDiscount;
        Log.e("grant_total", "grant_total====== " + grant_total);
        // Any zero discount hides the row, whether the coupon was removed or its minimum was not
        // met.
        if (couponCodeDiscount == 0.0) {
            linear_coupon.setVisibility(View.GONE);
            tvcoupon_discount.setVisibility(View.GONE);
            coupon_discountLBL.setVisibility(View.GONE);
        } else {
            linear_coupon.setVisibility(View.VISIBLE);
            tvcoupon_discount.setVisibility(View.VISIBLE);
            coupon_discountLBL.setVisibility(View.VISIBLE);
            // Amounts are shown rounded to two places with the currency symbol from prefManager.
            tvcoupon_discount.setText(activity.round(couponCodeDiscount,2) + " " + prefManager.getCurrencySymbol());
        }
        subtotal_cart.setText(activity.round(subtotal,2) + " " + prefManager.getCurrencySymbol());
        Log.e("test 1","grant_total result only ==" + grant_total);
        grand_total_checkout.setText(activity.round(grant_total,2) + " " + prefManager.getCurrencySymbol());
        grand_total_cart.setText(activity.round(grant_total,2) + " " + prefManager.getCurrencySymbol());
        Log.e("test 1","grant_total result ==" + grant_total + " " + prefManager.getCurrencySymbol());
        // The discount is saved as text under "discount_amount" in shared preferences.
        Utility.setStringSharedPreference(activity,"discount_amount",String.valueOf(couponCodeDiscount));
    }

    /**
     * Loads the cart with the given action, which is "list" at every call here. On success it
     * refills payloadArrayList, switches between the empty and filled layouts, and builds a new
     * CartAdapter whose callbacks hold the response. After the first layout pass it calls
     * setSubTotal.
     */
    private void CartList(String cartapi) {
        startProgressDialog(activity);
        // currencyname is not used; the request reads the currency id from prefManager directly.
        String currencyname=prefManager.getCurrencyId();
        WebApiClient.getInstance(getContext());
        productDetailFragmentCall = WebApiClient.getUserApi().cartList(
                prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity,"customer_id"), cartapi,prefManager.getCurrencyId());
        productDetailFragmentCall.enqueue(new Callback<CartListApiResponse>() {
            @Override
            public void onResponse(Call<CartListApiResponse> call, final Response<CartListApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        if(response.body().getPayload() !=null){
                            // The list is cleared in place rather than replaced, because the
                            // adapter and the delete and quantity callbacks all point at this
                            // instance.
                            payloadArrayList.clear();
                            payloadArrayList.addAll(response.body().getPayload());
                        // The whole cart area shows when either this list or
                        // payloadSaveForLaterListApis has entries; otherwise the empty text and
                        // image are shown.
                        if (payloadSaveForLaterListApis.size() > 0 || payloadArrayList.size() > 0) {
                            nestScrollview.setVisibility(View.VISIBLE);
                            empty_recy.setVisibility(View.GONE);
                            imgEmpty.setVisibility(View.GONE);
                        } else {
                            nestScrollview.setVisibility(View.GONE);
                            empty_recy.setVisibility(View.VISIBLE);
                            imgEmpty.setVisibility(View.VISIBLE);
                        }
                        // Inside the cart area, the recycler and the no-items message swap
                        // according to whether there are cart lines.
                        if (payloadArrayList.size() > 0) {
                            cart_recycler.setVisibility(View.VISIBLE);
                            empty_recy_msg.setVisibility(View.GONE);
                        } else {
                            cart_recycler.setVisibility(View.GONE);
                            empty_recy_msg.setVisibility(View.VISIBLE);
                        }
                        count = payloadArrayList.size();
                        // Each load builds a new adapter, so the listeners below always close over
                        // the response of the latest load.
                        cartAdapter = new CartAdapter(getContext(), payloadArrayList);
                        cartAdapter.setCartListClickListener(new CartAdapter.ItemClickListener() {

                            @Override
                            public void onItemClick(int position, CartListApiResponse.Payload.Attribute attributes,
                                                    CartListApiResponse.Payload cartItems, int parentPosition, int childPosition) {
                                try {
                                    if(attributes.isPower()==1){
                                        // Reads sub-attributes 0 and 1, so it needs at least two.
                                        // With fewer, the index exception is caught below and
                                        // nothing is sent.
                                        if (attributes.getSubAttributes().get(0).getSelectedValue().equals(attributes.getSubAttributes().get(1).getSelectedValue()))
                                        {
                                            // Example: quantity "1" with matching picks requests
                                            // an increase of "1" to 2 at this line's index in
                                            // payloadArrayList.
                                            if (Integer.parseInt(cartItems.getQty()) < 2) {
                                                // A line whose customer discount type is "free" is
                                                // not increased; a null type counts as not free.
                                                if(cartItems.getCustomerDiscountType()!=null){
                                                    if(!cartItems.getCustomerDiscountType().equals("free")){
                                                        incDecCartItemQuantity("1", Integer.parseInt(cartItems.getQty()) + 1, payloadArrayList.indexOf(cartItems),
                                                                "increase", cartItems.getCartId());
                                                    }
                                                }else{
                                                    incDecCartItemQuantity("1", Integer.parseInt(cartItems.getQty()) + 1, payloadArrayList.indexOf(cartItems),
                                                            "increase", cartItems.getCartId());
                                                }
                                            }
                                        }
                                    }
                                    // This line's own choices, with the new pick in place of
                                    // its sub-attribute's value, go into the JSON sent for it.
                                    List<AttributJosn> hashMapArrayList = new ArrayList<>();
                                    for (Map.Entry<String, String> entry : selectionsOf(cartItems, attributes.getSubAttributes().get(parentPosition).getSubAttributeId(),
                                            attributes.getSubAttributes().get(parentPosition).getSubvalues().get(childPosition).getValue()).entrySet()) {
                                        AttributJosn attributJosn = new AttributJosn();
                                        attributJosn.setAttributeId(entry.getKey());
                                        // A null selected value is sent as an empty string, so
                                        // every id in the map keeps an entry in the JSON.
                                        if (entry.getValue() != null) {
                                            attributJosn.setValue(entry.getValue());
                                        } else {
                                            attributJosn.setValue("");
                                        }
                                        hashMapArrayList.add(attributJosn);
                                    }
                                    Gson gson = new Gson();
                                    String str_json = gson.toJson(hashMapArrayList);
                                    Log.e("str_json", str_json);
                                    // On success, updateCartItemAttribute reloads the whole list,
                                    // so the local lines are not edited here.
                                    updateCartItemAttribute(cartItems,str_json);
                                } catch (Exception ex) {

                                }
                            }

                            @Override
                            public void onCartItemClick(List<CartListApiResponse.Payload> payloadArrayList, int position) {
                                ProductDetailFragment fragment2 = new ProductDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("product_id", payloadArrayList.get(position).getProductId());
                                bundle.putString("name", payloadArrayList.get(position).getTitle());
                                fragment2.setArguments(bundle);
                                activity.replaceFragment(fragment2);
                            }

                            @Override
                            public void itemDeleteCart(List<CartListApiResponse.Payload> cartList, int adapterPosition) {
                                if (AndroidUtilities.isInternetAvailable(activity)) {
                                    cartItemDeleteApi("remove",
                                            response.body().getPayload().get(adapterPosition).getCartId(),adapterPosition);
                                } else {
                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                }
                            }

                            @Override
                            public void onIncreseQuantity(final int position) {
                                if(response.body().getPayload().get(position).getCustomerDiscountType()!=null){
                                    if(!response.body().getPayload().get(position).getCustomerDiscountType().equals("free")){
                                        incDecCartItemQuantity(String.valueOf(quantity_inc_dec), Integer.parseInt(response.body().getPayload().get(position).getQty()) + quantity_inc_dec, position,
                                                "increase", response.body().getPayload().get(position).getCartId());
                                    }
                                }else{
                                    incDecCartItemQuantity(String.valueOf(quantity_inc_dec), Integer.parseInt(response.body().getPayload().get(position).getQty()) + quantity_inc_dec, position,
                                            "increase", response.body().getPayload().get(position).getCartId());
                                }
                            }

                            @Override
                            public void onDecreseQuantity(final int position) {
                                if(response.body().getPayload().get(position).getCustomerDiscountType()!=null){
                                    if(!response.body().getPayload().get(position).getCustomerDiscountType().equals("free")){
                                        if(quantity_inc_dec==2){
                                            if (Integer.parseInt(response.body().getPayload().get(position).getQty()) - quantity_inc_dec >= 2) {
                                                incDecCartItemQuantity(String.valueOf(quantity_inc_dec), Integer.parseInt(response.body().getPayload().get(position).getQty()) - quantity_inc_dec, position,
                                                        "decrease", response.body().getPayload().get(position).getCartId());
                                            }
                                        }else{
                                            if (Integer.parseInt(response.body().getPayload().get(position).getQty()) - quantity_inc_dec >= 1) {
                                                incDecCartItemQuantity(String.valueOf(quantity_inc_dec), Integer.parseInt(response.body().getPayload().get(position).getQty()) - quantity_inc_dec, position,
                                                        "decrease", response.body().getPayload().get(position).getCartId());
                                            }
                                        }

                                    }
                                }else{
                                    if(quantity_inc_dec==2){
                                        if (Integer.parseInt(response.body().getPayload().get(position).getQty()) - quantity_inc_dec >= 2) {
                                            incDecCartItemQuantity(String.valueOf(quantity_inc_dec), Integer.parseInt(response.body().getPayload().get(position).getQty()) - quantity_inc_dec, position,
                                                    "decrease", response.body().getPayload().get(position).getCartId());
                                        }
                                    }else{
                                        if (Integer.parseInt(response.body().getPayload().get(position).getQty()) - quantity_inc_dec >= 1) {
                                            incDecCartItemQuantity(String.valueOf(quantity_inc_dec), Integer.parseInt(response.body().getPayload().get(position).getQty()) - quantity_inc_dec, position,
                                                    "decrease", response.body().getPayload().get(position).getCartId());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onItemValueClick(int position, CartListApiResponse.Payload.Attribute attributes,
                                                         CartListApiResponse.Payload cartItem, int parentPosition, int childPosition) {
                                try {
                                    Log.e("Tag","attribute====="+attributes);
                                    Log.e("Tag","cartItem====="+cartItem);
                                    for(int i=0;i<cartItem.getAttributes().size();i++){
                                        // childPosition indexes the values of every power
                                        // attribute on the line, so each needs more than
                                        // childPosition values or the exception is shown as a
                                        // toast.
                                        if(cartItem.getAttributes().get(i).getAttvalues().size() > 0 && cartItem.getAttributes().get(i).isPower()==1){
                                            // hashMap is an instance field and is not cleared
                                            // here, so keys set on earlier clicks, from any line,
                                            // stay in the baseline.
                                            hashMap.put(""+cartItem.getAttributes().get(i).getAttributeId(),cartItem.getAttributes().get(i).getAttvalues().get(childPosition).getValue());
                                        }
                                    }
                                    // arrayJosn is emptied first so the baseline list holds only
                                    // the current hashMap entries.
                                    arrayJosn.clear();
                                    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                                        AttributJosn attribute = new AttributJosn();
                                        attribute.setAttributeId(entry.getKey());
                                        attribute.setValue(entry.getValue());
                                        arrayJosn.add(attribute);
                                    }
                                    Gson gson1 = new Gson();
                                    String str_json_def_pos = gson1.toJson(arrayJosn);
                                    Log.e("str_json", "str_json_def_pos ==" + str_json_def_pos);

                                    List<AttributJosn> hashMapArrayList = new ArrayList<>();
                                    for (Map.Entry<String, String> entry : selectionsOf(cartItem, attributes.getAttributeId(),
                                            attributes.getAttvalues().get(childPosition).getValue()).entrySet()) {
                                        AttributJosn attributJosn = new AttributJosn();
                                        attributJosn.setAttributeId(entry.getKey());
                                        if (entry.getValue() != null) {
                                            attributJosn.setValue(entry.getValue());
                                        } else {
                                            attributJosn.setValue("");
                                        }
                                        hashMapArrayList.add(attributJosn);
                                    }
                                    Gson gson = new Gson();
                                    String str_json = gson.toJson(hashMapArrayList);
                                    Log.e("str_json", str_json);
                                    // The comparison is done on the JSON strings, so entry order
                                    // as well as values decides whether the pick counts as a
                                    // change.
                                    if(!str_json.equals(str_json_def_pos)){
                                        if(attributes.isPower()==1){
                                            // Example: qty "3" is odd, so an increase of 1 to 4 is
                                            // requested and the step becomes 2, making later plus
                                            // and minus presses move by pairs. Qty "4" only sets
                                            // the step to 2.
                                            if (Integer.parseInt(response.body().getPayload().get(parentPosition).getQty()) % 2 != 0) {
                                            quantity_inc_dec=1;
                                            if(response.body().getPayload().get(parentPosition).getCustomerDiscountType()!=null){
                                                if(!response.body().getPayload().get(parentPosition).getCustomerDiscountType().equals("free")){
                                                    incDecCartItemQuantity(String.valueOf(quantity_inc_dec), Integer.parseInt(response.body().getPayload().get(parentPosition).getQty()) + quantity_inc_dec, parentPosition,
                                                            "increase", response.body().getPayload().get(parentPosition).getCartId());
                                                }
                                            }else{
                                                incDecCartItemQuantity(String.valueOf(quantity_inc_dec), Integer.parseInt(response.body().getPayload().get(parentPosition).getQty()) + quantity_inc_dec, parentPosition,
                                                        "increase", response.body().getPayload().get(parentPosition).getCartId());
                                            }
                                            quantity_inc_dec=2;
                                            }else{
                                                quantity_inc_dec=2;
                                            }
                                        }
                                    }else{
                                        quantity_inc_dec=1;
                                    }
                                    // Totals are refreshed with the current coupon flag before the
                                    // attribute change is sent; a successful change then reloads
                                    // the list.
                                    setSubTotal(coupon_status);
                                    updateCartItemAttribute(cartItem,str_json);
                                } catch (Exception ex) {
                                    AndroidUtilities.showToast(""+ex);
                                }
                            }

                        });
                        // The adapter is attached before the total is computed, because
                        // setSubTotal reads its lines through cartAdapter.getCartList().
                        cart_recycler.setAdapter(cartAdapter);
                        cartAdapter.notifyDataSetChanged();
                        // Place order is offered only when the cart has lines.
                        if (payloadArrayList.size() > 0) {
                            tvPlaceOrder.setVisibility(View.VISIBLE);
                        } else {
                            tvPlaceOrder.setVisibility(View.GONE);
                        }
                        ViewTreeObserver vto;
                        // With lines present, the listener waits for the recycler's layout pass so
                        // its rows are bound before totals are read. It removes itself, so it runs
                        // once for each load.
                        if (payloadArrayList.size() > 0) {
                            vto = cart_recycler.getViewTreeObserver();
                            vto.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener () {
                                @Override
                                public void onGlobalLayout() {
                                    setSubTotal(coupon_status);
                                    cart_recycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });
                        }
                        }
                    }
                    // The progress dialog is closed for any HTTP 200, including bodies with
                    // another code or no payload.
                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", ""+ labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CartListApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }
    /**
     * Total item count, reset and recounted on each setSubTotal run.
     */
    int totallQty=0;
    /**
     * Posts the work to a Handler on the calling thread's looper with an 1100 ms delay. It reads
     * the adapter's lines and payloadArrayList.get(0), so it expects at least one line. The
     * parameter shadows the static field, and callers pass coupon_status.
     */
    public void setSubTotal(Boolean coupon_status) {
        Handler handler = new Handler();
        handler.postDelayed(( )->{
            // Example: lines with subtotals 200 and 150, plus one attribute subtotal of 20, give
            // 370.
            double items_price = 0;
            for (CartListApiResponse.Payload item : cartAdapter.getCartList()) {
                items_price += item.getSubTotal();
                Log.e("Total", "item-> " + items_price);
            }

            // Attribute-level and sub-attribute-level subtotals that the nested adapters wrote into
            // each item's attributes are added on top of the item subtotals.
            for (CartListApiResponse.Payload item : cartAdapter.getCartList()) {
                for (CartListApiResponse.Payload.Attribute valueItem : item.getAttributes()) {
                    items_price += valueItem.getSubTotal();
                    for (CartListApiResponse.Payload.Attribute.SubAttribute subValueItem : valueItem.getSubAttributes()) {
                        items_price += subValueItem.getSubTotal();
                    }
                }
            }

            Log.e("Grant total", "grant total = " + items_price);
            // The two cart labels use the first line's currency symbol, while the checkout label
            // uses the symbol from prefManager.
            this.subtotal_cart.setText(activity.round(items_price,2) + " " + payloadArrayList.get(0).getCurrencySymbol());
            this.grand_total_checkout.setText(activity.round(items_price,2) + " " + prefManager.getCurrencySymbol());
            this.grand_total_cart.setText(activity.round(items_price,2) + " " + payloadArrayList.get(0).getCurrencySymbol());
            Log.e("Grant total", "grant total = " + activity.round(items_price,2));
            // "sub_total" is what onClick, the guest dialog and setCouponApi read, so it has to be
            // written before any of them runs.
            Utility.setStringSharedPreference(activity,"sub_total",String.valueOf(items_price));
            this.subtotal = items_price;
            // Reset before counting, because the field keeps the previous run's total. Example:
            // quantities "2" and "1" give 3.
            totallQty = 0;
            for (int i = 0; i < this.payloadArrayList.size(); i++) {
                totallQty=totallQty+Integer.parseInt(this.payloadArrayList.get(i).getQty());
            }
            Utility.setStringSharedPreference(activity, "total_quantity", String.valueOf(totallQty));
            // Kept in quantity as well so applyCopon and setCouponApi can test minimum-quantity
            // coupons against it.
            quantity=totallQty;
            // An applied coupon with a code in the field is checked again through the server, so
            // its discount is recomputed on the new subtotal. With no coupon on, the field is
            // emptied.
            if (coupon_status) {
                if (!ed_coupon_code.getText().toString().isEmpty()) {
                    applyCopon(ed_coupon_code.getText().toString());
                }
            } else {
                ed_coupon_code.setText("");
            }
        }, 1100);

    }

    /**
     * The line's selected attribute and sub-attribute values, keyed by id, with one id set to the
     * new pick.
     */
    private LinkedHashMap<String, String> selectionsOf(CartListApiResponse.Payload cartItem, String changedId, String changedValue) {
        // A LinkedHashMap keeps the attribute order. Putting an id that is already present updates
        // its value in place, so a repeated id keeps its first position and holds the last value
        // written.
        LinkedHashMap<String, String> selections = new LinkedHashMap<>();
        for (CartListApiResponse.Payload.Attribute attribute : cartItem.getAttributes()) {
            selections.put(attribute.getAttributeId(), attribute.getSelectedValue().getValue());
            for (CartListApiResponse.Payload.Attribute.SubAttribute subAttribute : attribute.getSubAttributes()) {
                selections.put(subAttribute.getSubAttributeId(), subAttribute.getSelectedValue().getValue());
            }
        }
        // The changed id replaces its current value, or is appended when absent. Example:
        // {"A1":"x","S1":"y"} with S1 set to "z" gives {"A1":"x","S1":"z"}.
        selections.put(changedId, changedValue);
        return selections;
    }

    /**
     * Baseline picks for power attributes, keyed by attribute id and filled by onItemValueClick.
     */
    LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
    /**
     * List form of hashMap that is serialised into the baseline JSON.
     */
    List<AttributJosn> arrayJosn = new ArrayList<>();
    /**
     * Created empty here; CartList checks its size, together with payloadArrayList, to decide
     * whether the cart area shows.
     */
    List<CartListApiResponse.Payload> payloadSaveForLaterListApis = new ArrayList<>();
    /**
     * Fetches the cart count without a progress dialog, then writes it into the cart badge
     * count_cart_product and into prefManager.
     */
    public void getCardCountApi() {
        WebApiClient.getInstance(getContext());
        cardCountApiResponseCall = WebApiClient.getUserApi().getCardCount(
                prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity, "customer_id"),prefManager.getCurrencyId());
        cardCountApiResponseCall.enqueue(new Callback<CardCountApiResponse>() {
            @Override
            public void onResponse(Call<CardCountApiResponse> call, Response<CardCountApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode()==200){
                            if(response.body().getPayload()!=null){
                                count_cart_product.setText("" + response.body().getPayload().getCartCount());
                                prefManager.setCartCount(response.body().getPayload().getCartCount());
                            }
                        }
                    }
                } else {
                    // A non-200 status goes to AndroidUtilities with the error body, or to a
                    // generic server error dialog if reading the body throws.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", ""+ labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CardCountApiResponse> call, Throwable t) {
                // Failures are only logged; the badge keeps its previous value.
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends the combined attribute JSON with action "change_attribute", then reloads the whole list
     * so lines and totals come from the server again.
     */
    private void updateCartItemAttribute(CartListApiResponse.Payload cartItem, String str_json_value ) {
        startProgressDialog(activity);
        WebApiClient.getInstance( getContext());
        Call<CardListApi> Update_CartApiResponseCall = WebApiClient.getUserApi().updateCartItemApi(
                prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity, "customer_id"),
                cartItem.getProductId(), cartItem.getCartId(), str_json_value,
                "change_attribute",prefManager.getCurrencyId());
        Update_CartApiResponseCall.enqueue(new Callback<CardListApi>() {
            @Override
            public void onResponse(Call<CardListApi> call, Response<CardListApi> response) {
                // The progress dialog is closed as soon as any response arrives; a successful
                // reload opens its own.
                stopProgressDialog(activity);
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // The body code is compared as text, so any value whose toString is "200"
                        // counts as success.
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            // The whole list is reloaded so prices and quantities after the
                            // attribute change come from the server.
                            CartList("list");
                        }
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", ""+ labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CardListApi> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends a quantity change, where quantity_inc_dec is the step as text and type is "increase"
     * or "decrease". On success, qty is written into the line at pos and the totals are
     * recomputed, without reloading. If the body code is not 200, the server's message is shown
     * and the local quantity stays as it was.
     */
    private void incDecCartItemQuantity(String quantity_inc_dec,int qty,int pos,String type, String cart_id) {
        startProgressDialog(activity);
        WebApiClient.getInstance( getContext());
        cardListApiCall = WebApiClient.getUserApi().increaseDecreaseCartItemQuantity(
                prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity, "customer_id"), quantity_inc_dec,type,cart_id,prefManager.getCurrencyId());
        cardListApiCall.enqueue(new Callback<CardListApi>() {
            @Override
            public void onResponse(Call<CardListApi> call, Response<CardListApi> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            // pos must still point at the same line in payloadArrayList; the list
                            // only changes when a reload refills it.
                            payloadArrayList.get(pos).setQty(String.valueOf(qty));
                            cartAdapter.notifyDataSetChanged();
                            // setSubTotal recomputes totals from the updated quantity and, if a
                            // coupon is on, checks it again.
                            setSubTotal(coupon_status);
                        }else{
                            CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"),1);
                        }
                    }
                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", ""+ labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CardListApi> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }
    /**
     * Deletes one line by cart id with the given action ("remove" from itemDeleteCart). On success
     * it notifies the adapter and reloads the list, so the lines and totals come from the server
     * again.
     */
    private void cartItemDeleteApi(String delete_cart,String cart_id,int pos) {
        startProgressDialog(activity);
        WebApiClient.getInstance( getContext());
        cardListApiCall = WebApiClient.getUserApi().deleteCartItem(
                prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity, "customer_id"), delete_cart,cart_id,prefManager.getCurrencyId());
        cardListApiCall.enqueue(new Callback<CardListApi>() {
            @Override
            public void onResponse(Call<CardListApi> call, Response<CardListApi> response) {
                if (response.code() == 200) {
                    if (response.body() != null ) {
                        if ( response.body().getCode().toString().equalsIgnoreCase("200")) {
                            // The list is not changed locally; CartList then replaces its content
                            // and builds a new adapter.
                            cartAdapter.notifyDataSetChanged();
                            CartList("list");
                            stopProgressDialog(activity);
                        }
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", ""+ labelPref.getValue("MSG_OK"), 1);
                    }
                }
                // Closes the progress dialog once more after whichever branch ran, including body
                // codes other than 200.
                stopProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<CardListApi> call, Throwable t) {
                // A network failure closes the progress dialog and logs; the line stays in the
                // list.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }
}
