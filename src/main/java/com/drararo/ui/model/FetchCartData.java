/*
 * Sends a list of cart entries to the offer-cart web call one at a time, and each request starts
 * only from the callback of the one before it. execute resets the index and the collected
 * responses, shows a progress dialog when the context is a BaseActivity, and starts the chain.
 * Every end of the chain hides that dialog before it reports to the listener. Each entry is a map
 * whose keys name the request parameters, while language, currency and customer id come from
 * preferences. The list must hold at least one entry.
 */
package com.drararo.ui.model;

import android.content.Context;
import android.util.Log;

import com.drararo.model.addtocartapiresponse.AddtoCartResponse;
import com.drararo.storage.PrefManager;
import com.drararo.ui.BaseActivity;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FetchCartData extends BaseActivity {
    Context mContext;
    FetchCartDataListener listener;
    /**
     * Holds every response received in the current run, in order, including the one that ends a
     * run in error.
     */
    ArrayList<Response<AddtoCartResponse>> dataResponseTotal = new ArrayList<>();
    ArrayList<HashMap<String, String>> dataList;
    /**
     * Index of the entry whose request is in flight; it moves forward only after a 200 response.
     */
    int current_data_count = 0;
    PrefManager prefManager;
    private ContinueDataDownloadListener dataDownloadListener;

    public FetchCartData(ArrayList<HashMap<String, String>> dataList, Context mContext, PrefManager prefManager) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.prefManager = prefManager;
    }

    public void execute(FetchCartDataListener listener) {
        this.listener = listener;
        // Resetting both fields here lets the same object run the whole list again from the first
        // entry.
        current_data_count = 0;
        dataResponseTotal = new ArrayList<>();
        if (getContext() instanceof BaseActivity) {
            startProgressDialog((BaseActivity) getContext());
        }

        continueExecution();
    }

    private Context getContext() {
        return mContext;
    }

    private void stopContextProgressDialog() {
        if (getContext() instanceof BaseActivity) {
            stopProgressDialog((BaseActivity) getContext());
        }
    }

    // Sends the cart entries one after another, moving to the next only after a successful response.
    private void continueExecution() {
        // An empty dataList throws IndexOutOfBoundsException here on the first call.
        final HashMap<String, String> dataListMain = dataList.get(current_data_count);
        Log.e("LIST_DATA", ":COUNT:" + current_data_count);
        Call<AddtoCartResponse> call;

        WebApiClient.getInstance(getContext());
        // A key missing from the entry's map is sent as null for that parameter.
        call = WebApiClient.getUserApi().manageOfferCartApi(
                prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(mContext, "customer_id"),
                dataListMain.get("product_id"),
                dataListMain.get("quantity"),
                dataListMain.get("action"),
                dataListMain.get("product_attributes"),
                dataListMain.get("cart_id"),
                dataListMain.get("coupon_id"),
                dataListMain.get("customer_discount_type"),
                dataListMain.get("customer_discount_value"),
                dataListMain.get("price"),
                prefManager.getCurrencyId(),
                dataListMain.get("add_as_new"),
                dataListMain.get("parent_cart_id"),
                dataListMain.get("product_price"));

        call.enqueue(new Callback<AddtoCartResponse>() {
            @Override
            public void onResponse(Call<AddtoCartResponse> call, Response<AddtoCartResponse> response) {
                // Added before any check, so the list grows by one for each response that arrives.
                dataResponseTotal.add(response);
                // Retrofit leaves the body null for unsuccessful HTTP statuses, so those end the
                // run through onError.
                if (response.body() == null) {
                    stopContextProgressDialog();
                    listener.onError();
                } else if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                    // Last entry reached: with 3 entries this holds when current_data_count is 2,
                    // after entries 0 and 1 have already returned 200.
                    if (dataList.size() - 1 == current_data_count) {
                        Log.e("LIST_DATA", ":FinalCalled:");
                        stopContextProgressDialog();
                        listener.onSuccess(dataResponseTotal);
                    } else {
                        Log.e("LIST_DATA", ":Continue:");
                        // The next request starts only from this callback, so no two requests are
                        // ever in flight together.
                        current_data_count++;
                        continueExecution();
                    }
                } else {
                    stopContextProgressDialog();
                    listener.onErrorMsg(response);
                }
            }

            @Override
            public void onFailure(Call<AddtoCartResponse> call, Throwable t) {
                Log.e("LIST_DATA", ":Error:");
                // A network or conversion failure hides the dialog and ends the run with onError;
                // the Throwable is only logged.
                stopContextProgressDialog();
                listener.onError();
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });


    }

    /**
     * One of these ends each run: onSuccess after every entry returned 200, onErrorMsg with the
     * first non-200 response, or onError on failure or a response without a body.
     */
    public interface FetchCartDataListener {
        void onSuccess(ArrayList<Response<AddtoCartResponse>> result);

        void onErrorMsg(Response<AddtoCartResponse> response);

        void onError();
    }

    private interface ContinueDataDownloadListener {
        void onSuccess();

        void onError();
    }
}
