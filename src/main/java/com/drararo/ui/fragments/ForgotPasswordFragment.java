/*
 * Collects an email address for a password reset, validates it locally, and then asks the server
 * to send an OTP. On success it moves to OtpVerificationFragment. onCreateView hides the shared
 * toolbar, bottom strip and tab bar and reads the stored country code. onViewCreated binds the
 * views, routes both clickable views to onClick and fills every label from labelPref. The request
 * runs only after the connectivity and input checks in onClick pass. Its callback forwards the
 * email and country code as arguments to the next fragment.
 */
package com.drararo.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drararo.R;
import com.drararo.model.sendotpresponse.SendOtpApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener {

    private Button Btn_Send_otp;
    private ImageView img_back;
    private EditText ed_mail;
    private Call<SendOtpApiResponse> sendOtp;
    private Dialog dialog;
    /**
     * Read from shared preferences in onCreateView and later passed to the OTP screen as an
     * argument.
     */
    private String mobileCountryCode;
    private int contry_mobile_lenth;

    public ForgotPasswordFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setupToolBar();
        // Pan mode shifts the window instead of resizing it, so the focused field stays visible
        // above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mobileCountryCode=Utility.getStringSharedPreferences(activity,"mobilecontrycode_signup");

        return inflater.inflate(R.layout.fragment_forgot_password, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored length must parse as an int. A non-numeric value makes parseInt throw
        // NumberFormatException, and view setup stops here.
        contry_mobile_lenth = Integer.parseInt(Utility.getStringSharedPreferences(activity, "contry_mobile_lenth"));

        Btn_Send_otp = view.findViewById(R.id.btnGetOtp);
        img_back = view.findViewById(R.id.imageView_back_fp);
        ed_mail = view.findViewById(R.id.ed_email_forgot);
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(contry_mobile_lenth);
        // One listener serves both the button and the back arrow, and onClick tells them apart by
        // view id.
        Btn_Send_otp.setOnClickListener(this);
        img_back.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.loginLabel)).setText(labelPref.getValue("SH_RP_RESET_PASSWORD"));
        ((TextView) view.findViewById(R.id.contentLabel)).setText(labelPref.getValue("MSG_RESETPASS_DESCRIPTION"));
        ed_mail.setHint(labelPref.getValue("PH_SIGNUP_EMAIL_ADDRESS"));
        Btn_Send_otp.setText(labelPref.getValue("BTN_VO_GET_OTP"));


    }

    /**
     * Makes the form full-screen by hiding the toolbar, its divider, the bottom strip and the tab
     * bar, each only if it exists.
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

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnGetOtp) {
            if(AndroidUtilities.isInternetAvailable(activity)) {
                // The checks run in order: empty after trimming, then the platform email pattern.
                // The first one that fails sets its error and focus and stops. Example: "   "
                // trims to empty and gets the enter-email message, while "abc" is non-empty but
                // fails the pattern.
                if (ed_mail.getText().toString().trim().isEmpty()) {
                    // Clears any earlier error before focusing the field and setting the new
                    // message.
                    ed_mail.setError(null);
                    ed_mail.requestFocus();
                    ed_mail.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_EMAIL"));

                } else if (!Patterns.EMAIL_ADDRESS.matcher(ed_mail.getText().toString()).matches()) {
                    ed_mail.requestFocus();
                    ed_mail.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_VALID_EMAIL"));

                } else {
                    // Reached only with a non-empty address that matches the pattern. The
                    // untrimmed text is what gets sent.
                    sendOtpApi(ed_mail.getText().toString(), prefManager.getLangSelected());


                }
            } else {
                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
            }

        } else if (id == R.id.imageView_back_fp) {
            // The back arrow goes through the activity's normal back handling.
            activity.onBackPressed();

        }
    }

    private void sendOtpApi(String email, String lang_selected) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // This call uses getApi() rather than getUserApi(). It passes an empty string as the first
        // argument, followed by the email and the selected language.
        sendOtp = WebApiClient.getApi().sendOtpResetApi("", email, lang_selected);
        sendOtp.enqueue(new Callback<SendOtpApiResponse>() {
            @Override
            public void onResponse(Call<SendOtpApiResponse> call, Response<SendOtpApiResponse> response) {
                // HTTP 200 alone is not enough: the body's code, a string here, must also equal
                // "200" (case-insensitively) before the OTP screen opens. Otherwise the dialog
                // just stops and the user stays on this form.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode().equalsIgnoreCase("200")) {
                        Toast.makeText(activity, "" + labelPref.getValue("MSG_FP_OTP_SEND_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                        OtpVerificationFragment otpVerificationFragment = new OtpVerificationFragment();
                        Bundle args = new Bundle();
                        args.putString("email", email);
                        args.putString("mobileCountryCode",mobileCountryCode);
                        // The validated email and the country code read in onCreateView travel
                        // together with forgotpass set to true.
                        args.putBoolean("forgotpass", true);
                        otpVerificationFragment.setArguments(args);
                        activity.replaceFragment(otpVerificationFragment, false, false, false);
                    }
                    stopProgressDialog(activity);
                } else {
                    // On a non-200 status, the error body is passed on. If that throws, the dialog
                    // is stopped and a Server Error dialog is shown.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK") , 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<SendOtpApiResponse> call, Throwable t) {
                // A network failure only stops the dialog and logs the cause, with no message for
                // the user.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }
}
