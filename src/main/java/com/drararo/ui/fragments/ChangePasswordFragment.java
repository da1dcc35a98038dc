/*
 * Lets a signed-in user change their password on a screen that hides the shared toolbar, bottom
 * strip and tab bar and labels its fields from `labelPref` strings. Eye icons switch each of the
 * three password fields between masked and plain text, with one flag per field. The change button
 * runs `validation`, checks for internet, then sends the old and confirmed passwords through a
 * Retrofit call. On success it shows a toast and replaces this screen with `LoginFragment`. A
 * second path, `changePassApi`, posts a JSON body with Volley, and `parseVolleyError` turns that
 * request's error bodies into a toast.
 */
package com.drararo.ui.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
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
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.drararo.R;
import com.drararo.model.changepasswordapi.ChangePasswordApi;
import com.drararo.ui.BaseFragment;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.utils.ValidationHelper;
import com.drararo.webservice.WebApiClient;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {
    private EditText ed_old_pass,ed_new_pass, ed_con_pass;
    private Button change_pass;
    /**
     * Each flag is true while its field shows plain text; all start false, so the first tap on an
     * eye icon reveals that field.
     */
    Boolean is_old_password_visible = false, is_new_password_visible = false, is_confirm_password_visible = false;
    private ImageView img_show_pass, img_show_con_pass, img_old_show_pass, backBtn;
    private ProgressDialog progressDialog;
    /**
     * Set on each call to `ChangePasswordApi`, so it holds the most recently enqueued request.
     */
    private Call<ChangePasswordApi> changePasswordApiCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before inflation, so the base fragment's shared bars are already hidden when this
        // layout appears.
        setupToolBar();
        // Panning moves the window so the focused password field stays above the keyboard, rather
        // than resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        change_pass = view.findViewById(R.id.button_change_pass);
        img_old_show_pass = view.findViewById(R.id.img_old_show_pass);
        img_show_pass = view.findViewById(R.id.img_show_pass);
        img_show_con_pass = view.findViewById(R.id.img_show_con_pass);
        backBtn = view.findViewById(R.id.backBtn);
        ed_old_pass = view.findViewById(R.id.edt_old_password);
        ed_new_pass = view.findViewById(R.id.ed_new_pass_change_pass);
        ed_con_pass = view.findViewById(R.id.ed_con_pass_change_pass);

        // The back button is not routed through `onClick(View)` below; it has its own listener
        // further down.
        change_pass.setOnClickListener(this);
        img_show_pass.setOnClickListener(this);
        img_show_con_pass.setOnClickListener(this);
        img_old_show_pass.setOnClickListener(this);

        ed_old_pass.setHint(labelPref.getValue("PH_CP_OLD_PASSWORD"));
        ed_new_pass.setHint(labelPref.getValue("PH_CP_NEW_PASSWORD"));
        ed_con_pass.setHint(labelPref.getValue("PH_CP_CONFIRM_PASSWORD"));
        change_pass.setText(labelPref.getValue("BTN_CP_CHANGE_PASSWORD"));

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back first, then hides the keyboard using the clicked view.
                onBackPressed();
                AndroidUtilities.hideKeyboard(v);
            }
        });
        TextView changeHeader = (TextView) view.findViewById(R.id.changePasswordLabel);
        changeHeader.setText(labelPref.getValue("BTN_CP_CHANGE_PASSWORD"));
    }

    private void setupToolBar() {
        // Each bar is hidden only if it exists; `viewToolbar` is hidden under the `toolbar` check
        // alone.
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
    public void onClick(View v) {
        // Dispatches on view id; clicks from any other id fall through without effect.
        switch (v.getId()) {
            case R.id.button_change_pass:
                if (validation()) {
                    if (AndroidUtilities.isInternetAvailable(activity)) {
                        // Passes the confirm field as the new password; `validation` has just
                        // required it to equal the new-password field.
                        ChangePasswordApi(ed_old_pass.getText().toString(),ed_con_pass.getText().toString());
                    } else {
                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                    }
                }
                break;
            case R.id.img_old_show_pass:
                // Each eye toggle flips its flag, swaps the icon and the transformation method,
                // then moves the cursor to the end of the text.
                if (is_old_password_visible) {
                    is_old_password_visible = false;
                    img_old_show_pass.setImageResource(R.drawable.ic_eye_crossed);
                    ed_old_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ed_old_pass.setSelection(ed_old_pass.getText().toString().length());
                } else {
                    is_old_password_visible = true;
                    img_old_show_pass.setImageResource(R.drawable.ic_eye_crossed_new);
                    ed_old_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ed_old_pass.setSelection(ed_old_pass.getText().toString().length());
                }
                break;
            case R.id.img_show_pass:
                if (is_new_password_visible) {
                    is_new_password_visible = false;
                    img_show_pass.setImageResource(R.drawable.ic_eye_crossed);
                    ed_new_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ed_new_pass.setSelection(ed_new_pass.getText().toString().length());
                } else {
                    is_new_password_visible = true;
                    img_show_pass.setImageResource(R.drawable.ic_eye_crossed_new);
                    ed_new_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ed_new_pass.setSelection(ed_new_pass.getText().toString().length());
                }
                break;
            case R.id.img_show_con_pass:
                if (is_confirm_password_visible) {
                    is_confirm_password_visible = false;
                    img_show_con_pass.setImageResource(R.drawable.ic_eye_crossed);
                    ed_con_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ed_con_pass.setSelection(ed_con_pass.getText().toString().length());
                } else {
                    is_confirm_password_visible = true;
                    img_show_con_pass.setImageResource(R.drawable.ic_eye_crossed_new);
                    ed_con_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ed_con_pass.setSelection(ed_con_pass.getText().toString().length());
                }
                break;
        }
    }

    /**
     * Starts the progress dialog, then builds the request from the selected language, the stored
     * customer id, the two passwords and the currency id. The call is enqueued asynchronously, so
     * the dialog is dismissed only inside the callbacks.
     */
    private void ChangePasswordApi(String oldpassword,String password) {
        startProgressDialog(activity);
        changePasswordApiCall = WebApiClient.getInstance(getContext()).getUserApi()
                .changePassword(prefManager.getLangSelected(),
                        Utility.getStringSharedPreferences(activity, "customer_id"),
                        oldpassword, password, prefManager.getCurrencyId());
        changePasswordApiCall.enqueue(new Callback<ChangePasswordApi>() {
            @Override
            public void onResponse(Call<ChangePasswordApi> call, Response<ChangePasswordApi> response) {

                // Success needs both HTTP 200 and a body whose own code is 200. A 200 response
                // with any other body code, or with no body, shows the generic server-error dialog.
                if (response.code() == 200) {
                                    // Stopped before the body checks, so every branch of an HTTP
                                    // 200 response dismisses the dialog.
                                    stopProgressDialog(activity);
                                    if (response.body() != null) {
                                int code= Integer.parseInt(response.body().getCode().toString());
                                if (code == 200) {
                                    // If the body code is 200 but the payload is null, nothing is
                                    // shown and the user stays on this screen.
                                    if (response.body().getPayload() != null) {
                                        AndroidUtilities.showToast(labelPref.getValue("LBL_YOUR_PASSWORD_CHANGE_SUCCESSFULLY"));
                                        activity.replaceFragment(new LoginFragment(),
                                                false, false, false);
                                    }
                                } else {
                                    CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                }
                            } else {
                                CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                            }
                } else {
                    try {
                        // On a non-200 status the raw error body goes to the shared error handler.
                        // If reading or handling it throws, the catch still stops the dialog and
                        // shows the generic error dialog.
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
            public void onFailure(Call<ChangePasswordApi> call, Throwable t) {
                // A transport failure dismisses the progress dialog, logs the message and shows
                // the generic server-error dialog.
                stopProgressDialog(activity);
                // The message is logged under the `WebApiClient` tag.
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
                CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
            }
        });
    }


    /**
     * Builds a map of the new password, old password, stored user id and token, wraps it as a
     * `JSONObject`, and POSTs it with Volley. It creates a new request queue for each call.
     */
    private void changePassApi() {
        startProgressDialog(activity);
        Map<String, String> object = new HashMap<>();
        String strEdtNewPass = this.ed_new_pass.getText().toString();
        String strEdtOldPass = this.ed_old_pass.getText().toString();
        String user_id = prefManager.getuserid();
        String token = prefManager.gettoken();

        object.put("new_password", strEdtNewPass);
        object.put("old_password", strEdtOldPass);
        object.put("user_id", user_id);
        object.put("token", token);

        JSONObject jsonObject = new JSONObject(object);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.shop.example/public/index.php/api/app/resetPassword", jsonObject,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            stopProgressDialog(activity);
                            // The code is compared as the string "200". A missing `code` or
                            // `message` key throws, and the catch below only stops the dialog and
                            // prints the trace.
                            if (response.getString("code").equals("200")) {
                                AndroidUtilities.showToast(response.getString("message"));
                                activity.replaceFragment(new LoginFragment(),
                                        false, false, false);

                            } else {
                                // Any other code shows the server's own message in a short toast.
                                Toast.makeText(activity, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            stopProgressDialog(activity);
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is stopped before parsing, so it closes even if no message can be
                // extracted.
                stopProgressDialog(activity);
                error.printStackTrace();
                parseVolleyError(error);
            }
        });
        Volley.newRequestQueue(activity).add(jsonObjectRequest);
    }

    /**
     * Decodes the error response bytes as UTF-8 and expects a shape like
     * `{"errors":[{"message":"..."}]}`. Only the first message is shown, as a long toast. JSON or
     * encoding failures are swallowed, so no toast appears in those cases.
     */
    private void parseVolleyError(VolleyError error) {
        try {
            String responseBody = new String(error.networkResponse.data, "utf-8");
            JSONObject data = new JSONObject(responseBody);
            String message = (data.getJSONArray("errors")).getJSONObject(0).getString("message");
            Toast.makeText(activity, "" + message, Toast.LENGTH_LONG).show();

        } catch (JSONException e) {
        } catch (UnsupportedEncodingException errorr) {
        }
    }

    /**
     * Checks run in order: old password, new password, confirm password, then the match check. The
     * first failure focuses its field and returns false, and true is returned only when all pass.
     * For example, new "abc123" with confirm "abc124" can pass the three helper checks but fails
     * the equality test.
     */
    public boolean validation() {
        if (!ValidationHelper.isValidOldPassword(ed_old_pass, activity)) {
            ed_old_pass.requestFocus();
            return false;
        }
        if (!ValidationHelper.isValidPassword(ed_new_pass, activity)) {
            ed_new_pass.requestFocus();
            return false;
        }
        if (!ValidationHelper.isValidConPassword(ed_con_pass, activity)) {
            ed_con_pass.requestFocus();
            return false;
        }
        // The comparison is exact and case-sensitive. A mismatch puts the
        // `MSG_CP_PASSWORD_NOT_MATCHED` label as the error on the confirm field.
        if (!ed_con_pass.getText().toString().equals(ed_new_pass.getText().toString())) {
            ed_con_pass.requestFocus();
            ed_con_pass.setError("" + labelPref.getValue("MSG_CP_PASSWORD_NOT_MATCHED"));
            return false;
        }
        return true;
    }
}
