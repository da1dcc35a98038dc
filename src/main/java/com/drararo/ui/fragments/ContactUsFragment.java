/*
 * A contact form screen. When the view is created it requests the country list, fills the form
 * from stored preferences or the logged-in profile, and, if online, requests the company's
 * address, email and phone number for display. Tapping the country-code row opens a searchable
 * picker built from the fetched list. Choosing a country replaces the dial code and the required
 * digit count, and clears the number. Submit validates the name, mobile number and email, then
 * posts the form with the dial code in front of the number. The network callbacks write
 * countrylist, while the picker and validation read countrylist, contry_mobile_lenth and the
 * tv_cpp text.
 */
package com.drararo.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.contactusapiCallingresponse.ContactUsApiResponse;
import com.drararo.model.contactusapiCallingresponse.GetSettingsApiResponse;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.MobileCountryCodeAdapter;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.utils.ValidationHelper;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsFragment extends BaseFragment implements View.OnClickListener, MobileCountryCodeAdapter.CountryClickListener {

    private EditText ed_mobile_no;
    public Button btnSubmit;
    private LinearLayout llMobileContryCode;
    /**
     * The exact number of digits a mobile number must have. It starts from a stored preference and
     * is replaced by itemOnClick. Both the input length filter and validation use it, so the two
     * must change together.
     */
    private int contry_mobile_lenth;
    private Dialog dialog;
    private MobileCountryCodeAdapter countryAdapter;
    /**
     * Dial code of the current selection. The text in tv_cpp, not this field, is what contactUsApi
     * sends.
     */
    private String mobileCountryCode;
    /**
     * Search results for the picker. filter reassigns this on each keystroke, and CountryApi
     * resets it.
     */
    List<CountryResponse.Payload> filteredDataList;
    /**
     * The full country list. It stays null until CountryApi gets a successful response, which is
     * why the picker tap is guarded.
     */
    List<CountryResponse.Payload> countrylist;
    private Call<CountryResponse> countryApi;

    private EditText ed_name_contact_us,ed_emailid_contact_us,ed_comment_contact_us;
 private TextView tv_address_contact_us,tv_mail_contact_us,tv_phone_conatct_us,toolbarTitle,tv_cpp;
 private ImageView img_send_contact_us,backBtn;
 private Call<ContactUsApiResponse> contactUsApiResponseCall;
 private   Call<GetSettingsApiResponse> getSettingsApiResponseCall;
 LinearLayout llContactEmail,llPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation and hides the activity's shared toolbar, because this layout has
        // its own title and back button.
        setupToolBar();
        // ADJUST_PAN moves the window so the focused field stays above the keyboard, instead of
        // resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired before any views are looked up. Its callback only fills the lists, so the country
        // picker starts working whenever this request returns.
        CountryApi(prefManager.getLangSelected());
        mobileCountryCode =  Utility.getStringSharedPreferences(activity, "mobilecontrycode_signup");

      ed_mobile_no = view.findViewById(R.id.ed_mobile_signup);
        llMobileContryCode=view.findViewById(R.id.llMobileContryCode);
        // The preference is stored as a string and must hold a decimal integer, otherwise
        // Integer.parseInt throws here.
        contry_mobile_lenth = Integer.parseInt(Utility.getStringSharedPreferences(activity, "contry_mobile_lenth"));
   ed_name_contact_us=view.findViewById(R.id.ed_name_contact_us);
        ed_emailid_contact_us=view.findViewById(R.id.ed_emailid_contact_us);
        toolbarTitle=view.findViewById(R.id.toolbarTitle);
    ed_comment_contact_us=view.findViewById(R.id.ed_comment_contact_us);
        tv_address_contact_us=view.findViewById(R.id.tv_address_contact_us);
        tv_mail_contact_us=view.findViewById(R.id.tv_mail_contact_us);
        tv_phone_conatct_us=view.findViewById(R.id.tv_phone_conatct_us);
backBtn=view.findViewById(R.id.backBtn);
        btnSubmit=view.findViewById(R.id.btnSubmit);
llContactEmail=view.findViewById(R.id.llContactEmail);
llPhone=view.findViewById(R.id.llPhone);


tv_cpp=view.findViewById(R.id.tv_cpp);
// Default dial code for guests. The logged-in branch below replaces it with the profile's code.
tv_cpp.setText(""+mobileCountryCode);




        toolbarTitle.setText(labelPref.getValue("SH_CU_CONTACT_US"));

        InputFilter[] FilterArray = new InputFilter[1];
        // LengthFilter stops input at the limit. With a limit of 10, an 11th typed or pasted digit
        // is dropped. Validation then requires exactly that many digits.
        FilterArray[0] = new InputFilter.LengthFilter(contry_mobile_lenth);
        ed_mobile_no.setFilters(FilterArray);

        llMobileContryCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
// Logged-in users get their name, email, phone and dial code filled in. The digit limit still
// comes from the contry_mobile_lenth preference read above.
if(prefManager.getKeyIsLoggedIn()){
   ed_name_contact_us.setText(prefManager.getusername());
   ed_emailid_contact_us.setText(prefManager.getemailid());
   ed_mobile_no.setText(prefManager.getphone());
   tv_cpp.setText(prefManager.getMobileContryCode());
   ed_comment_contact_us.setText("");
}

        // Settings are fetched only when online. Otherwise the address, email and phone views keep
        // their layout text, and the tap handlers below use that text.
        if (AndroidUtilities.isInternetAvailable(activity)) {

            getSettingsApi();

        } else {

            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }



        ed_name_contact_us.setHint(labelPref.getValue("PH_CU_NAME"));
        ed_emailid_contact_us.setHint(labelPref.getValue("PH_CU_EMAIL"));
        ed_mobile_no.setHint(labelPref.getValue("PH_SIGNUP_MOBILE_NUMBER"));
        ed_comment_contact_us.setHint(labelPref.getValue("PH_CU_COMMENT"));


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                AndroidUtilities.hideKeyboard(view);
            }

        });


        llContactEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a mailto URI from whatever email text getSettingsApi placed in the view.
                // ACTION_VIEW lets the system choose the mail app.
                Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + tv_mail_contact_us.getText().toString()));
                startActivity(emailIntent);
            }
        });


        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. fromParts encodes the number as the tel scheme-specific part.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",tv_phone_conatct_us.getText().toString(), null));
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Shows the progress dialog and requests settings for the current language and currency. On
     * success it copies the address, email and phone number into the views that the tap handlers
     * read. Every response and failure path stops the progress dialog.
     */
    private void getSettingsApi() {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        getSettingsApiResponseCall = WebApiClient.getUserApi().
                getSetting(prefManager.getLangSelected(),prefManager.getCurrencyId());

        getSettingsApiResponseCall.enqueue(new Callback<GetSettingsApiResponse>() {
            @Override
            public void onResponse(Call<GetSettingsApiResponse> call, Response<GetSettingsApiResponse> response) {
                // Both the HTTP status and the code in the body must be 200. An HTTP 200 with any
                // other body code, or with no payload, only dismisses the progress dialog and
                // leaves the views unchanged.
                if(response.code() == 200) {
                    if(response.body() != null) {
                        if(response.body().getCode().intValue() == 200){
                            if(response.body().getPayload()!=null){
                                Log.e("address","company address"+response.body().getPayload().getCompanyAddress());
tv_address_contact_us.setText(response.body().getPayload().getCompanyAddress());
tv_mail_contact_us.setText(response.body().getPayload().getContactEmail());
tv_phone_conatct_us.setText(response.body().getPayload().getContactPhoneNumber());

                            }

                        }


                    }
                    stopProgressDialog(activity);
                } else {
                    try {
                        // The raw error body goes to the shared handler. If reading it or handling
                        // it throws, the catch block shows a generic server error dialog instead.
                        AndroidUtilities.errorResponsewithprogressbar(activity,response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", ""+labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSettingsApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Posts the contact form for the given language, along with the stored customer_id, the
     * combined mobile number and the currency id. On success it shows a toast and clears the input
     * fields.
     */
    private void contactUsApi(String langCode, String comment, String email, String name) {

        startProgressDialog(activity);
        // Joins the picker's code and the digits with one space. For example, a code of +1 and
        // digits 5551234567 give "+1 5551234567".
        String fullMobileNumber = tv_cpp.getText() + " "+ ed_mobile_no.getText().toString();

        WebApiClient.getInstance(getContext());
        contactUsApiResponseCall = WebApiClient.getUserApi().
                contactUs(langCode, Utility.getStringSharedPreferences(activity, "customer_id"),
                        comment, email,name,fullMobileNumber,prefManager.getCurrencyId());

        contactUsApiResponseCall.enqueue(new Callback<ContactUsApiResponse>() {
            @Override
            public void onResponse(Call<ContactUsApiResponse> call, Response<ContactUsApiResponse> response) {
                if(response.code() == 200) {
                    if(response.body() != null) {
                        // The body code is turned into a string before comparison, so this works
                        // whatever numeric type getCode returns.
                        if (String.valueOf(response.body().getCode()).equalsIgnoreCase("200")){
                            AndroidUtilities.showToast(labelPref.getValue("MSG_CU_SUBMIT_SUCCESS"));

                            // The input fields are cleared only after confirmed success. The dial
                            // code in tv_cpp is left as it is, so a second message reuses the same
                            // country.
                            ed_name_contact_us.setText("");
                            ed_emailid_contact_us.setText("");
                            ed_comment_contact_us.setText("");
                            ed_mobile_no.setText("");
                        }
                    }
                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity,response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", ""+labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactUsApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "registerApi==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Each toolbar-related view is null-checked separately, and viewToolbar is hidden only when
     * toolbar exists. The bottom strip and tabs are made visible.
     */
    void setupToolBar(){
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            viewToolbar.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.VISIBLE);
        }
        if (tab_main != null)
            tab_main.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // The country list arrives asynchronously and may not be loaded yet.
            case R.id.llMobileContryCode:
                // the country list arrives asynchronously and may not be loaded yet
                if(countrylist != null && countrylist.size()>0) {

                    ContryCodePicker();
                }
                break;

            case R.id.btnSubmit:
                AndroidUtilities.hideKeyboard(view);
                // Validation runs first, so the internet check and the request happen only for a
                // fully valid form.
                if (validation(getContext())) {
                    if (AndroidUtilities.isInternetAvailable(activity)) {
                        contactUsApi(prefManager.getLangSelected(), ed_comment_contact_us.getText().toString(),ed_emailid_contact_us.getText().toString(),
                                ed_name_contact_us.getText().toString());

                    } else {
                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                    }
                }
        }
    }

    /**
     * Checks the name, then that the mobile number is not empty, then its exact length, then the
     * email. It stops at the first failure, so only one field gets focus and an error at a time.
     * With a limit of 10, "98765" passes the empty check and fails the length check.
     */
    public boolean validation(Context c){

        if (!ValidationHelper.isValidName(ed_name_contact_us, activity)){
            return false;
        }
        else if (ed_mobile_no.getText().toString().trim().isEmpty()) {
            ed_mobile_no.setError(null);
            ed_mobile_no.requestFocus();
             ed_mobile_no.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_MOBILE_NUMBER"));
            return false;

        }  else if (ed_mobile_no.getText().toString().length() != contry_mobile_lenth) {
            ed_mobile_no.requestFocus();
          ed_mobile_no.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_VALID_MOBILE_NUMBER"));
            return false;
        }
        else if (!ValidationHelper.isValidEmail(ed_emailid_contact_us, ed_emailid_contact_us.getText().toString(), activity)){
            return false;
        }

        return true;
    }

    /**
     * Builds a new full-screen dialog on each call, with its adapter over the full countrylist. It
     * stores the dialog in a field so that itemOnClick can dismiss it.
     */
    public void ContryCodePicker() {

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_contry_code_picker_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView recyclerView = dialog.findViewById(R.id.country_recy);
        TextView empty_tv = dialog.findViewById(R.id.empty_recy_msg);
        TextView select_country = dialog.findViewById(R.id.tvSelectCountry);
        select_country.setText(labelPref.getValue("LBL_SL_SELECT_COUNTRY"));
        SearchView searchView = dialog.findViewById(R.id.search);
        searchView.setQueryHint(labelPref.getValue("LBL_SEARCH_SEARCH"));
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // Typing can only filter when a list exists. countryAdapter is created below under
                // the same non-empty condition.
                if(countrylist!=null&&!countrylist.isEmpty()) {
                    filteredDataList = filter(countrylist, newText);
                    countryAdapter.setFilter(filteredDataList);
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The onClick guard has already ensured the list is non-empty, so the adapter exists
        // before any query text arrives.
        if (countrylist.size() > 0) {
            countryAdapter = new MobileCountryCodeAdapter(activity, this, countrylist,prefManager);

            recyclerView.setAdapter(countryAdapter);

        }
         dialog.show();
    }

    /**
     * Fetches the country list for the given language from the base API. On success it replaces
     * countrylist and filteredDataList with new lists holding the payload. The other paths leave
     * both lists as they were.
     */
    private void CountryApi(String langCode) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        countryApi = WebApiClient.getbaseApi().getCountrylist(langCode);

        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                if(response.code() == 200) {
                    if(response.body() != null) {

                        if(response.body().getCode() == 200) {
                            // New lists are created on every success, so an adapter made for an
                            // earlier dialog keeps the list it was given.
                            countrylist = new ArrayList<>();
                            filteredDataList = new ArrayList<>();
                            countrylist.addAll(response.body().getPayload());
                            filteredDataList.addAll(response.body().getPayload());

                        }

                    }
                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity,response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", ""+labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CountryResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "countryApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Consumes the search menu item here, so it is not passed on to the parent's handling.
        if (id == R.id.search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A case-insensitive substring match on the country name. The query "in" keeps "India" and
     * "Finland". An empty query keeps every entry, because contains("") is true. It also assigns
     * the result to the filteredDataList field.
     */
    private List<CountryResponse.Payload> filter(List<CountryResponse.Payload> countrylist, String query){
        query=query.toLowerCase();
        filteredDataList = new ArrayList<>();
        for(CountryResponse.Payload dataObjects: countrylist){

            final String text = dataObjects.getName().toLowerCase();

            if(text.contains(query)){
                filteredDataList.add(dataObjects);
            }
        }

        return filteredDataList;
    }


    /**
     * The lookaheads require at least one uppercase letter, one digit and one lowercase letter
     * anywhere, and .{8,} requires eight or more characters. matches() tests the whole string.
     * "Abcdefg1" returns true; "abcdefg1" returns false because it has no uppercase letter.
     */
    public static boolean isValidPassword(final String password) {

        Pattern pattern;
        Matcher matcher;

        final String PASSWORD_PATTERN = "(?=.*[A-Z])(?=.*[0-9])(?=.*[a-z]).{8,}";

        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();

    }

    @Override
    public void itemOnClick(int pos, List<CountryResponse.Payload> cList) {
        dialog.dismiss();
        // Applies the chosen country's digit limit and dial code, and clears the number because
        // the old digits may not fit the new length. contry_mobile_lenth is updated so validation
        // uses the same limit as the filter.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(cList.get(pos).getMobileLength());
        ed_mobile_no.setFilters(FilterArray);
        mobileCountryCode = cList.get(pos).getMobileCountryCode();
        tv_cpp.setText(cList.get(pos).getMobileCountryCode());
        ed_mobile_no.setText("");
        contry_mobile_lenth = cList.get(pos).getMobileLength();
    }

}
