/*
 * Shows the user's notification log in a list, with two tabs that ask the server for the "general"
 * or "following" feed. When the view is created, and on each tab click, it checks connectivity;
 * getNotificationListApi then cancels any earlier log request and enqueues a new one. Its response
 * refills the shared payloadNotLogApis list, switches between the list and the empty message, and
 * installs a fresh adapter. Tapping a notification with one of five known redirect types calls
 * getCustRediDetApi, which fetches the target's name and replaces the current screen with the
 * matching fragment. A progress dialog starts before each request and is stopped on every callback
 * path.
 */
package com.drararo.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.CustomerRedirectionDetail;
import com.drararo.model.notificationlogapi.NotificationLogApi;
import com.drararo.model.notificationlogapi.PayloadNotLogApi;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.NotificationAdapter;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends BaseFragment implements View.OnClickListener {

    private NotificationAdapter notificationAdapter;
    /**
     * Kept so a later tab switch can cancel a log request still in flight, so an older feed's
     * response cannot overwrite the newer one.
     */
    private Call<NotificationLogApi> notificationLogApiCall;
    /**
     * The same list instance is handed to every adapter and read by the click listener, so it is
     * cleared and refilled in place rather than replaced.
     */
    List<PayloadNotLogApi> payloadNotLogApis = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView tv_gen, tv_following, empty_recy_msg;
    private Call<CustomerRedirectionDetail> customerRedirectionDetailCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupToolBar uses only toolbar and bottom-strip fields inherited from BaseFragment, none
        // of this layout's views, so it can run before inflation.
        setupToolBar();
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tv_gen = view.findViewById(R.id.tv_general);
        tv_following = view.findViewById(R.id.tv_folowing);
        recyclerView = view.findViewById(R.id.notification_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);
        tv_following.setOnClickListener(this);
        tv_gen.setOnClickListener(this);

        // The first load always requests the "general" feed; tab backgrounds are not set here,
        // only in onClick.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            getNotificationListApi("general");
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }

        // Labels are set after the request is enqueued; Retrofit delivers callbacks on the main
        // thread later, so the response cannot race these calls.
        tv_gen.setText(labelPref.getValue("BTN_GENERAL"));
        tv_following.setText(labelPref.getValue("BTN_FOLLOWINGS"));
        empty_recy_msg.setText(labelPref.getValue("MSG_OPPS_NO_ANY_NOTIFICATIONS_AVAILABLE"));
    }

    private void setupToolBar() {

        // Only the toolbar block is guarded as a whole: once toolbar is non-null, the other
        // toolbar views it touches are dereferenced without their own null checks.
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("SH_NOTIFICATIONS"));
            backbutton.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);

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
        // Loaded on every click: the tapped tab gets its selected drawable and the other tab gets
        // its not-selected one.
        Drawable genral = activity.getResources().getDrawable(R.drawable.ic_selected_genral);
        Drawable genralS = activity.getResources().getDrawable(R.drawable.ic_none_selected_genral);
        Drawable following = activity.getResources().getDrawable(R.drawable.ic_selected_follwing);
        Drawable followingS = activity.getResources().getDrawable(R.drawable.ic_none_selected_following);

        switch (v.getId()) {

            case R.id.tv_general: {
                tv_gen.setBackgroundDrawable(genral);
                tv_following.setBackgroundDrawable(followingS);
                if (AndroidUtilities.isInternetAvailable(activity)) {
                    getNotificationListApi("general");
                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                }
                break;
            }
            case R.id.tv_folowing: {
                tv_following.setBackgroundDrawable(following);
                tv_gen.setBackgroundDrawable(genralS);
                if (AndroidUtilities.isInternetAvailable(activity)) {
                    getNotificationListApi("following");
                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                }
                break;
            }
        }
    }

    /**
     * tv_selecte is the feed type sent to the server; the callers pass only "general" or
     * "following".
     */
    private void getNotificationListApi(String tv_selecte) {
        if (notificationLogApiCall != null) {
            notificationLogApiCall.cancel();
        }
        BaseFragment.startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // Request arguments are the selected language, the customer id from shared preferences,
        // the feed type and the currency id.
        notificationLogApiCall = WebApiClient.getUserApi().getNotLogApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), tv_selecte, prefManager.getCurrencyId());
        notificationLogApiCall.enqueue(new Callback<NotificationLogApi>() {

            @Override
            public void onResponse(Call<NotificationLogApi> call, Response<NotificationLogApi> response) {
                int statusCode = response.code();

                // Two checks must both pass before the list is touched: the HTTP status and then
                // the body's own code field must each be 200.
                if (statusCode == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {

                            if (response.body().getPayload() != null) {

                                payloadNotLogApis.clear();
                                payloadNotLogApis.addAll(response.body().getPayload());

                                // For example, an empty payload hides the recycler and shows the
                                // empty message, yet a new adapter is still attached below.
                                if (payloadNotLogApis.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    empty_recy_msg.setVisibility(View.GONE);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    empty_recy_msg.setVisibility(View.VISIBLE);
                                }

                                // A new adapter and listener are built on every successful
                                // response, both bound to the shared list.
                                notificationAdapter = new NotificationAdapter(getActivity(), payloadNotLogApis);
                                notificationAdapter.setNotClickListener(new NotificationAdapter.NotificationsClickListener() {
                                    @Override
                                    public void onNotificationClick(int position) {

                                        // position indexes the shared list, so after a refill it
                                        // refers to the new contents. A null or unrecognised
                                        // redirect type does nothing; for example, type "brand"
                                        // with id "12" calls getCustRediDetApi("12", "brand").
                                        if (payloadNotLogApis.get(position).getRedirectType() != null) {
                                            if (payloadNotLogApis.get(position).getRedirectType().equals("category")) {
                                                getCustRediDetApi(payloadNotLogApis.get(position).getRedirectId(), "category");
                                            } else if (payloadNotLogApis.get(position).getRedirectType().equals("brand")) {
                                                getCustRediDetApi(payloadNotLogApis.get(position).getRedirectId(), "brand");
                                            } else if (payloadNotLogApis.get(position).getRedirectType().equals("collection")) {
                                                getCustRediDetApi(payloadNotLogApis.get(position).getRedirectId(), "collection");
                                            } else if (payloadNotLogApis.get(position).getRedirectType().equals("product")) {
                                                getCustRediDetApi(payloadNotLogApis.get(position).getRedirectId(), "product");
                                            } else if (payloadNotLogApis.get(position).getRedirectType().equals("order")) {
                                                getCustRediDetApi(payloadNotLogApis.get(position).getRedirectId(), "order");
                                            }
                                        }
                                    }
                                });
                                recyclerView.setAdapter(notificationAdapter);
                            }
                        }
                    }
                    // Reached for every 200 response, even if the body is null, the inner code is
                    // not 200 or the payload is null.
                    BaseFragment.stopProgressDialog(activity);
                } else if (statusCode != 200) {
                    try {
                        // A missing error body or a failed read throws, and the catch shows a
                        // "Server Error" dialog whose button uses the localized OK label.
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        BaseFragment.stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseFragment.stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationLogApi> call, Throwable t) {
                // Network errors, and calls cancelled by a newer getNotificationListApi, are only
                // logged; the user sees no message.
                BaseFragment.stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });

    }

    /**
     * Looks up the display name of the redirect target and opens the screen for its type. The id
     * and type are passed through unchanged into that screen's arguments.
     */
    public void getCustRediDetApi(final String id, final String type) {
        BaseFragment.startProgressDialog(activity);
        WebApiClient.getInstance(activity);
        // Uses getApi rather than getUserApi, sending the language, the target id and the type.
        customerRedirectionDetailCall = WebApiClient.getApi().getCustRediDetailApi(prefManager.getLangSelected(), id, type);
        customerRedirectionDetailCall.enqueue(new Callback<CustomerRedirectionDetail>() {

            @Override
            public void onResponse(Call<CustomerRedirectionDetail> call, Response<CustomerRedirectionDetail> response) {
                // Stopped before any status check, so every response path closes the dialog,
                // including the success path.
                BaseFragment.stopProgressDialog(activity);
                int statusCode = response.code();
                if (statusCode == 200) {
                    // If any of these checks fails, nothing happens and no message is shown.
                    if (response.body() != null && response.body().getCode() == 200 && response.body().getPayload() != null) {
                        // Type-to-screen mapping: category opens BrandFragment, brand opens
                        // CollectionFragment, collection opens ProductFragment, product opens
                        // ProductDetailFragment and order opens OrderDetailFragment. Each receives
                        // the payload, converted with toString through string concatenation, as
                        // its title or name.
                        if (type.equals("category")) {
                            BrandFragment brandFragment = new BrandFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id + "");
                            bundle.putString("title", response.body().getPayload() + "");
                            brandFragment.setArguments(bundle);
                            activity.replaceFragment(brandFragment);
                        } else if (type.equals("brand")) {
                            CollectionFragment collectionFragment = new CollectionFragment();
                            Bundle bundle = new Bundle();
                            // cat_id is the fixed literal "category_id", not a value taken from
                            // the response or the notification.
                            bundle.putString("cat_id", "category_id");
                            bundle.putString("brand_id", id);
                            bundle.putString("name", response.body().getPayload() + "");
                            collectionFragment.setArguments(bundle);
                            activity.replaceFragment(collectionFragment);
                        } else if (type.equals("collection")) {
                            ProductFragment productFragment = new ProductFragment();
                            Bundle bundle = new Bundle();
                            // As with the brand case, category_id is the fixed literal string,
                            // while collection_id carries the tapped notification's id.
                            bundle.putString("category_id", "category_id");
                            bundle.putString("collection_id", id);
                            bundle.putString("name", response.body().getPayload() + "");
                            productFragment.setArguments(bundle);
                            activity.replaceFragment(productFragment);
                        } else if (type.equals("product")) {
                            ProductDetailFragment productDetailFragment = new ProductDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("product_id", id);
                            bundle.putString("name", response.body().getPayload() + "");
                            productDetailFragment.setArguments(bundle);
                            activity.replaceFragment(productDetailFragment);
                        } else if (type.equals("order")) {
                            OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", id);
                            bundle.putString("name", response.body().getPayload() + "");
                            orderDetailFragment.setArguments(bundle);
                            activity.replaceFragment(orderDetailFragment);
                        }
                    }
                } else if (statusCode != 200) {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        BaseFragment.stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseFragment.stopProgressDialog(activity);
                        // Unlike the log request's error dialog, the button text here is the
                        // literal "OK" rather than a localized label.
                        CustomDialogs.Dialog(activity, "Server Error", "OK", 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerRedirectionDetail> call, Throwable t) {
                BaseFragment.stopProgressDialog(activity);
                // Uses the same log tag and message prefix as the log request's failure handler,
                // so the two cannot be told apart in the log.
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });

    }
}
