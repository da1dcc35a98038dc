/*
 * Shows the user's notification preferences as three toggles and sends each change to the server.
 * When the view is created and the device is online, a profile request fills the toggles and
 * copies the profile fields into prefManager and shared preferences. A listener on each toggle
 * then sends "1" for on or "0" for off through its own update call. Every request opens a progress
 * dialog from the base fragment and closes it on each response and failure path. All calls are
 * asynchronous Retrofit enqueues keyed by the stored customer id and the selected language.
 */
package com.drararo.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drararo.R;
import com.drararo.model.getprofileapiresponse.GetProfileApiResponse;
import com.drararo.model.updateprofileapi.UpdateProfileApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on BaseFragment for activity, labelPref, prefManager, the toolbar views and the progress
 * dialog helpers, none of which are declared here.
 */
public class NotificationSettingFragment extends BaseFragment {

    /**
     * Holds the latest update request; all three setters assign to it, so each new toggle change
     * replaces the reference to the previous call.
     */
    private Call<UpdateProfileApiResponse> updateProfileApiResponseCall;
    /**
     * Holds the profile fetch started from onViewCreated.
     */
    private Call<GetProfileApiResponse> getProfileApiResponseCall;

    //views
    private ToggleButton toggle_orderupdate, toggle_following,toggle_notification_all;

    public NotificationSettingFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      // The toolbar is configured before the layout is inflated because it acts on views owned by
      // the base fragment, not on this fragment's layout.
      setupToolBar();

        return inflater.inflate(R.layout.fragment_notification_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order-update field is bound to the view with id toggle_lang and the following field
        // to toggle_notification, so the id, not the field name, decides which toggle on screen
        // drives which API call.
        toggle_orderupdate = view.findViewById(R.id.toggle_lang);
        toggle_following = view.findViewById(R.id.toggle_notification);
        toggle_notification_all= view.findViewById(R.id.toggle_notification_all);

        // Offline, no profile is fetched, so the toggles keep the checked state set in the layout
        // and only a toast is shown.
        if(AndroidUtilities.isInternetAvailable(activity)) {
            GetProfileApi();
        }else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }

        // On Android, Retrofit delivers callbacks on the main thread after this method returns, so
        // these listeners are already attached when GetProfileApi calls setChecked; any setChecked
        // that changes a toggle's state fires its listener and sends that value back to the
        // server.
        toggle_following.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The server encodes the switch as a string: checked sends "1", unchecked sends
                // "0".
                if(isChecked == true){
                    setFollowingStatus("1");
                }else {
                    setFollowingStatus("0");
                }
            }
        });


        toggle_notification_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked == true){
                    // Same encoding as the following toggle: checked sends "1", unchecked sends
                    // "0".
                    setNotificationAllStatus("1");
                }else {
                    setNotificationAllStatus("0");
                }
            }
        });

        toggle_orderupdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked == true){
                    // Same encoding: checked sends "1", unchecked sends "0".
                    setOrderStatus("1");
                }else {
                    setOrderStatus("0");
                }
            }
        });

        ((TextView)view.findViewById(R.id.tvOrderStatusUpdate)).setText(labelPref.getValue("LBL_NS_ORDER_STATUS_UPDATE"));
        ((TextView)view.findViewById(R.id.tvFollowing)).setText(labelPref.getValue("LBL_NS_FOLLOWING"));
        ((TextView)view.findViewById(R.id.tvStatusON)).setText(labelPref.getValue("LBL_NS_ON"));
        ((TextView)view.findViewById(R.id.tvStatusOFF)).setText(labelPref.getValue("LBL_NS_OFF"));
        ((TextView)view.findViewById(R.id.tvFollowingON)).setText(labelPref.getValue("LBL_NS_ON"));
        ((TextView)view.findViewById(R.id.tvFollowingOFF)).setText(labelPref.getValue("LBL_NS_OFF"));

    }
/////////////////TOOLBAR/////////////////////////////////////////////////
    void setupToolBar(){
        // Only toolbar is null-checked; the title, back button, logo, search, bookmark,
        // notification, cart and share views are assumed to exist whenever toolbar does.
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            // The title comes from the label store, so it follows the selected language rather
            // than a string resource.
            toolbarTitle.setText(labelPref.getValue("SH_NS_NOTIFICATION_SETTING"));
            backbutton.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
        }
        // The bottom strip and the tabs are checked and shown independently of the toolbar.
        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.VISIBLE);
        }
        if (tab_main != null) {
            tab_main.setVisibility(View.VISIBLE);
        }
    }
    ///////////////////////////////////////////////////////////////////////

    ///////////////////Api call to set status of following/////////////////////////////
    private void setFollowingStatus(String status) {
        // The dialog opened here is closed in every branch of both callbacks below, including the
        // catch block.
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // The customer id is read from shared preferences under "customer_id", the key
        // GetProfileApi overwrites with the server's id.
        updateProfileApiResponseCall = WebApiClient.getApi().toggleFollowingstatus(Utility.getStringSharedPreferences(activity, "customer_id"),status,prefManager.getLangSelected(),prefManager.getCurrencyId());
        updateProfileApiResponseCall.enqueue(new Callback<UpdateProfileApiResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileApiResponse> call, Response<UpdateProfileApiResponse> response) {

                // Only HTTP 200 counts as success; the response body is not read, and the toggle
                // stays where the user put it.
                if (response.code() == 200) {

                    stopProgressDialog(activity);
                } else {
                    try {
                        // The raw error body is handed to the helper; if reading it or the helper
                        // throws, the catch closes the dialog and shows a generic "Server Error"
                        // dialog with the MSG_OK label.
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
            public void onFailure(Call<UpdateProfileApiResponse> call, Throwable t) {
                // A network failure is logged and reported to the user, but the toggle is not
                // moved back to its earlier state.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "loginApiFailure==> " + t.getLocalizedMessage());
                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));

            }
        });
    }


    //// ///////////////////Api call to set status of Notification all/////////////////////////////
    private void setNotificationAllStatus(String status) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // Unlike the following and order setters, this request sends no currency id.
        updateProfileApiResponseCall = WebApiClient.getApi().notificationButtonstatus(Utility.getStringSharedPreferences(activity, "customer_id"),status,prefManager.getLangSelected());
        updateProfileApiResponseCall.enqueue(new Callback<UpdateProfileApiResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileApiResponse> call, Response<UpdateProfileApiResponse> response) {

                if (response.code() == 200) {

                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        // Reached only when reading or handling the error body throws.
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }

                }
            }

            @Override
            public void onFailure(Call<UpdateProfileApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "loginApiFailure==> " + t.getLocalizedMessage());
                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));

            }
        });
    }

//////////////////Get Profile API///////////////////////
private void GetProfileApi() {

    startProgressDialog(activity);

    WebApiClient.getInstance(activity);
    // The profile comes from the user API client rather than the one the update calls use, and it
    // sends the customer id, language and currency id.
    getProfileApiResponseCall = WebApiClient.getUserApi().getProfile(Utility.getStringSharedPreferences(activity, "customer_id"), prefManager.getLangSelected(),prefManager.getCurrencyId());

    getProfileApiResponseCall.enqueue(new Callback<GetProfileApiResponse>() {
        @Override
        public void onResponse(Call<GetProfileApiResponse> call, Response<GetProfileApiResponse> response) {

            if (response.code() == 200) {

                // Three checks must all pass: a non-null body, a body code whose string form
                // parses to 200, and a payload; for example, a body code of "401" skips straight
                // to closing the dialog, with nothing stored and no toggle changed.
                if (response.body() != null && Integer.parseInt(response.body().getCode().toString()) == 200 && response.body().getPayload() != null) {


                    prefManager.setfirstname(response.body().getPayload().getFirstName());
                    prefManager.setlastname(response.body().getPayload().getLastName());
                    prefManager.setemailid(response.body().getPayload().getEmail());
                    prefManager.setphone(response.body().getPayload().getMobile());
                    prefManager.setusername(response.body().getPayload().getUserName());
                    prefManager.setCountryName(response.body().getPayload().getCountryTitle());
                    prefManager.setProfileImage(response.body().getPayload().getPhoto());
                    prefManager.setCountryCode(response.body().getPayload().getMobileCountryCode());
                    prefManager.setCountryId(response.body().getPayload().getCountryId());
                    // The four status values are stored with toString, so each must be non-null at
                    // this point.
                    prefManager.setNotificationStatus(response.body().getPayload().getNotification().toString());
                    prefManager.setDefaultLangStatus(response.body().getPayload().getDefaultLanguage().toString());
                    prefManager.setOrderStatusUpdate(response.body().getPayload().getOrderStatusUpdate().toString());
                    prefManager.setFollowingStatus(response.body().getPayload().getFollowing().toString());

                    // Concatenating with "" turns each value into a string, so a null field is
                    // saved as the text "null".
                    Utility.setStringSharedPreference(activity, "username", "" + response.body().getPayload().getUserName());
                    Utility.setStringSharedPreference(activity, "fname", "" + response.body().getPayload().getFirstName());
                    Utility.setStringSharedPreference(activity, "lname", "" + response.body().getPayload().getLastName());
                    Utility.setStringSharedPreference(activity, "email", "" + response.body().getPayload().getEmail());
                    Utility.setStringSharedPreference(activity, "MOBILECOUNTRYCODE", "" + response.body().getPayload().getMobileCountryCode());
                    Utility.setStringSharedPreference(activity, "MOBILE", "" + response.body().getPayload().getMobile());
                    // The server's customer id replaces the stored one, and every later request in
                    // this fragment reads it from this key.
                    Utility.setStringSharedPreference(activity, "customer_id", "" + response.body().getPayload().getCustomerId());
                    Utility.setStringSharedPreference(activity, "PHOTO", "" + response.body().getPayload().getPhoto());
                    // Marks the session as logged in whenever a valid profile arrives.
                    Utility.setStringSharedPreference(activity, "islogin", "true");
                    prefManager.setuserid(response.body().getPayload().getCustomerId());
                    

                    // Only the exact string "1" checks the toggle; "0" and any other value, such
                    // as "2", leave it unchecked.
                    if (response.body().getPayload().getFollowing().equals("1")) {
                        toggle_following.setChecked(true);
                    } else if (response.body().getPayload().getFollowing().equals("0")){
                        toggle_following.setChecked(false);
                    } else {
                        toggle_following.setChecked(false);
                    }

                    // Same rule as the following toggle: only "1" checks it.
                    if (response.body().getPayload().getOrderStatusUpdate().equals("1")) {
                        toggle_orderupdate.setChecked(true);
                    } else if (response.body().getPayload().getOrderStatusUpdate().equals("0")){
                        toggle_orderupdate.setChecked(false);
                    } else {
                        toggle_orderupdate.setChecked(false);
                    }
                    // String.valueOf lets both a numeric 1 and the string "1" check this toggle;
                    // any other value unchecks it.
                    toggle_notification_all.setChecked("1".equals(String.valueOf(response.body().getPayload().getNotification())));

                }

                // Runs whether or not the body checks above passed, so the dialog is closed even
                // when nothing was applied.
                stopProgressDialog(activity);


            } else {
                try {
                    AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    stopProgressDialog(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                    stopProgressDialog(activity);
                    // Reached only when reading or handling the error body throws.
                    CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                }

            }
        }

        // If the profile request fails, the toggles are left in their layout state and a message
        // is shown to the user.
        @Override
        public void onFailure(Call<GetProfileApiResponse> call, Throwable t) {
            stopProgressDialog(activity);
            // Logged under the same WebApiClient tag as the update calls, with its own message
            // prefix.
            Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));

        }
    });
}

    //// ///////////////////Api call to set status of order /////////////////////////////
    private void setOrderStatus(String status) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // Order-update changes go through toggleButtonstatus, with the same four arguments as the
        // following request.
        updateProfileApiResponseCall = WebApiClient.getApi().toggleButtonstatus(Utility.getStringSharedPreferences(activity, "customer_id"),status,prefManager.getLangSelected(),prefManager.getCurrencyId());
        updateProfileApiResponseCall.enqueue(new Callback<UpdateProfileApiResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileApiResponse> call, Response<UpdateProfileApiResponse> response) {

                // As in the other setters, success is judged by HTTP status alone and the body is
                // ignored.
                if (response.code() == 200) {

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
            public void onFailure(Call<UpdateProfileApiResponse> call, Throwable t) {
                // A network failure closes the dialog and shows the no-internet message, and the
                // toggle keeps the state the user set.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "loginApiFailure==> " + t.getLocalizedMessage());
                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));

            }
        });
    }
}
