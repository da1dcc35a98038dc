/*
 * Shows the user's followed brands or collections. A request for the chosen type fills one shared
 * list, which feeds both a ViewPager of cards and a horizontal name strip that follows the pager's
 * selected page. The two buttons switch the type, swap their highlight and fetch again. Only the
 * newest Retrofit call may update the screen. An unfollow callback from the pager adapter removes
 * the entry and rebuilds both views from the first item, and after each change the strip or an
 * empty-list message is shown depending on the list's size.
 */
package com.drararo.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.drararo.R;
import com.drararo.callbacks.OnFollowListener;
import com.drararo.model.followapiresponse.FollowListApiResponse;
import com.drararo.model.followapiresponse.PayloadFollowListApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.CollectionNameFollowAdapter;
import com.drararo.ui.adapters.CustomAdapter;
import com.drararo.ui.model.FollowData;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.RequestUtil;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for both category buttons, so onClick tells them apart by view id.
 */
public class MyFollowing_Profile_Fragment extends BaseFragment implements View.OnClickListener {

    private Button btn_collections, btn_brands;

    public ViewPager pager;
    public CustomAdapter mAdapter;
    private String category_type;
    /**
     * Highlight drawable for whichever category button is active; the other button gets color as a
     * plain background.
     */
    Drawable d1;

    int color;

    public static final int FIRST_PAGE = 0;
    /**
     * Latest follow-list call. It is kept so a new request can cancel the old one, and so
     * callbacks can ignore answers from calls that have been replaced.
     */
    private Call<FollowListApiResponse> followListApiResponseCall;
    /**
     * The same list object is passed to CustomAdapter, to both adapters' setData and to the
     * unfollow callback. Its contents are replaced on each good answer and shrunk on unfollow.
     */
    List<PayloadFollowListApiResponse> payloadFollowListApiResponses = new ArrayList<>();
    public RecyclerView hr_scroll;
    private CollectionNameFollowAdapter collectionNameFollowAdapter;
    private TextView empty_recy_msg;
    private int currPos = 0;


    /**
     * Loads the highlight drawable and accent color before inflating, because onViewCreated
     * applies them to the buttons right away. The keyboard is set to pan the window instead of
     * resizing it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        setupToolBar();
        d1 = activity.getResources().getDrawable(R.drawable.ic_selected_categories);
        color = activity.getResources().getColor(R.color.colorAccent);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return inflater.inflate(R.layout.fragment_my_following__profile_, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        btn_collections = view.findViewById(R.id.collections);
        btn_brands = view.findViewById(R.id.brands);
        hr_scroll = view.findViewById(R.id.hr_scroll);
        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);

        btn_collections.setOnClickListener(this);
        btn_brands.setOnClickListener(this);

        pager = view.findViewById(R.id.myviewpager_following);


        collectionNameFollowAdapter = new CollectionNameFollowAdapter(activity);


        // Horizontal, not reversed, so strip item n lines up with pager page n.
        hr_scroll.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        hr_scroll.setAdapter(collectionNameFollowAdapter);

        // category_type: 1 = brand, 0 = collection


        pager.setCurrentItem(FIRST_PAGE);
        // Keeps up to three pages on each side of the current one alive, so overlapping neighbour
        // cards stay drawn while swiping.
        pager.setOffscreenPageLimit(3);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Half the screen width, worked out with integer division first: 1080 px gives 1080/4 =
        // 270, times 2 = 540, and 1081 px also gives 540. The negative margin pulls neighbouring
        // pages in by that much, so they overlap the current page.
        int width = (displayMetrics.widthPixels / 4) * 2;
        pager.setPageMargin(-width);

        // The screen starts in brand mode, so the brand button gets the highlight and brands are
        // requested first.
        category_type = "1";

        btn_brands.setBackgroundDrawable(d1);
        btn_collections.setBackgroundColor(color);

        getFollowListApi("brand");
        // This runs right after the request is queued, so it reflects the list as it is now, not
        // the answer. The response callback checks again once data arrives.
        if (payloadFollowListApiResponses.size() > 0) {
            hr_scroll.setVisibility(View.VISIBLE);
            empty_recy_msg.setVisibility(View.GONE);
        } else {
            hr_scroll.setVisibility(View.GONE);
            empty_recy_msg.setVisibility(View.VISIBLE);
        }

        // Button and message texts come from labelPref keys, not from string resources.
        btn_collections.setText(labelPref.getValue("BTN_PROFILE_COLLECTIONS"));
        btn_brands.setText(labelPref.getValue("BTN_PROFILE_BRANDS"));
        empty_recy_msg.setText(labelPref.getValue("MSG_PROFILE_NO_FOLLOWING_LIST_FOUND"));


    }

    /**
     * Fetches followed items of the given type ("brand" or "collection") for the stored customer
     * id, language and currency. It cancels any earlier call first and keeps the new one in the
     * field, which the callbacks compare against.
     */
    private void getFollowListApi(String type) {

        if (followListApiResponseCall != null) {
            followListApiResponseCall.cancel();
        }
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        followListApiResponseCall = WebApiClient.getUserApi().getFollowList(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), type, prefManager.getCurrencyId());
        followListApiResponseCall.enqueue(new Callback<FollowListApiResponse>() {
            @Override
            public void onResponse(Call<FollowListApiResponse> call, Response<FollowListApiResponse> response) {

                // An answer from a replaced or cancelled call returns here without touching the
                // dialog or the views. The newer call opened its own progress dialog and its own
                // callback closes it.
                if (call != followListApiResponseCall || call.isCanceled()) {
                    return;
                }
                stopProgressDialog(activity);

                // Both the HTTP status and the body's code must be 200. A 200 reply with another
                // body code, or with a null body or payload, changes nothing, so the previous list
                // stays on screen.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        if (response.body().getPayload() != null) {

                            // The list is emptied and refilled in place instead of replaced, so
                            // the field still refers to the object the unfollow callback and
                            // adapters were given.
                            payloadFollowListApiResponses.clear();
                            payloadFollowListApiResponses.addAll(response.body().getPayload());

                            // A new pager adapter is built for every answer and given the type, so
                            // its pages know which kind of item they show.
                            mAdapter = new CustomAdapter(activity, getFragmentManager(), payloadFollowListApiResponses, type);
                            mAdapter.setListener(new OnFollowListener() {
                                @Override
                                public void setUnFollow(int postion) {

                                    payloadFollowListApiResponses.remove(postion);
                                    mAdapter.setData(payloadFollowListApiResponses);
                                    mAdapter.startUpdate(pager);
                                    pager.destroyDrawingCache();
                                    pager.setAdapter(mAdapter);
                                    collectionNameFollowAdapter.selectedPosition = 0;
                                    hr_scroll.scrollToPosition(0);
                                    collectionNameFollowAdapter.notifyDataSetChanged();

                                    // After the last unfollow the list is empty, so the strip is
                                    // hidden and the empty message appears.
                                    if (payloadFollowListApiResponses.size() > 0) {
                                        hr_scroll.setVisibility(View.VISIBLE);
                                        empty_recy_msg.setVisibility(View.GONE);
                                    } else {
                                        hr_scroll.setVisibility(View.GONE);
                                        empty_recy_msg.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void setOnItemClick(int postion, List<PayloadFollowListApiResponse> payloadFollowListApiResponses) {

                                }
                            });
                            mAdapter.refreshAdapter();
                            // The adapter is also the page transformer, so it applies per-page
                            // transforms while pages scroll. False keeps the normal drawing order,
                            // first page to last.
                            pager.setPageTransformer(false, mAdapter);
                            pager.setAdapter(mAdapter);
                            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float v, int i1) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    Log.e("TAG", "Position-> " + position);
                                    collectionNameFollowAdapter.selectedPosition = position;
                                    collectionNameFollowAdapter.notifyDataSetChanged();
                                    hr_scroll.scrollToPosition(position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                            mAdapter.setData(payloadFollowListApiResponses);

                            // The strip gets the same list, so strip index and page index refer to
                            // the same followed item.
                            collectionNameFollowAdapter.setData(payloadFollowListApiResponses);
                            if (payloadFollowListApiResponses.size() > 0) {
                                hr_scroll.setVisibility(View.VISIBLE);
                                empty_recy_msg.setVisibility(View.GONE);
                            } else {
                                hr_scroll.setVisibility(View.GONE);
                                empty_recy_msg.setVisibility(View.VISIBLE);

                            }
                        }
                    }
                } else {
                    // On a non-200 status the error body text goes to AndroidUtilities. If the
                    // error body is null or cannot be read, the exception lands in the catch
                    // below, which shows a generic server-error dialog instead.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", labelPref.getValue("MSG_OK") + "", 1);
                    }
                }

            }

            @Override
            public void onFailure(Call<FollowListApiResponse> call, Throwable t) {

                // Failures from replaced calls are dropped. For the current call the dialog is
                // closed and the error is only logged; the user sees no message.
                if (call != followListApiResponseCall) {
                    return;
                }
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });

    }

    /**
     * Posts the current category_type, fixed image size values, token, country and user id as a
     * JSON body through RequestUtil. On a body code of "200" it parses the "data" array into
     * FollowData objects.
     */
    private void getFollowingApi() {

        Map<String, String> maps = new HashMap<>();
        String token = prefManager.gettoken();
        String country = prefManager.getCountry();
        maps.put("category_type", category_type);
        maps.put("width", "130");
        maps.put("height", "135");
        maps.put("token", token);
        maps.put("Country", country);
        maps.put("user_id", prefManager.getuserid());

        // Every value in the map is a String, so each one is sent as a JSON string, including
        // width, height and category_type.
        JSONObject parameters = new JSONObject(maps);

        startProgressDialog(activity);
        RequestUtil mRequestUtil = new RequestUtil();

        mRequestUtil.reset();
        RequestUtil.RequestVars var = mRequestUtil.builder();
        var.setMethod(Request.Method.POST);
        var.setUrl("https://api.shop.example/public/index.php/api/app/follow_show");

        var.setDataString(parameters.toString());
        mRequestUtil.sendRequest();

        mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {

                try {
                    Log.e("response", response);
                    // Closes the progress dialog before parsing. If parsing throws, the catch
                    // calls runCommon again, so stopProgressDialog can be called twice for one
                    // request.
                    runCommon();
                    JSONObject j = new JSONObject(response);

                    // A missing "code" key throws JSONException, which the catch handles. A
                    // numeric code also compares equal here, because Android's getString turns
                    // numbers into their text.
                    if (j.getString("code").equals("200")) {


                        // Reads only the array under the "data" key of the same response text into
                        // FollowData.
                        FollowData[] data = mRequestUtil.deserialize(response, FollowData[].class, "data");

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });

                    }

                } catch (Exception e) {
                    runCommon();
                    Log.e("Exception", e.toString());
                }

            }

            @Override
            public void onRequestFailed(VolleyError error) {
                super.onRequestFailed(error);
                runCommon();


                String err = "Unknown error";
                NetworkResponse errorResponse = error.networkResponse;
                if (errorResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        //time out
                        err = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        //no connection
                        err = "Failed to connect server";
                    }
                } else {
                    // Decodes the error body bytes with the platform default charset.
                    String result = new String(errorResponse.data);

                    try {
                        JSONObject response = new JSONObject(result);
                        String status = response.getString("code");
                        String message = response.getString("message");

                        Log.e("Error Status", status);
                        Log.e("Error MessageEvent", message);

                        if (errorResponse.statusCode == 404) {

                            err = "User Already Exists";
                        } else if (errorResponse.statusCode == 401) {

                            err = message + " Please login again";
                        } else if (errorResponse.statusCode == 400) {

                            err = message + " Check your inputs";
                        } else if (errorResponse.statusCode == 500) {

                            err = message + " Something is getting wrong";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                AndroidUtilities.showToast(err);

            }

            @Override
            public void connectionFailed() {
                super.connectionFailed();
                runCommon();
                AndroidUtilities.showToast(activity.getString(R.string.internet_error));
            }

            @Override
            public void runCommon() {
                stopProgressDialog(activity);
                super.runCommon();
            }
        });
    }

    /**
     * The toolbar fields belong to BaseFragment and may be null, so each one is checked.
     * viewToolbar is hidden only when toolbar exists. The bottom strip and tabs stay visible on
     * this screen.
     */
    void setupToolBar() {
        if (toolbar != null) {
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

        switch (v.getId()) {

            case R.id.collections:
                category_type = "0";
                btn_collections.setBackgroundDrawable(d1);

                btn_brands.setBackgroundColor(color);
                if (AndroidUtilities.isInternetAvailable(activity)) {


                    // Refreshes the current pages from the unchanged list while the new request is
                    // pending. It is skipped before the first successful answer has created an
                    // adapter.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }


                    getFollowListApi("collection");


                } else {

                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                }
                if (payloadFollowListApiResponses.size() > 0) {
                    hr_scroll.setVisibility(View.VISIBLE);
                    empty_recy_msg.setVisibility(View.GONE);
                } else {
                    hr_scroll.setVisibility(View.GONE);
                    empty_recy_msg.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.brands:
                category_type = "1";
                btn_brands.setBackgroundDrawable(d1);
                btn_collections.setBackgroundColor(color);

                if (AndroidUtilities.isInternetAvailable(activity)) {

                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }

                    getFollowListApi("brand");


                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                }
                if (payloadFollowListApiResponses.size() > 0) {
                    hr_scroll.setVisibility(View.VISIBLE);
                    empty_recy_msg.setVisibility(View.GONE);
                } else {
                    hr_scroll.setVisibility(View.GONE);
                    empty_recy_msg.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * EventBus calls this on the main thread for any posted String, while the fragment is
     * registered, and shows it as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultReceived(String string) {
        AndroidUtilities.showToast(string);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregister in onStop, so toasts arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroyView() {
        // Passes the pending list call to cancelCalls before the views are torn down. onResponse
        // returns early once the call reports isCanceled, so a late answer does not reach
        // destroyed views.
        cancelCalls(followListApiResponseCall);
        super.onDestroyView();
    }

    // Follow API
    private void apiFollow(String id) {


        // Builds an unfollow request: status "false", empty brand, collection and product ids, and
        // the given id sent as main_id, along with user id, country and token.
        Map<String, String> maps = new HashMap<>();

        maps.put("brand_id", "");
        maps.put("collection_id", "");
        maps.put("product_id", "");
        maps.put("user_id", prefManager.getuserid());
        maps.put("status", "false");
        maps.put("Country", prefManager.getCountry());
        maps.put("token", prefManager.gettoken());
        maps.put("main_id", id);

        JSONObject parameters = new JSONObject(maps);

        startProgressDialog(activity);
        RequestUtil mRequestUtil = new RequestUtil();

        mRequestUtil.reset();
        RequestUtil.RequestVars var = mRequestUtil.builder();
        var.setMethod(Request.Method.POST);
        var.setUrl("https://api.shop.example/public/index.php/api/app/follow_product");
        var.setDataString(parameters.toString());
        mRequestUtil.sendRequest();

        mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {

                try {
                    Log.e("response", response);
                    // Closes the dialog first. A parse error calls runCommon a second time from
                    // the catch.
                    runCommon();
                    JSONObject j = new JSONObject(response);

                    j.getString("code").equals("200");

                } catch (Exception e) {
                    runCommon();
                    Log.e("Exception", e.toString());
                }

            }

            // Maps Volley errors to toast text the same way as the follow-list request: exact
            // timeout or no-connection classes, or a status-based text built from the JSON error
            // body, with "Unknown error" when neither applies.
            @Override
            public void onRequestFailed(VolleyError error) {
                super.onRequestFailed(error);
                runCommon();


                String err = "Unknown error";
                NetworkResponse errorResponse = error.networkResponse;
                if (errorResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        //time out
                        err = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        //no connection
                        err = "Failed to connect server";
                    }
                } else {
                    // Error body bytes are decoded with the platform default charset before JSON
                    // parsing.
                    String result = new String(errorResponse.data);

                    try {
                        JSONObject response = new JSONObject(result);
                        String status = response.getString("code");
                        String message = response.getString("message");

                        Log.e("Error Status", status);
                        Log.e("Error MessageEvent", message);

                        if (errorResponse.statusCode == 404) {

                            err = "User Already Exists";
                        } else if (errorResponse.statusCode == 401) {

                            err = message + " Please login again";
                        } else if (errorResponse.statusCode == 400) {

                            err = message + " Check your inputs";
                        } else if (errorResponse.statusCode == 500) {

                            err = message + " Something is getting wrong";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                AndroidUtilities.showToast(err);

            }

            @Override
            public void connectionFailed() {
                // Shows the internet-error resource string after closing the dialog.
                super.connectionFailed();
                runCommon();
                AndroidUtilities.showToast(activity.getString(R.string.internet_error));
            }

            @Override
            public void runCommon() {
                // Every outcome of the unfollow request goes through here, so this is where its
                // progress dialog is closed.
                stopProgressDialog(activity);
                super.runCommon();
            }
        });
    }
}
