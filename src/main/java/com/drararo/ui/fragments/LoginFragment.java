/*
 * Handles three sign-in routes that end in the same two outcomes. A password login calls loginApi.
 * A Facebook or Twitter login first resolves the social id, then calls checkSocialApi. Both
 * responses either call saveLoginSession followed by updatePlayerIdApi, call sendOtpApi, or show
 * an error, and checkSocialApi can also open sign-up. Each request opens the progress dialog and
 * its callbacks close it again. The Facebook and Twitter clients are created in onCreate because
 * both SDKs report back through onActivityResult, which needs them already set.
 */
package com.drararo.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.drararo.R;
import com.drararo.model.loginapiresponse.LoginApiResponse;
import com.drararo.model.sendotpresponse.SendOtpApiResponse;
import com.drararo.model.socialloginapiresponse.CheckSocialApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.json.JSONObject;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen: user name or email with a password, or a Facebook or Twitter account checked
 * with check-social-check. It is the way to sign-up and to forgot-password. A signed-in user is stored
 * as sign-up and OTP store one and is routed by getRedirectLogin(); an account that is not
 * verified gets an OTP and the OTP screen first.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    private EditText ed_username;
    private EditText ed_password;
    private Button btn_login;
    private TextView tvForgotPassword;
    private TextView tvSignUpHere;
    private ImageView img_back;
    private ImageView ivFacebook;
    private ImageView ivTwitter;
    /**
     * Receives the Facebook login result, which MainActivity.onActivityResult forwards to this
     * fragment.
     */
    private CallbackManager callbackManager;
    /**
     * Starts the Twitter sign-in and receives its result, forwarded like Facebook's.
     */
    private TwitterAuthClient twitterAuthClient;
    /**
     * Each request stores its call here; a new attempt overwrites the reference of the previous
     * one.
     */
    private Call<LoginApiResponse> loginApiCall;
    private Call<CheckSocialApiResponse> checkSocialCall;
    private Call<SendOtpApiResponse> sendOtp;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public LoginFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both SDK clients are built before any click can start a login, so onActivityResult finds
        // them set when a result comes back.
        callbackManager = CallbackManager.Factory.create();
        twitterAuthClient = new TwitterAuthClient();
        // LoginManager is a shared instance; results reach this callback only when they are handed
        // to this fragment's callbackManager in onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Opened here before the Graph request; closed by checkSocialApi's callbacks or by
                // the null branch below.
                startProgressDialog(activity);
                AndroidUtilities.showToast(labelPref.getValue("LBL_GM_AUTHENTICATING"));
                // The Facebook id and names come from the Graph "me" request; the email is
                // empty when the account did not share it.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A null object means the Graph request gave no user, so the dialog opened
                        // in onSuccess has to be closed here.
                        if (object != null) {
                            checkSocialApi(object.optString("id"), object.optString("first_name"),
                                    object.optString("last_name"), object.optString("email"), "facebook");
                        } else {
                            stopProgressDialog(activity);
                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_SOMETHING_WENT_WRONG"));
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // Asks Graph for exactly the four keys read in onCompleted; optString returns ""
                // for any key that is absent.
                parameters.putString("fields", "id,first_name,last_name,email");
                request.setParameters(parameters);
                // Returns at once; the dialog stays up until onCompleted runs.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // No dialog is open before onSuccess, so cancel and error only log (and, on error,
                // show a toast).
                Log.e("FacebookLogin", "cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("FacebookLogin", "error==> " + error.getLocalizedMessage());
                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_SOMETHING_WENT_WRONG"));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the shared toolbar, tab bar and bottom strip before the layout is inflated.
        setupToolBar();
        // Set on the activity's window, so the pan mode stays in effect after this fragment leaves
        // unless another screen sets a different mode.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        img_back = view.findViewById(R.id.imageView_back_login);
        ed_username = view.findViewById(R.id.ed_username_login);
        ed_password = view.findViewById(R.id.ed_password_login);
        btn_login = view.findViewById(R.id.btn_login);
        tvForgotPassword = view.findViewById(R.id.tvForgotPassword);
        tvSignUpHere = view.findViewById(R.id.tvSignUpHere);
        ivFacebook = view.findViewById(R.id.ivFacebookLogin);
        ivTwitter = view.findViewById(R.id.ivTwitterLogin);

        img_back.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        tvSignUpHere.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        ivTwitter.setOnClickListener(this);

        ((TextView) view.findViewById(R.id.tvLoginTitle)).setText(labelPref.getValue("LBL_LOGIN_LOGIN"));
        ((TextView) view.findViewById(R.id.tvLoginOrConnectWith)).setText(labelPref.getValue("LBL_LOGIN_OR_CONNECT_WITH"));
        ((TextView) view.findViewById(R.id.tvOrLoginWith)).setText(labelPref.getValue("LBL_OR_LOGIN_WITH"));
        // Hints and button texts come from labelPref keys, so they follow the language of the
        // stored labels instead of fixed layout strings.
        ed_username.setHint(labelPref.getValue("PH_LOGIN_USERNAME_OR_EMAIL"));
        ed_password.setHint(labelPref.getValue("PH_LOGIN_PASSWORD"));
        btn_login.setText(labelPref.getValue("BTN_LOGIN_SIGN_IN"));
        tvForgotPassword.setText(labelPref.getValue("BTN_LOGIN_FORGOT_PASSWORD"));
        tvSignUpHere.setText(labelPref.getValue("BTN_LOGIN_SIGNUP_HERE"));
    }

    private void setupToolBar() {
        // Each piece of shared UI is checked for null before it is hidden. viewToolbar is hidden
        // only together with toolbar.
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            viewToolbar.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.GONE);
        }
        if (tab_main != null) {
            tab_main.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves all six views and dispatches on the view id.
        switch (view.getId()) {
            case R.id.btn_login:
                // The checks run in order and stop at the first failure; with no connection, empty
                // fields are not flagged.
                if (!AndroidUtilities.isInternetAvailable(activity)) {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                } else if (ed_username.getText().toString().trim().isEmpty()) {
                    ed_username.requestFocus();
                    ed_username.setError(labelPref.getValue("MSG_LOGIN_PLEASE_ENTER_USERNAME_OR_EMAIL"));
                } else if (ed_password.getText().toString().trim().isEmpty()) {
                    // Clears an error left on the user name from an earlier attempt, now that that
                    // field passed.
                    ed_username.setError(null);
                    ed_password.requestFocus();
                    ed_password.setError(labelPref.getValue("MSG_LOGIN_PLEASE_ENTER_PASSWORD"));
                } else {
                    // Only whitespace fails the password check, but the password is sent as typed,
                    // spaces included; the user name is sent trimmed.
                    loginApi(ed_username.getText().toString().trim(), ed_password.getText().toString());
                }
                break;
            case R.id.tvForgotPassword:
                activity.replaceFragment(new ForgotPasswordFragment());
                break;
            case R.id.tvSignUpHere:
                // No arguments: SignUpFragment opens in email mode.
                activity.replaceFragment(new SignUpFragment());
                break;
            case R.id.ivFacebookLogin:
                if (AndroidUtilities.isInternetAvailable(activity)) {
                    // Started from the activity, so the result reaches MainActivity, which hands
                    // it to onActivityResult below.
                    LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                }
                break;
            case R.id.ivTwitterLogin:
                if (AndroidUtilities.isInternetAvailable(activity)) {
                    // No progress dialog is opened for Twitter; checkSocialApi opens one only
                    // after authorization succeeds.
                    twitterAuthClient.authorize(activity, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
                        @Override
                        public void success(Result<TwitterSession> result) {
                            // Twitter gives the id and the screen name; the names and email are
                            // completed on sign-up.
                            checkSocialApi(String.valueOf(result.data.getUserId()), result.data.getUserName(),
                                    "", "", "twitter");
                        }

                        @Override
                        public void failure(TwitterException exception) {
                            Log.e("TwitterLogin", "error==> " + exception.getLocalizedMessage());
                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_SOMETHING_WENT_WRONG"));
                        }
                    });
                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                }
                break;
            case R.id.imageView_back_login:
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both handlers; each SDK acts only on its own request code, so the
        // order of the two calls does not matter.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs in with the user name or email and the password. No location is known, so 0 is sent
     * for both coordinates. Body code 200 signs the user in; another code with a user payload
     * means the account is not verified; another code without one means wrong credentials.
     */
    private void loginApi(String userName, String password) {
        // Every branch of both callbacks below closes this dialog again.
        startProgressDialog(activity);
        AndroidUtilities.showToast(labelPref.getValue("LBL_GM_AUTHENTICATING"));
        WebApiClient.getInstance(getContext());
        // Arguments in order: language, user name, password, the stored "token" preference, device
        // model, platform "android", the two coordinates, country id and currency id.
        loginApiCall = WebApiClient.getUserApi().loginApi(prefManager.getLangSelected(), userName, password,
                Utility.getStringSharedPreferences(activity, "token"), android.os.Build.MODEL, "android",
                0.0, 0.0, prefManager.getCountryId(), prefManager.getCurrencyId());
        loginApiCall.enqueue(new Callback<LoginApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginApiResponse> call, @NonNull Response<LoginApiResponse> response) {
                // Two codes are checked: this HTTP status, then the code string in the body. HTTP
                // 200 with a body code other than "200" and a payload leads to sendOtpApi(...,
                // false).
                if (response.code() == 200) {
                    stopProgressDialog(activity);
                    // With a null body the dialog is already closed and nothing is shown, so the
                    // user stays on this screen.
                    if (response.body() != null) {
                        LoginApiResponse.Payload payload = response.body().getPayload();
                        if (response.body().getCode().equalsIgnoreCase("200")) {
                            saveLoginSession(payload);
                            // The customer id becomes a String by concatenation with "", e.g. 42
                            // becomes "42".
                            updatePlayerIdApi("" + payload.getCustomerId());
                        } else if (payload != null) {
                            // Another code with the user in the payload: the account is not
                            // verified yet, so it signs in through the OTP screen.
                            sendOtpApi(payload.getEmail(), payload.getMobileCountryCode(), false);
                        } else {
                            CustomDialogs.Dialog(activity, labelPref.getValue("LBL_YOUR_USERNAME_PASSWORD_IS_WRONG_TRY_AGAIN"),
                                    "" + labelPref.getValue("MSG_OK"), 1);
                        }
                    }
                } else {
                    // The error body is read and passed to errorResponsewithprogressbar. If
                    // reading or handling it throws, the try block never reaches its own
                    // stopProgressDialog, so the catch closes the dialog and shows a generic
                    // "Server Error" dialog instead.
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
            public void onFailure(@NonNull Call<LoginApiResponse> call, @NonNull Throwable t) {
                // Network failures close the dialog and only log; no message is shown to the user.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "loginApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Asks whether the social account is known. Body code 200 signs it in; another code with a
     * user payload is a known account that is not verified; another code without one is unknown
     * and goes to SignUpFragment in social mode with the names and email from the social account.
     */
    private void checkSocialApi(String socialId, String firstName, String lastName, String email, String registerType) {
        // A second dialog call for Facebook, which opened one in onSuccess; the callbacks below
        // close it.
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // The social id and register type ("facebook" or "twitter") identify the account; the
        // names and email are those passed in, and any of them can be "".
        checkSocialCall = WebApiClient.getUserApi().checkSocial(prefManager.getLangSelected(), socialId, registerType,
                0.0, 0.0, android.os.Build.MODEL, "android", Utility.getStringSharedPreferences(activity, "token"),
                prefManager.getCountryId(), prefManager.getCurrencyId(), firstName, lastName, "", email);
        checkSocialCall.enqueue(new Callback<CheckSocialApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<CheckSocialApiResponse> call, @NonNull Response<CheckSocialApiResponse> response) {
                // As in loginApi, HTTP 200 still depends on the body code: "200" signs in,
                // anything else depends on whether a payload is present.
                if (response.code() == 200) {
                    stopProgressDialog(activity);
                    // A null body leaves the user on this screen with the dialog closed and no
                    // message.
                    if (response.body() != null) {
                        CheckSocialApiResponse.Payload payload = response.body().getPayload();
                        if (response.body().getCode().equalsIgnoreCase("200")) {
                            saveLoginSession(payload);
                            updatePlayerIdApi("" + payload.getCustomerId());
                        } else if (payload != null) {
                            // A known account that is not verified yet signs in through the OTP
                            // screen, in its social flow.
                            sendOtpApi(payload.getEmail(), payload.getMobileCountryCode(), true);
                        } else {
                            // No payload: the social account is unknown, so it goes to sign-up.
                            SignUpFragment signUpFragment = new SignUpFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("socailid", socialId);
                            bundle.putString("firstname", firstName);
                            bundle.putString("lastname", lastName);
                            // The user name is always empty here; a Twitter screen name arrives
                            // through firstName instead.
                            bundle.putString("username", "");
                            bundle.putString("email", email);
                            // The true flag together with registertype starts sign-up in social
                            // mode with the fields above filled in.
                            bundle.putBoolean("sociallogin", true);
                            bundle.putString("registertype", registerType);
                            signUpFragment.setArguments(bundle);
                            activity.replaceFragment(signUpFragment);
                        }
                    }
                } else {
                    try {
                        // On an error response the dialog is closed in both the try and the catch
                        // paths, as in loginApi.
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
            public void onFailure(@NonNull Call<CheckSocialApiResponse> call, @NonNull Throwable t) {
                // On a network failure the dialog is closed and the error only logged; the social
                // session stays signed in on the SDK side.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "checkSocialFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends a "verify_otp" code to the account's email and opens OtpVerificationFragment in its
     * plain (or social) login flow.
     */
    private void sendOtpApi(String email, String mobileCountryCode, boolean socialLogin) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // This request goes through getApi(), not getUserApi(); the email and country code come
        // from the login payload and "verify_otp" is sent as the last argument.
        sendOtp = WebApiClient.getApi().sendOtpApi("", email, mobileCountryCode, prefManager.getLangSelected(), "verify_otp");
        sendOtp.enqueue(new Callback<SendOtpApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<SendOtpApiResponse> call, @NonNull Response<SendOtpApiResponse> response) {
                if (response.code() == 200) {
                    stopProgressDialog(activity);
                    if (response.body() != null) {
                        // Any other body code closes the dialog without a message or navigation,
                        // leaving the user on the login screen.
                        if (response.body().getCode().equalsIgnoreCase("200")) {
                            Toast.makeText(activity, "" + labelPref.getValue("MSG_FP_OTP_SEND_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                            OtpVerificationFragment otpVerificationFragment = new OtpVerificationFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("email", email);
                            bundle.putString("mobileCountryCode", mobileCountryCode);
                            // The flag passed by the caller, false from loginApi and true from
                            // checkSocialApi, travels to OtpVerificationFragment under
                            // "social_login".
                            bundle.putBoolean("social_login", socialLogin);
                            otpVerificationFragment.setArguments(bundle);
                            activity.replaceFragment(otpVerificationFragment);
                        }
                    }
                } else {
                    try {
                        // Here the dialog is closed before the error body is read, so the catch
                        // needs no second close.
                        stopProgressDialog(activity);
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error",
                                "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SendOtpApiResponse> call, @NonNull Throwable t) {
                // On a network failure the dialog is closed and the user stays here with no OTP
                // sent.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }
}
