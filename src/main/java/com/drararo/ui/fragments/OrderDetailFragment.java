/*
 * Shows the details of one order and lets the user cancel it, return it, or review its products.
 * onCreateView reads the order id from the fragment arguments, and onViewCreated starts a Retrofit
 * fetch when the device is online. The response fills the pricing rows, the product adapter, the
 * status timeline and the action button, and stores the status in orderStatus. onClick reads
 * orderStatus to decide whether the button asks to cancel or to return. Review and status-change
 * requests both go into the same orderReviewCall field, which onDestroyView cancels together with
 * the detail call.
 */
package com.drararo.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.CommanSuccessApiResponse;
import com.drararo.model.orderapi.OrderDetailApi;
import com.drararo.ui.BaseActivity;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.MyOrdersDetailAdapter;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The action button is the only view wired to this listener. activity, labelPref, prefManager,
 * toolbar and the progress-dialog helpers are not declared here, so they are inherited.
 */
public class OrderDetailFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout lnOrderTime, lnOrderTik, lnOrderTitle;
    private TextView tv_prepareTym, tv_rdyTime, tv_outTime, tv_deliveredTime;
    private TextView subtotal_checkout, delivery_charges_checkout, tax_charges_checkout, tvcoupon_discount, grand_total_checkout;
    private ImageView img_prepare, img_rdy, img_out, img_delivery;
    private FrameLayout fr_preparing, fr_rdy, fr_out, fr_delivered, linear_coupon, linear_1, linear_2, linear_3, linear_4;
    private View view_rdy, view_out, view_delivered;
    private TextView tvTrackingNumber;
    private Button place_order_checkout;
    private MyOrdersDetailAdapter myOrdersDetailAdapter;
    private RecyclerView recycler_order;
    /**
     * Stays "" when the fragment has no arguments. getOrderDetail and setOrderStatusChange both
     * send this value to the server.
     */
    String order_id = "";
    /**
     * Kept as a field so that onDestroyView can cancel a request that is still running.
     */
    private Call<OrderDetailApi> orderDetailApiCall;
    /**
     * Shared by setOrderReview and setOrderStatusChange, so it holds whichever of those two calls
     * was started last.
     */
    private Call<CommanSuccessApiResponse> orderReviewCall;
    /**
     * The same list instance is handed to the adapter, and each successful response clears and
     * refills it in place.
     */
    List<OrderDetailApi.Payload.Product> payloadOrderDetailApis = new ArrayList<>();
    List<OrderDetailApi> payloadArrayList = new ArrayList<>();
    private AlertDialog.Builder builder;
    /**
     * Stays "" until a detail response arrives. Until then onClick matches neither "new" nor
     * "delivered" and does nothing.
     */
    private String orderStatus = "";

    public OrderDetailFragment() {
        // Required empty public constructor
    }

    /**
     * setupToolBar runs first. order_id is read here, before onViewCreated uses it to start the
     * fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setupToolBar();
        // bundle.getString returns null when the "order_id" key is absent, and that null replaces
        // the "" default.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            order_id = bundle.getString("order_id");
        }
        return inflater.inflate(R.layout.fragment_order_detail, container, false);
    }

    /**
     * Binds every view before the fetch starts, because the response callback writes into these
     * fields. The localized labels are applied whether or not a request was made.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        place_order_checkout = (Button) view.findViewById(R.id.place_order_checkout);
        view_rdy = view.findViewById(R.id.view_rdy);
        view_out = view.findViewById(R.id.view_out);
        view_delivered = view.findViewById(R.id.view_delivered);

        linear_1 = (FrameLayout) view.findViewById(R.id.linear_1);
        linear_2 = (FrameLayout) view.findViewById(R.id.linear_2);
        linear_3 = (FrameLayout) view.findViewById(R.id.linear_3);
        linear_4 = (FrameLayout) view.findViewById(R.id.linear_4);
        linear_coupon = (FrameLayout) view.findViewById(R.id.linear_coupon);
        fr_preparing = (FrameLayout) view.findViewById(R.id.fr_preparing);
        fr_rdy = (FrameLayout) view.findViewById(R.id.fr_rdy);
        fr_out = (FrameLayout) view.findViewById(R.id.fr_out);
        fr_delivered = (FrameLayout) view.findViewById(R.id.fr_delivered);

        recycler_order = (RecyclerView) view.findViewById(R.id.recycler_order);
        lnOrderTime = (LinearLayout) view.findViewById(R.id.lnOrderTime);
        lnOrderTik = (LinearLayout) view.findViewById(R.id.lnOrderTik);
        lnOrderTitle = (LinearLayout) view.findViewById(R.id.lnOrderTitle);
        tvTrackingNumber = (TextView) view.findViewById(R.id.tvTrackingNumber);

        tv_prepareTym = (TextView) view.findViewById(R.id.tv_packtime);
        tv_rdyTime = (TextView) view.findViewById(R.id.tv_shiptime);

        delivery_charges_checkout = (TextView) view.findViewById(R.id.delivery_charges_checkout);
        tvcoupon_discount = (TextView) view.findViewById(R.id.tvcoupon_discount);
        grand_total_checkout = (TextView) view.findViewById(R.id.grand_total_checkout);


        tv_outTime = (TextView) view.findViewById(R.id.tv_picktime);
        subtotal_checkout = (TextView) view.findViewById(R.id.subtotal_checkout);
        tv_deliveredTime = (TextView) view.findViewById(R.id.tv_deliverytime);
        tax_charges_checkout = (TextView) view.findViewById(R.id.tax_charges_checkout);

        img_prepare = (ImageView) view.findViewById(R.id.img_preparing);
        img_rdy = (ImageView) view.findViewById(R.id.img_rdy);
        img_out = (ImageView) view.findViewById(R.id.img_out);
        img_delivery = (ImageView) view.findViewById(R.id.img_delivered);
        place_order_checkout.setOnClickListener(this);
        // When the device is offline only a toast appears, and the detail sections keep their
        // layout defaults.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            getOrderDetail(order_id);
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }
        ((TextView) view.findViewById(R.id.tvSubTotalLBL)).setText(String.format("%s : ", labelPref.getValue("LBL_SUB_TOTAL")));
        ((TextView) view.findViewById(R.id.tvGrandTotalLBL)).setText(String.format("%s : ", labelPref.getValue("LBL_GRAND_TOTAL")));
        ((TextView) view.findViewById(R.id.tvPrepering)).setText(labelPref.getValue("LBL_OD_PREPARING"));
        ((TextView) view.findViewById(R.id.tvReadyForDelivery)).setText(labelPref.getValue("LBL_OD_READY_FOR_DELIVERY"));
        ((TextView) view.findViewById(R.id.tvOutOfDelivery)).setText(labelPref.getValue("LBL_OD_OUT_FOR_DELIVERY"));
        ((TextView) view.findViewById(R.id.tvDelivered)).setText(labelPref.getValue("LBL_OD_DELIVERED"));
        ((TextView) view.findViewById(R.id.tvSubTotalLBL)).setText(String.format("%s : ", labelPref.getValue("LBL_CART_SUB_TOTAL")));
        ((TextView) view.findViewById(R.id.tvGrandTotalLBL)).setText(String.format("%s : ", labelPref.getValue("LBL_GRAND_TOTAL")));
        ((TextView) view.findViewById(R.id.tvDeliveryChargeLBL)).setText(String.format("%s : ", labelPref.getValue("LBL_SHIPPING_CHARGE")));
        ((TextView) view.findViewById(R.id.coupon_discountLBL)).setText(String.format("%s : ", labelPref.getValue("LBL_COUPON_DISCOUNT")));
        ((TextView) view.findViewById(R.id.tvPricingDetails)).setText(String.format(labelPref.getValue("LBL_PRICING_DETAILS")));
        ((TextView) view.findViewById(R.id.tvTAXLBL)).setText(String.format(labelPref.getValue("LBL_TAX")));


    }

    /**
     * Cancels the pending calls before the view hierarchy is torn down, so that a late response
     * does not update the views of this fragment.
     */
    @Override
    public void onDestroyView() {
        cancelCalls(orderDetailApiCall, orderReviewCall);
        super.onDestroyView();
    }

    /**
     * Reconfigures the toolbar shared with the host, but only when it exists. The bottom strip and
     * the tabs are null-checked on their own, so they are shown even without a toolbar.
     */
    void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            // A placeholder title; a successful detail response replaces it with the order id.
            toolbarTitle.setText(labelPref.getValue("SH_OD_MY_ORDERES"));
            backbutton.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.GONE);
        }

        if (bottomFrameStrip != null)
            bottomFrameStrip.setVisibility(View.VISIBLE);
        if (tab_main != null)
            tab_main.setVisibility(View.VISIBLE);

    }

    /**
     * Shows a progress dialog and sends the id with the selected language and currency. The UI is
     * filled only when the HTTP status is 200, the body is non-null, the body code is 200 and the
     * payload is non-null. Otherwise the views keep their previous state.
     */
    private void getOrderDetail(String order_id) {
        startProgressDialog(activity);
        // The return value is discarded, so this is called only for its effect before getUserApi
        // is used.
        WebApiClient.getInstance(getContext());
        orderDetailApiCall = WebApiClient.getUserApi().getOrderDetail(order_id, prefManager.getLangSelected(), prefManager.getCurrencyId());
        orderDetailApiCall.enqueue(new Callback<OrderDetailApi>() {
            @Override
            public void onResponse(Call<OrderDetailApi> call, Response<OrderDetailApi> response) {
                // Any other HTTP status goes to the error branch, which reads errorBody.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // Clearing first keeps a repeated load from appending the products
                                // a second time.
                                payloadOrderDetailApis.clear();
                                payloadArrayList.clear();
                                payloadOrderDetailApis.addAll(response.body().getPayload().getProducts());
                                if (toolbar != null) {
                                    // Uses the server's order id as the title, in place of the
                                    // generic title set in setupToolBar.
                                    toolbarTitle.setText("" + response.body().getPayload().getOrderId());
                                }
                                // The tracking number appears only for "out_for_delivery"; every
                                // other status hides it.
                                if (response.body().getPayload().getOrderStatus().equals("out_for_delivery")) {
                                    tvTrackingNumber.setVisibility(View.VISIBLE);
                                    tvTrackingNumber.setText(labelPref.getValue("LBL_TRACKING_NUMBER") + " :" + response.body().getPayload().getTracking_number());
                                } else {
                                    tvTrackingNumber.setVisibility(View.GONE);
                                }


                                // The amounts arrive as strings. Only the transport fee turns an
                                // empty string into 0; the subtotal, tax, discount and total are
                                // passed to parseDouble unchanged.
                                double singleSubTotal = Double.parseDouble(response.body().getPayload().getSubtotal());
                                double singleTax = Double.parseDouble(response.body().getPayload().getTax());
                                double singleCouponDiscount = Double.parseDouble(response.body().getPayload().getDiscount());
                                double singleDeliveryCharges = TextUtils.isEmpty(response.body().getPayload().getTransportFee()) ? 0 : Double.parseDouble(response.body().getPayload().getTransportFee());
                                double singlegrandTotal = Double.parseDouble(response.body().getPayload().getTotal());

                                // Each price row is shown only for a strictly positive amount, so
                                // "0" or "0.00" hides its row. For example, a discount of "0.00"
                                // parses to 0.0 and sets linear_coupon to GONE. A shown amount is
                                // parsed again, passed to BaseActivity.round with 2, and followed
                                // by a space and the currency symbol.
                                if (singleSubTotal > 0) {
                                    linear_1.setVisibility(View.VISIBLE);
                                    subtotal_checkout.setText(BaseActivity.round(Double.parseDouble(response.body().getPayload().getSubtotal()), 2) + " " + response.body().getPayload().getCurrencySymbol());
                                } else {
                                    linear_1.setVisibility(View.GONE);
                                }
                                if (singleTax > 0) {
                                    linear_2.setVisibility(View.VISIBLE);
                                    tax_charges_checkout.setText(BaseActivity.round(Double.parseDouble(response.body().getPayload().getTax()), 2) + " "
                                            + response.body().getPayload().getCurrencySymbol());
                                } else {
                                    linear_2.setVisibility(View.GONE);
                                }
                                if (singleCouponDiscount > 0) {
                                    linear_coupon.setVisibility(View.VISIBLE);
                                    tvcoupon_discount.setText(BaseActivity.round(Double.parseDouble(response.body().getPayload().getDiscount()), 2) + " "
                                            + response.body().getPayload().getCurrencySymbol());
                                } else {
                                    linear_coupon.setVisibility(View.GONE);
                                }
                                if (singleDeliveryCharges > 0) {
                                    linear_3.setVisibility(View.VISIBLE);
                                    delivery_charges_checkout.setText(BaseActivity.round(Double.parseDouble(response.body().getPayload().getTransportFee()), 2) + " "
                                            + response.body().getPayload().getCurrencySymbol());
                                } else {
                                    linear_3.setVisibility(View.GONE);
                                }
                                if (singlegrandTotal > 0) {
                                    linear_4.setVisibility(View.VISIBLE);
                                    grand_total_checkout.setText(BaseActivity.round(Double.parseDouble(response.body().getPayload().getTotal()), 2) + " "
                                            + response.body().getPayload().getCurrencySymbol());
                                } else {
                                    linear_4.setVisibility(View.GONE);
                                }

                                // A new adapter is built on each successful response from the
                                // shared product list, the order creation time and the status.
                                myOrdersDetailAdapter = new MyOrdersDetailAdapter(getActivity(), payloadOrderDetailApis,
                                        response.body().getPayload().getOrderCreateAt().toString(),
                                        response.body().getPayload().getOrderStatus().toString());
                                myOrdersDetailAdapter.setOrderClickListener(new MyOrdersDetailAdapter.MyOrderClickListener() {
                                    @Override
                                    public void onItemClick(int position, List<OrderDetailApi.Payload.Product> payloadOrderDetailApis,
                                                            String reviewText, String ratingCount) {
                                        // Uses the order id from this response rather than the
                                        // order_id field. The position indexes the list that the
                                        // adapter passes back.
                                        setOrderReview(reviewText, ratingCount, response.body().getPayload().getOrderId(), payloadOrderDetailApis.get(position).getProductId());
                                    }

                                    @Override
                                    public void onItemClickOrder(int position) {
                                        // Opens the product screen for the tapped row, passing its
                                        // product id under the key "product_id".
                                        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("product_id", payloadOrderDetailApis.get(position).getProductId());
                                        productDetailFragment.setArguments(bundle);
                                        activity.replaceFragment(productDetailFragment);
                                    }
                                });
                                recycler_order.setAdapter(myOrdersDetailAdapter);
                                // Stored for onClick, so the button acts on the status from the
                                // most recent response.
                                orderStatus = response.body().getPayload().getOrderStatus();
                                // The action button shows for a new order (cancel) and a delivered
                                // one (return). The text chosen here has to match the status that
                                // onClick acts on.
                                if (response.body().getPayload().getOrderStatus().equals("new")) {
                                    place_order_checkout.setVisibility(View.VISIBLE);
                                    place_order_checkout.setText(labelPref.getValue("BTN_CANCEL_ORDER"));
                                } else if (response.body().getPayload().getOrderStatus().equals("delivered")) {
                                    place_order_checkout.setVisibility(View.VISIBLE);
                                    place_order_checkout.setText(labelPref.getValue("BTN_RETURN_ORDER"));
                                } else {
                                    place_order_checkout.setVisibility(View.GONE);
                                }
                                // The time, tick and title sections become visible only after a
                                // successful load.
                                lnOrderTime.setVisibility(View.VISIBLE);
                                lnOrderTik.setVisibility(View.VISIBLE);
                                lnOrderTitle.setVisibility(View.VISIBLE);
                                // All four stage times are written whatever the status, so stages
                                // that have not been reached show whatever the server sends for
                                // them.
                                tv_prepareTym.setText(response.body().getPayload().getPreparingAt());
                                tv_rdyTime.setText(response.body().getPayload().getReadyForDeliveryAt());

                                tv_outTime.setText(response.body().getPayload().getOutForDeliveryAt());
                                tv_deliveredTime.setText(response.body().getPayload().getDeliveredAt());

                                // Each status lights its own stage and every earlier one: the
                                // check icons, the frame tints and the connector lines between
                                // them. For example, "out_for_delivery" shows three icons, tints
                                // three frames and colors two lines. "new", or any status not
                                // listed, matches no branch and leaves the timeline as the layout
                                // defines it.
                                if (response.body().getPayload().getOrderStatus().equals("preparing")) {
                                    img_prepare.setVisibility(View.VISIBLE);
                                    img_rdy.setVisibility(View.GONE);
                                    img_out.setVisibility(View.GONE);
                                    img_delivery.setVisibility(View.GONE);
                                    fr_preparing.setBackgroundTintList(
                                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary))
                                    );
                                } else if (response.body().getPayload().getOrderStatus().equals("ready_for_delivery")) {
                                    img_prepare.setVisibility(View.VISIBLE);
                                    img_rdy.setVisibility(View.VISIBLE);
                                    img_out.setVisibility(View.GONE);
                                    img_delivery.setVisibility(View.GONE);

                                    fr_preparing.setBackgroundTintList(
                                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary))
                                    );
                                    fr_rdy.setBackgroundTintList(
                                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary))
                                    );
                                    view_rdy.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                                } else if (response.body().getPayload().getOrderStatus().equals("out_for_delivery")) {
                                    img_prepare.setVisibility(View.VISIBLE);
                                    img_rdy.setVisibility(View.VISIBLE);
                                    img_out.setVisibility(View.VISIBLE);
                                    img_delivery.setVisibility(View.GONE);
                                    fr_preparing.setBackgroundTintList(
                                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary))
                                    );
                                    fr_rdy.setBackgroundTintList(
                                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary))
                                    );
                                    fr_out.setBackgroundTintList(
                                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary))
                                    );
                                    view_rdy.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                                    view_out.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                                } else if (response.body().getPayload().getOrderStatus().equals("delivered")) {
                                    img_prepare.setVisibility(View.VISIBLE);
                                    img_rdy.setVisibility(View.VISIBLE);
                                    img_out.setVisibility(View.VISIBLE);
                                    img_delivery.setVisibility(View.VISIBLE);
                                    fr_preparing.setBackgroundTintList(
                                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary))
                                    );
                                    fr_rdy.setBackgroundTintList(
                                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary))
                                    );
                                    fr_out.setBackgroundTintList(
                                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary))
                                    );
                                    fr_delivered.setBackgroundTintList(
                                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary))
                                    );
                                    view_rdy.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                                    view_out.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                                    view_delivered.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                                }
                            }
                        }
                    }
                } else {
                    // Passes the raw error body to the shared handler. If reading it throws, a
                    // generic "Server Error" dialog is shown instead.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception es) {
                        es.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
                // Reached on every onResponse path, so the progress dialog is closed whatever the
                // outcome.
                stopProgressDialog(activity);

            }

            @Override
            public void onFailure(Call<OrderDetailApi> call, Throwable t) {
                // A failed request only closes the progress dialog and logs the message; the user
                // sees no message.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Of the two cases, only place_order_checkout has an action, and that action depends on the
     * orderStatus stored from the last detail response.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSubmitReview:
                break;
            case R.id.place_order_checkout:
                // A new order may be cancelled. Connectivity is checked before the dialog opens,
                // not again when the user confirms.
                if (orderStatus.equals("new")) {
                    if (AndroidUtilities.isInternetAvailable(activity)) {
                        builder = new AlertDialog.Builder(activity);
                        builder.setMessage(labelPref.getValue("MSG_OD_SURE_TO_CANCEL_ORDER"));
                        builder.setPositiveButton(labelPref.getValue("BTN_SETTING_OKAY"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setOrderStatusChange("cancelled");
                            }
                        });
                        builder.setNegativeButton(labelPref.getValue("BTN_GM_CANCEL"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                    }
                } else if (orderStatus.equals("delivered")) {
                    // A delivered order may be returned, through the same confirm-then-request
                    // flow with the status "returned".
                    if (AndroidUtilities.isInternetAvailable(activity)) {
                        builder = new AlertDialog.Builder(activity);
                        builder.setMessage(labelPref.getValue("MSG_OD_SURE_TO_RETURN_ORDER"));
                        builder.setPositiveButton(labelPref.getValue("BTN_SETTING_OKAY"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setOrderStatusChange("returned");
                            }
                        });
                        builder.setNegativeButton(labelPref.getValue("BTN_GM_CANCEL"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                    }
                }
                break;
        }
    }

    /**
     * Sends one product's review text and rating for the order with the user's language and
     * currency. Success shows a toast only; the product list and adapter are not reloaded.
     */
    private void setOrderReview(String etReview, String ratingCount, String order_id, String productId) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        orderReviewCall = WebApiClient.getUserApi().orderReviewApi(prefManager.getLangSelected(),
                order_id, etReview, ratingCount, productId, prefManager.getCurrencyId());
        orderReviewCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call, Response<CommanSuccessApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // The body code is compared by its string form, ignoring case.
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            AndroidUtilities.showToast(labelPref.getValue("MSG_OD_YOU_FEEDBACK_SUBMITTED_SUCCESSFULLY"));

                        }
                    }
                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception es) {
                        es.printStackTrace();
                        stopProgressDialog(activity);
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
     * The parameter shadows the orderStatus field, which is not changed here. The request uses the
     * order_id field read from the arguments.
     */
    private void setOrderStatusChange(String orderStatus) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // Overwrites orderReviewCall, so onDestroyView cancels this request, not an earlier review
        // request.
        orderReviewCall = WebApiClient.getUserApi().orderStatusChange(order_id, prefManager.getLangSelected(), orderStatus, prefManager.getCurrencyId());
        orderReviewCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call, Response<CommanSuccessApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            // On success the fragment goes back instead of reloading, so the
                            // screen shown before displays the order next.
                            activity.onBackPressed();
                        }
                    }
                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception es) {
                        es.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommanSuccessApiResponse> call, Throwable t) {
                // As with the other calls, a failure only closes the progress dialog and logs; the
                // button stays available for another try.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });

    }
}
