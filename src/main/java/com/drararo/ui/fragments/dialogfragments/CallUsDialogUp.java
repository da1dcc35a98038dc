/*
 * Shows a full-screen dialog that runs in one of two modes, chosen by the title given to setData.
 * In "CallUs" mode it fetches the support phone number from the settings endpoint into a locked
 * field, and its call button opens the phone dialer with that number. In "Callback" mode the user
 * types a number and may pick a country code from a searchable list, and submit posts a call-back
 * request. The country list is loaded once in onCreateView into countrylist and filteredDataList,
 * and the picker opens only after that load has filled countrylist. Picking a country sets
 * mobilCountryCode, which submit sends, and resets the input's length limit.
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

public class CallUsDialogUp extends DialogFragment implements View.OnClickListener,MobileCountryCodeAdapter.CountryClickListener {

    /**
     * Called, and then the dialog dismisses, when the outer frame is tapped; if none is set, that
     * tap does nothing and the dialog stays open.
     */
    private CallUsClickListener itemClickListener;
    /**
     * Set through setData and read during onCreateView for preferences, toasts, progress dialogs
     * and the dialer intent, so setData has to run before the view is created.
     */
    private BaseActivity activity;
    private Button btn_call_us , btn_submit;
    private FrameLayout frame_call_back_dialog_home;
    PrefManager prefManager;
    /**
     * Each call field holds the most recent request of its kind and is replaced by a new call on
     * every request.
     */
    private Call<GetSettingsApiResponse> getSettingsApiResponseCall;
    private Call<CountryResponse> countryApi;
    private Call<CommanSuccessApiResponse> getCallbackApiResponseCall;
    private EditText edittext_mobile_dialog;
    /**
     * Compared case-insensitively to "CallUs" and "Callback"; any other value leaves both buttons
     * as the layout defines them and only sets the shared texts.
     */
    String title;
    LabelManager labelPref;
    /**
     * Dialling code sent with a call-back request; it starts from the saved preference and changes
     * when the user picks a country.
     */
    String mobilCountryCode;
    private LinearLayout llMobileContryCode;
    private TextView tv_cpp;
    /**
     * Filled in place by the country API, so it is the same instance the picker's adapter is built
     * over.
     */
    List<CountryResponse.Payload> countrylist = new ArrayList<>();
    /**
     * Search result list; filter reassigns it on each query, so after the first search it is no
     * longer the list the country API filled.
     */
    List<CountryResponse.Payload> filteredDataList = new ArrayList<>();
    private MobileCountryCodeAdapter countryAdapter;
    /**
     * Kept so itemOnClick can close the picker once a country is chosen.
     */
    private Dialog dialog;
    /**
     * Maximum digits for the mobile number; it comes from preferences first and then from the
     * picked country.
     */
    private int contry_mobile_lenth;

    public interface CallUsClickListener {
        public void onItemClickListener();
    }

    public void setItemClickListener(CallUsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(BaseActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    /**
     * The dialog window exists by this point, so its background and size can be set: a transparent
     * background lets the layout draw its own frame, and MATCH_PARENT stretches the window to the
     * full screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // safety check
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * The country request starts before the layout is inflated, so it runs while the view is
     * built. Without connectivity only a toast appears, countrylist stays empty and the picker
     * never opens. The saved country code is read before initView because submit sends it
     * unchanged when no country is picked.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prefManager = new PrefManager(activity);
        labelPref = new LabelManager(WebApiClient.mContext);
        if (AndroidUtilities.isInternetAvailable(activity)) {
            CountryApi();
        }
        else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }

        View view = inflater.inflate(R.layout.callus_dialog_up, container, false);
                mobilCountryCode = prefManager.getMobileContryCode();
                Log.e("mobile contry code", "mobile ==" + mobilCountryCode);
        initView(view);
        setListner();
        return view;
    }

    /**
     * Reads the saved mobile length, finds the views, then configures them for the mode named by
     * title before setting the shared texts.
     */
    private void initView(View view) {
        frame_call_back_dialog_home = view.findViewById(R.id.frame_call_back_dialog_home);
        btn_submit = view.findViewById(R.id.btn_submit);
        String s = prefManager.getMobileLenth() + "";
        if (!TextUtils.isEmpty(s)) {
            contry_mobile_lenth  = prefManager.getMobileLenth();
        }
        else {
            contry_mobile_lenth = 0;
        }
        edittext_mobile_dialog = view.findViewById(R.id.edittext_mobile_dialog);
        btn_call_us =  view.findViewById(R.id.btn_call);
        llMobileContryCode =  view.findViewById(R.id.llMobileContryCode);
        tv_cpp =  view.findViewById(R.id.tv_cpp);

        // Set the maximum length using InputFilter
        int maxLength = contry_mobile_lenth;
        // The filter is built for both modes but attached only in Callback mode, so the locked
        // CallUs field can show a support number of any length. If the saved length is 0,
        // LengthFilter(0) drops every typed character until a country is picked.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);

        // The country row's listener is wired here instead of in setListner; in CallUs mode the
        // row is disabled just below, so its taps never reach onClick.
        llMobileContryCode.setOnClickListener(this);


        // CallUs mode fetches the support number, shows only the call button and locks the number
        // and country code, so the user cannot change what gets dialled.
        if(title.equalsIgnoreCase("CallUs")){
            getSettingsApi();
            btn_call_us.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
            edittext_mobile_dialog.setEnabled(false);
            llMobileContryCode.setEnabled(false);
            tv_cpp.setEnabled(false);
            TextView text_enter_mobile = view.findViewById(R.id.text_enter_mobile);
            text_enter_mobile.setText(labelPref.getValue("MSG_FP_PLEASE_CONTACT_US_ON")/*Contact us on*/);
        }if(title.equalsIgnoreCase("Callback")){
            btn_call_us.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
            edittext_mobile_dialog.setFilters(filters);
            TextView text_enter_mobile = view.findViewById(R.id.text_enter_mobile);
            text_enter_mobile.setText(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_MOBILE_NUMBER")/*Please Enter Mobile Number*/);
        }
        edittext_mobile_dialog.setHint(labelPref.getValue("PH_FP_MOBILE_NUMBER")/*Mobile Number*/);
        btn_submit.setText(labelPref.getValue("BTN_RP_SUBMIT")/*SUBMIT*/);
        btn_call_us.setText(labelPref.getValue("BTN_CALL_US")/*CALL US*/);
    }

    /**
     * The outer frame and both buttons all go to onClick; the country row was already wired in
     * initView.
     */
    private void setListner() {
        frame_call_back_dialog_home.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_call_us.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Taps before the country API has filled countrylist are ignored.
            case R.id.llMobileContryCode:
                if (countrylist.size() > 0) {
                    ContryCodePicker();
                }
                break;
            // The listener runs before dismiss; with no listener set, neither happens.
            case R.id.frame_call_back_dialog_home:
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener();
                    dismiss();
                }
                break;
            // ACTION_DIAL with a tel: Uri opens the dialer with the number filled in, and the user
            // still places the call, so no call permission is needed. An empty field, such as when
            // the settings request failed or is still running, shows the prompt instead.
            case R.id.btn_call:
                if (edittext_mobile_dialog.getText().toString().isEmpty()){
                    AndroidUtilities.showToast(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_MOBILE_NUMBER")/*Please Enter Mobile Number*/);
                }else {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", edittext_mobile_dialog.getText().toString(), null));
                    activity.startActivity(callIntent);
                }
                break;
            // Logged-in users send the stored customer_id and guests send an empty id. The country
            // code is the saved preference or the last pick.
            case R.id.btn_submit:
                AndroidUtilities.hideKeyboard(v);
                if (edittext_mobile_dialog.getText().toString().isEmpty()){
                    AndroidUtilities.showToast(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_MOBILE_NUMBER")/*Please Enter Mobile Number*/);
                }
                else {
                    Log.e("mobile contry code", "mobile send ==" + mobilCountryCode);
                    if (prefManager.getKeyIsLoggedIn()) {
                        getCallBackRequest(edittext_mobile_dialog.getText().toString(), Utility.getStringSharedPreferences(activity, "customer_id"),mobilCountryCode);

                    }else if (!prefManager.getKeyIsLoggedIn()) {
                        getCallBackRequest(edittext_mobile_dialog.getText().toString(),"",mobilCountryCode);
                    }
                }
                }
    }

    /**
     * Shows the progress dialog, makes sure the client is set up through getInstance, then
     * requests settings for the selected language and currency. Only an HTTP 200 whose body code
     * is 200 and has a payload writes the support number into the field; every path stops the
     * progress dialog.
     */
    private void getSettingsApi() {
        BaseActivity.startProgressDialog(activity);
        WebApiClient.getInstance(activity);
        getSettingsApiResponseCall = WebApiClient.getUserApi().getSetting(prefManager.getLangSelected(),prefManager.getCurrencyId());
        getSettingsApiResponseCall.enqueue(new Callback<GetSettingsApiResponse>() {
            @Override
            public void onResponse(Call<GetSettingsApiResponse> call, Response<GetSettingsApiResponse> response) {
                if (response.code() == 200) {
                    if ((response.body() != null && response.body().getCode() == 200)) {
                        if(response.body().getPayload()!=null) {
                        edittext_mobile_dialog.setText(response.body().getPayload().getSupportPhoneNumber());}
                    }
                    BaseActivity.stopProgressDialog(activity);
                }
                else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        BaseActivity.stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseActivity.stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"),1);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSettingsApiResponse> call, Throwable t) {
                BaseActivity.stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Posts the number, country code, currency and customer id. The body code here is a String
     * compared to "200", while the settings and country responses use an int. On success a
     * thank-you toast appears and the dialog closes; a 200 with any other body code just stops the
     * progress dialog and leaves this dialog open.
     */
    private void getCallBackRequest(String phone_number,String cust_id , String mobileCountryCode) {
        Log.e("mobile contry code", "mobile  api==" + mobileCountryCode);
        BaseActivity.startProgressDialog(activity);
        WebApiClient.getInstance(activity);
        getCallbackApiResponseCall = WebApiClient.getUserApi().getcallback(prefManager.getLangSelected(), phone_number,mobileCountryCode,prefManager.getCurrencyId(),cust_id);
        getCallbackApiResponseCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call, Response<CommanSuccessApiResponse> response) {
                if (response.code() == 200) {
                    if ((response.body() != null && response.body().getCode().equalsIgnoreCase("200"))) {
                        AndroidUtilities.showToast(labelPref.getValue("MSG_THANK_YOU_FOR_CONTACTING_US_WILL_CALL_YOU")/*Thank you for contacting us. We will call you soon!*/);
                        dismiss();
                    }
                    BaseActivity.stopProgressDialog(activity);
                }
                else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        BaseActivity.stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseActivity.stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"),1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommanSuccessApiResponse> call, Throwable t) {
                BaseActivity.stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }


    /**
     * The empty onBackPressed keeps the back key from closing the dialog. In this class it closes
     * on a frame tap or a successful call-back request.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
            }
        };
        return dialog;
    }

    /**
     * Builds a new untitled, full-screen Dialog on every opening, with a fresh adapter over
     * countrylist and this fragment as its click listener. Each search-text change filters by name
     * and passes the result to the adapter; for example, typing "ind" keeps names whose
     * lower-cased form contains "ind", such as "India" and "Indonesia".
     */
    public void ContryCodePicker() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_contry_code_picker_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView contryRecy = dialog.findViewById(R.id.country_recy);
        TextView emptyRecy = dialog.findViewById(R.id.empty_recy_msg);

        SearchView searchView2 = dialog.findViewById(R.id.search);
        searchView2.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter is created only when countrylist is non-empty, and this check tests
                // the same thing, so setFilter is never called before an adapter exists.
                if (countrylist != null && countrylist.size() > 0) {
                    filteredDataList = filter(countrylist, newText);
                    countryAdapter.setFilter(filteredDataList);
                }
                return false;
            }
        });
        contryRecy.setLayoutManager(new LinearLayoutManager(activity));

        if (countrylist.size() > 0) {
            countryAdapter = new MobileCountryCodeAdapter(activity, this, countrylist,prefManager);
            contryRecy.setAdapter(countryAdapter);
        }

        dialog.show();
    }

    /**
     * Uses getbaseApi, unlike the other two requests, which use getUserApi. Error handling follows
     * the same pattern as getSettingsApi.
     */
    private void CountryApi() {
        BaseActivity.startProgressDialog(activity);
        WebApiClient.getInstance(activity);

        countryApi = WebApiClient.getbaseApi().getCountrylist(prefManager.getLangSelected());
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                if (response.code() == 200){
                    if (response.body() != null && response.body().getCode() == 200){
                        // Clearing and refilling keeps the same list objects, so references
                        // already holding them see the new countries.
                        countrylist.clear();
                        filteredDataList.clear();
                        countrylist.addAll(response.body().getPayload());
                        filteredDataList.addAll(response.body().getPayload());
                    }
                    BaseActivity.stopProgressDialog(activity);
                }else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        BaseActivity.stopProgressDialog(activity);
                    }catch (Exception e){
                        e.printStackTrace();
                        BaseActivity.stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"),1);
                    }
                }
            }
            @Override
            public void onFailure(Call<CountryResponse> call, Throwable t) {
                BaseActivity.stopProgressDialog(activity);
                Log.e("WebApiClient", "countryApiFailure==> "+t.getLocalizedMessage());
            }
        });
    }

    /**
     * The search menu id is consumed and does nothing else; other ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Lower-cases both the query and each name (default locale) and keeps names that contain the
     * query, so an empty query matches every country. The result is also stored in
     * filteredDataList, so the field and the returned list are the same new object.
     */
    private List<CountryResponse.Payload> filter(List<CountryResponse.Payload> countryList, String query) {
        query = query.toLowerCase();
        filteredDataList = new ArrayList<>();
        for (CountryResponse.Payload countrylist : countryList) {
            final String text = countrylist.getName().toLowerCase();
            if (text.contains(query)) {
                filteredDataList.add(countrylist);
            }
        }
        return filteredDataList;
    }

    /**
     * Position and list come from the adapter and are read together, so the index refers to that
     * list. Closes the picker, caps the input at the country's mobile length, shows and stores its
     * code, and clears the field because a number typed for the old country may not fit. For
     * example, a country with mobile length 10 gets LengthFilter(10), so an 11th digit is dropped.
     */
    @Override
    public void itemOnClick(int position, List<CountryResponse.Payload> countrylist) {
        dialog.dismiss();
        // Set the maximum length using InputFilter
        int maxLength = 0;
        maxLength = countrylist.get(position).getMobileLength();
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        edittext_mobile_dialog.setFilters(filters);
        contry_mobile_lenth = countrylist.get(position).getMobileLength();
        tv_cpp.setText(countrylist.get(position).getMobileCountryCode());
        mobilCountryCode = countrylist.get(position).getMobileCountryCode();
        Log.e("mobile contry code", "mobile ==" + mobilCountryCode);
        edittext_mobile_dialog.setText("");
    }
}
