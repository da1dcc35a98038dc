/*
 * Shows a full-screen dialog in one of two modes, chosen by the title string given to setData. In
 * "CallUs" mode it loads the support phone number from the settings API into a locked field and
 * offers a dial button. In "Callback" mode the user types a mobile number, may pick a country code
 * from a searchable list, and submits a callback request. onCreateView starts the country list
 * request, inflates the layout and reads the stored country code; initView and setListner then set
 * up the chosen mode. The country list fills countrylist and filteredDataList, which the picker
 * dialog, its search filter and itemOnClick share. Each network call starts a progress dialog, and
 * each of its callback branches stops it.
 */
package com.drararo.ui.fragments.dialogfragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.CommanSuccessApiResponse;
import com.drararo.model.contactusapiCallingresponse.GetSettingsApiResponse;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.storage.PrefManager;
import com.drararo.ui.BaseActivity;
import com.drararo.ui.adapters.MobileCountryCodeAdapter;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for its own view clicks and for country rows picked in the picker adapter.
 */
public class CallUsDialog extends DialogFragment implements View.OnClickListener , MobileCountryCodeAdapter.CountryClickListener{
    /**
     * Notified only when the user closes the dialog by tapping the background frame.
     */
    private CallUsClickListener itemClickListener;
    /**
     * Context for preferences, API clients, progress dialogs and the dialer intent; it comes from
     * setData or, after re-creation, from getActivity.
     */
    private BaseActivity activity;
    private FrameLayout frame_call_back_dialog_home;
    LabelManager labelPref;
    private Button btn_submit;
    private EditText edittext_mobile_dialog;
    private Button btn_call_us;
    PrefManager prefManager;
    private Call<CountryResponse> countryApi;
    /**
     * Full country list from the country API; the picker opens only once this list is non-empty.
     */
    List<CountryResponse.Payload> countrylist = new ArrayList<>();
    private MobileCountryCodeAdapter countryAdapter;
    /**
     * Replaced by a new list on each search change, so it holds only the latest filter result.
     */
    List<CountryResponse.Payload> filteredDataList = new ArrayList<>();
    /**
     * Holds the country picker this instance opened, so itemOnClick can dismiss it.
     */
    private Dialog dialog;
    private Call<CommanSuccessApiResponse> getCallbackApiResponseCall;
    private Call<GetSettingsApiResponse> getSettingsApiResponseCall;

    /**
     * Mode string, compared case-insensitively with "CallUs" and "Callback"; it is saved and
     * restored with the instance state.
     */
    String title;
    private LinearLayout llMobileContryCode;
    private TextView tv_cpp;
    /**
     * Country code sent with the callback request; it starts from the stored preference and is
     * replaced when a country is picked.
     */
    String mobilCountryCode;
    /**
     * Maximum number of characters for the mobile field; it comes from preferences and is updated
     * by itemOnClick.
     */
    private int contry_mobile_lenth;


    /**
     * Called just before the dialog dismisses itself from a frame tap.
     */
    public interface CallUsClickListener {
        void onItemClickListener();

    }

    public void setItemClickListener(CallUsClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Must run before the dialog is shown, because onCreateView reads activity and title when
     * there is no saved state.
     */
    public void setData(BaseActivity basActivity, String title) {
        this.activity = basActivity;
        this.title = title;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

    public CallUsDialog() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Re-created by the framework, setData is not called again: the activity and the mode
        // come back here.
        if (savedInstanceState != null) {
            activity = (BaseActivity) getActivity();
            title = savedInstanceState.getString("title");
        }
        // Both helpers are built from activity, so it must already be set here.
        prefManager=new PrefManager(activity);
        labelPref=new LabelManager(activity);

        // The country list is requested in both modes, before the view exists; its answer arrives
        // later and only fills the lists.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            CountryApi();
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }
        View view = inflater.inflate(R.layout.callus_dialog, container, false);
        mobilCountryCode=prefManager.getMobileContryCode();
        Log.e("mobile contry code","mobile =="+mobilCountryCode);

        initView(view);
        setListner();
        return view;
    }

    private void initView(View view) {
        frame_call_back_dialog_home = view.findViewById(R.id.frame_call_back_dialog_home);
        btn_submit = view.findViewById(R.id.btn_submit);
        if (!TextUtils.isEmpty(prefManager.getMobileLenth() + "")) {
            contry_mobile_lenth = prefManager.getMobileLenth();
        } else {
            contry_mobile_lenth = 0;
        }
        edittext_mobile_dialog = view.findViewById(R.id.edittext_mobile_dialog);
        btn_call_us = view.findViewById(R.id.btn_call);
        llMobileContryCode=view.findViewById(R.id.llMobileContryCode);
        tv_cpp=view.findViewById(R.id.tv_cpp);
        InputFilter[] FilterArray = new InputFilter[1];
        // LengthFilter caps typed input at the stored country's length (Callback mode only, so the
        // support number is not cut). A length of 0 would accept no characters.
        FilterArray[0] = new InputFilter.LengthFilter(contry_mobile_lenth);
        llMobileContryCode.setOnClickListener(this);
        // The fetched number is meant to be dialed, not edited, so the field and the country
        // picker are disabled.
        if (title.equalsIgnoreCase("CallUs")) {
            getSettingsApi();
            btn_call_us.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
            edittext_mobile_dialog.setEnabled(false);
            llMobileContryCode.setEnabled(false);
            tv_cpp.setEnabled(false);
            TextView text_enter_mobile = view.findViewById(R.id.text_enter_mobile);
            text_enter_mobile.setText(labelPref.getValue("MSG_FP_PLEASE_CONTACT_US_ON"));

        }
        // Only this mode gets the length filter and an editable field.
        if (title.equalsIgnoreCase("Callback")) {
            btn_call_us.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
            edittext_mobile_dialog.setFilters(FilterArray);
            TextView text_enter_mobile = view.findViewById(R.id.text_enter_mobile);
            text_enter_mobile.setText(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_MOBILE_NUMBER"));
        }

        // These labels are applied in both modes.
        edittext_mobile_dialog.setHint(labelPref.getValue("PH_FP_MOBILE_NUMBER"));
        btn_submit.setText(labelPref.getValue("BTN_RP_SUBMIT"));
        btn_call_us.setText(labelPref.getValue("BTN_CALL_US"));

    }

    /**
     * The country code row gets its listener in initView.
     */
    private void setListner() {
        frame_call_back_dialog_home.setOnClickListener(this);

        btn_submit.setOnClickListener(this);

        btn_call_us.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back press is ignored, so tapping the frame is the way out; a dialog re-created by
            // the framework has no listener and closes itself.
            case R.id.frame_call_back_dialog_home:
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener();
                }
                dismiss();
                break;

            // Only empty input is rejected here; a number shorter than contry_mobile_lenth is sent
            // as typed.
            case R.id.btn_submit:
                AndroidUtilities.hideKeyboard(view);
                if (edittext_mobile_dialog.getText().toString().isEmpty()) {

                    AndroidUtilities.showToast(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_MOBILE_NUMBER"));


                } else {
                    Log.e("mobile contry code","mobile send =="+mobilCountryCode);
                    // A logged-in user's stored customer_id goes with the request; otherwise an
                    // empty string is sent.
                    if (prefManager.getKeyIsLoggedIn()) {
                        getCallBackRequest(edittext_mobile_dialog.getText().toString(), Utility.getStringSharedPreferences(activity, "customer_id")
                                , mobilCountryCode);


                    } else {
                        if (!prefManager.getKeyIsLoggedIn()) {
                            getCallBackRequest(edittext_mobile_dialog.getText().toString(), "",
                                    mobilCountryCode);


                        }


                    }
                }

                break;

            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // The empty check covers the case where the settings answer has not arrived or had no
            // payload.
            case R.id.btn_call:
                if (edittext_mobile_dialog.getText().toString().isEmpty()) {

                    AndroidUtilities.showToast(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_MOBILE_NUMBER"));


                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", edittext_mobile_dialog.getText().toString(), null));
                    activity.startActivity(intent);

                }
                break;

            // Before the country list has loaded, tapping the row does nothing.
            case R.id.llMobileContryCode:
                if (countrylist.size() > 0) {
                    ContryCodePicker();
                }
                break;
        }

    }

    /**
     * Fetches settings for the selected language and currency. Only the support phone number is
     * used: it is written into the mobile field.
     */
    private void getSettingsApi() {
        BaseActivity.startProgressDialog(activity);
        WebApiClient.getInstance(activity);
        getSettingsApiResponseCall = WebApiClient.getUserApi().getSetting(
                prefManager.getLangSelected(),
                prefManager.getCurrencyId());
        getSettingsApiResponseCall.enqueue(new Callback<GetSettingsApiResponse>() {
            @Override
            public void onResponse(Call<GetSettingsApiResponse> call, Response<GetSettingsApiResponse> response) {
                // The number is set only when both the HTTP status and the body's own code are
                // 200. A non-200 HTTP answer passes its error body to
                // errorResponsewithprogressbar. If reading that body throws, a "Server Error"
                // dialog is shown instead.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                edittext_mobile_dialog.setText(response.body().getPayload().getSupportPhoneNumber());
                            }
                        }
                    }
                    BaseActivity.stopProgressDialog(activity);

                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        BaseActivity.stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseActivity.stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }

            }

            @Override
            public void onFailure(Call<GetSettingsApiResponse> call, Throwable t) {
                BaseActivity.stopProgressDialog(activity);
                // A network failure only stops the progress dialog and logs; no message is shown
                // to the user.
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends language, phone, country code, currency id and customer id. A successful answer thanks
     * the user and closes the dialog; errors are handled the same way as in getSettingsApi.
     */
    private void getCallBackRequest(String phone, String customer_id, String countryCode) {
        Log.e("mobile contry code","mobile  api=="+countryCode);
        BaseActivity.startProgressDialog(activity);
        WebApiClient.getInstance(activity);
        getCallbackApiResponseCall = WebApiClient.getUserApi().getcallback(
                prefManager.getLangSelected(),
                phone,
                countryCode,prefManager.getCurrencyId(),customer_id);
        getCallbackApiResponseCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call, Response<CommanSuccessApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // Unlike the settings and country answers, this body code is a string, so
                        // it is compared as text.
                        if (response.body().getCode().equalsIgnoreCase("200")) {
                            AndroidUtilities.showToast(labelPref.getValue("MSG_THANK_YOU_FOR_CONTACTING_US_WILL_CALL_YOU"));
                            // The answer can arrive after the state has been saved, and
                            // dismissAllowingStateLoss dismisses without failing in that case.
                            dismissAllowingStateLoss();

                        }
                    }
                    BaseActivity.stopProgressDialog(activity);

                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        BaseActivity.stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseActivity.stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }

            }

            @Override
            public void onFailure(Call<CommanSuccessApiResponse> call, Throwable t) {
                BaseActivity.stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " +  t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The answer would dismiss a dialog that is no longer shown.
        if (getCallbackApiResponseCall != null) {
            getCallbackApiResponseCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Back press is ignored so the dialog stays open.
            }
        };
    }

    /**
     * Builds a new picker dialog on each call and keeps it in the field for itemOnClick. The
     * adapter always starts from the full countrylist, and search text narrows it through
     * setFilter.
     */
    public void ContryCodePicker() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_contry_code_picker_dialog);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        RecyclerView countryRecyclerView = dialog.findViewById(R.id.country_recy);
        TextView emptyView = dialog.findViewById(R.id.empty_recy_msg);
        SearchView searchView = dialog.findViewById(R.id.search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering needs an adapter, so search text typed before the list loaded is
                // ignored.
                if (countryAdapter != null && countrylist.size() > 0) {
                    filteredDataList = filter(countrylist, s);
                    countryAdapter.setFilter(
                            filteredDataList);
                }
                return false;
            }
        });

        countryRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        if (countrylist.size() > 0) {
            countryAdapter = new MobileCountryCodeAdapter(activity, this, countrylist, prefManager);
            countryRecyclerView.setAdapter(countryAdapter);
        }
        dialog.show();
    }

    /**
     * Loads the country list for the selected language from the base API.
     */
    private void CountryApi() {


        BaseActivity.startProgressDialog(activity);
        WebApiClient.getInstance(activity);

        countryApi = WebApiClient.getbaseApi().getCountrylist(prefManager.getLangSelected());
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            // Both lists are cleared and refilled in place, so any adapter already
                            // holding countrylist sees the new content.
                            countrylist.clear();
                            filteredDataList.clear();
                            countrylist.addAll(response.body().getPayload());
                            filteredDataList.addAll(response.body().getPayload());
                        }
                    }
                    BaseActivity.stopProgressDialog(activity);

                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        BaseActivity.stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseActivity.stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }

            }

            @Override
            public void onFailure(Call<CountryResponse> call, Throwable t) {
                BaseActivity.stopProgressDialog(activity);
                Log.e("WebApiClient", "countryApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Reports the search item as handled; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Matches case-insensitively on any part of the country name, lowercased with the default
     * locale. For example, the query "In" becomes "in" and keeps "India", "Indonesia" and
     * "Argentina". An empty query keeps every country, since every string contains "". The result
     * also replaces the filteredDataList field.
     */
    private List<CountryResponse.Payload> filter(List<CountryResponse.Payload> models, String query) {
        query = query.toLowerCase();
        filteredDataList = new ArrayList<>();
        for (CountryResponse.Payload model : models) {
            final String text = model.getName().toLowerCase();
            if (text.contains(query)) {
                filteredDataList.add(model);
            }
        }
        return filteredDataList;
    }

    @Override
    public void itemOnClick(int item, List<CountryResponse.Payload> payloads) {
        // dialog is the picker that ContryCodePicker opened, so this runs only after that method.
        dialog.dismiss();
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(payloads.get(item).getMobileLength());
        edittext_mobile_dialog.setFilters(FilterArray);
        contry_mobile_lenth = payloads.get(item).getMobileLength();
        tv_cpp.setText(payloads.get(item).getMobileCountryCode());
        mobilCountryCode=payloads.get(item).getMobileCountryCode();
        Log.e("mobile contry code","mobile =="+mobilCountryCode);
        // The field is cleared so that a number typed for the previous country, and its length
        // limit, is not kept.
        edittext_mobile_dialog.setText("");
    }
}
