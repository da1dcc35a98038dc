/*
 * Shows the customer's recent orders on the profile screen, with a link to the full history and
 * the same open and order-again actions. onViewCreated binds and labels the views and, when
 * online, calls getOrderList with the period filter "6 month". A successful response refills
 * payloadOrderListApis and attaches a new MyOrdersAdapter. Tapping an order opens
 * OrderDetailFragment with its order_id, while order again goes through setOrderReview, which asks
 * the server to reorder and opens CartFragment on code 200. onClick handles tv_view_all and
 * replaces this screen with MyOrdersFragment.
 */
package com.drararo.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.CommanSuccessApiResponse;
import com.drararo.model.addtocartapiresponse.AddToCartApi;
import com.drararo.model.orderapi.OrderListApi;
import com.drararo.model.orderapi.OrderDetailApi;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.MyOrdersAdapter;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***********Note*******************
 * Class used for order listing UI
 * and order again
 * ******************************
 */
public class MyOrders_Profile_Fragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private Call<OrderListApi> orderListApiCall;
    private TextView tv_view_all, empty_recy_msg, tvPreviousOrderLBL;
    /**
     * Backing list for each new adapter; it is cleared and refilled in place on every successful
     * response.
     */
    List<OrderDetailApi.Payload> payloadOrderListApis = new ArrayList<>();
    private MyOrdersAdapter myOrdersAdapter;
    private AlertDialog.Builder builder;
    /**
     * Stays null until setOrderReview sends the first order-again request.
     */
    private Call<CommanSuccessApiResponse> orderAgainCall;
    private Call<AddToCartApi> addToCartApiCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation because it only changes BaseFragment's toolbar and bar fields,
        // none of which live in this layout.
        setupToolBar();
        return inflater.inflate(R.layout.fragment_my_orders__profile_, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.my_order_recycler);
        tv_view_all = view.findViewById(R.id.tv_view_all);
        tvPreviousOrderLBL = view.findViewById(R.id.tvPreviousOrderLBL);
        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);
        // This fragment is the click listener; onClick dispatches on the view id.
        tv_view_all.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Offline, no request is made and the recycler gets no adapter; only a toast with the
        // MSG_GM_NO_INTERNET label appears.
        if (AndroidUtilities.isInternetAvailable(activity))
            getOrderList();
        else
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));

        // These labels are set right after the request is enqueued. Retrofit delivers the response
        // in a later callback, so the texts are in place before the list or the empty message
        // becomes visible.
        tv_view_all.setText(labelPref.getValue("BTN_PROFILE_VIEW_ALL"));
        empty_recy_msg.setText(labelPref.getValue("MSG_PROFILE_NO_ORDER_FOUND"));
        tvPreviousOrderLBL.setText(labelPref.getValue("LBL_PREVIOUS_ORDER"));
    }

    void setupToolBar() {
        if (toolbar != null) {
            // The profile screen hides the toolbar and its divider, keeping only the bottom strip
            // and tab bar visible.
            toolbar.setVisibility(View.GONE);
            viewToolbar.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.VISIBLE);
        }
        if (tab_main != null) {
            tab_main.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only tv_view_all is handled; clicks from any other view fall through the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.tv_view_all: {
                // Replaces this screen with the full order history.
                activity.replaceFragment(new MyOrdersFragment());
                break;
            }
        }
    }

    // This method used for ordering listing API call
    private void getOrderList() {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // The period filter "6 month" is what separates this request from the one in
        // MyOrdersFragment; the other arguments are the same.
        orderListApiCall = WebApiClient.getUserApi().getOrderListApi(Utility.getStringSharedPreferences(activity, "customer_id"), prefManager.getLangSelected(), "6 month", prefManager.getCurrencyId());
        orderListApiCall.enqueue(new Callback<OrderListApi>() {

            @Override
            public void onResponse(Call<OrderListApi> call, Response<OrderListApi> response) {
                // Only HTTP 200 reaches the list logic; any other status goes to the error branch.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        if (response.body().getPayload() != null) {
                            payloadOrderListApis.clear();
                            payloadOrderListApis.addAll(response.body().getPayload());

                            // An empty result also hides tv_view_all along with the list; the
                            // empty message text was set in onViewCreated.
                            if (payloadOrderListApis.size() > 0) {
                                empty_recy_msg.setVisibility(View.GONE);
                                tv_view_all.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                empty_recy_msg.setVisibility(View.VISIBLE);
                                tv_view_all.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            // A new adapter and listener are created for every successful
                            // response.
                            myOrdersAdapter = new MyOrdersAdapter(getContext(), payloadOrderListApis);

                            //Click Listener for buttons
                            myOrdersAdapter.setOrderClickListener(new MyOrdersAdapter.MyOrderClickListener() {
                                @Override
                                public void onItemClick(int position, List<OrderDetailApi.Payload> list) {
                                    OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
                                    Bundle bundle = new Bundle();
                                    // The id is read from the payload of the response this
                                    // callback captured, not from the list argument. Positions
                                    // line up because payloadOrderListApis was filled from that
                                    // payload in the same order.
                                    bundle.putString("order_id", response.body().getPayload().get(position).getOrderId());
                                    orderDetailFragment.setArguments(bundle);
                                    activity.replaceFragment(orderDetailFragment);
                                }

                                @Override
                                public void onOrderAgain(int position, List<OrderDetailApi.Payload> list) {
                                    // Same rule as in MyOrdersFragment: a cart that holds items
                                    // asks for confirmation first. Here the prompt
                                    // and button texts come from labelPref.
                                    if (prefManager.getCartCount() != 0) {
                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                            builder = new AlertDialog.Builder(activity);
                                            builder.setMessage(labelPref.getValue("MSG_PROFILE_ITEM_ALREADY_IN_CART"));
                                            builder.setPositiveButton(labelPref.getValue("LBL_YES"), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    setOrderReview(list.get(position).getOrderId());
                                                }
                                            });
                                            builder.setNegativeButton(labelPref.getValue("LBL_NO"), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // "No" only closes the prompt; nothing is sent and
                                                    // the cart is unchanged.
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.show();
                                        } else
                                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                    } else {
                                        // An empty cart sends the order-again request at once,
                                        // with no prompt.
                                        if (prefManager.getCartCount() == 0) {
                                            setOrderReview(list.get(position).getOrderId());
                                        }
                                    }
                                }
                            });
                            recyclerView.setAdapter(myOrdersAdapter);
                        }
                    }
                } else {
                    try {
                        // If reading the error body throws, including on a null errorBody, the
                        // catch shows a generic "Server Error" dialog with the MSG_OK label.
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
                // This runs after every branch, so the dialog closes even when the body code is
                // not 200 or the payload is null. On an error status, stopProgressDialog is
                // therefore called a second time.
                stopProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<OrderListApi> call, Throwable t) {
                // A transport failure closes the dialog and logs the message; the user sees no
                // message.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    //    this method used for order again API Call
    private void setOrderReview(String ORDERID) {
        // The dialog opened here is closed in every branch of both callbacks below.
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        orderAgainCall = WebApiClient.getUserApi().orderAgainApi(ORDERID, prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), prefManager.getCurrencyId());
        orderAgainCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call, Response<CommanSuccessApiResponse> response) {
                if (response.code() == 200) {
                    // The code is compared as text, so an Integer 200 and a String "200" both
                    // count as success; any other code leaves the user on the profile screen.
                    if (response.body() != null && response.body().getCode().toString().equalsIgnoreCase("200")) {
                        try {
                            // An exception from replaceFragment is printed and swallowed, and the
                            // dialog is still stopped afterwards.
                            activity.replaceFragment(new CartFragment());
                        } catch (Exception e) {
                            e.printStackTrace();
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
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }

            }

            @Override
            public void onFailure(Call<CommanSuccessApiResponse> call, Throwable t) {
                // A network failure only closes the dialog and logs the message.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }
}
