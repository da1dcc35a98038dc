/*
 * Runs the checkout screen. It loads the delivery address, tax rules, shipping rate and any
 * coupon, computes the grand total, converts that total through the server's exchange-rate call,
 * and lists the payment methods the payment SDK returns for the user's country. Loading chains
 * through callbacks: onViewCreated starts CountryApi, whose response sets COD availability and
 * then starts getShippingPrice and setTaxApi. setTaxApi ends in getExachange, which feeds
 * initiatePayment. Pay Now checks the minimum order rules, then either places a cash order
 * directly or runs a stock check, an SDK payment and a paid order. Every step reads and writes the
 * same amount fields, so each setTaxApi run overwrites what later calls send.
 */
package com.drararo.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cybefen.demo.MyItemRecyclerViewAdapter;
import com.cybefen.demo.OnListFragmentInteractionListener;
import com.cybefen.sdk.model.executepayment.MFExecutePaymentRequest;
import com.cybefen.sdk.model.initiatepayment.MFInitiatePaymentRequest;
import com.cybefen.sdk.model.initiatepayment.MFInitiatePaymentResponse;
import com.cybefen.sdk.model.initiatepayment.PaymentMethod;
import com.cybefen.sdk.model.paymentstatus.MFGetPaymentStatusResponse;
import com.cybefen.sdk.model.sendpayment.MFSendPaymentRequest;
import com.cybefen.sdk.model.sendpayment.MFSendPaymentResponse;
import com.cybefen.sdk.views.MFResult;
import com.cybefen.sdk.views.MFSDK;
import com.drararo.R;
import com.drararo.constants.AppConstants;
import com.drararo.model.CommanSuccessApiResponse;
import com.drararo.model.MinimumOrderChargesApi;
import com.drararo.model.PaymentModel;
import com.drararo.model.ShippingRateApiResponse;
import com.drararo.model.TaxJosn;
import com.drararo.model.addtocartapiresponse.CartListApiResponse;
import com.drararo.model.addtocartapiresponse.TaxApiResponse;
import com.drararo.model.copunapiresponse.CouponApiResponse;
import com.drararo.model.manageaddressapi.ManageAddressAddApi;
import com.drararo.model.manageaddressapi.PayloadManageAddressAddApi;
import com.drararo.model.paymentapiresponse.PaymentApi;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.ui.BaseActivity;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.CheckoutAdapter;
import com.drararo.ui.adapters.PaymentAdapter;
import com.drararo.ui.adapters.TaxAdapter;
import com.drararo.ui.fragments.dialogfragments.DialogSuccess;
import com.drararo.ui.model.AddressCheckout;
import com.drararo.ui.model.CartData;
import com.drararo.ui.model.Message;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.FileLog;
import com.drararo.utils.NotificationCenter;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckOutFragment extends BaseFragment implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate, OnListFragmentInteractionListener {
    /**
     * Set from the country list for the iso2_code argument. initiatePayment reads it to decide
     * whether to append the COD entry. The CountryApi → setTaxApi → getExachange → initiatePayment
     * chain settles it before that list is built.
     */
    Boolean isCODPAYMENT = false;
    /**
     * Filled by getExachange from the server's converted total. final_amt is parsed into
     * invoiceAmount, and final_currency is the currency handed to the SDK in both initiatePayment
     * and executePayment.
     */
    private String final_amt, final_currency;
    private TaxAdapter taxAdapter;
    private RecyclerView recycler_cardlist, recycle_tax;
    private TextView subtotal_checkout, grand_total_checkout, coupon_discountLBL, tax_charges_checkout;
    private TextView delivery_charges_checkout;
    private TextView tvUserName;
    private TextView btn_apply_coupon;
    private EditText ed_coupon_code;
    /**
     * Whether a coupon is applied; the apply button toggles on it. Being static, it is shared by
     * every instance of this fragment and keeps its value when the fragment is recreated.
     */
    private static Boolean coupon_status = false;
    private TextView tvAddressName;
    private TextView tvMobileNumber;
    private TextView tvAddress;
    private TextView tvChangeAddress;
    private CartData[] data;
    private TextView tvPayNow;
    private TextView tvFinalAmount;
    private TextView tvcoupon_discount;
    private String address = "";
    /**
     * Both come from the fragment arguments. Bundle.getString returns null for a missing key, so
     * either can end up null and is passed on that way to placeOrder.
     */
    private String coupon_id = "", address_id = "";
    /**
     * country_id is the argument value and seeds countryId. iso2_code picks the country entry
     * whose COD flag is used, and decides in CountryApi whether a shipping rate is requested.
     */
    private String country_id = "", result = "", iso2_code = "";
    private double totalTaxAmount = 0.00;
    private double subtotal = 0.00;
    /**
     * delivery_charge is the shipping rate plus weight tax and enters the grand total.
     * isdelivery_charge and isweight_tax keep the two parts apart because placeOrder sends them as
     * separate fields. Example: rate 3.0 and weight tax 1.5 give delivery_charge 4.5, while
     * placeOrder receives 3.0 and 1.5.
     */
    private double delivery_charge = 0.00;
    private double coupon_discount = 0.00;
    private double weight_tax = 0.00;
    private double isdelivery_charge = 0.00;
    private double isweight_tax = 0.00;
    /**
     * Result of the latest setTaxApi run: subtotal + tax_total + delivery_charge -
     * coupon_discount. The minimum order checks in onClick compare against it, getExachange
     * converts it, and placeOrder sends it rounded to two places.
     */
    private double grant_total = 0;
    private Call<CartListApiResponse> cardListApiCall;
    private Call<TaxApiResponse> taxApiCall;
    private Call<CouponApiResponse> couponApiResponseCall;
    private Call<ShippingRateApiResponse> commanSuccessApiResponseCall;
    private FrameLayout linear_3,linear_coupon;
    List<TaxApiResponse.Payload.Tax> taxApiResponses = new ArrayList<>();
    List<CartListApiResponse.Payload> payloadCardListApis = new ArrayList<>();
    private RelativeLayout address_box;
    /**
     * Sum of getTaxTotal over the tax adapter's rows. Each setTaxApi run rebuilds it from zero
     * after that run's first delay.
     */
    private double tax_total;
    List<PayloadManageAddressAddApi> payloadManageAddressAddApis = new ArrayList<>();
    private String select_add;
    /**
     * Cart item count read from preferences in onViewCreated. It is compared with a coupon's
     * minimum item count both when the coupon is applied and again when setTaxApi computes the
     * discount.
     */
    double quantity = 0;
    private ArrayList<AddressCheckout> addressDataArrayList;
    Bundle bundle_address;
    /**
     * Index into the address list response, passed as an argument. Bundle.getInt returns 0 when
     * the key is absent, so the first address is used then.
     */
    int position;
    private Call<ManageAddressAddApi> manageAddressAddApiCall;
    private CheckoutAdapter checkoutAdapter;
    private Call<CommanSuccessApiResponse> placeOrderApiCall, exachangeRateApi, checkProductAvailableApiCall;
    private Call<CountryResponse> countryApi;
    private PaymentAdapter paymentAdapter;
    private Call<PaymentApi> paymentApi;
    private double invoiceAmount;
    private String id;
    private String shipTo;
    private MyItemRecyclerViewAdapter adapter = null;
    private PaymentMethod selectedPaymentMethod = null;
    private OnListFragmentInteractionListener listener = null;
    /**
     * paymentList holds every method the SDK returns. paymentModelsList holds only those allowed
     * for the stored country, plus an optional COD entry, and is what the payment adapter shows.
     */
    final List<PaymentMethod> paymentList = new ArrayList<>();
    final List<PaymentModel> paymentModelsList = new ArrayList<>();
    /**
     * Both are set by the payment adapter's click listener. An empty name means nothing has been
     * picked, and Pay Now refuses to continue. Id 0 is the COD entry built in initiatePayment and
     * leads to a cash order without the SDK.
     */
    private int selectedPaymentMethodId = 0;
    private String selectedPaymentMethodEn = "";

    /**
     * Country used for the minimum order and tax lookups. It starts as the argument country or,
     * when that is null or empty, the stored country. It is replaced by the selected address's
     * country once the address list arrives.
     */
    private String countryId = "";
    private String BASE_URL = "";
    private String TOKEN = "";

    //minimum order amount and quantity
    private Call<MinimumOrderChargesApi> minimumOrderChargesApi;
    /**
     * Zero means no limit. onClick picks one of four branches depending on which of the two values
     * is positive, and both stay 0 when their request fails.
     */
    Double minimum_order_amount = 0.0;
    Integer minimum_order_qty = 0;

    /**
     * Built in setTaxApi. hashMap maps each tax id to its computed amount, arrayTaxJosn turns each
     * entry into a TaxJosn, and the Gson-serialized list goes into separated_tax, which placeOrder
     * sends. LinkedHashMap keeps the response order; a repeated tax id keeps its first position
     * but takes the last value.
     */
    List<TaxJosn> arrayTaxJosn = new ArrayList<>();
    LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();

    //tax add in array
    String separated_tax = "";

    /**
     * Country list from CountryApi, searched by iso2_code for the COD flag.
     */
    List<CountryResponse.Payload> countrylist = new ArrayList<>();

    /**
     * Inflates the layout, starts the payment token request, copies the navigation arguments into
     * fields and registers for payment notifications. Data loading waits for onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_out, container, false);

        // Starts first. Its response initialises the SDK and assigns recycler_cardlist, both of
        // which initiatePayment needs, so the payment methods can only appear after this call has
        // succeeded.
        getPaymentToken(view);

        // Arguments are optional. Without them coupon_id keeps its initial empty string.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            coupon_id = arguments.getString("coupon_id");

        }
        bundle_address = getArguments();

        // Read only when arguments exist. Otherwise the fields keep "" and 0, and CountryApi skips
        // the selected-address path and calls setTaxApi directly.
        if (bundle_address != null) {
            Bundle arguments = getArguments();
            address_id = arguments.getString("address_id");
            country_id = arguments.getString("country_id");
            select_add = arguments.getString("select_add");
            position = arguments.getInt("position");
            iso2_code = arguments.getString("iso2_code");
        }
        setupToolBar();
        // Paired with the removeObserver call in onDestroyView, so this fragment stops receiving
        // payment_completed once its view is destroyed.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.payment_completed);

        return view;
    }

    /**
     * Binds the views, reads the cart quantity, sets the click handlers and labels, and starts the
     * country, minimum order and address requests side by side. Their callbacks run in whatever
     * order the responses arrive.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvPayNow = view.findViewById(R.id.tvPayNow);
        tvAddressName = view.findViewById(R.id.tvAddressName);
        tvMobileNumber = view.findViewById(R.id.tvMobileNumber);
        tvChangeAddress = view.findViewById(R.id.tvChangeAddress);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvUserName = view.findViewById(R.id.tvUserName);
        coupon_discountLBL = view.findViewById(R.id.coupon_discountLBL);
        tvcoupon_discount = view.findViewById(R.id.tvcoupon_discount);
        recycle_tax = view.findViewById(R.id.recycle_tax);
        linear_3 = view.findViewById(R.id.linear_3);
        linear_coupon = view.findViewById(R.id.linear_coupon);
        ed_coupon_code = view.findViewById(R.id.ed_coupon_code);
        btn_apply_coupon = view.findViewById(R.id.btn_apply_coupon);
        subtotal_checkout = view.findViewById(R.id.subtotal_checkout);
        grand_total_checkout = view.findViewById(R.id.grand_total_checkout);
        tvFinalAmount = view.findViewById(R.id.tvFinalAmount);
        tax_charges_checkout = view.findViewById(R.id.tax_charges_checkout);
        delivery_charges_checkout = view.findViewById(R.id.delivery_charges_checkout);
        quantity = 0;
        // Requires the stored total_quantity preference to hold numeric text; Double.parseDouble
        // throws on null or non-numeric text.
        quantity = Double.parseDouble(Utility.getStringSharedPreferences(activity, "total_quantity"));
        addressDataArrayList = new ArrayList<>();
        btn_apply_coupon.setOnClickListener(this);
        tvChangeAddress.setOnClickListener(this);
        tvPayNow.setOnClickListener(this);
        // An empty or null argument country falls back to the stored country, so the lookups below
        // always get some value.
        countryId = country_id == null || country_id.isEmpty() ? prefManager.getCountryId() : country_id;
        // All three requests start only when a connection is available. Offline, only a toast
        // appears, and the totals and payment list are never computed.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            // First link of the loading chain. Its response sets isCODPAYMENT and starts the
            // shipping and tax requests, which lead on to the exchange rate and the payment method
            // list.
            CountryApi(prefManager.getLangSelected());
            getMinimumOrderChargesApi();
            getManageAddressList("list");
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }

        /* ===== labels ===== */

        ed_coupon_code.setHint(labelPref.getValue("PH_ENTER_COUPON_CODE"));
        // Labels come from the localized label store. The coupon button uses string resources
        // instead, because applyCopon and setTaxApi switch it between apply_coupon and
        // remove_coupon.
        tvPayNow.setText(labelPref.getValue("BTN_PAY_NOW"));
        btn_apply_coupon.setText(R.string.apply_coupon);
        ((TextView) view.findViewById(R.id.tvSubTotalLBL)).setText(String.format("%s : ", labelPref.getValue("LBL_CART_SUB_TOTAL")));
        ((TextView) view.findViewById(R.id.tvGrandTotalLBL)).setText(String.format("%s : ", labelPref.getValue("LBL_GRAND_TOTAL")));
        ((TextView) view.findViewById(R.id.tvDeliveryChargeLBL)).setText(String.format("%s : ", labelPref.getValue("LBL_SHIPPING_CHARGE")));
        ((TextView) view.findViewById(R.id.tvPricingDetails)).setText(String.format(labelPref.getValue("LBL_PRICING_DETAILS")));
        ((TextView) view.findViewById(R.id.tvDeliveryToLBL)).setText(String.format(labelPref.getValue("LBL_DELIVERED_TO")));
        tvChangeAddress.setText(String.format(labelPref.getValue("BTN_CHANGE_ADDRESS")));
    }

    /**
     * Loads the minimum order amount and quantity for countryId and the current currency. Only an
     * HTTP 200 with body code 200 and a payload changes them; any other outcome leaves both at 0,
     * which onClick treats as no minimum.
     */
    public void getMinimumOrderChargesApi() {
        WebApiClient.getInstance(getActivity());
        minimumOrderChargesApi =
                WebApiClient.getUserApi().getMinimumOrderCharges(prefManager.getLangSelected(),
                        countryId,
                        prefManager.getCurrencyId());
        minimumOrderChargesApi.enqueue(new Callback<MinimumOrderChargesApi>() {
            @Override
            public void onResponse(Call<MinimumOrderChargesApi> call1, Response<MinimumOrderChargesApi> response) {
                // Non-200 responses pass the error body to the shared error handler. If reading
                // the body throws, a generic server error dialog appears instead.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                minimum_order_amount = response.body().getPayload().getMinimumOrderAmount();
                                minimum_order_qty = response.body().getPayload().getMinimumOrderQty();
                            }
                        }
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", "OK", 1);
                    }
                }
            }

            // Network failures are only logged, so the minimums stay at 0.
            @Override
            public void onFailure(Call<MinimumOrderChargesApi> call, Throwable t) {
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches the shipping rate for one address, then reruns setTaxApi so the grand total includes
     * it. The progress dialog opened here is closed when a body arrives, on an error response, or
     * on failure.
     */
    private void getShippingPrice(String addressId) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        commanSuccessApiResponseCall = WebApiClient.getUserApi().getShippingRate(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), addressId, prefManager.getCurrencyId());
        commanSuccessApiResponseCall.enqueue(new Callback<ShippingRateApiResponse>() {
            @Override
            public void onResponse(Call<ShippingRateApiResponse> call1, Response<ShippingRateApiResponse> response) {
                // The rate is used only for HTTP 200 with a body whose code, parsed from text with
                // Integer.parseInt, is 200 and whose payload is present.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (Integer.parseInt(response.body().getCode()) == 200) {
                            if (response.body().getPayload() != null) {
                                // All four charge fields are cleared before parsing, so values
                                // from an earlier address never mix with this response.
                                delivery_charge = 0.00;
                                weight_tax = 0.00;
                                isdelivery_charge = 0.00;
                                isweight_tax = 0.00;
                                isdelivery_charge = Double.parseDouble(response.body().getPayload().toString());
                                isweight_tax = Double.parseDouble(response.body().getWeight_tax().toString());
                                delivery_charge = Double.parseDouble(response.body().getPayload().toString());
                                weight_tax = Double.parseDouble(response.body().getWeight_tax().toString());
                                // Weight tax is folded into the charge shown and totalled.
                                // Example: payload 3.0 and weight tax 1.5 give delivery_charge
                                // 4.5.
                                delivery_charge += weight_tax;
                                // Recomputes the totals with empty coupon arguments. Unless
                                // AppConstants carries a discount, this run resets the coupon
                                // state and shows no coupon discount.
                                setTaxApi(CheckOutFragment.this.countryId, "", "", 0,"",0,0);
                            }
                        }
                        stopProgressDialog(activity);
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShippingRateApiResponse> call, Throwable t) {
                // On failure the charges keep whatever they held before, 0 on a first load.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Shows the toolbar with the payment title and back button and hides its other actions. Only
     * the toolbar, bottom strip and tab views are null-checked; the toolbar's child views are
     * touched only when the toolbar exists.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("SH_PAYMENT"));
            backbutton.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null)
            bottomFrameStrip.setVisibility(View.VISIBLE);
        if (tab_main != null)
            tab_main.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the customer's addresses and shows the one at position. The address text joins flat,
     * floor, building, block, street, landmark, civil id, city and country with commas. The user
     * name and mobile come from preferences, and the chosen address's country replaces countryId.
     */
    private void getManageAddressList(String type) {

        WebApiClient.getInstance(getContext());
        manageAddressAddApiCall = WebApiClient.getUserApi()
                .getManageAddressList(prefManager.getLangSelected(),
                        Utility.getStringSharedPreferences(activity, "customer_id"), type, prefManager.getCurrencyId());
        manageAddressAddApiCall.enqueue(new Callback<ManageAddressAddApi>() {
            @Override
            public void onResponse(Call<ManageAddressAddApi> call, Response<ManageAddressAddApi> response) {
                if (response.code() == 200) {
                    // The body code is compared as text, case-insensitively, with "200"; any other
                    // code leaves the views unchanged.
                    if (response.body() != null && response.body().getCode().toString().equalsIgnoreCase("200")) {
                        payloadManageAddressAddApis.clear();
                        payloadManageAddressAddApis.addAll(response.body().getPayload());
                        try {
                            // Java string concatenation writes a null field as "null". An
                            // out-of-range position or a thrown exception ends in the empty catch,
                            // leaving the address views as they were. Example: fields 12, 3, A, B,
                            // Main, Park, 9, City, Country give
                            // "12,3,A,B,Main,Park,9,City,Country".
                            address = payloadManageAddressAddApis.get(position).getFlatNo() + "," +
                                    payloadManageAddressAddApis.get(position).getFloorNo() + "," +
                                    payloadManageAddressAddApis.get(position).getBuilding() + "," +
                                    payloadManageAddressAddApis.get(position).getBlock() + "," +
                                    payloadManageAddressAddApis.get(position).getStreet() + "," +
                                    payloadManageAddressAddApis.get(position).getLandmark() + "," +
                                    payloadManageAddressAddApis.get(position).getCivilId() + "," +
                                    payloadManageAddressAddApis.get(position).getCityTitle() + "," +
                                    payloadManageAddressAddApis.get(position).getCountryTitle();
                            tvUserName.setText(Utility.getStringSharedPreferences(activity, "fname") + " " + Utility.getStringSharedPreferences(activity, "lname"));
                            // Tax lookups started after this point, such as applying or removing a
                            // coupon, use the address's country instead of the argument or stored
                            // one.
                            countryId = payloadManageAddressAddApis.get(position).getCountryId();
                            tvAddressName.setText(payloadManageAddressAddApis.get(position).getName());
                            tvAddress.setText(address);
                            tvMobileNumber.setText(Utility.getStringSharedPreferences(activity, "MOBILECOUNTRYCODE") + " " + Utility.getStringSharedPreferences(activity, "MOBILE"));
                        } catch (Exception e) {
                        }
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<ManageAddressAddApi> call, Throwable t) {
                Log.e("WebApiClient", "loginApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Handles the three buttons: the coupon toggle, Pay Now and Change Address.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply_coupon:
                // The same button applies or removes a coupon. When one is applied, setTaxApi with
                // empty coupon arguments clears it and recomputes the totals.
                if (!coupon_status) {
                    applyCopon(ed_coupon_code.getText().toString());
                } else {
                    // Removal makes no server call for the coupon; it only recomputes the totals
                    // without coupon data.
                    setTaxApi(countryId, "", "", 0,"",0,0);
                }
                break;
            case R.id.tvPayNow:
                AndroidUtilities.hideKeyboard(v);
                // Disabled at once so repeated taps cannot start a second order. Each branch that
                // stops without a request turns it back on, and the request callbacks enable it
                // again.
                tvPayNow.setEnabled(false);
                // An empty name means no method has been picked in the payment list yet.
                if (selectedPaymentMethodEn.equals("")) {
                    AndroidUtilities.showToast(labelPref.getValue("LBL_PLEASE_SELECT_PAYMENT_METHOD"));
                    tvPayNow.setEnabled(true);
                } else {
                    // A stored mobile number is required for both cash and SDK orders. Without
                    // one, the profile editor replaces this screen.
                    if (Utility.getStringSharedPreferences(activity, "MOBILE") != null && !Utility.getStringSharedPreferences(activity, "MOBILE").isEmpty()) {
                        //minimum_order_amount and minimum_order_qty both are grater than 0 then condition run
                        if (minimum_order_qty > 0 && !(minimum_order_amount <= 0)) {
                            if ((minimum_order_amount <= grant_total) && minimum_order_qty <= prefManager.getCartCount()) {
                                // Name "COD" and id 0 both place an unpaid cash order right away,
                                // with status waiting and no transaction or invoice id. Any other
                                // method first checks stock, then pays through the SDK.
                                if (selectedPaymentMethodEn.equals("COD")) {
                                    // grant_total is rounded to two places for the order, while
                                    // the minimum check above used the unrounded value. The rate
                                    // and the weight tax go as separate arguments.
                                    placeOrder(address_id, Utility.getStringSharedPreferences(activity, "cartids"), String.valueOf(tax_total), String.valueOf(BaseActivity.round(grant_total,2)), String.valueOf(subtotal), String.valueOf(isdelivery_charge), "cash", "waiting", coupon_id, String.valueOf(coupon_discount), "", "", String.valueOf(isweight_tax));
                                } else {
                                    if (selectedPaymentMethodId != 0) {
                                        //Call Api For Checking Product Is Available Or Not in Stock
                                        checkProductAvailable(selectedPaymentMethodId, selectedPaymentMethodEn, Utility.getStringSharedPreferences(activity, "cartids"));
                                    } else {
                                        placeOrder(address_id, Utility.getStringSharedPreferences(activity, "cartids"), String.valueOf(tax_total), String.valueOf(BaseActivity.round(grant_total,2)), String.valueOf(subtotal), String.valueOf(isdelivery_charge), "cash", "waiting", coupon_id, String.valueOf(coupon_discount), "", "", String.valueOf(isweight_tax));
                                    }
                                }
                            } else {
                                AndroidUtilities.showToast(labelPref.getValue("MSG_INSUFFICIENT_CART_VALUE").
                                        replace("(#)", minimum_order_amount.toString()).replace("(##)", minimum_order_qty.toString()));
                                tvPayNow.setEnabled(true);
                            }
                        }
                        //below condition run when minimum_order_amount = 0 and minimum_order_qty > 0
                        else if (minimum_order_amount <= 0 && minimum_order_qty > 0) {
                            if (minimum_order_qty <= prefManager.getCartCount()) {
                                if (selectedPaymentMethodEn.equals("COD")) {
                                    placeOrder(address_id, Utility.getStringSharedPreferences(activity, "cartids"), String.valueOf(tax_total), String.valueOf(BaseActivity.round(grant_total,2)), String.valueOf(subtotal), String.valueOf(isdelivery_charge), "cash", "waiting", coupon_id, String.valueOf(coupon_discount), "", "", String.valueOf(isweight_tax));
                                } else {
                                    if (selectedPaymentMethodId != 0) {
                                        //Call Api For Checking Product Is Available Or Not in Stock
                                        checkProductAvailable(selectedPaymentMethodId, selectedPaymentMethodEn, Utility.getStringSharedPreferences(activity, "cartids"));
                                    } else {
                                        placeOrder(address_id, Utility.getStringSharedPreferences(activity, "cartids"), String.valueOf(tax_total), String.valueOf(BaseActivity.round(grant_total,2)), String.valueOf(subtotal), String.valueOf(isdelivery_charge), "cash", "waiting", coupon_id, String.valueOf(coupon_discount), "", "", String.valueOf(isweight_tax));
                                    }
                                }
                            } else {
                                AndroidUtilities.showToast(labelPref.getValue("MSG_INSUFFICIENT_CART_QUANTITY").
                                        replace("(#)", minimum_order_qty.toString()));
                                tvPayNow.setEnabled(true);
                            }
                        }
                        else if (minimum_order_qty <= 0 && !(minimum_order_amount <= 0)) {
                            if (minimum_order_amount <= grant_total) {
                                if (selectedPaymentMethodEn.equals("COD")) {
                                    placeOrder(address_id, Utility.getStringSharedPreferences(activity, "cartids"), String.valueOf(tax_total), String.valueOf(BaseActivity.round(grant_total,2)), String.valueOf(subtotal), String.valueOf(isdelivery_charge), "cash", "waiting", coupon_id, String.valueOf(coupon_discount), "", "", String.valueOf(isweight_tax));
                                } else {
                                    if (selectedPaymentMethodId != 0) {
                                        //Call Api For Checking Product Is Available Or Not in Stock
                                        checkProductAvailable(selectedPaymentMethodId, selectedPaymentMethodEn, Utility.getStringSharedPreferences(activity, "cartids"));
                                    } else {
                                        placeOrder(address_id, Utility.getStringSharedPreferences(activity, "cartids"), String.valueOf(tax_total), String.valueOf(BaseActivity.round(grant_total,2)), String.valueOf(subtotal), String.valueOf(isdelivery_charge), "cash", "waiting", coupon_id, String.valueOf(coupon_discount), "", "", String.valueOf(isweight_tax));
                                    }
                                }
                            } else {
                                AndroidUtilities.showToast(labelPref.getValue("MSG_INSUFFICIENT_CART_AMOUNT").
                                        replace("(#)", minimum_order_amount.toString()));
                                tvPayNow.setEnabled(true);
                            }
                        }
                        else {
                            //No minimum order amount or quantity
                            if (selectedPaymentMethodEn.equals("COD")) {
                                // Also reached when the minimum order request failed, since both
                                // limits then stay at 0.
                                placeOrder(address_id, Utility.getStringSharedPreferences(activity, "cartids"), String.valueOf(tax_total), String.valueOf(BaseActivity.round(grant_total,2)), String.valueOf(subtotal), String.valueOf(isdelivery_charge), "cash", "waiting", coupon_id, String.valueOf(coupon_discount), "", "", String.valueOf(isweight_tax));
                            } else {
                                if (selectedPaymentMethodId != 0) {
                                    //Call Api For Checking Product Is Available Or Not in Stock
                                    checkProductAvailable(selectedPaymentMethodId, selectedPaymentMethodEn, Utility.getStringSharedPreferences(activity, "cartids"));
                                } else {
                                    placeOrder(address_id, Utility.getStringSharedPreferences(activity, "cartids"), String.valueOf(tax_total), String.valueOf(BaseActivity.round(grant_total,2)), String.valueOf(subtotal), String.valueOf(isdelivery_charge), "cash", "waiting", coupon_id, String.valueOf(coupon_discount), "", "", String.valueOf(isweight_tax));
                                }
                            }
                        }
                    } else {
                        // The button is enabled again before the profile screen replaces this one.
                        AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_INFO_MISSING_PLEASE_FILL_TO_PLACE_ORDER"));
                        tvPayNow.setEnabled(true);
                        activity.replaceFragment(new EditProfileFragment());
                    }
                }
                break;
            // Opens the address screen in place of this fragment.
            case R.id.tvChangeAddress:
                activity.replaceFragment(new Address_Add_Fragment());
                break;
        }
    }

    /**
     * Converts an amount into the payment currency through the server, then builds the payment
     * method list for it. The payload text is split at its first space. Example: "35.25 USD" gives
     * final_amt "35.25" and final_currency "USD". The payload must contain a space, or reading the
     * second part throws.
     */
    private void getExachange(Double amo) {
        WebApiClient.getInstance(getContext());
        exachangeRateApi = WebApiClient.getUserApi().exachangeRate(prefManager.getLangSelected(), prefManager.getCurrencyId(), amo);
        exachangeRateApi.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call1, Response<CommanSuccessApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode().equalsIgnoreCase("200")) {
                            String[] splrdata = response.body().getPayload().toString().split(" ", 2);
                            final_amt = splrdata[0];
                            final_currency = splrdata[1];
                            // Every totals recomputation reaches this point, so the payment method
                            // list is rebuilt after each coupon or shipping change.
                            initiatePayment();
                        }
                    }
                } else {
                    // On an error response the progress dialog from setTaxApi is closed here. On
                    // success, initiatePayment closes it.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }
            @Override
            public void onFailure(Call<CommanSuccessApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Checks a coupon code with the server. A coupon with a minimum purchase is refused when
     * grant_total is below it, and one with a minimum item count when quantity is below it. An
     * accepted coupon switches the button to remove, stores its code, and passes its discount
     * type, value and relevant minimum to setTaxApi, which computes the discount.
     */
    private void applyCopon(String coupan_code) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        couponApiResponseCall = WebApiClient.getUserApi().getCouponCode(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), coupan_code, prefManager.getCurrencyId());
        couponApiResponseCall.enqueue(new Callback<CouponApiResponse>() {
            @Override
            public void onResponse(Call<CouponApiResponse> call1, Response<CouponApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // Stored before the minimum checks run, so it holds this coupon's
                                // id whichever way those checks go.
                                coupon_id = response.body().getPayload().getCouponId();
                                //check minimun purchase and quantity
                                Boolean Status_Quantity_Amount = true;
                                // Double.valueOf needs numeric text. Example: minimum purchase
                                // "50" with grant_total 40.0 shows the insufficient value alert,
                                // and the coupon is not applied.
                                if (response.body().getPayload().getMinimumRequirement().equals("minimum_purchase_amount") && grant_total < Double.valueOf(response.body().getPayload().getMinimumPurchaseAmount())) {
                                    AndroidUtilities.showAlertDialog(labelPref.getValue("MSG_CART_VALUE_IS_NOT_SUFFICIENT"), getContext());
                                    Status_Quantity_Amount = false;
                                }
                                // Integer.parseInt needs whole-number text. Example: minimum "3"
                                // with quantity 2.0 is refused.
                                if (response.body().getPayload().getMinimumRequirement().equals("minimum_quantity_items") && quantity < Integer.parseInt(response.body().getPayload().getMinimumQuantityItems())) {
                                    AndroidUtilities.showAlertDialog(labelPref.getValue("MSG_CART_VALUE_IS_NOT_SUFFICIENT"), getContext());
                                    Status_Quantity_Amount = false;
                                }

                                // Only when neither check failed does the coupon take effect. Both
                                // checks can fail together, and then both alerts are shown.
                                if (Status_Quantity_Amount) {
                                    btn_apply_coupon.setText(R.string.remove_coupon);
                                    coupon_status = true;
                                    prefManager.setcouponCode(response.body().getPayload().getCouponCode());
                                    Log.e("get coupen code", prefManager.getcouponCode());
                                    // An empty or "0" minimum counts as unset. With only a minimum
                                    // purchase set, it is passed with quantity 0. With only a
                                    // minimum quantity set, it is passed with amount 0. With
                                    // neither set, both go as 0.
                                    if ((!response.body().getPayload().getMinimumPurchaseAmount().equals("0") && !response.body().getPayload().getMinimumPurchaseAmount().equals("")) ||
                                            (!response.body().getPayload().getMinimumQuantityItems().equals("0") && !response.body().getPayload().getMinimumQuantityItems().equals(""))
                                    ) {
                                        if(!response.body().getPayload().getMinimumPurchaseAmount().equals("0") &&
                                                !response.body().getPayload().getMinimumPurchaseAmount().equals("")){
                                            if (response.body().getPayload().getMinimumQuantityItems().equals("0") ||
                                                    response.body().getPayload().getMinimumQuantityItems().equals("")) {
                                                // The coupon value must be numeric text for
                                                // Double.parseDouble.
                                                setTaxApi(countryId, response.body().getPayload().getCouponCode(), response.body().getPayload().getDiscountType(),
                                                Double.parseDouble(response.body().getPayload().getValue()),
                                                        response.body().getPayload().getMinimumRequirement(),
                                                Double.parseDouble(response.body().getPayload().getMinimumPurchaseAmount()),
                                                0);
                                            }
                                        }
                                        else {
                                            // Reached when the minimum purchase is "0" or empty,
                                            // so only the quantity minimum is passed.
                                            setTaxApi(countryId, response.body().getPayload().getCouponCode(), response.body().getPayload().getDiscountType(),
                                            Double.parseDouble(response.body().getPayload().getValue()),
                                                    response.body().getPayload().getMinimumRequirement(),0,
                                                    Double.parseDouble(response.body().getPayload().getMinimumQuantityItems()));
                                        }
                                    }
                                    else {
                                        // No minimum set: setTaxApi applies the value without a
                                        // requirement check unless minimum_requirement still names
                                        // one, which it then tests against 0.
                                        setTaxApi(countryId, response.body().getPayload().getCouponCode(), response.body().getPayload().getDiscountType(),
                                        Double.parseDouble(response.body().getPayload().getValue()),
                                        response.body().getPayload().getMinimumRequirement(),
                                        0,
                                        0);
                                    }
                                }
                            }
                        }
                        stopProgressDialog(activity);
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponApiResponse> call, Throwable t) {
                // On failure the progress dialog closes and the coupon state stays as it was.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Central totals calculation, called after the country load, the shipping load, and each
     * coupon apply or remove. It fetches the taxes for the country, shows them, builds the per-tax
     * JSON for the order, waits, sums the adapter's tax totals, works out the coupon discount from
     * the passed coupon data, sets grant_total and the labels, and ends in getExachange. An empty
     * discount_type means no coupon and resets the coupon state.
     */
    private void setTaxApi(String countryId, String coupon_code, String discount_type, double value, String minimum_requirement, double minimum_purchase_amount, double minimum_quantity_items) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        taxApiCall = WebApiClient.getUserApi().getTax(prefManager.getLangSelected(), countryId, prefManager.getCurrencyId());
        taxApiCall.enqueue(new Callback<TaxApiResponse>() {
            @Override
            public void onResponse(Call<TaxApiResponse> call1, Response<TaxApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // The list is replaced on each run, so repeated calls do not pile up tax
                        // rows.
                        taxApiResponses.clear();
                        taxApiResponses.addAll(response.body().getPayload().getTax());
                        if (taxApiResponses.size() > 0) {
                            recycle_tax.setVisibility(View.VISIBLE);
                        } else
                            recycle_tax.setVisibility(View.GONE);
                        // Only a positive stored sub_total is taken as subtotal. Otherwise the
                        // cart screen replaces this one, and subtotal keeps its previous value.
                        if (Double.parseDouble(Utility.getStringSharedPreferences(activity, "sub_total")) > 0) {
                            subtotal = Double.parseDouble(Utility.getStringSharedPreferences(activity, "sub_total"));
                        } else {
                            activity.replaceFragment(new CartFragment());
                        }
                        // The adapter gets the subtotal. The delayed sum below reads each row's
                        // getTaxTotal back from the adapter instead of the response.
                        taxAdapter = new TaxAdapter(getContext(), taxApiResponses, subtotal);
                        recycle_tax.setAdapter(taxAdapter);
                        Log.e("tax_total", "item-> 1111" + tax_total);

                        /* ===== Add tax in array for place order ===== */
                        hashMap.clear();
                        // Cleared together so the JSON sent with the order reflects only this
                        // response.
                        arrayTaxJosn.clear();
                        separated_tax = "";
                        // Percentage taxes are subtotal × value / 100, and amount taxes send the
                        // value as it stands. Example: subtotal 200 with a 5 percent tax stores
                        // "10.0". Other types are left out of the map.
                        for(int a = 0;a<taxApiResponses.size();a++) {
                            if(taxApiResponses.get(a).getType().equals("percentage")){
                                hashMap.put("" + taxApiResponses.get(a).getTaxId(), String.valueOf((subtotal * (taxApiResponses.get(a).getValue())) / 100));
                            }
                            else if(taxApiResponses.get(a).getType().equals("amount")){
                                hashMap.put("" + taxApiResponses.get(a).getTaxId(), String.valueOf(taxApiResponses.get(a).getValue()));
                            }
                        }

                        // One TaxJosn per map entry, in map order.
                        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                            TaxJosn tax_j = new TaxJosn();
                            tax_j.setTaxId(entry.getKey());
                            tax_j.setTaxValue(entry.getValue());
                            arrayTaxJosn.add(tax_j);
                        }

                        // Gson serializes the list into the JSON text that placeOrder sends as its
                        // last server argument.
                        Gson gson=new Gson();
                        separated_tax = gson.toJson(arrayTaxJosn);
                        Log.e("arrayTaxJosn", "arrayTaxJosn ==" + separated_tax);

                        // The tax sum runs 2000 ms after the adapter is set, and the totals block
                        // follows 1000 ms later, both on this callback's thread. Any setTaxApi run
                        // that starts meanwhile schedules its own pair, and each pair overwrites
                        // the shared totals when it fires.
                        new Handler().postDelayed(() -> {
                            tax_total = 0.0;
                            if (taxApiResponses.size() > 0) {
                                if (taxAdapter != null) {
                                    if (taxAdapter.getData().size() > 0) {
                                        for (TaxApiResponse.Payload.Tax payload_tax : taxAdapter.getData()) {
                                            tax_total += payload_tax.getTaxTotal();
                                            Log.e("tax_total", "item-> " + tax_total);
                                        }
                                    }
                                }
                            }
                            Log.e("tax_total", "item-> 2222" + tax_total);
                            // Coupon discount, grand total, labels and the exchange call all
                            // happen in this inner step, after tax_total is known.
                            new Handler().postDelayed(() -> {

                                // A non-empty discount type shows the coupon row, then works out
                                // coupon_discount from the type and minimum requirement.
                                if (!discount_type.equals("")) {
                                    coupon_discountLBL.setVisibility(View.VISIBLE);
                                    tvcoupon_discount.setVisibility(View.VISIBLE);
                                    if (discount_type.equals("percentage")) {
                                        Log.e("inside percent", "123456");
                                        coupon_discountLBL.setText(labelPref.getValue("LBL_DISCOUNT") + "(" + coupon_code + " -" + (value + "%") + ")");

                                        Utility.setStringSharedPreference(activity,"discount_amountlbl",
                                        labelPref.getValue("LBL_DISCOUNT") + "(" + coupon_code + " -" + (value + "%") + ")");
                                        // Percentage coupons are subtotal × value / 100, but only
                                        // if the named minimum is met. Example: 10 percent with
                                        // minimum purchase 150 gives 20.0 on subtotal 200 and 0 on
                                        // subtotal 120.
                                        if(minimum_requirement.equals("minimum_purchase_amount")) {
                                            if (subtotal >= minimum_purchase_amount) {
                                                coupon_discount = (subtotal * value) / 100;
                                            } else {
                                                coupon_discount = 0;
                                            }
                                        }
                                        else if(minimum_requirement.equals("minimum_quantity_items")) {
                                            // The quantity requirement compares the stored cart
                                            // quantity with the passed minimum. Example: minimum 3
                                            // with quantity 2.0 gives 0.
                                            if (quantity >= minimum_quantity_items) {
                                                coupon_discount = (subtotal * value) / 100;
                                            } else {
                                                coupon_discount = 0;
                                            }
                                        }
                                        else {
                                            //No minimum requirement
                                            coupon_discount = (subtotal * value) / 100;
                                        }
                                    } else if (discount_type.equals("amount"))
                                    {
                                        // Amount coupons take the value as the discount, and the
                                        // label shows the value without a percent sign.
                                        coupon_discountLBL.setText(labelPref.getValue("LBL_DISCOUNT") + "(" + coupon_code + " -" + value + ")");

                                        Utility.setStringSharedPreference(activity,"discount_amountlbl",
                                        labelPref.getValue("LBL_DISCOUNT") + "(" + coupon_code + " -" + value + ")");

                                        // Set first, then zeroed below when the named minimum is
                                        // not met.
                                        coupon_discount = value;

                                        // With a purchase requirement, the discount is zeroed when
                                        // subtotal is below it. Otherwise, with a quantity
                                        // requirement, it is zeroed when quantity is below that
                                        // minimum. Without a requirement the value stays. Example:
                                        // value 5, minimum purchase 50, subtotal 40 gives 0.
                                        if (minimum_requirement.equals("minimum_purchase_amount")
                                                ? !(subtotal >= minimum_purchase_amount)
                                                : minimum_requirement.equals("minimum_quantity_items") && !(quantity >= minimum_quantity_items)) {
                                            coupon_discount = 0;
                                        }
                                    } else {
                                        // Any other discount type gives no discount.
                                        coupon_discount = 0;
                                    }

                                } else {
                                    // The no-coupon path puts the button back to apply and clears
                                    // coupon_status and the discount.
                                    btn_apply_coupon.setText(R.string.apply_coupon);
                                    coupon_discountLBL.setVisibility(View.GONE);
                                    tvcoupon_discount.setVisibility(View.GONE);
                                    coupon_status = false;
                                    coupon_discount = 0;
                                }
                                // A positive discount held in AppConstants overrides whatever was
                                // computed above, even after the no-coupon reset, and brings its
                                // own coupon id and label. placeOrder clears these values after a
                                // successful order.
                                if (AppConstants.couponDiscount > 0) {
                                    coupon_id = AppConstants.couponId;
                                    coupon_discount = AppConstants.couponDiscount;

                                    if (AppConstants.couponPercentage) {
                                        coupon_discountLBL.setText(labelPref.getValue("LBL_DISCOUNT") + "(" + AppConstants.couponCode + " -" + (AppConstants.couponValue + "%") + ")");
                                    } else {
                                        coupon_discountLBL.setText(labelPref.getValue("LBL_DISCOUNT") + "(" + AppConstants.couponCode + " -" + AppConstants.couponValue + ")");
                                    }
                                }
                                Log.e("coupon discount", "====== " + coupon_discount);
                                Log.e("tax_total", "====== " + tax_total);
                                // Example: subtotal 100, tax_total 5, delivery_charge 12 and
                                // discount 10 give grant_total 107.
                                grant_total = (subtotal + tax_total + delivery_charge) - (coupon_discount);
                                Log.e("grant_total", "grant_total====== " + grant_total);
                                // The coupon row is shown only for a positive discount, whatever
                                // the earlier branches set.
                                if (coupon_discount <= 0) {
                                    linear_coupon.setVisibility(View.GONE);
                                    tvcoupon_discount.setVisibility(View.GONE);
                                    coupon_discountLBL.setVisibility(View.GONE);
                                } else {
                                    linear_coupon.setVisibility(View.VISIBLE);
                                    tvcoupon_discount.setVisibility(View.VISIBLE);
                                    coupon_discountLBL.setVisibility(View.VISIBLE);
                                    tvcoupon_discount.setText(BaseActivity.round(coupon_discount,2) + " " + prefManager.getCurrencySymbol());
                                }
                                subtotal_checkout.setText(BaseActivity.round(subtotal,2) + " " + prefManager.getCurrencySymbol());

                                // The delivery row is hidden when the charge is 0, as after a KW
                                // address in CountryApi.
                                if (delivery_charge == 0) {
                                    linear_3.setVisibility(View.GONE);
                                } else {
                                    linear_3.setVisibility(View.VISIBLE);
                                    delivery_charges_checkout.setText(BaseActivity.round(delivery_charge,2) + " " + prefManager.getCurrencySymbol());
                                }
                                Log.e("test 1", "grant_total result only ==" + grant_total);
                                grand_total_checkout.setText(BaseActivity.round(grant_total,2) + " " + prefManager.getCurrencySymbol());
                                tvFinalAmount.setText(BaseActivity.round(grant_total,2) + " " + prefManager.getCurrencySymbol());
                                Log.e("test 1", "grant_total result ==" + grant_total + " " + prefManager.getCurrencySymbol());

                                //save coupon discount
                                Utility.setStringSharedPreference(activity, "discount_amount", String.valueOf(coupon_discount));

                                // Converts the new total and rebuilds the payment list for it.
                                getExachange(grant_total);
                            }, 1000);
                        }, 2000);
                    }
                } else {
                    // The error handler or the fallback dialog runs first. A failed tax request
                    // then always shows a toast and leaves the screen with a back press.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                    // Runs after either branch above, so every tax error response leaves checkout.
                    AndroidUtilities.showToast("" + labelPref.getValue("MSG_TAX_API_FAILED"));
                    activity.onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<TaxApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
                AndroidUtilities.showToast("" + labelPref.getValue("MSG_TAX_API_FAILED"));
                activity.onBackPressed();
            }
        });
    }

    /*============ Payment gateway code ===========*/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the observer added in onCreateView.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.payment_completed);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        try {
            if (id == NotificationCenter.payment_completed) {
                //Handle order status
                String tap_id = (String) args[0];
                FileLog.e(tap_id);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //get the payment gateway url and token from server and init the SDK

    private void getPaymentToken(View view) {

        // Gets the gateway URL and token from the server, initialises the payment SDK with them,
        // sets up its action bar, then looks up recycler_cardlist in the inflated view. Without a
        // successful response none of this happens, and initiatePayment has no list view to fill.
        WebApiClient.getInstance(getContext());
        paymentApi =
                WebApiClient.getUserApi().getPaymentToken(prefManager.getLangSelected(), prefManager.getCurrencyId());
        paymentApi.enqueue(new Callback<PaymentApi>() {
            @Override
            public void onResponse(Call<PaymentApi> call, Response<PaymentApi> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode()==200) {
                            if (response.body().getPayload()!= null) {

                                // URL and token go straight from the payload to the SDK singleton,
                                // so later SDK calls in this fragment depend on this init.
                                MFSDK.INSTANCE.init(
                                        response.body().getPayload().getUrl(),
                                        response.body().getPayload().getToken()
                                );
                                MFSDK.INSTANCE.setUpActionBar("CybeFen Payment",R.color.toolbar_title_color,R.color.toolbar_background_color,true);

                                // view is the one inflated in onCreateView, captured so the lookup
                                // works whenever the response arrives.
                                initViews(view);
                            }
                        }

                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentApi> call, Throwable t) {
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Assigned only here, after the SDK is initialised.
     */
    private void initViews(View view) {
        recycler_cardlist = view.findViewById(R.id.recycler_cardlist);
    }

    /**
     * Asks the SDK for the payment methods for the converted amount and currency, keeps those
     * whose code is on the list for the stored country, appends COD when allowed, and shows them.
     * It needs getPaymentToken to have finished and getExachange to have set final_amt and
     * final_currency.
     */
    private void initiatePayment() {
        try
        {
            // Non-numeric final_amt is caught, and invoiceAmount keeps its previous value, 0 on
            // the first run.
            invoiceAmount = Double.valueOf(final_amt);
        }
        catch (NumberFormatException e)
        {
            Log.e( "NumberFormatException", e.toString() );
        }

        // The request uses the server-converted amount and currency, not grant_total directly.
        MFInitiatePaymentRequest initiatePaymentRequest = new MFInitiatePaymentRequest(invoiceAmount, final_currency);


        MFSDK.INSTANCE.initiatePayment(initiatePaymentRequest, "en", mfResult -> {

            // Closes the progress dialog opened by setTaxApi, whatever the result.
            stopProgressDialog(activity);
            if (mfResult instanceof MFResult.Success) {
                Log.d(TAG, "Response: " + new Gson().toJson(((MFResult.Success<MFInitiatePaymentResponse>) mfResult).getResponse()));

                // Both lists are cleared so rebuilding after each totals change does not duplicate
                // entries.
                paymentList.clear();
                paymentModelsList.clear();
                paymentList.addAll(
                        ((MFResult.Success<MFInitiatePaymentResponse>) mfResult).getResponse().getPaymentMethods());

                Log.e("Payment Method", "isocode =" +prefManager.getIso2Code());

                // The country comes from the stored iso2 code, not the iso2_code argument. KW, SA,
                // QA, BH and AE each have their own allowed code list in AppConstants, and every
                // other country uses the default list.
                if(prefManager.getIso2Code().equals("KW"))
                {
                    Log.e("Payment Method", "isocode under =" +prefManager.getIso2Code());
                    // A method is added once for each listed code equal to its own code, in the
                    // SDK's order. A code missing from the country list drops the method.
                    for (int p = 0; p < paymentList.size(); p++) {
                        for(int k = 0; k < AppConstants.KuwaitPaymentMethods.size(); k++)
                        {
                            if(paymentList.get(p).getPaymentMethodCode().equals(AppConstants.KuwaitPaymentMethods.get(k)))
                            {
                                paymentModelsList.add(new PaymentModel(false, paymentList.get(p)));
                            }
                            Log.e("Payment Method", "Kuwait =" + paymentModelsList);
                        }
                    }
                }
                else if(prefManager.getIso2Code().equals("SA"))
                {
                    for (int p = 0; p < paymentList.size(); p++) {
                        for(int k = 0; k < AppConstants.SaudiPaymentMethods.size(); k++)
                        {
                            if(paymentList.get(p).getPaymentMethodCode().equals(AppConstants.SaudiPaymentMethods.get(k)))
                            {
                                paymentModelsList.add(new PaymentModel(false, paymentList.get(p)));
                            }
                            Log.e("Payment Method", "Saudi =" + paymentModelsList);
                        }
                    }
                }
                else if(prefManager.getIso2Code().equals("QA"))
                {
                    for (int p = 0; p < paymentList.size(); p++) {
                        for(int k = 0; k < AppConstants.QatarPaymentMethods.size(); k++)
                        {
                            if(paymentList.get(p).getPaymentMethodCode().equals(AppConstants.QatarPaymentMethods.get(k)))
                            {
                                paymentModelsList.add(new PaymentModel(false, paymentList.get(p)));
                            }
                            Log.e("Payment Method", "Saudi =" + paymentModelsList);
                        }
                    }
                }
                else if(prefManager.getIso2Code().equals("BH"))
                {
                    for (int p = 0; p < paymentList.size(); p++) {
                        for(int k = 0; k < AppConstants.BahrinPaymentMethods.size(); k++)
                        {
                            if(paymentList.get(p).getPaymentMethodCode().equals(AppConstants.BahrinPaymentMethods.get(k)))
                            {
                                paymentModelsList.add(new PaymentModel(false, paymentList.get(p)));
                            }
                            Log.e("Payment Method", "Saudi =" + paymentModelsList);
                        }
                    }
                }
                else if(prefManager.getIso2Code().equals("AE"))
                {
                    for (int p = 0; p < paymentList.size(); p++) {
                        for(int k = 0; k < AppConstants.UAEPaymentMethods.size(); k++)
                        {
                            if(paymentList.get(p).getPaymentMethodCode().equals(AppConstants.UAEPaymentMethods.get(k)))
                            {
                                paymentModelsList.add(new PaymentModel(false, paymentList.get(p)));
                            }
                            Log.e("Payment Method", "Saudi =" + paymentModelsList);
                        }
                    }
                }
                else
                {
                    for (int p = 0; p < paymentList.size(); p++) {
                        for(int k = 0; k < AppConstants.DefaultPaymentMethods.size(); k++)
                        {
                            if(paymentList.get(p).getPaymentMethodCode().equals(AppConstants.DefaultPaymentMethods.get(k)))
                            {
                                paymentModelsList.add(new PaymentModel(false, paymentList.get(p)));
                            }
                            Log.e("Payment Method", "Saudi =" + paymentModelsList);
                        }
                    }
                }

                //COD Payment Method
                final PaymentMethod paymentMethod = new PaymentMethod();
                // The COD entry has name "COD" and id 0, the two values onClick checks to place a
                // cash order instead of paying through the SDK. It is always last in the list.
                if(isCODPAYMENT)
                {
                    paymentMethod.setPaymentMethodEn("COD");
                    paymentMethod.setPaymentMethodId(0);
                    paymentModelsList.add(new PaymentModel(false, paymentMethod));
                }
                // A new adapter replaces the old one on each rebuild, but selectedPaymentMethodEn
                // and selectedPaymentMethodId keep the earlier choice. Pay Now is enabled once the
                // list exists.
                paymentAdapter = new PaymentAdapter(getContext(), paymentModelsList);
                tvPayNow.setEnabled(true);

                // A tap copies the chosen method's name and id into the fields that onClick reads.
                paymentAdapter.setSelectPaymentClickListener(new PaymentAdapter.SelectPaymentClickListener() {
                    @Override
                    public void onItemClick(int position, List<PaymentModel> paymentModelList) {
                        selectedPaymentMethodEn = paymentModelList.get(position).getPaymentMethod().getPaymentMethodEn();
                        selectedPaymentMethodId = paymentModelList.get(position).getPaymentMethod().getPaymentMethodId();
                    }
                });

                recycler_cardlist.setAdapter(paymentAdapter);

            } else if (mfResult instanceof MFResult.Fail) {
                tvPayNow.setEnabled(true);
                Log.d(TAG, "Error: " + new Gson().toJson(((MFResult.Fail) mfResult).getError()));
            }
            return Unit.INSTANCE;
        });
    }

    //CallBack: called if the user complete or cancelled the payment
    //@invoiceId: use this invoiceId to display the invoice status
    //@paymentResult: final payment status

    private void executePayment(Integer paymentMethodId, String selectedPaymentMethodEn) {
        // Runs the SDK payment for the chosen method with the converted amount, the display
        // currency, and the customer's stored email, name, mobile and username. On success the
        // order is placed as paid with the SDK's transaction and invoice ids. On failure only an
        // alert appears and no order is placed.
        tvPayNow.setEnabled(true);
        try
        {
            invoiceAmount = Double.valueOf(final_amt);
        }
        catch (NumberFormatException e)
        {
            Log.e( "NumberFormatException", e.toString() );
        }

        // Uses final_amt from the latest exchange call, falling back to the earlier invoiceAmount
        // if it does not parse.
        MFExecutePaymentRequest executePaymentRequest = new MFExecutePaymentRequest(paymentMethodId, invoiceAmount);

        // The display currency is the one returned alongside final_amt.
        executePaymentRequest.setDisplayCurrencyIso(final_currency);

        executePaymentRequest.setCustomerEmail(Utility.getStringSharedPreferences(activity, "email"));
        executePaymentRequest.setCustomerName(Utility.getStringSharedPreferences(activity, "fname") + " " + Utility.getStringSharedPreferences(activity, "lname"));
        executePaymentRequest.setMobileCountryCode(Utility.getStringSharedPreferences(activity, "MOBILECOUNTRYCODE"));
        executePaymentRequest.setCustomerMobile(Utility.getStringSharedPreferences(activity, "MOBILE"));
        executePaymentRequest.setCustomerReference(Utility.getStringSharedPreferences(activity, "username"));

        // Passing @executePaymentRequest & get the invoice id and payment status in @CallBack like below
        MFSDK.INSTANCE.executePayment(activity, executePaymentRequest, "en", new Function2<String, MFResult<MFGetPaymentStatusResponse>, Unit>() {
            @Override
            public Unit invoke(String invoiceId, MFResult<MFGetPaymentStatusResponse> result) {

                // The invoice id passed to the callback is logged for every outcome; only Success
                // leads to an order.
                if (result instanceof MFResult.Success) {
                    Log.d(TAG, "Response execute: " + new Gson().toJson(((MFResult.Success<MFGetPaymentStatusResponse>) result).getResponse()));
                    tvPayNow.setEnabled(false);
                    // Takes the address id from the loaded address list at position, not from the
                    // address_id field. The transaction id comes from the first invoice
                    // transaction, and the payment method name is sent where cash orders send
                    // "cash".
                    placeOrder(payloadManageAddressAddApis.get(position).getAddressId(),
                            Utility.getStringSharedPreferences(activity, "cartids"),
                            String.valueOf(tax_total),
                            String.valueOf(BaseActivity.round(grant_total,2)),
                            String.valueOf(subtotal),
                            String.valueOf(isdelivery_charge),
                            selectedPaymentMethodEn,
                            "paid",
                            coupon_id,
                            String.valueOf(coupon_discount),
                            String.valueOf(((MFResult.Success<MFGetPaymentStatusResponse>) result).getResponse().getInvoiceTransactions().get(0).getTransactionId()),
                            String.valueOf(((MFResult.Success<MFGetPaymentStatusResponse>) result).getResponse().getInvoiceId()),
                            String.valueOf(isweight_tax));
                }
                else if (result instanceof MFResult.Fail) {
                    Log.d(TAG, "Error: " + new Gson().toJson(((MFResult.Fail) result).getError()));
                    // A failed or cancelled payment places no order and leaves the button enabled.
                    showAlertDialog("Payment failed");
                }
                Log.d(TAG, "invoiceId: " + invoiceId);
                return Unit.INSTANCE;
                }
                });
        }

    /**
     * Sends the order. Callers pass the tax total as text, the rounded grand total as grant_total,
     * the subtotal as grant_total_res, the shipping rate as text1, the payment method as cash, the
     * status as waiting, the discount as valueOf and the weight tax as valueOf_Weight. The server
     * call passes invoiceId before transactionId and appends separated_tax from the latest
     * setTaxApi run.
     */
    private void placeOrder(String address_id, String ids, String text, String grant_total, String grant_total_res, String text1, String cash, String waiting, String coupon_id, String valueOf, String transactionId, String invoiceId, String valueOf_Weight) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        placeOrderApiCall = WebApiClient.getUserApi().getPlaceOrder(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), address_id, ids, text, grant_total, grant_total_res, text1, cash, waiting,
                coupon_id, valueOf, prefManager.getCurrencyId(), invoiceId, transactionId, valueOf_Weight,separated_tax);
        Log.e("placeOrderApiCall", "lang "+ prefManager.getLangSelected() + "cust id " + Utility.getStringSharedPreferences(activity, "customer_id") + "address id " + address_id + "cart_ids " + ids + "tax " + text + "total " + grant_total + "subtotal " + grant_total_res + "delivery_charge " + text1 + "payment_method " + cash + "payment_type " + waiting + "coupon_id " + coupon_id + "discount " + valueOf + "curr id "+ prefManager.getCurrencyId()+"invo id "+ invoiceId + "traa id " + transactionId);
        placeOrderApiCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call1, Response<CommanSuccessApiResponse> response) {
                // The button is enabled again on every outcome, and the progress dialog is closed
                // on each path.
                if (response.code() == 200) {
                    tvPayNow.setEnabled(true);
                    if (response.body() != null) {
                        String str_code = response.body().getCode().toString();
                        // Body code 200 means the order was accepted. Body code 400 and HTTP 400
                        // show the server message, and all three then send the user off the
                        // checkout screen.
                        if (str_code.equalsIgnoreCase("200")) {
                            // The coupon was spent on this order: none carries over to the next.
                            AppConstants.couponCode = "";
                            AppConstants.couponLBL = "";
                            AppConstants.couponValue = 0.0;
                            AppConstants.couponDiscount = 0.0;
                            AppConstants.couponPercentage = false;
                            AppConstants.couponId = "";
                            // The success dialog cannot be cancelled. Its button posts a sticky
                            // cartChanged message and opens the screen named by the stored
                            // redirect value, with home as the fallback.
                            DialogSuccess dialogtick = new DialogSuccess("", false);
                            dialogtick.setCancelable(false);
                            dialogtick.show(activity.getFragmentManager(), "dialogFragment");
                            dialogtick.setItemClickListener(new DialogSuccess.SuccessItemClickListener() {
                                @Override
                                public void onItemClickListener() {
                                    tvPayNow.setEnabled(true);
                                    dialogtick.dismiss();
                                    EventBus.getDefault().postSticky(new Message("cartChanged"));
                                    if ("home_selected".equals(prefManager.getRedirectLogin())) {
                                        activity.replaceFragment(new HomeFragment(), false,false,false);
                                    } else if ("profile_selected".equals(prefManager.getRedirectLogin())) {
                                        activity.replaceFragment(new MyProfileFragment(), false,false,false);
                                    } else if ("offer_selected".equals(prefManager.getRedirectLogin())) {
                                        activity.replaceFragment(new BrandsOfferFragment(), false,false,false);
                                    } else if ("setting_selected".equals(prefManager.getRedirectLogin())) {
                                        activity.replaceFragment(new SettingFragment(), false,false,false);
                                    } else {
                                        activity.replaceFragment(new HomeFragment(), false,false,false);
                                    }
                                }
                            });
                        } else if (str_code.equalsIgnoreCase("400")) {
                            // A body code 400 shows the server message in the same dialog with its
                            // second flag true, then navigates the same way. The AppConstants
                            // coupon values are left as they are.
                            DialogSuccess dialogtick = new DialogSuccess("" + response.body().getMessage(), true);
                            dialogtick.setCancelable(false);
                            dialogtick.show(activity.getFragmentManager(), "dialogFragment");
                            dialogtick.setItemClickListener(new DialogSuccess.SuccessItemClickListener() {
                                @Override
                                public void onItemClickListener() {
                                    tvPayNow.setEnabled(true);
                                    dialogtick.dismiss();
                                    EventBus.getDefault().postSticky(new Message("cartChanged"));
                                    if ("home_selected".equals(prefManager.getRedirectLogin())) {
                                        activity.replaceFragment(new HomeFragment(), false,false,false);
                                    } else if ("profile_selected".equals(prefManager.getRedirectLogin())) {
                                        activity.replaceFragment(new MyProfileFragment(), false,false,false);
                                    } else if ("offer_selected".equals(prefManager.getRedirectLogin())) {
                                        activity.replaceFragment(new BrandsOfferFragment(), false,false,false);
                                    } else if ("setting_selected".equals(prefManager.getRedirectLogin())) {
                                        activity.replaceFragment(new SettingFragment(), false,false,false);
                                    } else {
                                        activity.replaceFragment(new HomeFragment(), false,false,false);
                                    }
                                }
                            });
                        } else {
                            // Any other body code shows the server message and stays on checkout.
                            CustomDialogs.Dialog(activity, response.body().getMessage(), "" + labelPref.getValue("MSG_OK"), 1);
                        }
                    }
                    // Runs after every body case, including a null body.
                    tvPayNow.setEnabled(true);
                    stopProgressDialog(activity);
                } else if (response.code() == 400) {
                    try {
                        // An HTTP 400 takes its message from the error body through
                        // msgResponsewithprogressbar. If reading the body throws, the exception is
                        // swallowed and only the progress dialog closes.
                        DialogSuccess dialogtick = new DialogSuccess("" + AndroidUtilities.msgResponsewithprogressbar(activity, response.errorBody().string()), true);
                        dialogtick.setCancelable(false);
                        dialogtick.show(activity.getFragmentManager(), "dialogFragment");
                        dialogtick.setItemClickListener(new DialogSuccess.SuccessItemClickListener() {
                            @Override
                            public void onItemClickListener() {
                                tvPayNow.setEnabled(true);
                                dialogtick.dismiss();
                                EventBus.getDefault().postSticky(new Message("cartChanged"));
                                if ("home_selected".equals(prefManager.getRedirectLogin())) {
                                    activity.replaceFragment(new HomeFragment(), false,false,false);
                                } else if ("profile_selected".equals(prefManager.getRedirectLogin())) {
                                    activity.replaceFragment(new MyProfileFragment(), false,false,false);
                                } else if ("offer_selected".equals(prefManager.getRedirectLogin())) {
                                    activity.replaceFragment(new BrandsOfferFragment(), false,false,false);
                                } else if ("setting_selected".equals(prefManager.getRedirectLogin())) {
                                    activity.replaceFragment(new SettingFragment(), false,false,false);
                                } else {
                                    activity.replaceFragment(new HomeFragment(), false,false,false);
                                }
                            }
                        });
                    } catch (Exception ignored) {
                    }
                    stopProgressDialog(activity);
                } else {
                    // Other HTTP codes go to the shared error handler, with a generic dialog if
                    // reading the error body fails.
                    tvPayNow.setEnabled(true);
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommanSuccessApiResponse> call, Throwable t) {
                // A network failure re-enables the button so the user can retry.
                tvPayNow.setEnabled(true);
                stopProgressDialog(activity);
                Log.e("WebApiClient", "loginApiFailure place order==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Asks the server whether the cart items are still in stock before any SDK payment. Body code
     * 200 leads to executePayment. Body code 400 or HTTP 400 shows the message and leaves checkout
     * the way placeOrder does. Other answers show an error and keep the user here.
     */
    private void checkProductAvailable(Integer paymentMethodId, String selectedPaymentMethodEn, String cartIds) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        checkProductAvailableApiCall = WebApiClient.getUserApi().getCheckProductAvailable(prefManager.getLangSelected(), prefManager.getCurrencyId(),Utility.getStringSharedPreferences(activity, "customer_id"),cartIds);
        checkProductAvailableApiCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call1, Response<CommanSuccessApiResponse> response) {
                if (response.code() == 200) {
                    // The button is enabled before executePayment starts, so the SDK screen opens
                    // with Pay Now active.
                    tvPayNow.setEnabled(true);
                    if (response.body() != null) {
                        String str_code = response.body().getCode().toString();
                        if (str_code.equalsIgnoreCase("200")) {
                            // The payment method name passed in becomes the payment method of the
                            // paid order.
                            executePayment(paymentMethodId, selectedPaymentMethodEn);
                        } else if (str_code.equalsIgnoreCase("400")) {
                            DialogSuccess dialogtick = new DialogSuccess("" + response.body().getMessage(), true);
                            dialogtick.setCancelable(false);
                            dialogtick.show(activity.getFragmentManager(), "dialogFragment");
                            dialogtick.setItemClickListener(new DialogSuccess.SuccessItemClickListener() {
                                @Override
                                public void onItemClickListener() {
                                    tvPayNow.setEnabled(true);
                                    dialogtick.dismiss();
                                    EventBus.getDefault().postSticky(new Message("cartChanged"));
                                    if ("home_selected".equals(prefManager.getRedirectLogin())) {
                                        activity.replaceFragment(new HomeFragment(), false,false,false);
                                    } else if ("profile_selected".equals(prefManager.getRedirectLogin())) {
                                        activity.replaceFragment(new MyProfileFragment(), false,false,false);
                                    } else if ("offer_selected".equals(prefManager.getRedirectLogin())) {
                                        activity.replaceFragment(new BrandsOfferFragment(), false,false,false);
                                    } else if ("setting_selected".equals(prefManager.getRedirectLogin())) {
                                        activity.replaceFragment(new SettingFragment(), false,false,false);
                                    } else {
                                        activity.replaceFragment(new HomeFragment(), false,false,false);
                                    }
                                }
                            });
                        } else {
                            CustomDialogs.Dialog(activity, response.body().getMessage(), "" + labelPref.getValue("MSG_OK"), 1);
                        }
                    }
                    tvPayNow.setEnabled(true);
                    stopProgressDialog(activity);
                } else if (response.code() == 400) {
                    try {
                        DialogSuccess dialogtick = new DialogSuccess("" + AndroidUtilities.msgResponsewithprogressbar(activity, response.errorBody().string()), true);
                        dialogtick.setCancelable(false);
                        dialogtick.show(activity.getFragmentManager(), "dialogFragment");
                        dialogtick.setItemClickListener(new DialogSuccess.SuccessItemClickListener() {
                            @Override
                            public void onItemClickListener() {
                                tvPayNow.setEnabled(true);
                                dialogtick.dismiss();
                                EventBus.getDefault().postSticky(new Message("cartChanged"));
                                if ("home_selected".equals(prefManager.getRedirectLogin())) {
                                    activity.replaceFragment(new HomeFragment(), false,false,false);
                                } else if ("profile_selected".equals(prefManager.getRedirectLogin())) {
                                    activity.replaceFragment(new MyProfileFragment(), false,false,false);
                                } else if ("offer_selected".equals(prefManager.getRedirectLogin())) {
                                    activity.replaceFragment(new BrandsOfferFragment(), false,false,false);
                                } else if ("setting_selected".equals(prefManager.getRedirectLogin())) {
                                    activity.replaceFragment(new SettingFragment(), false,false,false);
                                } else {
                                    activity.replaceFragment(new HomeFragment(), false,false,false);
                                }
                            }
                        });
                    } catch (Exception ignored) {
                    }
                    stopProgressDialog(activity);
                } else {
                    tvPayNow.setEnabled(true);
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommanSuccessApiResponse> call, Throwable t) {
                tvPayNow.setEnabled(true);
                stopProgressDialog(activity);
                Log.e("WebApiClient", "loginApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Alert with a localized OK button whose handler does nothing; pressing it just closes the
     * dialog.
     */
    private void showAlertDialog(String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(labelPref.getValue("MSG_OK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void onListFragmentInteraction(int position, PaymentMethod paymentMethod) {

        selectedPaymentMethod = paymentMethod;
        adapter.changeSelected(position);

    }

    private void sendPayment() {
        try
        {
            invoiceAmount = Double.valueOf(grant_total);
        }
        catch (NumberFormatException e)
        {
            Log.e( "NumberFormatException", e.toString() );
        }
        MFSendPaymentRequest sendPaymentRequest = new MFSendPaymentRequest(invoiceAmount, "Customer name", "lnk");
        sendPaymentRequest.setCustomerEmail("test@test.com");
        sendPaymentRequest.setCustomerMobile("12345678");
        sendPaymentRequest.setMobileCountryCode("+965");

        MFSDK.INSTANCE.sendPayment(sendPaymentRequest, "en", new Function1<MFResult<MFSendPaymentResponse>, Unit>() {
            @Override
            public Unit invoke(MFResult<MFSendPaymentResponse> mfResult) {

                if (mfResult instanceof MFResult.Success) {
                    Log.d(TAG, "Response: " + new Gson().toJson(((MFResult.Success<MFSendPaymentResponse>) mfResult).getResponse()));

                    showAlertDialog("Invoice created successfully");
                } else if (mfResult instanceof MFResult.Fail) {
                    Log.d(TAG, "Error: " + new Gson().toJson(((MFResult.Fail) mfResult).getError()));
                    showAlertDialog("Invoice failed");
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Loads the country list, takes the COD flag of the entry whose iso2 code equals iso2_code,
     * then starts the totals. When the arguments mark a selected address (select_add equal to
     * "select_add"), an address outside KW gets a shipping rate request, KW zeroes all charges,
     * and then taxes and the address list reload. Every other case runs setTaxApi only.
     */
    private void CountryApi(String keyword) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        countryApi = WebApiClient.getbaseApi().getCountrylist(keyword);
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call1, Response<CountryResponse> response) {
                // The progress dialog is closed at the start, so the calls made below open their
                // own.
                stopProgressDialog(activity);
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            countrylist.clear();
                            countrylist.addAll(response.body().getPayload());
                            Log.e("country list ", "country list ==> " + countrylist);
                            // A country with no matching entry leaves isCODPAYMENT false. If
                            // several entries match, the last one decides.
                            for (int i = 0; i < countrylist.size(); i++) {
                                if (countrylist.get(i).getIso2Code().equals(iso2_code)) {
                                    // we got is_cod_available matched country code
                                    if (countrylist.get(i).is_cod() == 1) {
                                        Log.e("country list ", "country true ==> ");
                                        isCODPAYMENT = true;
                                    } else
                                        isCODPAYMENT = false;
                                }
                            }
                            // Without arguments, or without the select_add marker, the charges
                            // stay at 0 and only taxes are loaded.
                            if (bundle_address != null) {
                                if ("select_add".equals(select_add)) {
                                    //if iso2_code is "KW" then delivery charge is zero
                                    if (!iso2_code.equals("KW")) {
                                        // Starts the rate request, and setTaxApi below runs at
                                        // once without it. The rate's own callback reruns
                                        // setTaxApi, so the delivery charge appears after that
                                        // second run.
                                        getShippingPrice(address_id);

                                    } else {
                                        // A KW address pays no shipping, so every charge field is
                                        // zeroed and no rate is requested.
                                        weight_tax = 0;
                                        delivery_charge = 0.00;
                                        isdelivery_charge = 0.00;
                                        isweight_tax = 0;
                                    }
                                    // Runs for both KW and other addresses, with no coupon data.
                                    setTaxApi(countryId, "", "", 0,"",0,0);
                                    // Reloads the address list a second time, after the load
                                    // started in onViewCreated, so the selected address and
                                    // countryId are set again.
                                    getManageAddressList("list");
                                } else
                                    setTaxApi(countryId, "", "", 0,"",0,0);
                            } else {
                                setTaxApi(countryId, "", "", 0,"",0,0);
                            }

                        }
                    }
                } else {
                    // On an error response no tax or shipping request starts, so totals and
                    // payment methods stay empty.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }

            }

            @Override
            public void onFailure(Call<CountryResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "countryApiFailure==> " + t.getLocalizedMessage());
            }

        });
    }
}
