/*
 * Shows the customer's full order history as a vertical list and lets them open an order or place
 * it again. onViewCreated binds the views and, when the device is online, calls getOrderList. That
 * method fetches orders with the period filter "all" and, on success, refills payloadOrderListApis
 * and attaches a fresh MyOrdersAdapter. The adapter's listener either opens OrderDetailFragment
 * with the chosen order_id or calls setOrderReview, which posts an order-again request and moves
 * to CartFragment when the server answers with code 200. Both network calls are kept in fields so
 * onDestroyView can pass them to cancelCalls.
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

/**
 * ************** Note ******************
 * Class used for order Listing API Call
 * *************************************
 */

public class MyOrdersFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TextView empty_recy_msg;
    private MyOrdersAdapter myOrdersAdapter;
    /**
     * Reassigned on every getOrderList call, so it holds the latest list request for cancelCalls
     * in onDestroyView.
     */
    private Call<OrderListApi> orderListApiCall;
    /**
     * Backing list handed to each new MyOrdersAdapter; it is cleared and refilled in place on
     * every successful response rather than replaced.
     */
    List<OrderDetailApi.Payload> payloadOrderListApis = new ArrayList<>();
    /**
     * Recreated for each confirmation prompt; only the most recent builder is kept.
     */
    private AlertDialog.Builder builder;
    /**
     * Stays null until setOrderReview runs, so it may still be null when passed to cancelCalls.
     */
    private Call<CommanSuccessApiResponse> orderAgainCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Toolbar setup touches only BaseFragment's toolbar fields and nothing from this
        // fragment's layout, so it can run before inflation.
        setupToolBar();
        return inflater.inflate(R.layout.fragment_my_orders, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.my_all_order_recyclerview);
        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Offline, no request is made and no adapter is set; the user gets only a toast with the
        // MSG_GM_NO_INTERNET label.
        if (AndroidUtilities.isInternetAvailable(activity))
            getOrderList();
        else
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
    }

    /*
     * this method used for order listing API call
     * */
    private void getOrderList() {
        startProgressDialog(activity);
        // The return value is discarded; the API object is then read through the static
        // getUserApi.
        WebApiClient.getInstance(getContext());
        // Arguments in order: stored customer_id, selected language, period filter "all" (the
        // profile screen passes "6 month" instead) and currency id.
        orderListApiCall = WebApiClient.getUserApi().getOrderListApi(Utility.getStringSharedPreferences(activity, "customer_id"), prefManager.getLangSelected(), "all", prefManager.getCurrencyId());
        orderListApiCall.enqueue(new Callback<OrderListApi>() {
            @Override
            public void onResponse(Call<OrderListApi> call, Response<OrderListApi> response) {
                // Only HTTP 200 reaches the list logic. A 200 whose body is null, whose body code
                // is not 200, or whose payload is null leaves the current list untouched but still
                // reaches the stopProgressDialog call below.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        if (response.body().getPayload() != null) {
                            payloadOrderListApis.clear();
                            payloadOrderListApis.addAll(response.body().getPayload());

                            // An empty payload hides the list and shows empty_recy_msg, yet the
                            // adapter is still built and attached below with zero rows.
                            if (payloadOrderListApis.size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                empty_recy_msg.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                empty_recy_msg.setVisibility(View.VISIBLE);
                            }

                            // A new adapter is built on every success, so the click listener has
                            // to be set again each time before setAdapter.
                            myOrdersAdapter = new MyOrdersAdapter(getContext(), payloadOrderListApis);
                            // click listener for buttons
                            myOrdersAdapter.setOrderClickListener(new MyOrdersAdapter.MyOrderClickListener() {
                                @Override
                                public void onItemClick(int position, List<OrderDetailApi.Payload> list) {
                                    OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
                                    Bundle bundle = new Bundle();
                                    // order_id is the only argument OrderDetailFragment receives
                                    // from this screen.
                                    bundle.putString("order_id", list.get(position).getOrderId());
                                    orderDetailFragment.setArguments(bundle);
                                    activity.replaceFragment(orderDetailFragment);
                                }

                                @Override
                                public void onOrderAgain(int position, List<OrderDetailApi.Payload> list) {

                                    // A cart that holds items asks the user before reordering,
                                    // and connectivity is checked only on this path.
                                    if (prefManager.getCartCount() != 0) {
                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                            // The prompt and button texts here are fixed English,
                                            // unlike the profile screen, which reads them from
                                            // labelPref.
                                            builder = new AlertDialog.Builder(activity);
                                            builder.setMessage("Already items in your cart. Would you like to reset your cart before ordering again?");
                                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // "Yes" sends the order-again request straight away.
                                                    // The server replaces the cart's lines with the order's.
                                                    setOrderReview(list.get(position).getOrderId());
                                                }
                                            });
                                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // "No" only closes the prompt; no request is sent
                                                    // and the cart is left as it is.
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.show();
                                        } else
                                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                    } else {
                                        // With an empty cart the order-again request goes out at
                                        // once, with no prompt.
                                        if (prefManager.getCartCount() == 0) {
                                            setOrderReview(list.get(position).getOrderId());
                                        }
                                    }
                                }
                            });
                            recyclerView.setAdapter(myOrdersAdapter);
                        }
                    }
                    stopProgressDialog(activity);
                } else {
                    try {
                        // errorBody().string() can throw, and a null errorBody would throw as
                        // well; in either case the catch closes the dialog and shows a generic
                        // "Server Error" dialog with the MSG_OK label.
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
            public void onFailure(Call<OrderListApi> call, Throwable t) {
                // A transport failure only closes the progress dialog and logs the message; the
                // user sees nothing, and the list keeps its previous contents.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Both stored calls go to cancelCalls before the base class tears the view down;
        // orderAgainCall is null if no reorder was started.
        cancelCalls(orderListApiCall, orderAgainCall);
        super.onDestroyView();
    }

    /**
     * Sets the title from the SH_OD_MY_ORDERES label, shows the back and cart icons and hides
     * search, notification, share, logo and bookmark. Each toolbar view is touched only when
     * toolbar is non-null, and the bottom strip and tab bar are null-checked separately.
     */
    void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("SH_OD_MY_ORDERES"));
            searchview.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            backbutton.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.GONE);
            home_logo_title.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            cart_product.setVisibility(View.VISIBLE);
        }
        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.VISIBLE);
        }
        if (tab_main != null) {
            tab_main.setVisibility(View.VISIBLE);
        }
    }

    // this method used for Order Again API Call
    private void setOrderReview(String ORDERID) {
        // Opens a progress dialog that each callback branch below closes, then posts the order id
        // with language, customer_id and currency.
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        orderAgainCall = WebApiClient.getUserApi().orderAgainApi(ORDERID, prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), prefManager.getCurrencyId());
        orderAgainCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call, Response<CommanSuccessApiResponse> response) {
                if (response.code() == 200) {
                    // The body code is compared as text, so an Integer 200 and a String "200" both
                    // match; any other code leaves the user on this screen with the dialog closed.
                    if (response.body() != null && response.body().getCode().toString().equalsIgnoreCase("200")) {
                        try {
                            // A failure inside replaceFragment is printed and swallowed, and
                            // stopProgressDialog still runs after the try.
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
                // A network failure closes the dialog and logs the message; no message is shown to
                // the user.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }
}
