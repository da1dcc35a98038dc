package com.drararo.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drararo.R;
import com.drararo.model.CommanSuccessApiResponse;
import com.drararo.model.UserSessionData;
import com.drararo.model.VerifyOtpResponse;
import com.drararo.model.cmsapiresponse.CMSListApiResponse;
import com.drararo.model.logoutapiresponse.LogoutApiResponse;
import com.drararo.storage.PrefManager;
import com.drararo.ui.fragments.BrandsOfferFragment;
import com.drararo.ui.fragments.HomeFragment;
import com.drararo.ui.fragments.MyProfileFragment;
import com.drararo.ui.fragments.SettingFragment;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;
import com.drararo.webservice.preference.LabelManager;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.onesignal.OneSignal;
import com.twitter.sdk.android.core.TwitterCore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's screens: the host activity, preferences, labels and the host's toolbar and
 * bottom bar views (null where the host has none), and the calls that several screens share.
 */
public class BaseFragment extends Fragment {

    public String TAG = getClass().getSimpleName();

    public BaseActivity activity;
    public PrefManager prefManager;
    public LabelManager labelPref;

    public View toolbar, viewToolbar, backbutton, home_logo_title, searchview, bookmarkImage,
            notification, cart_product, shareImage, bottomFrameStrip, tab_main;
    public TextView toolbarTitle, count_cart_product;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
        prefManager = PrefManager.getInstance(context);
        labelPref = new LabelManager(context);
        toolbar = activity.findViewById(R.id.toolbar);
        viewToolbar = activity.findViewById(R.id.viewToolbar);
        toolbarTitle = activity.findViewById(R.id.toolbarTitle);
        backbutton = activity.findViewById(R.id.backBtn);
        home_logo_title = activity.findViewById(R.id.home_logo_title);
        searchview = activity.findViewById(R.id.searchview);
        bookmarkImage = activity.findViewById(R.id.bookmarkImage);
        notification = activity.findViewById(R.id.notification_home);
        cart_product = activity.findViewById(R.id.cart_product);
        shareImage = activity.findViewById(R.id.shareImage);
        count_cart_product = activity.findViewById(R.id.tv_count_cart_product);
        bottomFrameStrip = activity.findViewById(R.id.bottomFrameStrip);
        tab_main = activity.findViewById(R.id.tab_main);
    }

    public static void startProgressDialog(BaseActivity activity) {
        BaseActivity.startProgressDialog(activity);
    }

    public static void stopProgressDialog(BaseActivity activity) {
        BaseActivity.stopProgressDialog(activity);
    }

    /** Cancels the screen's calls when its view goes; a call never made is null. */
    protected static void cancelCalls(Call<?>... calls) {
        for (Call<?> call : calls) {
            if (call != null) {
                call.cancel();
            }
        }
    }

    /** Back on this screen: the previous back stack entry, or the host closes. */
    public void onBackPressed() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            activity.finish();
        }
    }

    /**
     * Stores the signed-in user (sign-in and OTP sign-in), writes the session node
     * users/<customerId>, and opens the screen the login was started from once that write succeeds.
     */
    protected void saveLoginSession(VerifyOtpResponse.Payload payload) {
        String customerId = payload.getCustomerId();
        // "" + value stores the text "null" when the payload field is null; user_token has no
        // prefix, so a null token stays null.
        Utility.setStringSharedPreference(activity, "username", "" + payload.getUserName());
        Utility.setStringSharedPreference(activity, "fname", "" + payload.getFirstName());
        Utility.setStringSharedPreference(activity, "lname", "" + payload.getLastName());
        Utility.setStringSharedPreference(activity, "email", "" + payload.getEmail());
        Utility.setStringSharedPreference(activity, "MOBILECOUNTRYCODE", "" + payload.getMobileCountryCode());
        Utility.setStringSharedPreference(activity, "MOBILE", "" + payload.getMobile());
        Utility.setStringSharedPreference(activity, "customer_id", "" + customerId);
        Utility.setStringSharedPreference(activity, "PHOTO", "" + payload.getPhoto());
        Utility.setStringSharedPreference(activity, "islogin", "true");
        Utility.setStringSharedPreference(getContext(), "user_token", payload.getToken());
        prefManager.setuserid(customerId);

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        // The token is read back from preferences, so it must be stored first, as above.
        UserSessionData userSessionData = new UserSessionData(Utility.getStringSharedPreferences(activity, "user_token"), "active");

        reference.child("users")
                .child(customerId)
                .setValue(userSessionData)
                .addOnSuccessListener(aVoid -> {
                    Log.e("ListenerForLoginSession", "UserSessionData-> successful->" + userSessionData.getDevice_id());

                    stopProgressDialog(activity);

                    prefManager.setKeyIsLoggedIn(true);
                    prefManager.setKeyIsGuestLoggedIn(false);
                    // Opens the screen the login was started from. An unknown or missing value
                    // falls back to Home.
                    if ("home_selected".equals(prefManager.getRedirectLogin())) {
                        activity.replaceFragment(new HomeFragment(), false, false, false);
                    } else if ("profile_selected".equals(prefManager.getRedirectLogin())) {
                        activity.replaceFragment(new MyProfileFragment(), false, false, false);
                    } else if ("offer_selected".equals(prefManager.getRedirectLogin())) {
                        activity.replaceFragment(new BrandsOfferFragment(), false, false, false);
                    } else if ("setting_selected".equals(prefManager.getRedirectLogin())) {
                        activity.replaceFragment(new SettingFragment(), false, false, false);
                    } else {
                        activity.replaceFragment(new HomeFragment(), false, false, false);
                    }
                })
                .addOnFailureListener(e -> {
                    Log.e("ListenerForLoginSession", "UserSessionData-> onFailure");
                    stopProgressDialog(activity);
                    CustomDialogs.Dialog(activity, "Server Error",
                            "" + labelPref.getValue("MSG_OK"), 1);
                });
    }

    /**
     * Links the OneSignal player id from preferences to the signed-in customer on the server.
     */
    protected void updatePlayerIdApi(String customerId) {
        Log.e("one signal", "One Signal player id==>  " + prefManager.getOneSignalPlayerId());
        WebApiClient.getInstance(getContext());
        // "" + value sends the text "null" if no player id is stored.
        Call<CommanSuccessApiResponse> updatePlayerIdApi = WebApiClient.getApi().updatePlayerIdApi("" + customerId,
                "" + prefManager.getOneSignalPlayerId());
        updatePlayerIdApi.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommanSuccessApiResponse> call, @NonNull Response<CommanSuccessApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode().equalsIgnoreCase("200")) {
                            // Push subscription is turned on only after the server confirms the
                            // player id with code 200.
                            OneSignal.setSubscription(true);
                        }
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error",
                                "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommanSuccessApiResponse> call, @NonNull Throwable t) {
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches CMS texts for the "customer" audience and keeps them in preferences.
     */
    protected void getCMSApi(String langcode) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        Call<CMSListApiResponse> cmsListApiResponseCall = WebApiClient.getApi().getCMS(langcode, "customer");
        cmsListApiResponseCall.enqueue(new Callback<CMSListApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<CMSListApiResponse> call, @NonNull Response<CMSListApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // Each CMS text is stored under its own cms_ key. A null section
                                // is stored as the text "null".
                                Utility.setStringSharedPreference(activity, "cms_terms", "" + response.body().getPayload().getTERMSANDCONDITIONS());
                                Utility.setStringSharedPreference(activity, "cms_about", "" + response.body().getPayload().getABOUTUS());
                                Utility.setStringSharedPreference(activity, "cms_privacy", "" + response.body().getPayload().getPRIVACYPOLICY());
                                Utility.setStringSharedPreference(activity, "cms_return_policy", "" + response.body().getPayload().getRETURNPOLICY());
                            }
                        }
                        // The progress dialog is stopped here only when a body exists, whatever
                        // its code.
                        stopProgressDialog(activity);
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error",
                                "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CMSListApiResponse> call, @NonNull Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Logs out on the server, then clears the social sessions, the profile keys, the session
     * cookies and both login flags, and opens Home; logout is the screen's logout button.
     */
    protected void LogoutUser(View logout) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // The customer id is read from preferences at the moment of logout, so it is the one last
        // saved by GetProfileApi.
        Call<LogoutApiResponse> logoutApiResponseCall = WebApiClient.getUserApi().Logout(
                prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(getContext(), "customer_id"), prefManager.getCurrencyId());
        logoutApiResponseCall.enqueue(new Callback<LogoutApiResponse>() {
            @Override
            public void onResponse(Call<LogoutApiResponse> call, Response<LogoutApiResponse> response) {
                // A non-200 HTTP status goes to the shared error handler and does not run the
                // logout teardown.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // The logout code is compared as text, case-insensitively, against "200".
                        // Any other value leaves the session untouched and only shows a toast.
                        String code = response.body().getCode();
                        stopProgressDialog(activity);
                        if (code.equalsIgnoreCase("200")) {

                            // Taps on logout are disabled at once so the teardown below runs only
                            // once per success.
                            logout.setClickable(false);
                            // Facebook login state and its current token are cleared before the
                            // local keys, so neither session remains afterwards.
                            LoginManager.getInstance().logOut();
                            AccessToken.setCurrentAccessToken(null);
                            ClearUtilityPreferance();
                            // CookieSyncManager is created before CookieManager is touched. Only
                            // session cookies are removed here, not persistent ones.
                            CookieSyncManager.createInstance(activity);
                            CookieManager.getInstance().removeSessionCookie();

                            // This ends the Twitter session as well, so every social login is
                            // signed out together.
                            TwitterCore.getInstance().getSessionManager().clearActiveSession();

                            // Both flags are cleared, which makes this and other screens treat the
                            // user as signed out.
                            prefManager.setKeyIsLoggedIn(false);
                            prefManager.setKeyIsGuestLoggedIn(false);

                            // The server message is shown first, then the localized success label.
                            AndroidUtilities.showToast(response.body().getMessage());
                            AndroidUtilities.showToast(labelPref.getValue("LOGOUT_SUCCESS"));
                            Log.e("getRedirectLogin", "==" + prefManager.getRedirectLogin());
                            // Each redirect value, and the fallback, opens HomeFragment with the
                            // same three false flags. The destination is therefore the same
                            // whatever getRedirectLogin() returns.
                            if(prefManager.getRedirectLogin() == "home_selected"){
                                activity.replaceFragment(new HomeFragment(),false,false,false);

                            }else if(prefManager.getRedirectLogin() == "profile_selected"){
                                activity.replaceFragment(new HomeFragment(),false,false,false);

                            }else if(prefManager.getRedirectLogin() == "offer_selected"){
                                activity.replaceFragment(new HomeFragment(),false,false,false);

                            }else if(prefManager.getRedirectLogin() == "setting_selected"){
                                activity.replaceFragment(new HomeFragment(),false, false, false);

                            }else{
                                activity.replaceFragment(new HomeFragment(),false, false, false);
                            }
                            // Push delivery through OneSignal is turned off for this device once
                            // the user has logged out.
                            OneSignal.setSubscription(false);

                        } else {

                            // The server refused the logout, so local keys, social sessions and
                            // push subscription all stay as they were.
                            AndroidUtilities.showToast("logout failed");
                        }

                    }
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
            public void onFailure(Call<LogoutApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Blanks the profile keys that GetProfileApi writes, except MOBILECOUNTRYCODE, and sets
     * islogin to "false". After this, calls that read customer_id send an empty value.
     */
    public void ClearUtilityPreferance(){
        Utility.setStringSharedPreference(activity, "username","");
        Utility.setStringSharedPreference(activity,"fname","");
        Utility.setStringSharedPreference(activity,"lname","");
        Utility.setStringSharedPreference(activity,"email","");
        Utility.setStringSharedPreference(activity,"MOBILE","");
        Utility.setStringSharedPreference(activity,"customer_id","");
        Utility.setStringSharedPreference(activity,"PHOTO","");
        Utility.setStringSharedPreference(activity,"islogin","false");

    }
}
