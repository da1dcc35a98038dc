/*
 * Shows the FAQ screen. Once the view exists and the device is online, it enqueues two Retrofit
 * requests one after the other without waiting: one for the FAQ entries and one for the cart
 * count. Each asynchronous callback updates the views bound in onViewCreated. FAQ entries are
 * copied into faqApiList and handed to a new FaqAdapter, while the cart count goes to the toolbar
 * badge and to prefManager. Both requests start the progress dialog, and every branch of their
 * callbacks stops it again.
 */
package com.drararo.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.cardcountapi.CardCountApiResponse;
import com.drararo.model.faqapiresponse.FaqApiResponse;
import com.drararo.model.faqapiresponse.PayloadFaqApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.FaqAdapter;
import com.drararo.ui.model.FaqData;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FAQFragment extends BaseFragment {

    /**
     * Kept in a field so onDestroyView can hand the FAQ request to cancelCalls.
     */
    private Call<FaqApiResponse> faqApiResponseCall;
    private Call<CardCountApiResponse> cardCountApiResponseCall;
    private ArrayList<FaqData> list;
    private RecyclerView recyclerView;
    private FaqAdapter faqAdapter;
    private TextView tvNoData;
    /**
     * Reused across responses and cleared before each fill, so a second response replaces the
     * entries instead of appending duplicates.
     */
    List<PayloadFaqApiResponse> faqApiList =new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Runs before inflation because it touches only inherited toolbar views, not this
        // fragment's layout.
        setupToolBar();
        return inflater.inflate(R.layout.fragment_faq, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView=view.findViewById(R.id.faq_recycler);
        tvNoData=view.findViewById(R.id.tvNoData);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        this.list=new ArrayList<>();


        // Both requests need the network. Offline, only a toast is shown, and the list and no-data
        // label stay as the layout defines them.
        if(AndroidUtilities.isInternetAvailable(activity))
        {
            getFaqsApi();
            // Enqueued right after the FAQ request without waiting for it, so the two callbacks
            // may arrive in either order.
            getCardCountApi();
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }

    }
    @Override
    public void onDestroyView() {
        // The FAQ call is passed to cancelCalls while the view still exists, before the base class
        // tears it down.
        cancelCalls(faqApiResponseCall);
        super.onDestroyView();
    }

    /**
     * Shows the title, back button and cart icon, and hides the home logo, bookmark, notification,
     * search and share icons. Each group is null-checked because these are inherited views that
     * may not be set.
     */
    void setupToolBar() {
        if (toolbar != null) {
            home_logo_title.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.VISIBLE);
            searchview.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("SH_FAQ"));
            backbutton.setVisibility(View.VISIBLE);
        }
        if (bottomFrameStrip != null)
            bottomFrameStrip.setVisibility(View.VISIBLE);
        if (tab_main != null)
            tab_main.setVisibility(View.VISIBLE);
    }
    private void getFaqsApi() {
        startProgressDialog(activity);

        WebApiClient.getInstance(getContext());
        // The selected language and currency from prefManager are sent as the request parameters.
        faqApiResponseCall = WebApiClient.getUserApi().getFAQ(prefManager.getLangSelected(),prefManager.getCurrencyId());
        faqApiResponseCall.enqueue(new Callback<FaqApiResponse>() {
            @Override
            public void onResponse(Call<FaqApiResponse> call, Response<FaqApiResponse> response) {
                // Success needs two checks: HTTP 200 and a code of 200 inside the body. If the
                // body check fails, the views are left as they were, but the dialog is still
                // stopped.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200)
                    {
                       // A null payload shows the no-data label. An empty but non-null payload
                       // still shows the list, which then has no rows. INVISIBLE rather than GONE
                       // keeps the hidden view's space in the layout.
                       if (response.body().getPayload()!= null)
                       {
                           recyclerView.setVisibility(View.VISIBLE);
                           tvNoData.setVisibility(View.INVISIBLE);
                           faqApiList.clear();
                           faqApiList.addAll(response.body().getPayload());
                           // A new adapter is set on every successful response instead of
                           // notifying the old one.
                           faqAdapter= new FaqAdapter(activity,faqApiList);
                           recyclerView.setAdapter(faqAdapter);
                       }
                       else {
                           recyclerView.setVisibility(View.INVISIBLE);
                           tvNoData.setVisibility(View.VISIBLE);
                       }

                    }
                    stopProgressDialog(activity);
                }  else {
                    // On a non-200 status, the error body is read as a string and passed on. If
                    // reading or handling it throws, for example because errorBody() is null, a
                    // generic Server Error dialog is shown instead.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    }catch (Exception e){
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity,"Server Error", "" + labelPref.getValue("MSG_OK"),1);
                    }
                }
            }

            @Override
            public void onFailure(Call<FaqApiResponse> call, Throwable t) {
                // On a network failure or cancellation, the dialog is stopped and the cause is
                // only logged, so the user sees no message.
                stopProgressDialog(activity);

                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    public void getCardCountApi() {
        startProgressDialog(activity);
        WebApiClient.getInstance(getActivity());
        // The customer id is read from shared preferences under customer_id and sent along with
        // language and currency.
        cardCountApiResponseCall = WebApiClient.getUserApi().getCardCount(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"),prefManager.getCurrencyId());

        cardCountApiResponseCall.enqueue(new Callback<CardCountApiResponse>() {
            @Override
            public void onResponse(Call<CardCountApiResponse> call, Response<CardCountApiResponse> response) {
                // Uses the same two-level status check as the FAQ call. Each nested null check
                // must pass before the payload is read.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // The empty-string prefix makes setText receive text, so a count
                                // of 3 becomes "3". The same count is also saved through
                                // prefManager.
                                count_cart_product.setText("" + response.body().getPayload().getCartCount());
                                prefManager.setCartCount(response.body().getPayload().getCartCount());
                            }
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
                        CustomDialogs.Dialog(activity, "Server Error", "OK", 1);
                    }
                }
            }


            @Override
            public void onFailure(Call<CardCountApiResponse> call, Throwable t) {
                stopProgressDialog(activity);

                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }
}
