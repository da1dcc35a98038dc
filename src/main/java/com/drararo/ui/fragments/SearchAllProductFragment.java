/*
 * Searches products by text and lists the results, opening a product's detail screen on tap. Each
 * submit or change of the query stores it in search and schedules a request one second later, so
 * the request reads whatever the query is when it runs. ProductListApi sends the language, stored
 * customer id, query and currency id, refills payloadProductListApiResponses from the reply and
 * hands it to the adapter, switching between the list and the empty message. The adapter reports
 * taps back through onItemClick.
 */
package com.drararo.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.productlistapiresponse.PayloadProductListApiResponse;
import com.drararo.model.productlistapiresponse.ProductListApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.SearchListAdapter;
import com.drararo.ui.model.SearchModel;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * This Fragment is used to search all products
 */
public class SearchAllProductFragment extends BaseFragment implements SearchListAdapter.DataClickListener {
    private SearchListAdapter mAdapter;
    private RecyclerView recy;
    private boolean isRefreshing;
    private SearchView searchView;
    private List<SearchModel> mList;
    private TextView empty_recy_msg;
    private Call<ProductListApiResponse> productListApiResponseCall;
    /**
     * Latest query text; the delayed runnables read this field when they run instead of keeping
     * their own copy.
     */
    private String search = "";
    private boolean isClear = false;
    /**
     * Backing list given to the adapter; each successful reply with a payload clears and refills
     * it.
     */
    List<PayloadProductListApiResponse> payloadProductListApiResponses = new ArrayList<>();
    private String user_id, token;

    public SearchAllProductFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolBar();
        return inflater.inflate(R.layout.fragment_search_all_product, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initlizeView(view);
    }

    private void initlizeView(View view) {
        searchView = view.findViewById(R.id.search);
        // search_src_text is the SearchView's inner text field, reached directly so its hint and
        // text colors can be set to black.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(activity.getResources().getColor(R.color.black));
        searchEditText.setTextColor(activity.getResources().getColor(R.color.black));

        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (mList != null)
                    mList.clear();
                search = query;
                // Each change posts its own runnable with nothing cancelled, so typing "abc"
                // quickly schedules three requests, each running a second after its keystroke and
                // each sending the final "abc".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ProductListApi(search);
                    }
                }, 1000);
                // Returning false leaves the SearchView's default handling of the event in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (mList != null)
                    mList.clear();
                search = newText;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ProductListApi(search);
                    }
                }, 1000);
                return false;
            }
        });

        recy = view.findViewById(R.id.recy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recy.setLayoutManager(layoutManager);

        // The adapter is created once per fragment instance and reattached to the new RecyclerView
        // when the view is rebuilt.
        if (mAdapter == null)
            mAdapter = new SearchListAdapter(activity, this);
        recy.setAdapter(mAdapter);
    }

    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("LBL_SEARCH_SEARCH"));
            backbutton.setVisibility(View.VISIBLE);
        }

        if (bottomFrameStrip != null)
            bottomFrameStrip.setVisibility(View.VISIBLE);

        if (tab_main != null)
            tab_main.setVisibility(View.VISIBLE);
    }

    private void ProductListApi(String search) {
        // The dialog is stopped when the body is non-null, on error responses and on failure; a
        // 200 reply with a null body leaves it as it is.
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        productListApiResponseCall = WebApiClient.getUserApi().searchProductListApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), search, prefManager.getCurrencyId());
        productListApiResponseCall.enqueue(new Callback<ProductListApiResponse>() {
            @Override
            public void onResponse(Call<ProductListApiResponse> call, retrofit2.Response<ProductListApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // Here the body code is an int compared with 200; any other code leaves
                        // the list and views unchanged but still closes the dialog.
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                payloadProductListApiResponses.clear();
                                payloadProductListApiResponses.addAll(response.body().getPayload());

                                // An empty payload shows the empty message and hides the list, and
                                // the adapter still receives the empty list.
                                if (payloadProductListApiResponses.size() > 0) {
                                    empty_recy_msg.setVisibility(View.GONE);
                                    recy.setVisibility(View.VISIBLE);
                                } else {
                                    empty_recy_msg.setVisibility(View.VISIBLE);
                                    recy.setVisibility(View.GONE);
                                }
                                mAdapter.setData(payloadProductListApiResponses);
                            }
                        }
                        stopProgressDialog(activity);
                    }
                } else {
                    try {
                        // The stopProgressDialog below is reached only if the error handler
                        // returns normally; otherwise the catch block stops it.
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductListApiResponse> call, Throwable t) {
                // A failed call only closes the dialog and logs; no message is shown and the list
                // keeps its previous results.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Opens ProductDetailFragment for the tapped row, passing its product id and title under
     * product_id and name; position indexes the list the adapter passes in.
     */
    @Override
    public void onItemClick(int position, List<PayloadProductListApiResponse> mData) {
        ProductDetailFragment mproductDetailFragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", mData.get(position).getProductId());
        bundle.putString("name", mData.get(position).getTitle());
        mproductDetailFragment.setArguments(bundle);
        activity.replaceFragment(mproductDetailFragment);
    }
}
