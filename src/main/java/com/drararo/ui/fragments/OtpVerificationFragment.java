/*
 * Takes a one-time code typed into a custom OTP view, checks it with the server, and sends the
 * user on to the next screen according to flags passed in the fragment arguments. onCreateView
 * reads the mobile number, email, country code and three booleans (social_login, forgotpass,
 * editmobile) from the arguments. onViewCreated wires the clicks and starts a 30-second countdown
 * that keeps the resend link unclickable. onClick either validates the code and calls verifyOtpApi
 * with a type string picked from the flags, or restarts the countdown and calls sendOtpApi. The
 * verify callback then saves a session, opens password reset, records a Firebase session, or
 * returns to profile editing.
 */
package com.drararo.ui.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.drararo.R;
import com.drararo.model.UserSessionData;
import com.drararo.model.VerifyOtpResponse;
import com.drararo.model.sendotpresponse.SendOtpApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.CustomOtpView;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpVerificationFragment extends BaseFragment implements View.OnClickListener {

    CustomOtpView customOtpView;
    private String email;
    private String mobile;
    private Button Btn_verify;
    public int counter;
    private String mobileCountryCode;
    private Bundle bundle;
    private Call<VerifyOtpResponse> verifyOtpCall;
    private Call<SendOtpApiResponse> sendOtp;
    private TextView tvResendTimer, tvResend;
    private ImageView img_back;
    /**
     * Filled from the arguments with Bundle.getBoolean, which yields false for an absent key, so
     * each flag is false unless the caller set it.
     */
    private Boolean social_login=false;
    private Boolean forgotpass=false;
    private Boolean editmobile=false;
    /**
     * Holds the most recently started countdown, the one onDestroyView cancels.
     */
    private CountDownTimer resendTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode shifts the window instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.
                        SOFT_INPUT_ADJUST_PAN);
        setupToolBar();
        // Read before inflation; when there are no arguments the strings stay null and all three
        // flags stay false.
        bundle = getArguments();
        if (bundle != null) {
            mobile = bundle.getString("mobile");
            email = bundle.getString("email");
            mobileCountryCode = bundle.getString("mobileCountryCode");
            social_login=bundle.getBoolean("social_login");
            forgotpass=bundle.getBoolean("forgotpass");
            editmobile=bundle.getBoolean("editmobile");

        }
        return inflater.inflate(R.layout.fragment_otp_verification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        customOtpView = view.findViewById(R.id.customOtp);
        img_back = view.findViewById(R.id.imageView_back_otp);
        tvResendTimer = view.findViewById(R.id.tvResendTimer);
        tvResend = view.findViewById(R.id.tvResend);
        Btn_verify = view.findViewById(R.id.btnGetOtp);
        Btn_verify.setOnClickListener(this);
        tvResend.setOnClickListener(this);
        img_back.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.EnterOtpLabel)).setText(labelPref.getValue("SH_VO_ENTER_OTP"));
        tvResend.setText(labelPref.getValue("BTN_VO_RESEND"));
        Btn_verify.setText(labelPref.getValue("BTN_VO_GET_OTP"));
        // 30000 ms in 1000 ms ticks; e.g. millisUntilFinished 29400 gives 29400/60000 = 0 minutes
        // and (29400 % 60000)/1000 = 29 seconds, shown as "00:29", and the minutes part is always
        // "00" for this length.
        resendTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Re-applied on every tick so the resend link stays disabled until onFinish
                // re-enables it.
                tvResend.setClickable(false);
                String time = String.format("%02d", millisUntilFinished / 60000);
                int seconds = (int) ((millisUntilFinished % 60000) / 1000);
                String time1 = String.format("%02d", seconds);

                tvResendTimer.setText(time + ":" + time1);

            }

            public void onFinish() {
                tvResend.setClickable(true);
                tvResendTimer.setText("00:00");
            }
        }.start();

    }

    /**
     * Hides the toolbar, its divider, the bottom strip and the tab bar; each is null-checked, and
     * viewToolbar is only touched when toolbar is non-null.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            viewToolbar.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null)
            bottomFrameStrip.setVisibility(View.GONE);
        if (tab_main != null)
            tab_main.setVisibility(View.GONE);
    }

    /**
     * The parameter named email carries the mobile number when type is "change_mobile"; the
     * request's first argument is always an empty string.
     */
    private void sendOtpApi(String email, String langCode, String mobileCountryCode, String type) {
        startProgressDialog(activity);
        // The returned instance is discarded; the request is then built through the static getApi.
        WebApiClient.getInstance(getContext());
        sendOtp = WebApiClient.getApi().sendOtpApi(
                "",
                email,
                mobileCountryCode,
                langCode,
                type
        );
        sendOtp.enqueue(new retrofit2.Callback<SendOtpApiResponse>() {
            @Override
            public void onResponse(Call<SendOtpApiResponse> call, Response<SendOtpApiResponse> response) {
                // Success needs both HTTP 200 and a body code equal to "200" ignoring case; HTTP
                // 200 with any other body code just closes the progress dialog with no message.
                if (response.code() == 200) {
                    if (null != response.body() && response.body().getCode().equalsIgnoreCase("200")) {
                        Toast.makeText(activity, "" + labelPref.getValue("MSG_FP_OTP_SEND_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                    }
                    stopProgressDialog(activity);
                } else {
                    // The progress dialog is closed before reading the error body; if reading it
                    // throws, a generic "Server Error" dialog is shown instead.
                    try {
                        stopProgressDialog(activity);
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());

                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<SendOtpApiResponse> call, Throwable t) {
                // A network failure only closes the dialog and logs; the user gets no message.
                stopProgressDialog(activity);
                Log.e("resendotperror", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }


    /**
     * The OTP goes to the server as an Integer, together with the stored currency id and a type
     * string that selects the server-side flow.
     */
    private void verifyOtpApi(String email, Integer otp, String langCode, String mobileCountryCode, String type) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        verifyOtpCall = WebApiClient.getApi().verifyOtpApi(
                email,
                otp,
                mobileCountryCode,
                langCode,
                prefManager.getCurrencyId(),
                type

        );
        verifyOtpCall.enqueue(new retrofit2.Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                if (response.code() == 200) {
                    if (null != response.body() && response.body().getCode().equalsIgnoreCase("200")) {
                        Toast.makeText(activity, "" + labelPref.getValue("MSG_FP_OTP_VERIFY_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();

                        // Exactly one flag set chooses the branch, and none set means a plain
                        // login; any other combination shows the success toast and stays on this
                        // screen.
                        if (!social_login && !forgotpass && !editmobile) {
                            saveLoginSession(response.body().getPayload());
                        }
                        else if (forgotpass && !social_login && !editmobile) {
                            ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
                            Bundle args = new Bundle();
                            args.putString("email", email);
                            resetPasswordFragment.setArguments(args);
                            activity.replaceFragment(resetPasswordFragment, false, false, false);
                        }
                        else if (!forgotpass && social_login&& !editmobile) {

                            // Each value is concatenated with "", so a null field is stored as the
                            // text "null"; the token below is stored without this.
                            Utility.setStringSharedPreference(activity, "username", "" +response.body().getPayload().getUserName());
                            Utility.setStringSharedPreference(activity, "fname", "" +response.body().getPayload().getFirstName());
                            Utility.setStringSharedPreference(activity, "lname", "" +response.body().getPayload().getLastName());
                            Utility.setStringSharedPreference(activity, "email", "" +response.body().getPayload().getEmail());
                            Utility.setStringSharedPreference(activity, "MOBILECOUNTRYCODE", "" +response.body().getPayload().getMobileCountryCode());
                            Utility.setStringSharedPreference(activity, "MOBILE", "" +response.body().getPayload().getMobile());
                            Utility.setStringSharedPreference(activity, "customer_id", "" +response.body().getPayload().getCustomerId());
                            Utility.setStringSharedPreference(activity, "PHOTO", "" +response.body().getPayload().getPhoto());
                            Utility.setStringSharedPreference(activity, "islogin", "true");
                            // Must be saved before the Firebase write below, which reads the token
                            // back from this preference.
                            Utility.setStringSharedPreference(getContext(), "user_token", response.body().getPayload().getToken());
                            prefManager.setuserid(response.body().getPayload().getCustomerId());

                            // Writes UserSessionData (token, "active") under users/<customerId> at
                            // the database root; navigation to Home waits for that write to
                            // succeed.
                            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
                            UserSessionData userSessionData = new UserSessionData(Utility.getStringSharedPreferences(activity, "user_token"), "active");

                            reference.child("users")
                                    .child(response.body().getPayload().getCustomerId())
                                    .setValue(userSessionData)
                                    .addOnSuccessListener(aVoid -> {
                                        Log.e("ListenerForLoginSession", "UserSessionData-> successful->" + userSessionData.getDevice_id());

                                        stopProgressDialog(activity);
                                        // Login flags are set only once the Firebase write has
                                        // succeeded.
                                        prefManager.setKeyIsLoggedIn(true);
                                        prefManager.setKeyIsGuestLoggedIn(false);
                                        activity.replaceFragment(new HomeFragment(), false, false, false);
                                    })
                                    .addOnFailureListener(e -> {
                                        Log.e("ListenerForLoginSession", "UserSessionData-> onFailure");
                                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                    });

                        }else if (!forgotpass && !social_login && editmobile)  {

                            EditProfileFragment editProfileFragment = new EditProfileFragment();
                            Bundle args = new Bundle();
                            args.putString("mobile", mobile);
                            args.putString("mobileCountryCode", mobileCountryCode);
                            args.putBoolean("editprofile", true);
                            editProfileFragment.setArguments(args);
                            activity.replaceFragment(editProfileFragment, false, false, false);

                        }
                        // Runs right after the Firebase listeners are registered, so in the
                        // social-login branch the progress dialog closes before the write
                        // finishes.
                        stopProgressDialog(activity);
                    } else {
                        // HTTP 200 whose body code is not "200" is treated as a wrong code.
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, labelPref.getValue("MSG_VO_PLEASE_ENTER_VALID_OTP"), "" + labelPref.getValue("MSG_OK"), 1);
                    }
                } else {
                    // Unlike sendOtpApi, the error body is handled before the progress dialog
                    // closes; both paths close it.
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
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                // Transport failures only log and close the dialog.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its ticks no longer write into the destroyed views.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGetOtp:
                // Checks in order: connectivity, an empty code, fewer than 4 characters, then the
                // flags choose the request type.
                if (!AndroidUtilities.isInternetAvailable(activity)) {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                } else if (TextUtils.isEmpty(customOtpView.getOTP())) {
                    customOtpView.requestFocus();
                    CustomDialogs.Dialog(activity, labelPref.getValue("MSG_VO_PLEASE_ENTER_OTP"), "" + labelPref.getValue("MSG_OK"), 1);
                } else if (customOtpView.getOTP().length() < 4) {
                    customOtpView.requestFocus();
                    CustomDialogs.Dialog(activity, labelPref.getValue("MSG_VO_PLEASE_ENTER_VALID_OTP"), "" + labelPref.getValue("MSG_OK"), 1);
                }
                else if(!forgotpass && !editmobile){
                    // Integer.valueOf drops leading zeros ("0123" becomes 123) and throws
                    // NumberFormatException for non-digit text.
                    verifyOtpApi(email, Integer.valueOf(customOtpView.getOTP().toString()), prefManager.getLangSelected(), mobileCountryCode, "verify_otp");

                }
                else if(forgotpass && !editmobile && !social_login){
                    verifyOtpApi(email, Integer.valueOf(customOtpView.getOTP().toString()), prefManager.getLangSelected(), mobileCountryCode, "forgot_password");

                }
                else if(!forgotpass && editmobile && !social_login){
                    // The mobile number fills the email slot for the change-mobile check.
                    verifyOtpApi(mobile, Integer.valueOf(customOtpView.getOTP().toString()), prefManager.getLangSelected(), mobileCountryCode, "change_mobile");

                }
                break;

            case R.id.tvResend:
                // The countdown restarts before the connectivity check, so it runs even when
                // offline and nothing is sent.
                resendTimer = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        tvResend.setClickable(false);
                        String time = String.format("%02d", millisUntilFinished / 60000);
                        int seconds = (int) ((millisUntilFinished % 60000) / 1000);
                        String time1 = String.format("%02d", seconds);
                        tvResendTimer.setText(time + ":" + time1);
                    }
                    public void onFinish() {
                        tvResend.setClickable(true);
                        tvResendTimer.setText("00:00");
                    }
                }.start();

                if (!AndroidUtilities.isInternetAvailable(activity)) {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                } else {
                    // editmobile wins first, and forgotpass then decides between the two
                    // email-based types; the final condition always holds when reached.
                    if (editmobile) {
                        sendOtpApi(mobile, prefManager.getLangSelected(), mobileCountryCode, "change_mobile");
                    } else if (!forgotpass) {
                        sendOtpApi(email, prefManager.getLangSelected(), mobileCountryCode, "verify_otp");

                    }else if (forgotpass) {
                        sendOtpApi(email, prefManager.getLangSelected(), mobileCountryCode, "forgot_password");

                    }
                }
                break;

            case R.id.imageView_back_otp:
                activity.onBackPressed();
                break;
        }
    }
}
