/*
 * Shows the user's profile screen. The screen has a header with name, phone, e-mail, country and
 * photo, plus indicators for unread notifications and the cart, a four-entry menu of account
 * sections, and either a sign-in or a logout button. When the view is created and the device is
 * online, it sends three separate asynchronous Retrofit requests: notification count, cart count
 * and profile. Their callbacks update the views, and the profile callback also copies the returned
 * fields into prefManager and into Utility shared preferences. The customer_id read from those
 * shared preferences keys all three requests, and the profile response writes it back. The three
 * Call handles are kept in fields so onDestroyView can hand them to cancelCalls.
 */
package com.drararo.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.cardcountapi.CardCountApiResponse;
import com.drararo.model.getprofileapiresponse.GetProfileApiResponse;
import com.drararo.model.notificationcountapi.NotificationCounApi;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.ProfileAdapter;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses activity, prefManager, labelPref, toolbar, viewToolbar, bottomFrameStrip and tab_main,
 * which this class does not declare, so they come from BaseFragment. Every user-visible string is
 * looked up in labelPref by key, except the "Server Error" and "OK" dialog texts.
 */
public class MyProfileFragment extends BaseFragment {

    /**
     * These view references are package-private and are assigned only in onViewCreated. They are
     * null before that callback runs, yet the API callbacks write into them.
     */
    TextView toolbarTitle, txtName, txtCountryName, count_cart_product, txtNumber, txtEmailid;
    ImageView ivEdit, icCountryFlag, profileImage, Notification;
    FrameLayout cart_product;
    Button logout, signin;
    /**
     * Assigned only when getNotificationCountApi runs, which happens only if the device was online
     * in onViewCreated; otherwise this stays null until onDestroyView.
     */
    private Call<NotificationCounApi> notificationCounApiCall;
    private Call<CardCountApiResponse> cardCountApiResponseCall;
    /**
     * A fresh builder replaces this one on every logout tap made while online; only that click
     * handler uses it.
     */
    private android.app.AlertDialog.Builder builder;
    /**
     * Like the other two call fields, this is stored so onDestroyView can pass it to cancelCalls.
     */
    private Call<GetProfileApiResponse> getProfileApiResponseCall;
    /**
     * Built in onViewCreated from the four translated menu labels.
     */
    ProfileAdapter adapter;
    RecyclerView rvProfileSetting;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With ADJUST_PAN the window is panned to keep the focused field visible instead of being
        // resized when the soft keyboard opens. The setting is applied to the whole activity
        // window, not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation because it only touches the host's shared chrome: it hides the top
        // toolbar and shows the bottom strip and tabs.
        setupToolBar();
        View view = inflater.inflate(R.layout.fragment_my_profile_new, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every lookup below must match an id in fragment_my_profile_new; a missing id leaves the
        // field null, and the first call on it throws.
        ivEdit = view.findViewById(R.id.ivEdit);
        profileImage = view.findViewById(R.id.image_edit_profile_pic);
        cart_product = view.findViewById(R.id.cart_product);
        txtName = view.findViewById(R.id.tvName);
        toolbarTitle = view.findViewById(R.id.toolbarTitle);
        Notification = view.findViewById(R.id.notification_home);
        txtCountryName = view.findViewById(R.id.txtCountryName);
        txtNumber = view.findViewById(R.id.txtNumber);
        txtEmailid = view.findViewById(R.id.txtEmailid);
        count_cart_product = view.findViewById(R.id.tv_count_cart_product);
        icCountryFlag = view.findViewById(R.id.icCountryFlag);
        rvProfileSetting = view.findViewById(R.id.rvProfileSetting);
        logout = view.findViewById(R.id.logout);
        signin = view.findViewById(R.id.signin);


        //labels
        logout.setText(labelPref.getValue("BTN_SETTING_LOGOUT"));
        // Button and title texts come from labelPref keys, so they follow whatever translations
        // labelPref holds.
        signin.setText(labelPref.getValue("BTN_LOGIN_SIGN_IN"));
        toolbarTitle.setText(labelPref.getValue("SH_PROFILE_MY_PROFILE"));

        // All three requests start together, and their callbacks may arrive in any order. When
        // offline, a single toast is shown and the header keeps its layout defaults.
        if (AndroidUtilities.isInternetAvailable(activity)) {

            getNotificationCountApi();
            getCardCountApi();
            GetProfileApi();

        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }

        // A guest session, or no login at all, shows sign-in instead of logout. For example, guest
        // true and logged-in true still shows sign-in, while guest false and logged-in true shows
        // logout.
        if (prefManager.getKeyIsGuestLoggedIn() || !prefManager.getKeyIsLoggedIn()) {
            logout.setVisibility(View.GONE);
            signin.setVisibility(View.VISIBLE);
        } else {
            signin.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
        }

        // Menu order is fixed: orders, wishlist, shipping address, following. The strings double
        // as the keys the click listener matches on.
        ArrayList<String> list = new ArrayList<>();
        list.add(labelPref.getValue("SH_OD_MY_ORDERES"));
        list.add(labelPref.getValue("BTN_PROFILE_MY_WISHLIST"));
        list.add(labelPref.getValue("LBL_SHIPPING_ADDRESS"));
        list.add(labelPref.getValue("BTN_PROFILE_MY_FOLLOWING"));

        adapter = new ProfileAdapter(list);
        // The adapter passes back the label text of the tapped row, not its index, and the name
        // pos reflects that.
        adapter.setListner(new ProfileAdapter.SettingSelect() {
            @Override
            public void setOnSettingSelect(String pos) {
                Log.e("pos", "pos" + "==" + pos);
                // Each branch re-reads the same labelPref key used to build the list, so a row
                // matches only its own label. If two keys held identical text, the first branch in
                // this chain would always win. A label matching no key does nothing.
                if (labelPref.getValue("SH_OD_MY_ORDERES").equals(pos)) {
                    activity.replaceFragment(new MyOrdersFragment());
                } else if (labelPref.getValue("BTN_PROFILE_MY_WISHLIST").equals(pos)) {
                    activity.replaceFragment(new WishList_Profile_Fragment());
                } else if (labelPref.getValue("LBL_SHIPPING_ADDRESS").equals(pos)) {
                    activity.replaceFragment(new Address_Profile_Fragment());
                } else if (labelPref.getValue("BTN_PROFILE_MY_FOLLOWING").equals(pos)) {
                    activity.replaceFragment(new MyFollowing_Profile_Fragment());
                }
            }
        });
        // The code shown sets no layout manager here; the RecyclerView's layout manager is not
        // configured in this method.
        rvProfileSetting.setAdapter(adapter);

        // The edit icon opens EditProfileFragment without any login check.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.replaceFragment(new EditProfileFragment());
            }
        });
        Notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the logged-in flag is checked here, so a guest who is also flagged logged
                // in goes to NotificationFragment.
                if (prefManager.getKeyIsLoggedIn()) {
                    activity.replaceFragment(new NotificationFragment());
                } else {
                    activity.replaceFragment(new LoginFragment());
                }
            }
        });

        cart_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, a "please login" toast is shown before
                // LoginFragment is opened.
                if (prefManager.getKeyIsLoggedIn()) {
                    activity.replaceFragment(new CartFragment());
                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                    activity.replaceFragment(new LoginFragment());
                }
            }
        });

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked when the button is tapped, before any confirmation is
                // shown, so offline users get a toast and no dialog.
                if (AndroidUtilities.isInternetAvailable(activity)) {
                    builder = new android.app.AlertDialog.Builder(activity);
                    builder.setMessage(labelPref.getValue("LBL_SETTING_DO_YOU_REALLY_WANT_TO_LOGOUT"));

                    builder.setPositiveButton(labelPref.getValue("LBL_YES"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // LogoutUser is only reached through the Yes button, and the logout
                            // Button itself is passed as its argument.
                            LogoutUser(logout);
                        }
                    });

                    builder.setNegativeButton(labelPref.getValue("LBL_NO"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // show() creates and displays the dialog in one step. Tapping No just
                    // dismisses it without any other effect.
                    builder.show();
                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                }
            }
        });

        // Sign-in always opens LoginFragment, whatever the stored session flags are.
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.replaceFragment(new LoginFragment());
            }
        });

    }

    /**
     * Starts the progress dialog, then asynchronously asks for the unread notification count and
     * switches the bell icon according to the result. The dialog is stopped first thing in every
     * callback path.
     */
    public void getNotificationCountApi() {
        startProgressDialog(activity);
        // The returned instance is discarded. This call stays ahead of the static getUserApi call
        // on the next line.
        WebApiClient.getInstance(getActivity());
        // Arguments are passed in the order language, customer_id, currency. The same order is
        // used for the cart count, but the profile request puts customer_id first.
        notificationCounApiCall = WebApiClient.getUserApi().getNotificationCount(
                prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity, "customer_id"),
                prefManager.getCurrencyId());
        notificationCounApiCall.enqueue(new Callback<NotificationCounApi>() {
            @Override
            public void onResponse(Call<NotificationCounApi> call, Response<NotificationCounApi> response) {
                stopProgressDialog(activity);
                // Two levels of checks: the HTTP status must be 200, then the body's own code must
                // also be 200 with a non-null payload. Any other body leaves the icon unchanged
                // and shows no message.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200 && response.body().getPayload() != null) {
                            // A count of 3 selects ic_notification_gray, while 0 or a negative
                            // value selects ic_notification.
                            if (response.body().getPayload().getNotificationCount() > 0)
                                Notification.setImageResource(R.drawable.ic_notification_gray);
                            else
                                Notification.setImageResource(R.drawable.ic_notification);
                        }
                    }
                } else {
                    // For a non-200 HTTP status, the raw error body is read as a string and handed
                    // to errorResponsewithprogressbar. Any exception while doing so falls through
                    // to the "Server Error" dialog.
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

            // A transport failure, such as no connection or a timeout, only stops the dialog and
            // logs; the user sees no message.
            @Override
            public void onFailure(Call<NotificationCounApi> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Requests the cart item count asynchronously, shows it in the cart badge and stores it with
     * prefManager.setCartCount. Unlike the notification call, the progress dialog is stopped at
     * the end of the success branch rather than at its start.
     */
    public void getCardCountApi() {
        startProgressDialog(activity);
        WebApiClient.getInstance(getActivity());
        // Uses the same argument order and the same customer_id source as the notification
        // request.
        cardCountApiResponseCall = WebApiClient.getUserApi().getCardCount(
                prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity, "customer_id"),
                prefManager.getCurrencyId());
        cardCountApiResponseCall.enqueue(new Callback<CardCountApiResponse>() {
            @Override
            public void onResponse(Call<CardCountApiResponse> call, Response<CardCountApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // A 200 HTTP response whose body code is not 200, or whose payload is
                        // null, leaves the badge text unchanged and still stops the dialog.
                        if (response.body().getCode() == 200 && response.body().getPayload() != null) {
                            // Concatenating with "" turns the count into text, so a count of 4
                            // shows as "4". Passing an int straight to setText would be read as a
                            // string resource id.
                            count_cart_product.setText("" + response.body().getPayload().getCartCount());
                            // Also records the count in prefManager, so other screens can read it
                            // without another request.
                            prefManager.setCartCount(response.body().getPayload().getCartCount());
                        }
                    }
                    // Reached for every HTTP 200 response, whether or not the body was accepted.
                    stopProgressDialog(activity);
                } else {
                    // Same error handling as the notification request: the error body goes to
                    // errorResponsewithprogressbar, and if that throws, a "Server Error" dialog
                    // with an "OK" button appears.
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

    /**
     * All three call handles are passed to cancelCalls before super.onDestroyView, so pending
     * callbacks do not write into views of a destroyed layout. If the device was offline when the
     * view was created, all three fields are still null here.
     */
    @Override
    public void onDestroyView() {
        cancelCalls(notificationCounApiCall, cardCountApiResponseCall, getProfileApiResponseCall);
        super.onDestroyView();
    }

    /**
     * Touches only host views held by BaseFragment, and checks each for null so it can run before
     * those views exist.
     */
    private void setupToolBar() {
        // viewToolbar is hidden only under the toolbar null check, so the code assumes viewToolbar
        // is present whenever toolbar is.
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            viewToolbar.setVisibility(View.GONE);
        }
        // The bottom strip and tab bar are made visible independently, each under its own null
        // check.
        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.VISIBLE);
        }
        if (tab_main != null) {
            tab_main.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the full profile, fills the header views, and copies every field into both
     * prefManager and Utility shared preferences. What gets written depends on the guest/login
     * flags and on whether the payload has a country id.
     */
    private void GetProfileApi() {
        startProgressDialog(activity);
        WebApiClient.getInstance(activity);
        // The argument order here is customer_id, language, currency, unlike the two count
        // requests.
        getProfileApiResponseCall = WebApiClient.getUserApi().getProfile(Utility.getStringSharedPreferences(activity, "customer_id"), prefManager.getLangSelected(), prefManager.getCurrencyId());
        getProfileApiResponseCall.enqueue(new Callback<GetProfileApiResponse>() {
            @Override
            public void onResponse(Call<GetProfileApiResponse> call, Response<GetProfileApiResponse> response) {
                // Non-200 HTTP statuses go to the error-body handling in the else branch; a 200
                // with an unusable body just stops the dialog.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // The body code is converted to a string and parsed as an integer, so its
                        // text form must be a decimal number such as 200; any other text makes
                        // parseInt throw NumberFormatException.
                        if (Integer.parseInt(response.body().getCode().toString()) == 200 && response.body().getPayload() != null) {

                            // Three cases follow. Guest and logged-in with an empty country id;
                            // guest and logged-in with a country id; and every other flag
                            // combination. The last two write the same fields.
                            if (prefManager.getKeyIsGuestLoggedIn() && prefManager.getKeyIsLoggedIn()) {
                                // An empty country id skips storing country name, code and id, and
                                // leaves txtCountryName untouched. For example, with guest true,
                                // logged-in true and country id "", only the name, contact, photo
                                // and setting fields are saved.
                                if (response.body().getPayload().getCountryId().isEmpty()) {
                                    prefManager.setfirstname(response.body().getPayload().getFirstName());
                                    prefManager.setlastname(response.body().getPayload().getLastName());
                                    prefManager.setemailid(response.body().getPayload().getEmail());
                                    prefManager.setphone(response.body().getPayload().getMobile());
                                    prefManager.setusername(response.body().getPayload().getUserName());
                                    prefManager.setProfileImage(response.body().getPayload().getPhoto());
                                    prefManager.setNotificationStatus(response.body().getPayload().getNotification().toString());
                                    prefManager.setDefaultLangStatus(response.body().getPayload().getDefaultLanguage().toString());
                                    prefManager.setOrderStatusUpdate(response.body().getPayload().getOrderStatusUpdate().toString());
                                    prefManager.setFollowingStatus(response.body().getPayload().getFollowing().toString());
                                    // First and last name are joined with one space. A null part
                                    // is printed as the text "null" by string concatenation.
                                    txtName.setText(response.body().getPayload().getFirstName() + " " + response.body().getPayload().getLastName());
                                    // The phone line reads country code, a space, then the number,
                                    // for example "965 12345678".
                                    txtNumber.setText(response.body().getPayload().getMobileCountryCode() + " " + response.body().getPayload().getMobile());
                                    txtEmailid.setText(response.body().getPayload().getEmail());

                                    // Glide loads the flag URL from the payload into the flag
                                    // view, showing the kuwait_flag drawable as a placeholder
                                    // while it loads.
                                    Glide.with(activity)
                                            .load(response.body().getPayload().getCountryFlag())
                                            .apply(new RequestOptions().placeholder(R.drawable.kuwait_flag))
                                            .into(icCountryFlag);


                                    // The profile photo goes into the header image, with the app
                                    // icon mipmap shown as a placeholder.
                                    Glide.with(activity)
                                            .load(response.body().getPayload().getPhoto())
                                            .apply(new RequestOptions().placeholder(R.mipmap.ic_app_icon))
                                            .into(profileImage);

                                // Each value is prefixed with "", so a null field is stored as the
                                // text "null" instead of null.
                                Utility.setStringSharedPreference(activity, "username", "" + response.body().getPayload().getUserName());
                                Utility.setStringSharedPreference(activity, "fname", "" + response.body().getPayload().getFirstName());
                                Utility.setStringSharedPreference(activity, "lname", "" + response.body().getPayload().getLastName());
                                Utility.setStringSharedPreference(activity, "email", "" + response.body().getPayload().getEmail());
                                Utility.setStringSharedPreference(activity, "MOBILECOUNTRYCODE", "" + response.body().getPayload().getMobileCountryCode());
                                Utility.setStringSharedPreference(activity, "MOBILE", "" + response.body().getPayload().getMobile());
                                // This overwrites the customer_id that all three requests read, so
                                // later requests use the id returned here.
                                Utility.setStringSharedPreference(activity, "customer_id", "" + response.body().getPayload().getCustomerId());
                                Utility.setStringSharedPreference(activity, "PHOTO", "" + response.body().getPayload().getPhoto());
                                // The islogin flag is set to "true" after every accepted profile
                                // response, whatever the guest flag says.
                                Utility.setStringSharedPreference(activity,"islogin","true");

                                // The same customer id is also kept in prefManager through
                                // setuserid.
                                prefManager.setuserid(response.body().getPayload().getCustomerId());

                                } else {
                                    // Guest and logged-in with a country id: the same writes as
                                    // the next branch, including country name, code and id.
                                    prefManager.setfirstname(response.body().getPayload().getFirstName());
                                    prefManager.setlastname(response.body().getPayload().getLastName());
                                    prefManager.setemailid(response.body().getPayload().getEmail());
                                    prefManager.setphone(response.body().getPayload().getMobile());
                                    prefManager.setusername(response.body().getPayload().getUserName());
                                    // Country title, mobile country code and country id are stored
                                    // only in the branches that saw a non-empty country id or were
                                    // not guest and logged-in.
                                    prefManager.setCountryName(response.body().getPayload().getCountryTitle());
                                    prefManager.setProfileImage(response.body().getPayload().getPhoto());
                                    prefManager.setCountryCode(response.body().getPayload().getMobileCountryCode());
                                    prefManager.setCountryId(response.body().getPayload().getCountryId());
                                    prefManager.setNotificationStatus(response.body().getPayload().getNotification().toString());
                                    prefManager.setDefaultLangStatus(response.body().getPayload().getDefaultLanguage().toString());
                                    prefManager.setOrderStatusUpdate(response.body().getPayload().getOrderStatusUpdate().toString());
                                    prefManager.setFollowingStatus(response.body().getPayload().getFollowing().toString());
                                    txtName.setText(response.body().getPayload().getFirstName() + " " + response.body().getPayload().getLastName());
                                    txtNumber.setText(response.body().getPayload().getMobileCountryCode() + " " + response.body().getPayload().getMobile());
                                    txtEmailid.setText(response.body().getPayload().getEmail());
                                    // In this branch txtCountryName is filled from the country
                                    // title, next to the flag image.
                                    txtCountryName.setText(response.body().getPayload().getCountryTitle());
                                    Glide.with(activity)
                                            .load(response.body().getPayload().getCountryFlag())
                                            .apply(new RequestOptions().placeholder(R.drawable.kuwait_flag))
                                            .into(icCountryFlag);


                                    Glide.with(activity)
                                            .load(response.body().getPayload().getPhoto())
                                            .apply(new RequestOptions().placeholder(R.mipmap.ic_app_icon))
                                            .into(profileImage);

                                // The same Utility shared-preference keys are written in all three
                                // branches, so readers of these keys see the same set whichever
                                // case ran.
                                Utility.setStringSharedPreference(activity, "username", "" + response.body().getPayload().getUserName());
                                Utility.setStringSharedPreference(activity, "fname", "" + response.body().getPayload().getFirstName());
                                Utility.setStringSharedPreference(activity, "lname", "" + response.body().getPayload().getLastName());
                                Utility.setStringSharedPreference(activity, "email", "" + response.body().getPayload().getEmail());
                                Utility.setStringSharedPreference(activity, "MOBILECOUNTRYCODE", "" + response.body().getPayload().getMobileCountryCode());
                                Utility.setStringSharedPreference(activity, "MOBILE", "" + response.body().getPayload().getMobile());
                                Utility.setStringSharedPreference(activity, "customer_id", "" + response.body().getPayload().getCustomerId());
                                Utility.setStringSharedPreference(activity, "PHOTO", "" + response.body().getPayload().getPhoto());
                                Utility.setStringSharedPreference(activity,"islogin","true");

                                prefManager.setuserid(response.body().getPayload().getCustomerId());

                                }

                            } else {
                                // Covers every combination except guest and logged-in together.
                                // The country fields are stored here even if the country id is
                                // empty.
                                prefManager.setfirstname(response.body().getPayload().getFirstName());
                                prefManager.setlastname(response.body().getPayload().getLastName());
                                prefManager.setemailid(response.body().getPayload().getEmail());
                                prefManager.setphone(response.body().getPayload().getMobile());
                                prefManager.setusername(response.body().getPayload().getUserName());
                                prefManager.setCountryName(response.body().getPayload().getCountryTitle());
                                prefManager.setProfileImage(response.body().getPayload().getPhoto());
                                prefManager.setCountryCode(response.body().getPayload().getMobileCountryCode());
                                prefManager.setCountryId(response.body().getPayload().getCountryId());
                                prefManager.setNotificationStatus(response.body().getPayload().getNotification().toString());
                                prefManager.setDefaultLangStatus(response.body().getPayload().getDefaultLanguage().toString());
                                prefManager.setOrderStatusUpdate(response.body().getPayload().getOrderStatusUpdate().toString());
                                prefManager.setFollowingStatus(response.body().getPayload().getFollowing().toString());
                                txtName.setText(response.body().getPayload().getFirstName() + " " + response.body().getPayload().getLastName());
                                txtNumber.setText(response.body().getPayload().getMobileCountryCode() + " " + response.body().getPayload().getMobile());
                                txtEmailid.setText(response.body().getPayload().getEmail());
                                txtCountryName.setText(response.body().getPayload().getCountryTitle());
                                Glide.with(activity)
                                        .load(response.body().getPayload().getCountryFlag())
                                        .apply(new RequestOptions().placeholder(R.drawable.kuwait_flag))
                                        .into(icCountryFlag);


                                Glide.with(activity)
                                        .load(response.body().getPayload().getPhoto())
                                        .apply(new RequestOptions().placeholder(R.mipmap.ic_app_icon))
                                        .into(profileImage);

                            // The stored keys mirror the other branches. "customer_id" and
                            // "islogin" are the ones that affect later requests and login checks.
                            Utility.setStringSharedPreference(activity, "username", "" + response.body().getPayload().getUserName());
                            Utility.setStringSharedPreference(activity, "fname", "" + response.body().getPayload().getFirstName());
                            Utility.setStringSharedPreference(activity, "lname", "" + response.body().getPayload().getLastName());
                            Utility.setStringSharedPreference(activity, "email", "" + response.body().getPayload().getEmail());
                            Utility.setStringSharedPreference(activity, "MOBILECOUNTRYCODE", "" + response.body().getPayload().getMobileCountryCode());
                            Utility.setStringSharedPreference(activity, "MOBILE", "" + response.body().getPayload().getMobile());
                            Utility.setStringSharedPreference(activity, "customer_id", "" + response.body().getPayload().getCustomerId());
                            Utility.setStringSharedPreference(activity, "PHOTO", "" + response.body().getPayload().getPhoto());
                            Utility.setStringSharedPreference(activity,"islogin","true");

                            // Stored last in each branch, after all the view and preference
                            // updates.
                            prefManager.setuserid(response.body().getPayload().getCustomerId());

                            }

                        }
                    }
                    // Runs for every HTTP 200 response. If any getter above throws, for example on
                    // a null field, this line is skipped.
                    stopProgressDialog(activity);

                } else {
                    // Same error handling as the count requests, except the dialog button text
                    // comes from the MSG_OK label.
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

            // As with the other requests, a transport failure stops the dialog and only logs the
            // message.
            @Override
            public void onFailure(Call<GetProfileApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }
}
