/*
 * Runs a sign-up screen with two paths: an email sign-up that validates the form, asks the server
 * whether the user may register and then registers, and a social sign-up that is prefilled from
 * the fragment arguments, hides the password rows and registers directly. onCreateView must read
 * the arguments first, because onViewCreated uses the sociallogin flag they set to pick the layout
 * and onClick uses it to pick the validation path. A country list is fetched when the view is
 * created and feeds a searchable picker dialog; picking a country changes both the dial code sent
 * to the server and the exact mobile length that validation requires. A successful registration
 * copies the returned profile into shared preferences, then writes a session record to Firebase
 * under users/<customerId>, and only that write's success marks the user as logged in and opens
 * HomeFragment.
 */
package com.drararo.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.drararo.R;
import com.drararo.model.CommanSuccessApiResponse;
import com.drararo.model.UserSessionData;
import com.drararo.model.VerifyOtpResponse;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.model.sendotpresponse.SendOtpApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.MobileCountryCodeAdapter;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides its own views, the fragment receives button and link clicks through onClick and country
 * choices from the picker adapter through itemOnClick.
 */
public class SignUpFragment extends BaseFragment implements View.OnClickListener,
        MobileCountryCodeAdapter.CountryClickListener {
    /**
     * Starts as the dial code stored under "mobilecontrycode_signup". itemOnClick replaces it, and
     * it is sent with every check and register request.
     */
    private String mobileCountryCode;
    private ImageView back;
    private Bundle bundle;
    private String firstname;
    private String lastname;
    private String username;
    private String email;
    /**
     * Only filled from the arguments; it is passed to the social registration request as the
     * social account id.
     */
    private String socailid;
    /**
     * Defaults to false, and Bundle.getBoolean also gives false when the key is absent, so a
     * fragment without arguments takes the email path.
     */
    private Boolean sociallogin = false;
    private EditText ed_username;
    private EditText ed_firstname;
    private EditText ed_lastname;
    private EditText ed_mail;
    private EditText ed_mobile_no;
    private EditText ed_pass;
    private EditText ed_confirm_pass;
    private TextView txt_condition, tv_terms;
    private TextView txt_and;
    private TextView txt_privacy;
    private LinearLayout llMobileContryCode;
    private Button btn_signup;
    private LinearLayout linear_password;
    private LinearLayout linear_conPassword;
    private TextView tvLoginHere;
    private ImageView ivTogglePassword;
    private ImageView ivToggleConfirmPassword;
    private TextView tv_cpp;
    private CheckBox checkbox;
    /**
     * Comes from the arguments. It is sent as the registration type of a social sign-up and is
     * forwarded in the OTP screen's arguments.
     */
    private String registertype;
    private ProgressDialog progressDialog;
    private Call<CommanSuccessApiResponse> signUpApiCall;
    private Call<SendOtpApiResponse> sendOtp;
    /**
     * Both the maximum length of the mobile input filter and the exact length that submit
     * validation demands. It is set from preferences at view creation and from the chosen country
     * in itemOnClick.
     */
    private int contry_mobile_lenth;
    /**
     * Stays null until the country API answers with code 200. The picker opens only when this list
     * is non-empty.
     */
    List<CountryResponse.Payload> countrylist;
    /**
     * Holds the call of whichever registration, email or social, was started last.
     */
    private Call<VerifyOtpResponse> signUpApi;
    private Call<CountryResponse> countryApi;
    private MobileCountryCodeAdapter countryAdapter;
    /**
     * Replaced on every search keystroke by filter(), and also seeded with a full copy when the
     * country list loads.
     */
    List<CountryResponse.Payload> filteredDataList;
    /**
     * The country picker dialog. It is created in ContryCodePicker and dismissed in itemOnClick.
     */
    private Dialog dialog;
    /**
     * Whether the password field currently shows plain text; the eye icon's click handler flips it
     * on each tap.
     */
    boolean isShowPassword = false;
    boolean isConfirmShowPassword = false;

    /**
     * Kept public and argument-free, because Android recreates fragments through this constructor
     * and passes data only through setArguments.
     */
    public SignUpFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar and the bottom views are hidden before inflation, so the sign-up screen
        // shows full-screen.
        setupToolBar();
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // This is the default dial code shown in tv_cpp, and it is the one sent when no country is
        // picked.
        mobileCountryCode = Utility.getStringSharedPreferences(activity,"mobilecontrycode_signup");
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        bundle = this.getArguments();
        if (bundle != null) {
            socailid=bundle.getString("socailid");
            firstname = bundle.getString("firstname");
            lastname = bundle.getString("lastname");
            username = bundle.getString("username");
            email = bundle.getString("email");
            // The remaining fields stay null when their keys are absent. Only sociallogin and
            // registertype drive later branching.
            sociallogin = bundle.getBoolean("sociallogin");
            registertype=bundle.getString("registertype");

        }
        progressDialog = new ProgressDialog(activity);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkbox = view.findViewById(R.id.checkbox_signup);
        llMobileContryCode = view.findViewById(R.id.llMobileContryCode);
        // The stored text is parsed as a decimal integer. The result sets both the input cap below
        // and the exact-length rule in onClick.
        contry_mobile_lenth = Integer.parseInt(Utility.getStringSharedPreferences(activity, "contry_mobile_lenth"));

        ed_firstname = view.findViewById(R.id.ed_firstname_signup);
        ed_lastname = view.findViewById(R.id.ed_lastname_signup);
        tv_cpp = view.findViewById(R.id.tv_cpp);
        ivTogglePassword = view.findViewById(R.id.ivTogglePassword);
        tvLoginHere = view.findViewById(R.id.tvLoginHere);
        ivToggleConfirmPassword = view.findViewById(R.id.ivToggleConfirmPassword);
        ed_mail = view.findViewById(R.id.ed_email_signup);
        ed_mobile_no = view.findViewById(R.id.ed_mobile_signup);
        tv_cpp.setText("" + mobileCountryCode);
        ed_username = view.findViewById(R.id.ed_username_signup);
        ed_pass = view.findViewById(R.id.ed_pass_signup);
        ed_confirm_pass = view.findViewById(R.id.ed_con_pass_signup);
        // With a length of 10, for example, the filter drops any 11th character as it is typed or
        // pasted, so the field can never hold more digits than the check in onClick allows.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(contry_mobile_lenth)};
        ed_mobile_no.setFilters(filters);
        tv_terms = view.findViewById(R.id.textview_term);
        linear_password = view.findViewById(R.id.linear_pass_signup);
        linear_conPassword = view.findViewById(R.id.linear_con_pass_signup);
        txt_condition = view.findViewById(R.id.txt_condition);
        txt_and = view.findViewById(R.id.txt_and);
        txt_privacy = view.findViewById(R.id.txt_privacy);
        btn_signup = view.findViewById(R.id.btn_signup_signuppage);
        llMobileContryCode.setOnClickListener(this);
        tv_terms.setOnClickListener(this);
        checkbox.setOnClickListener(this);
        btn_signup.setOnClickListener(this);
        txt_condition.setOnClickListener(this);
        txt_privacy.setOnClickListener(this);
        // The login link swaps this fragment out for LoginFragment without touching any sign-up
        // state.
        tvLoginHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.replaceFragment(new LoginFragment());
            }
        });
        // A null transformation method shows the password as plain text. Putting back a
        // PasswordTransformationMethod masks it again, and the eye icon is swapped to match the
        // new state.
        ivTogglePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isShowPassword){
                    ed_pass.setTransformationMethod(new PasswordTransformationMethod());
                    ivTogglePassword.setImageResource(R.drawable.ic_eye_crossed_new);
                    isShowPassword=false;
                }else{
                    ed_pass.setTransformationMethod(null);
                    ivTogglePassword.setImageResource(R.drawable.ic_eye_crossed);
                    isShowPassword=true;
                }
            }
        });

        // Works the same way as the password toggle, but has its own flag, so the two fields can
        // be shown or masked on their own.
        ivToggleConfirmPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isConfirmShowPassword){
                    ed_confirm_pass.setTransformationMethod(new PasswordTransformationMethod());
                    ivToggleConfirmPassword.setImageResource(R.drawable.ic_eye_crossed_new);
                    isConfirmShowPassword=false;
                }else{
                    ed_confirm_pass.setTransformationMethod(null);
                    ivToggleConfirmPassword.setImageResource(R.drawable.ic_eye_crossed);
                    isConfirmShowPassword=true;
                }
            }
        });

        // Social sign-up sends no password, so both password rows are hidden. The name, username
        // and email fields are prefilled from the arguments but stay editable and are validated
        // again on submit.
        if (sociallogin) {
            linear_password.setVisibility(View.GONE);
            linear_conPassword.setVisibility(View.GONE);
            ed_firstname.setText("" + firstname);
            ed_lastname.setText("" + lastname);
            ed_username.setText("" + username);
            ed_mail.setText("" + email);

        } else {
            linear_password.setVisibility(View.VISIBLE);
            linear_conPassword.setVisibility(View.VISIBLE);
        }
        // The CMS request and the country request both start only when the device is online.
        // Offline, the country list stays null, so tapping the dial-code row does nothing.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            getCMSApi(prefManager.getLangSelected());
            CountryApi(prefManager.getLangSelected());
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }


        // All visible texts and hints are looked up by key in labelPref, so a changed language
        // only needs new label values.
        TextView signUp = (TextView) view.findViewById(R.id.textView_signup_signup);
        signUp.setText(labelPref.getValue("SH_SIGNUP_SIGNUP"));
        TextView alreadyHaveAccount = (TextView) view.findViewById(R.id.tvAlreadyHaveAccount);
        alreadyHaveAccount.setText(labelPref.getValue("LBL_ALREADY_HAVE_AN_ACCOUNT"));
        tvLoginHere.setText(labelPref.getValue("LBL_LOGIN_HEAR"));
        ed_firstname.setHint(labelPref.getValue("PH_SIGNUP_FIRSTNAME"));
        ed_lastname.setHint(labelPref.getValue("PH_SIGNUP_LASTNAME"));
        ed_mail.setHint(labelPref.getValue("PH_SIGNUP_EMAIL_ADDRESS"));
        ed_mobile_no.setHint(labelPref.getValue("PH_SIGNUP_MOBILE_NUMBER"));
        ed_username.setHint(labelPref.getValue("PH_SIGNUP_USERNAME"));
        ed_pass.setHint(labelPref.getValue("PH_SIGNUP_PASSWORD"));
        ed_confirm_pass.setHint(labelPref.getValue("PH_SIGNUP_CONFIRM_PASSWORD"));
        tv_terms.setText(labelPref.getValue("LBL_BY_SIGNING_UP"));
        txt_condition.setText(labelPref.getValue("LBL_TERMS_AND_CONDITION"));
        txt_and.setText(" " + labelPref.getValue("LBL_AND")+" ");
        txt_privacy.setText(labelPref.getValue("SH_CMS_PRIVACY_POLICY"));
        // Both links take tv_terms's paint flags plus the underline bit, not their own current
        // flags.
        txt_condition.setPaintFlags(tv_terms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_privacy.setPaintFlags(tv_terms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btn_signup.setText(labelPref.getValue("BTN_SIGNUP_SIGNUP"));

    }


    /**
     * Each host view is null-checked, because the screen may be shown without them. viewToolbar is
     * hidden only inside the toolbar check.
     */
    private void setupToolBar() {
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


    /**
     * Both CMS flags are cleared on every click, before the switch runs. That way only the link
     * just tapped leaves its flag set for the page it opens.
     */
    @Override
    public void onClick(View view) {
        Utility.setStringSharedPreference(activity, "terms", "");
        Utility.setStringSharedPreference(activity, "privacy", "");
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_signup_signuppage:
                Log.e("country mo", ed_mobile_no.getText().toString() + ",,," + mobileCountryCode);
                // Email path, in this order: first name, last name, username, email empty, email
                // format, mobile empty, mobile length, password, confirm password, match, terms
                // box. The first check that fails focuses its field, shows the error and stops.
                // For example, with a required length of 10, "98765" passes the empty check and
                // stops at the length check.
                if (!sociallogin) {
                    if (AndroidUtilities.isInternetAvailable(activity)) {
                        if (ed_firstname.getText().toString().trim().isEmpty()) {
                            ed_firstname.requestFocus();
                            ed_firstname.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_FIRSTNAME"));
                        } else if (ed_lastname.getText().toString().trim().isEmpty()) {
                            ed_lastname.setError(null);
                            ed_lastname.requestFocus();
                            ed_lastname.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_LASTNAME"));
                        } else if (ed_username.getText().toString().trim().isEmpty()) {
                            ed_username.setError(null);
                            ed_username.requestFocus();
                            ed_username.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_USERNAME"));
                        } else if (ed_mail.getText().toString().trim().isEmpty()) {
                            ed_mail.setError(null);
                            ed_mail.requestFocus();
                            ed_mail.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_EMAIL"));
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(ed_mail.getText().toString()).matches()) {
                            ed_mail.requestFocus();
                            ed_mail.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_VALID_EMAIL"));
                        } else if (ed_mobile_no.getText().toString().trim().isEmpty()) {
                            ed_mobile_no.setError(null);
                            ed_mobile_no.requestFocus();
                            ed_mobile_no.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_MOBILE_NUMBER"));
                        } else if (ed_mobile_no.getText().toString().length() != contry_mobile_lenth) {
                            ed_mobile_no.requestFocus();
                            ed_mobile_no.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_VALID_MOBILE_NUMBER"));
                        } else if (ed_pass.getText().toString().trim().isEmpty()) {
                            ed_pass.setError(null);
                            ed_pass.requestFocus();
                            ed_pass.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_PASSWORD"));
                        } else if (ed_confirm_pass.getText().toString().trim().isEmpty()) {
                            ed_confirm_pass.setError(null);
                            ed_confirm_pass.requestFocus();
                            ed_confirm_pass.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_CONFIRM_PASSWORD"));
                        } else if (!ed_pass.getText().toString().equals(ed_confirm_pass.getText().toString())) {
                            ed_confirm_pass.requestFocus();
                            ed_confirm_pass.setError(labelPref.getValue("MSG_SIGNUP_PASSWORD_NOT_MATCH"));
                        } else if (!checkbox.isChecked()) {
                            ed_confirm_pass.setError(null);
                            AndroidUtilities.showToast(labelPref.getValue("MSG_SIGNUP_PLEASE_ACCEPT_TERMS_CONDITIONS"));
                        } else {
                            // Email sign-up first asks the server whether these details can be
                            // used. checkUserApi then starts the registration itself.
                            checkUserApi(prefManager.getLangSelected(), ed_mail.getText().toString(),
                                    ed_mobile_no.getText().toString(),mobileCountryCode, ed_username.getText().toString());
                        }
                    } else {
                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                    }
                } else {
                    // The social path drops the password checks and checks the email before the
                    // username; otherwise its rules match the email path.
                    if (AndroidUtilities.isInternetAvailable(activity)) {
                        if (ed_firstname.getText().toString().trim().isEmpty()) {
                            ed_firstname.requestFocus();
                            ed_firstname.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_FIRSTNAME"));
                        } else if (ed_lastname.getText().toString().trim().isEmpty()) {
                            ed_firstname.setError(null);
                            ed_lastname.requestFocus();
                            ed_lastname.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_LASTNAME"));
                        } else if (ed_mail.getText().toString().trim().isEmpty()) {
                            ed_lastname.setError(null);
                            ed_mail.requestFocus();
                            ed_mail.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_EMAIL"));
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(ed_mail.getText().toString()).matches()) {
                            ed_mail.requestFocus();
                            ed_mail.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_VALID_EMAIL"));
                        } else if (ed_username.getText().toString().trim().isEmpty()) {
                            ed_mail.setError(null);
                            ed_username.requestFocus();
                            ed_username.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_USERNAME"));
                        } else if (ed_mobile_no.getText().toString().trim().isEmpty()) {
                            ed_mobile_no.setError(null);
                            ed_mobile_no.requestFocus();
                            ed_mobile_no.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_MOBILE_NUMBER"));
                        } else if (ed_mobile_no.getText().toString().length() != contry_mobile_lenth) {
                            ed_mobile_no.requestFocus();
                            ed_mobile_no.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_VALID_MOBILE_NUMBER"));
                        } else if (!checkbox.isChecked()) {
                            ed_confirm_pass.setError(null);
                            AndroidUtilities.showToast(labelPref.getValue("MSG_SIGNUP_PLEASE_ACCEPT_TERMS_CONDITIONS"));
                        } else {
                            // No password is sent, which is why the password rows are hidden.
                            registerSocialApiCall(prefManager.getLangSelected(), ed_firstname.getText().toString(), ed_lastname.getText().toString(),
                                    ed_mail.getText().toString(), ed_mobile_no.getText().toString(),mobileCountryCode, ed_username.getText().toString(), registertype);
                        }
                    } else {
                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                    }
                }
                break;
            case R.id.llMobileContryCode:
                // the country list is only set once the country API has answered
                if (countrylist != null && countrylist.size() > 0) {
                    ContryCodePicker();
                }

                break;
            // The "terms" flag is set after the clearing at the top of onClick, so
            // TermConditionFragment finds only this flag set.
            case R.id.txt_condition:
                Utility.setStringSharedPreference(activity, "terms", "terms");
                TermConditionFragment fragment = new TermConditionFragment();
                activity.replaceFragment(fragment);
                break;
            case R.id.txt_privacy:
                Utility.setStringSharedPreference(activity, "privacy", "privacy");
                PrivacyPolicyFragment privacyPolicyFragment = new PrivacyPolicyFragment();
                // The bundle passed here is always the empty one created at the top of onClick.
                privacyPolicyFragment.setArguments(bundle);
                activity.replaceFragment(privacyPolicyFragment);
                break;
        }
    }

    /**
     * Runs the pre-registration check. Only HTTP 200 with body code "200" goes on to
     * registerApiCall. Every other outcome ends with the progress dialog stopped, and an HTTP
     * error body is handed to errorResponsewithprogressbar.
     */
    private void checkUserApi(String languagecode, String email, String mobileno,String mobileCountryCode, String username) {
        startProgressDialog(activity);
        // Called only for its effect before getApi(); its return value is ignored.
        WebApiClient.getInstance(getContext());
        signUpApiCall = WebApiClient.getApi().checkUser(languagecode, username, email, mobileno, mobileCountryCode,prefManager.getCurrencyId());
        signUpApiCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommanSuccessApiResponse> call, @NonNull Response<CommanSuccessApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode().equalsIgnoreCase("200")) {
                            // The password, names, email and mobile are read from the fields again
                            // here, not taken from this method's parameters. Text edited while the
                            // check was running is what gets registered.
                            registerApiCall(languagecode, ed_firstname.getText().toString(), ed_lastname.getText().toString(),
                                    ed_pass.getText().toString(), ed_mail.getText().toString(), ed_mobile_no.getText().toString(),mobileCountryCode, ed_username.getText().toString());
                            // Returning skips the stop below, so the progress dialog stays up
                            // while registerApiCall opens its own.
                            return;
                        }
                    }
                    // A 200 reply whose body code is not "200", or one with no body, only closes
                    // the dialog, and no message is shown.
                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        // Reached when the error body cannot be read or the error helper throws.
                        // The user then gets a generic dialog instead of the server's message.
                        CustomDialogs.Dialog(activity, "Server Error",
                                "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommanSuccessApiResponse> call, @NonNull Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "registerApi==> " + t.getLocalizedMessage());

            }
        });
    }


    /**
     * Sends the email registration with the fixed type "email", the stored country and currency
     * ids, the device token from preferences, the device model and the platform "android". A
     * successful reply drives the same profile-save and Firebase session flow as the social path.
     */
    private void registerApiCall(String languagecode, String firstname, String lastname,
                                 String password, String mail, String mobile,String mobileCountryCode, String username) {
        startProgressDialog(activity);
        final String deviceName = android.os.Build.MODEL;
        WebApiClient.getInstance(getContext());

        signUpApi = WebApiClient.getApi().registerEmailApi(languagecode, firstname, password, mobile,mobileCountryCode, lastname, username, mail, "email", prefManager.getCountryId(),
                prefManager.getCurrencyId(), Utility.getStringSharedPreferences(activity, "token"), deviceName,"android");
        signUpApi.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(@NonNull Call<VerifyOtpResponse> call, @NonNull Response<VerifyOtpResponse> response) {
                if (response.code() == 200) {
                    // The dialog is closed on any HTTP 200, before the body code is checked. A 200
                    // with another code therefore ends silently.
                    stopProgressDialog(activity);
                    if (response.body() != null) {
                        if (response.body().getCode().equalsIgnoreCase("200")) {
                            // Each value is joined to "" so that the preference always receives a
                            // String, whatever the payload getter returns.
                            Utility.setStringSharedPreference(activity, "username", "" + response.body().getPayload().getUserName());
                            Utility.setStringSharedPreference(activity, "fname", "" + response.body().getPayload().getFirstName());
                            Utility.setStringSharedPreference(activity, "lname", "" + response.body().getPayload().getLastName());
                            Utility.setStringSharedPreference(activity, "email", "" + response.body().getPayload().getEmail());
                            Utility.setStringSharedPreference(activity, "MOBILECOUNTRYCODE", "" + response.body().getPayload().getMobileCountryCode());
                            Utility.setStringSharedPreference(activity, "MOBILE", "" + response.body().getPayload().getMobile());
                            Utility.setStringSharedPreference(activity, "customer_id", "" + response.body().getPayload().getCustomerId());
                            Utility.setStringSharedPreference(activity, "PHOTO", "" + response.body().getPayload().getPhoto());
                            Utility.setStringSharedPreference(activity, "islogin", "true");
                            // This is the token that the session record below reads back from
                            // preferences, so it must be stored first.
                            Utility.setStringSharedPreference(getContext(), "user_token", response.body().getPayload().getToken());
                            prefManager.setuserid(response.body().getPayload().getCustomerId());
                            DatabaseReference firebaseReference = FirebaseDatabase.getInstance().getReference();
                            UserSessionData userSessionData = new UserSessionData(
                                    Utility.getStringSharedPreferences(activity, "user_token"), "active");

                            // Login flags and the move to HomeFragment wait for this write to
                            // users/<customerId>. On failure a "Server Error" dialog is shown, and
                            // the user stays on this screen.
                            firebaseReference.child("users").child(response.body().getPayload().getCustomerId()).setValue(userSessionData)
                                    .addOnSuccessListener(aVoid -> {
                                        Log.e("ListenerForLoginSession", "UserSessionData-> successful->" + userSessionData.getDevice_id());
                                        stopProgressDialog(activity);
                                        prefManager.setKeyIsLoggedIn(true);
                                        prefManager.setKeyIsGuestLoggedIn(false);
                                        activity.replaceFragment(new HomeFragment(),false,false,false);
                                    }).addOnFailureListener(e -> {
                                        Log.e("ListenerForLoginSession", "UserSessionData-> onFailure");
                                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                    });

                            // This toast and the player-id update run as soon as the Firebase
                            // write is queued, not when it succeeds. They happen even if that
                            // write later fails.
                            Toast.makeText(activity, "" + labelPref.getValue("MSG_VO_YOU_HAVE_SUCCESSFULLY_SIGNUP"), Toast.LENGTH_SHORT).show();
                            // The customer id is passed as text, after being joined to "" like the
                            // stored values.
                            updatePlayerIdApi("" + response.body().getPayload().getCustomerId());
                        }
                    }
                } else {
                    try {
                        // The error body is read once, here. Reading it throws if the body is
                        // missing, which leads to the catch block.
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error",
                                "" + labelPref.getValue("MSG_OK"), 1);
                        // The screen is replaced by a new SignUpFragment without arguments, so the
                        // form is emptied and returns to the email path.
                        activity.replaceFragment(new SignUpFragment(),false,false,false);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<VerifyOtpResponse> call, @NonNull Throwable t) {
                // A transport failure only closes the dialog and logs; the user sees no message.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "registerApi==> " + t.getLocalizedMessage());
            }
        });
    }


    /**
     * Registers a social account without a password, sending the social id kept from the arguments
     * and the given registration type. On success it stores the profile and writes the Firebase
     * session exactly as registerApiCall does. Unlike the email path, when the error body cannot
     * be handled it keeps the current screen.
     */
    private void registerSocialApiCall(String languagecode, String firstname, String lastname,
                                       String mail, String mobile,String mobileCountryCode, String username, String registertype) {
        startProgressDialog(activity);
        final String deviceName = android.os.Build.MODEL;
        WebApiClient.getInstance(getContext());

        // The socailid field is read directly here, not passed in, so it reflects the arguments
        // this fragment was created with.
        signUpApi = WebApiClient.getApi().registerScocialApi(languagecode, firstname, mobile,mobileCountryCode, lastname, username, mail, registertype,socailid,
                prefManager.getCountryId(), prefManager.getCurrencyId(), Utility.getStringSharedPreferences(activity, "token"), deviceName,"android");
        signUpApi.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(@NonNull Call<VerifyOtpResponse> call, @NonNull Response<VerifyOtpResponse> response) {
                if (response.code() == 200) {
                    stopProgressDialog(activity);
                    if (response.body() != null) {
                        if (response.body().getCode().equalsIgnoreCase("200")) {
                            Utility.setStringSharedPreference(activity, "username", "" + response.body().getPayload().getUserName());
                            Utility.setStringSharedPreference(activity, "fname", "" + response.body().getPayload().getFirstName());
                            Utility.setStringSharedPreference(activity, "lname", "" + response.body().getPayload().getLastName());
                            Utility.setStringSharedPreference(activity, "email", "" + response.body().getPayload().getEmail());
                            Utility.setStringSharedPreference(activity, "MOBILECOUNTRYCODE", "" + response.body().getPayload().getMobileCountryCode());
                            Utility.setStringSharedPreference(activity, "MOBILE", "" + response.body().getPayload().getMobile());
                            Utility.setStringSharedPreference(activity, "customer_id", "" + response.body().getPayload().getCustomerId());
                            Utility.setStringSharedPreference(activity, "PHOTO", "" + response.body().getPayload().getPhoto());
                            Utility.setStringSharedPreference(activity, "islogin", "true");
                            Utility.setStringSharedPreference(getContext(), "user_token", response.body().getPayload().getToken());
                            prefManager.setuserid(response.body().getPayload().getCustomerId());

                            DatabaseReference firebaseReference = FirebaseDatabase.getInstance().getReference();
                            UserSessionData userSessionData = new UserSessionData(
                                    Utility.getStringSharedPreferences(activity, "user_token"), "active");

                            // As on the email path, login flags and the move to HomeFragment wait
                            // for this write. A failure leaves the user on this screen with a
                            // "Server Error" dialog.
                            firebaseReference.child("users").child(response.body().getPayload().getCustomerId()).setValue(userSessionData)
                                    .addOnSuccessListener(aVoid -> {
                                        Log.e("ListenerForLoginSession", "UserSessionData-> successful->" + userSessionData.getDevice_id());
                                        stopProgressDialog(activity);
                                        prefManager.setKeyIsLoggedIn(true);
                                        prefManager.setKeyIsGuestLoggedIn(false);
                                        activity.replaceFragment(new HomeFragment(),false,false,false);
                                    }).addOnFailureListener(e -> {
                                        Log.e("ListenerForLoginSession", "UserSessionData-> onFailure");
                                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                    });

                            Toast.makeText(activity, "" + labelPref.getValue("MSG_VO_YOU_HAVE_SUCCESSFULLY_SIGNUP"), Toast.LENGTH_SHORT).show();
                            updatePlayerIdApi("" + response.body().getPayload().getCustomerId());
                        }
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
            public void onFailure(@NonNull Call<VerifyOtpResponse> call, @NonNull Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "registerApi==> " + t.getLocalizedMessage());
            }
        });
    }



    /**
     * Asks the server for a one-time code for the number, sending an empty first argument and the
     * purpose "verify_otp". On body code "200" it opens OtpVerificationFragment with the number
     * and dial code, so that screen can verify them.
     */
    private void sendOtpApi(String mobile, String lang, String mobileCountryCode) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // The request carries only the number, the dial code and the language, none of the other
        // form fields.
        sendOtp = WebApiClient.getApi().sendOtpApi("", mobile,mobileCountryCode, lang, "verify_otp");
        sendOtp.enqueue(new Callback<SendOtpApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<SendOtpApiResponse> call, @NonNull Response<SendOtpApiResponse> response) {
                if (response.code() == 200) {
                    stopProgressDialog(activity);
                    if (response.body() != null) {
                        if (response.body().getCode().equalsIgnoreCase("200")) {
                            Toast.makeText(activity, "" + labelPref.getValue("MSG_FP_OTP_SEND_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                            OtpVerificationFragment otpVerificationFragment = new OtpVerificationFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", mobile);
                            bundle.putString("mobileCountryCode", mobileCountryCode);
                            // The social flag for the OTP screen is derived from whether the
                            // arguments carried a firstname, not from the sociallogin field.
                            if (firstname != null) {
                                bundle.putBoolean("social_login", true);
                            } else {
                                bundle.putBoolean("social_login", false);
                            }
                            bundle.putString("registertype",registertype);
                            otpVerificationFragment.setArguments(bundle);
                            activity.replaceFragment(otpVerificationFragment);
                        }
                    }
                } else {
                    try {
                        // The dialog is closed before the error body is read, so it is already
                        // closed when the catch block shows the generic dialog.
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
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }



    /**
     * Builds a full-screen country dialog whose list starts as the whole country list and narrows
     * as the search text changes. It needs a non-null countrylist, which onClick ensures before
     * calling it.
     */
    public void ContryCodePicker() {
        // custom dialog
        dialog = new Dialog(activity);
        // The title bar is removed before setContentView, because window features must be
        // requested before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_contry_code_picker_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        RecyclerView recyclerView = dialog.findViewById(R.id.country_recy);

        TextView empty_recy_msg = dialog.findViewById(R.id.empty_recy_msg);
        TextView tvSelectCountry = dialog.findViewById(R.id.tvSelectCountry);
        tvSelectCountry.setText(labelPref.getValue("LBL_SL_SELECT_COUNTRY"));
        SearchView searchView = dialog.findViewById(R.id.search);
        searchView.setQueryHint(labelPref.getValue("LBL_SEARCH_SEARCH"));

        // Each change to the search text rebuilds filteredDataList from the full countrylist and
        // gives it to the adapter, so deleting characters widens the results again.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView handle submit itself; results already update
                // as the user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (countrylist != null) {
                    if (!countrylist.isEmpty()) {
                        filteredDataList = filter(countrylist, newText);
                        countryAdapter.setFilter(filteredDataList);
                    }
                }
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is created with the full list and this fragment as its click listener. A
        // choice then comes back through itemOnClick.
        if (countrylist.size() > 0) {
            countryAdapter = new MobileCountryCodeAdapter(activity, this, countrylist, prefManager);
            recyclerView.setAdapter(countryAdapter);
        }
        dialog.show();

    }

    /**
     * Loads the countries from the base API. On body code 200 it replaces both lists with fresh
     * copies of the payload, so loading again does not duplicate entries.
     */
    private void CountryApi(String languageCode) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        countryApi = WebApiClient.getbaseApi().getCountrylist(languageCode);
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(@NonNull Call<CountryResponse> call, @NonNull Response<CountryResponse> response) {
                // Unlike the string code of the other responses, this body code is compared as a
                // number.
                if (response.code() == 200) {

                    // The inner if is the whole body of this brace-less if. stopProgressDialog
                    // below runs whether or not a body came back.
                    if (response.body() != null)

                        if (response.body().getCode() == 200) {
                            countrylist = new ArrayList<>();
                            filteredDataList = new ArrayList<>();
                            countrylist.addAll(response.body().getPayload());
                            filteredDataList.addAll(response.body().getPayload());

                        }
                    stopProgressDialog(activity);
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
            public void onFailure(@NonNull Call<CountryResponse> call, @NonNull Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "countryApiFailure==> " + t.getLocalizedMessage());
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The search menu item is consumed here, so the framework does nothing further with it.
        if (id == R.id.search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Matches a country when its lower-cased name contains the lower-cased query anywhere. For
     * example, "ind" keeps "India" and "Indonesia", and an empty query keeps every country because
     * every string contains "". It also overwrites the filteredDataList field with the list it
     * returns.
     */
    private List<CountryResponse.Payload> filter(List<CountryResponse.Payload> list, String query) {
        query = query.toLowerCase();
        filteredDataList = new ArrayList<>();
        for (CountryResponse.Payload product : list) {
            final String text = product.getName().toLowerCase();
            if (text.contains(query)) {
                filteredDataList.add(product);
            }
        }
        return filteredDataList;
    }

    public static boolean isValidPassword(String password) {
        // Each lookahead demands at least one uppercase letter, one digit and one lowercase
        // letter, and .{8,} demands eight or more characters. "Abcdefg1" matches, while "abcdefg1"
        // fails for lack of an uppercase letter.
        String passwordPattern = "(?=.*[A-Z])(?=.*[0-9])(?=.*[a-z]).{8,}";
        return Pattern.compile(passwordPattern).matcher(password).matches();
    }

    /**
     * Applies a country picked in the dialog. The position indexes the list the adapter passed
     * back, which may be a filtered list, not countrylist.
     */
    @Override
    public void itemOnClick(int pos, List<CountryResponse.Payload> listPayload) {
        dialog.dismiss();
        // The new cap is set before the field is cleared, and the old number is dropped. A
        // 10-digit number kept under a 9-digit country would fail the exact-length check anyway.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(listPayload.get(pos).getMobileLength())};
        ed_mobile_no.setFilters(filters);
        mobileCountryCode = listPayload.get(pos).getMobileCountryCode();
        tv_cpp.setText(listPayload.get(pos).getMobileCountryCode());
        ed_mobile_no.setText("");
        // Updating this also moves the onClick length check to the new country, so the filter and
        // the validation stay equal.
        contry_mobile_lenth = listPayload.get(pos).getMobileLength();


    }
}
