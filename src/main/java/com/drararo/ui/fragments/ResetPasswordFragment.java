/*
 * Lets a user who arrived with an email in the fragment arguments choose a new password and send
 * it to the server. onCreateView hides the app chrome and reads the arguments, and onViewCreated
 * binds the two password fields, their show and hide toggles and the submit button, and fills
 * their texts from labelPref. A submit click runs the checks in onClick in order, and when all
 * pass resetPasswordApi queues a Retrofit request with the email, new password, language and
 * currency id. A successful reply replaces this screen with LoginFragment; other replies close the
 * progress dialog and show a dialog or hand the error body to the shared error handler.
 */
package com.drararo.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drararo.R;
import com.drararo.model.CommanSuccessApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.ValidationHelper;
import com.drararo.webservice.WebApiClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * This Fragment lets the user set a new password
 */
public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener {
    private ImageView ivTogglePassword, ivToggleConfirmPassword;
    private Button submit_pass;
    private EditText ed_con_pass, ed_new_pass;
    private Bundle bundle;
    /**
     * Filled from the fragment arguments in onCreateView; email is the value later sent in the
     * request, and each stays null when the fragment has no arguments.
     */
    private String email, mobile, mobileCountryCode;
    /**
     * Holds the most recently queued reset request; it is reassigned on every accepted submit.
     */
    private Call<CommanSuccessApiResponse> resetPasswordCall;

    public ResetPasswordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolBar();
        // Panning the window instead of resizing it keeps the focused password field visible when
        // the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bundle = getArguments();
        if (bundle != null) {
            email = bundle.getString("email");
            mobile = bundle.getString("mobile");
            mobileCountryCode = bundle.getString("mobileCountryCode");
        }
        return inflater.inflate(R.layout.fragment_reset_pass, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivTogglePassword = view.findViewById(R.id.ivTogglePassword);
        ivToggleConfirmPassword = view.findViewById(R.id.ivToggleConfirmPassword);
        submit_pass = view.findViewById(R.id.button_submit_pass_reset_pass);
        ed_new_pass = view.findViewById(R.id.ed_new_pass_reset_pass);
        ed_con_pass = view.findViewById(R.id.ed_con_pass_reset_pass);

        ivTogglePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identity test against the shared masking instance: a masked field switches to
                // plain text and the crossed-eye icon, while any other method, including none at
                // all, makes the click mask the text again.
                if (ed_new_pass.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    ed_new_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivTogglePassword.setImageResource(R.drawable.ic_eye_crossed_new);
                } else {
                    ed_new_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivTogglePassword.setImageResource(R.drawable.ic_eye_crossed);
                }
            }
        });
        ivToggleConfirmPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as above, applied to the confirm field and its own icon.
                if ((ed_con_pass.getTransformationMethod() == PasswordTransformationMethod.getInstance())) {
                    ed_con_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivToggleConfirmPassword.setImageResource(R.drawable.ic_eye_crossed_new);
                } else {
                    ed_con_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivToggleConfirmPassword.setImageResource(R.drawable.ic_eye_crossed);
                }
            }
        });

        submit_pass.setOnClickListener(this);
        //Label
        ((TextView) view.findViewById(R.id.changePasswordLabel)).setText(labelPref.getValue("BTN_CP_CHANGE_PASSWORD"));
        ed_new_pass.setHint(labelPref.getValue("PH_CP_NEW_PASSWORD"));
        ed_con_pass.setHint(labelPref.getValue("PH_CP_CONFIRM_PASSWORD"));
        submit_pass.setText(labelPref.getValue("BTN_RP_CONFIRM"));
    }

    /**
     * Hides the toolbar, its divider, the bottom strip and the tabs, each only when the base class
     * provides it; viewToolbar is touched only inside the toolbar check.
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
        // Both ids share one branch, so a click from either runs the same checks in order and
        // stops at the first failure, focusing the field and setting its error text.
        switch (view.getId()) {
            case R.id.btnGetOtp:
            case R.id.button_submit_pass_reset_pass: {
                if (!AndroidUtilities.isInternetAvailable(activity)) {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                } else if (TextUtils.isEmpty(ed_new_pass.getText().toString().trim())) {
                    ed_new_pass.requestFocus();
                    ed_new_pass.setError(labelPref.getValue("MSG_LOGIN_PLEASE_ENTER_PASSWORD"));
                } else if (TextUtils.isEmpty(ed_con_pass.getText().toString().trim())) {
                    // Clearing the earlier error means only the current problem stays marked once
                    // the user has filled the first field.
                    ed_new_pass.setError(null);
                    ed_con_pass.requestFocus();
                    ed_con_pass.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_CONFIRM_PASSWORD"));
                } else if (!ed_new_pass.getText().toString().equals(ed_con_pass.getText().toString())) {
                    ed_new_pass.setError(null);
                    ed_con_pass.requestFocus();
                    ed_con_pass.setError(labelPref.getValue("MSG_SIGNUP_PASSWORD_NOT_MATCH"));
                } else {
                    resetPasswordApi(email, ed_new_pass.getText().toString(), prefManager.getLangSelected());
                }
            }
            break;
        }
    }

    //resetPassword Api
    private void resetPasswordApi(String email, String password, String langSelected) {
        Log.e("tag", "reset email==" + email);
        // The dialog opened here is closed on every callback path below, including a 200 reply
        // with a null body, which shows nothing else.
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // The request carries the email, the untrimmed new password, the selected language and the
        // stored currency id, and is queued so its callbacks run later on the main thread.
        resetPasswordCall = WebApiClient.getApi().resetPasswordApi(email, password, langSelected, prefManager.getCurrencyId());

        resetPasswordCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call, retrofit2.Response<CommanSuccessApiResponse> response) {
                // The body code is a string, compared case-insensitively. A 200 response whose
                // body code is not "200" closes the dialog and shows the server's message. On
                // success the user is sent to LoginFragment.
                if (response.code() == 200) {
                    stopProgressDialog(activity);
                    if (response.body() != null) {
                        if (response.body().getCode().equalsIgnoreCase("200")) {
                            // The success toast uses fixed English text, unlike the other
                            // messages, which come from labelPref.
                            AndroidUtilities.showToast("You have successfully reset your password.");
                            activity.replaceFragment(new LoginFragment(), false, false, false);
                        } else {
                            CustomDialogs.Dialog(activity, response.body().getMessage(), "" + labelPref.getValue("MSG_OK"), 1);
                        }
                    }
                } else {
                    // stopProgressDialog runs here in both paths. If reading the error body
                    // throws, a generic server error dialog is shown instead.
                    try {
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
            public void onFailure(Call<CommanSuccessApiResponse> call, Throwable t) {
                // A network failure closes the dialog, logs the message and shows an error dialog.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
                CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
            }
        });
    }


    /**
     * Returns false at the first failing step: ValidationHelper checks on the new and confirm
     * fields, then an exact text comparison that sets its own fixed error on the confirm field.
     */
    public boolean validation() {

        if (!ValidationHelper.isValidPassword(ed_new_pass, activity))
            return false;
        else if (!ValidationHelper.isValidPassword(ed_new_pass, activity))
            return false;
        else if (!ValidationHelper.isValidConPassword(ed_con_pass, activity))
            return false;
        else if (!ed_con_pass.getText().toString().equals(ed_new_pass.getText().toString())) {
            ed_con_pass.setError("Password didn't match!");
            return false;
        }
        return true;
    }

    /**
     * The lookaheads require at least one uppercase letter, one digit and one lowercase letter
     * anywhere, and matches() needs the whole string to be eight or more non-newline characters.
     * For example "Passw0rd" passes, "password1" fails for lack of an uppercase letter, and "Pa1"
     * fails on length. The pattern is compiled again on each call.
     */
    public static boolean isValidPassword(String stringToCheck) {
        Pattern passwordPattern = Pattern.compile(
                "(?=.*[A-Z])" +                 //check one upper case
                        "(?=.*[0-9])" +         //Check one number
                        "(?=.*[a-z])" +         //Check one lower case
                        ".{8,}"                 //Check at least 8 characters in password
        );
        Matcher m = passwordPattern.matcher(stringToCheck);

        return m.matches();
    }

}
