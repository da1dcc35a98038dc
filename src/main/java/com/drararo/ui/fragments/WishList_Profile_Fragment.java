/*
 * Shows the logged-in customer's wishlist. When the view is created it checks connectivity and
 * login, then getFavProductList fetches favourites using the selected language, the stored
 * customer_id and the currency. It copies the payload into favProPayload and binds a new
 * WishListAdapter over it. Item clicks open ProductDetailFragment, and a delete click sends the
 * product to apiFavProduct with "remove", which on success calls getFavProductList again so the
 * list is rebuilt from the server. Each request starts a progress dialog that its callbacks stop.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.favoriteproductapi.FavProductListApi;
import com.drararo.model.favoriteproductapi.FavotiteProductApiResponse;
import com.drararo.model.productlistapiresponse.ProductListApi;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.WishListAdapter;
import com.drararo.ui.model.WishListData;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishList_Profile_Fragment extends BaseFragment {
    private RecyclerView recyclerView;
    private WishListAdapter wishListAdapter;
    private ArrayList<WishListData> wishListDataArrayList;
    private TextView empty_recy_msg;
    /**
     * Holds the latest list request; each call to getFavProductList overwrites it.
     */
    private Call<FavProductListApi> favProductListApiCall;
    /**
     * This list is the one the adapter displays and the click handlers index into. It is cleared
     * and refilled in place on each successful fetch, so an adapter position refers to an item of
     * the latest payload.
     */
    List<ProductListApi.Payload> favProPayload = new ArrayList<>();
    /**
     * Holds the latest add/remove request; each call to apiFavProduct overwrites it.
     */
    private Call<FavotiteProductApiResponse> favotiteProductApiResponseCall;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar is set up before the layout is inflated, because setupToolBar only touches
        // inherited toolbar views and null-checks them.
        setupToolBar();
        View mView = inflater.inflate(R.layout.fragment_wish_list__profile_, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.wishlist_recycler);
        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);
        wishListDataArrayList = new ArrayList<>();

        // When offline, a toast is shown and no request is made. When online but logged out, the
        // request is skipped and the empty message is shown straight away.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            if (prefManager.getKeyIsLoggedIn()) {
                getFavProductList();
            } else {
                recyclerView.setVisibility(View.GONE);
                empty_recy_msg.setVisibility(View.VISIBLE);
            }
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }
        // The message text is set on every path, because the list request only answers
        // asynchronously after this method returns.
        empty_recy_msg.setText(labelPref.getValue("MSG_PROFILE_NO_WISHLIST_LIST_FOUND"));
    }


    private void getFavProductList() {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        favProductListApiCall = WebApiClient.getUserApi().favProductListApi(prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity, "customer_id"),
                prefManager.getCurrencyId());

        favProductListApiCall.enqueue(new Callback<FavProductListApi>() {
            @Override
            public void onResponse(@NonNull Call<FavProductListApi> call, @NonNull Response<FavProductListApi> response) {
                // Both the HTTP status and the body's own code must be 200, and the payload must
                // be non-null, before the shown list is replaced.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                favProPayload.clear();
                                favProPayload.addAll(response.body().getPayload());
                                // For example, three favourites show the recycler and hide the
                                // message, while an empty payload hides the recycler and shows the
                                // message.
                                if (favProPayload.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    empty_recy_msg.setVisibility(View.GONE);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    empty_recy_msg.setVisibility(View.VISIBLE);
                                }
                                // A fresh adapter and listener are built on each successful fetch,
                                // so the reload after a removal replaces the previous adapter
                                // entirely.
                                wishListAdapter = new WishListAdapter(getActivity(), favProPayload, activity);
                                wishListAdapter.setFavProListClickListener(new WishListAdapter.WishlistClickListenrer() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // The item's product_id and title are passed as
                                        // "product_id" and "name" arguments to the detail screen.
                                        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
                                        Bundle args = new Bundle();
                                        args.putString("product_id", favProPayload.get(position).getProductId());
                                        args.putString("name", favProPayload.get(position).getTitle());
                                        productDetailFragment.setArguments(args);
                                        activity.replaceFragment(productDetailFragment);

                                    }

                                    @Override
                                    public void onWishDelete(int position) {
                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                            // The product id is read from the response this
                                            // callback captured, and "remove" is the action string
                                            // sent to the manage endpoint.
                                            apiFavProduct(response.body().getPayload().get(position).getProductId(), "remove");
                                        } else {
                                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                        }
                                    }

                                    @Override
                                    public void onBuyNow(int position) {
                                        // Buy Now opens the same detail screen as an item click,
                                        // with the same two arguments.
                                        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
                                        Bundle args = new Bundle();
                                        args.putString("product_id", favProPayload.get(position).getProductId());
                                        args.putString("name", favProPayload.get(position).getTitle());
                                        productDetailFragment.setArguments(args);
                                        activity.replaceFragment(productDetailFragment);
                                    }
                                });
                                recyclerView.setAdapter(wishListAdapter);
                                wishListAdapter.notifyDataSetChanged();
                            }
                        }
                        // The dialog is stopped once a body exists, whether or not its code was
                        // 200.
                        stopProgressDialog(activity);
                    }
                } else {
                    // For a non-200 status, the error body text goes to
                    // errorResponsewithprogressbar. If reading it throws, a generic "Server Error"
                    // dialog with the localized OK label is shown instead.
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
            public void onFailure(@NonNull Call<FavProductListApi> call, @NonNull Throwable t) {
                // A network failure or a cancelled call only stops the dialog and logs the
                // message, leaving the current list and visibility as they were.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }


    /**
     * Sends one product id and an action string to the manage endpoint, together with language,
     * customer_id and currency. In this fragment the action is always "remove".
     */
    private void apiFavProduct(String recyclerListProductId, String remov) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        favotiteProductApiResponseCall = WebApiClient.getUserApi().favProductManageApi(prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity, "customer_id"),
                recyclerListProductId,
                remov,
                prefManager.getCurrencyId());

        favotiteProductApiResponseCall.enqueue(new Callback<FavotiteProductApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<FavotiteProductApiResponse> call, @NonNull Response<FavotiteProductApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // The code is compared as text, ignoring case, so it counts as success
                        // only when its string form is "200".
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            // Success triggers a fresh list fetch, which starts its own progress
                            // dialog and binds a new adapter when it returns.
                            getFavProductList();
                            wishListAdapter.notifyDataSetChanged();
                        }
                    }
                    // This stops the dialog for the manage request once a body exists; the
                    // reload's dialog is stopped by its own callbacks.
                    stopProgressDialog(activity);

                } else {
                    // Same error handling as the list request: the server's error text is shown,
                    // or a generic dialog if it can't be read.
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
            public void onFailure(@NonNull Call<FavotiteProductApiResponse> call, @NonNull Throwable t) {
                // On failure the wishlist is not reloaded, so the item stays displayed.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());

            }
        });

    }


    /**
     * Shows the toolbar with back button, cart and the localized wishlist title. It hides the
     * logo, bookmark, notification, search and share views. The bottom strip and tabs are shown
     * only if they exist.
     */
    void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            cart_product.setVisibility(View.VISIBLE);
            backbutton.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("BTN_PROFILE_MY_WISHLIST"));
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null)
            bottomFrameStrip.setVisibility(View.VISIBLE);
        if (tab_main != null)
            tab_main.setVisibility(View.VISIBLE);
    }
}
