/*
 * Builds the settings tab from stored labels and preferences and routes its taps: nine keyed rows
 * open other screens, the language and country rows open pickers fed by web calls, and the icons
 * share the app or open social links. The language path runs LanguageApi to fill languageList,
 * LanguagePicker on tap, then, for a logged-in user, updateLanguageApi through updateProfileApi,
 * and finally getLanguageLabelApi, which stores the labels and restarts MainActivity. The country
 * path runs CountryApi, which fills countrylist and filteredDataList before ContryCodePicker opens
 * the dialog; the adapter then calls itemOnClick, which may send updateCountryApi. The language
 * picker opens only once its list has arrived, and the country picker is opened from the country
 * call's own answer.
 */
package com.drararo.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.model.selectlanguage.LanguageLabelResponse;
import com.drararo.model.selectlanguage.LanguageResponse;
import com.drararo.model.updateprofileapi.UpdateProfileApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.MainActivity;
import com.drararo.ui.adapters.CountryAdapterSetting;
import com.drararo.ui.adapters.ProfileListAdapter;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings tab: language and country, the rows that open the account, contact and CMS screens,
 * share app, social links and copyright from the get-setting values, and logout.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener,
        CountryAdapterSetting.CountryClickListener {

    private LinearLayout llLanguage, llCountry;
    private TextView tvLanguage, tvCountry, tvCopyright;
    private ImageView ivCountryFlag, ivShareApp, ivFacebook, ivInstagram, ivTwitter;
    private RecyclerView rvSetting;
    private Button btnLogout;
    /**
     * Label keys of the rows, in the order shown. A tap is dispatched by the key at the tapped
     * position, so equal label texts cannot open the wrong screen.
     */
    private final ArrayList<String> rowKeys = new ArrayList<>();
    /**
     * Null until LanguageApi gets a body with code 200; it is then the server's list as given, and
     * LanguagePicker indexes into it.
     */
    private List<LanguageResponse.Payload> languageList;
    /**
     * Index into languageList of the checked entry in the language dialog; reset each time the
     * dialog opens and read when Okay is pressed.
     */
    private int selectedLanguage;
    /**
     * Null until the country API answers; it then holds the full, unfiltered list.
     */
    private List<CountryResponse.Payload> countrylist;
    /**
     * The list the country adapter shows; it starts as a copy of countrylist and is replaced by a
     * new filtered list on every search change.
     */
    private List<CountryResponse.Payload> filteredDataList;
    private CountryAdapterSetting countryAdapter;
    /**
     * The country picker dialog, kept in a field because itemOnClick, which runs later from the
     * adapter, has to dismiss it.
     */
    private Dialog dialog;
    /**
     * Shared by the logout and language dialogs; each opening builds a new one, so the field holds
     * only the last built.
     */
    private android.app.AlertDialog.Builder builder;
    /**
     * The calls are kept in fields so onDestroyView can hand them to cancelCalls; each new request
     * overwrites the field.
     */
    private Call<LanguageResponse> languageApi;
    private Call<LanguageLabelResponse> languageLabelApi;
    private Call<CountryResponse> countryApi;
    private Call<UpdateProfileApiResponse> updateProfileApiResponseCall;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public SettingFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation because it only touches the host's toolbar, strip and tab fields,
        // not this fragment's own views.
        setupToolBar();
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llLanguage = view.findViewById(R.id.llLanguage);
        llCountry = view.findViewById(R.id.llCountry);
        tvLanguage = view.findViewById(R.id.tvLanguage);
        tvCountry = view.findViewById(R.id.tvCountry);
        ivCountryFlag = view.findViewById(R.id.ivCountryFlag);
        rvSetting = view.findViewById(R.id.rvSetting);
        ivShareApp = view.findViewById(R.id.ivShareApp);
        ivFacebook = view.findViewById(R.id.ivFacebook);
        ivInstagram = view.findViewById(R.id.ivInstagram);
        ivTwitter = view.findViewById(R.id.ivTwitter);
        btnLogout = view.findViewById(R.id.btnLogout);
        tvCopyright = view.findViewById(R.id.tvCopyright);

        ((TextView) view.findViewById(R.id.tvLanguageLabel)).setText(labelPref.getValue("LBL_SETTING_LANGUAGE"));
        ((TextView) view.findViewById(R.id.tvCountryLabel)).setText(labelPref.getValue("LBL_SETTING_COUNTRY"));
        btnLogout.setText(labelPref.getValue("BTN_SETTING_LOGOUT"));
        tvCopyright.setText(labelPref.getValue("LBL_SETTING_COPYRIGHT") + " " + prefManager.getCopyRightText());

        // The language code shows until the language list gives its title.
        tvLanguage.setText(prefManager.getLangSelected());
        tvCountry.setText(prefManager.getCountryName());
        // Shows the flag URL stored with the current country; the placeholder shows while it loads
        // or if it cannot be loaded.
        Glide.with(activity)
                .load(prefManager.getCountryFlag())
                .apply(new RequestOptions().placeholder(R.drawable.kuwait_flag))
                .into(ivCountryFlag);

        llLanguage.setOnClickListener(this);
        llCountry.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        ivShareApp.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        ivInstagram.setOnClickListener(this);
        ivTwitter.setOnClickListener(this);

        // A link the get-setting answer did not give has no icon.
        ivFacebook.setVisibility(TextUtils.isEmpty(prefManager.getFacebbokUrl()) ? View.GONE : View.VISIBLE);
        ivInstagram.setVisibility(TextUtils.isEmpty(prefManager.getInstagramUrl()) ? View.GONE : View.VISIBLE);
        ivTwitter.setVisibility(TextUtils.isEmpty(prefManager.getTweeterUrl()) ? View.GONE : View.VISIBLE);

        // Logout is shown only to a signed-in user, as on MyProfileFragment.
        if (prefManager.getKeyIsGuestLoggedIn() || !prefManager.getKeyIsLoggedIn()) {
            btnLogout.setVisibility(View.GONE);
        } else {
            btnLogout.setVisibility(View.VISIBLE);
        }

        // Cleared first because rowKeys outlives the view: when the view is rebuilt on return from
        // the back stack, this method runs again and would otherwise append the nine keys a second
        // time.
        rowKeys.clear();
        rowKeys.add("BTN_SETTING_NOTIFICATION_SETTING");
        rowKeys.add("LBL_SETTING_NOTIFICATIONS_LIST");
        rowKeys.add("BTN_SETTING_CHANGE_PASSWORD");
        rowKeys.add("BTN_SETTING_CONTACT_US");
        rowKeys.add("BTN_SETTING_ABOUT_US");
        rowKeys.add("BTN_SETTING_TERMS_CONDITIONS");
        rowKeys.add("BTN_SETTING_PRIVACY_POLICY");
        rowKeys.add("BTN_SETTING_RETURN_POLICY");
        rowKeys.add("SH_FAQ");
        // Titles are resolved in the same order as rowKeys, so position i in the adapter and key i
        // always describe the same row.
        ArrayList<String> list = new ArrayList<>();
        for (String key : rowKeys) {
            list.add(labelPref.getValue(key));
        }
        ProfileListAdapter adapter = new ProfileListAdapter(activity, list);
        adapter.profileClickListener(new ProfileListAdapter.profileClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The adapter reports a position only, and it is turned back into a key here;
                // onRowClick never sees the label text.
                onRowClick(rowKeys.get(pos));
            }
        });
        rvSetting.setLayoutManager(new LinearLayoutManager(activity));
        rvSetting.setAdapter(adapter);

        // The CMS pages opened from here load the cms_* URLs, which only this call and sign-up
        // fill.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            getCMSApi(prefManager.getLangSelected());
            LanguageApi();
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }
    }

    @Override
    public void onDestroyView() {
        // The country and language callbacks write to this view's widgets and open dialogs, so
        // those two calls are passed to cancelCalls before the view is torn down.
        cancelCalls(countryApi, languageApi);
        super.onDestroyView();
    }

    /**
     * A tab root: toolbar with the title only, bottom strip and tabs shown.
     */
    private void setupToolBar() {
        // The toolbar and strip fields may be null, so each group is touched only when present;
        // title, strip and tabs are shown and every action icon is hidden.
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("SH_SETTING_SETTING"));
            home_logo_title.setVisibility(View.GONE);
            backbutton.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.VISIBLE);
        }
        if (tab_main != null) {
            tab_main.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keys not listed here fall through the switch and do nothing. The two notification rows need
     * only the logged-in flag, the password row also rejects guests, and the remaining rows open
     * without any login check.
     */
    private void onRowClick(String key) {
        switch (key) {
            case "BTN_SETTING_NOTIFICATION_SETTING":
                if (prefManager.getKeyIsLoggedIn()) {
                    activity.replaceFragment(new NotificationSettingFragment());
                } else {
                    // Without login the user gets a toast and is sent to LoginFragment instead of
                    // the requested screen.
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                    activity.replaceFragment(new LoginFragment());
                }
                break;
            case "LBL_SETTING_NOTIFICATIONS_LIST":
                if (prefManager.getKeyIsLoggedIn()) {
                    activity.replaceFragment(new NotificationFragment());
                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                    activity.replaceFragment(new LoginFragment());
                }
                break;
            case "BTN_SETTING_CHANGE_PASSWORD":
                // A guest has no password to change.
                if (prefManager.getKeyIsLoggedIn() && !prefManager.getKeyIsGuestLoggedIn()) {
                    activity.replaceFragment(new ChangePasswordFragment());
                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                    activity.replaceFragment(new LoginFragment());
                }
                break;
            case "BTN_SETTING_CONTACT_US":
                activity.replaceFragment(new ContactUsFragment());
                break;
            case "BTN_SETTING_ABOUT_US":
                activity.replaceFragment(new AboutUsFragment());
                break;
            case "BTN_SETTING_TERMS_CONDITIONS":
                // Cleared so the page keeps the tabs; sign-up sets these flags to hide them.
                Utility.setStringSharedPreference(activity, "terms", "");
                Utility.setStringSharedPreference(activity, "privacy", "");
                activity.replaceFragment(new TermConditionFragment());
                break;
            case "BTN_SETTING_PRIVACY_POLICY":
                Utility.setStringSharedPreference(activity, "terms", "");
                Utility.setStringSharedPreference(activity, "privacy", "");
                activity.replaceFragment(new PrivacyPolicyFragment());
                break;
            case "BTN_SETTING_RETURN_POLICY":
                // Unlike the terms and privacy rows, this row leaves the terms and privacy flags
                // as they are.
                activity.replaceFragment(new ReturnPolicyFragment());
                break;
            case "SH_FAQ":
                activity.replaceFragment(new FAQFragment());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view set in onViewCreated; ids not listed are
        // ignored.
        switch (v.getId()) {
            case R.id.llLanguage:
                // The list is set only once the language API has answered.
                if (languageList != null && languageList.size() > 0) {
                    LanguagePicker();
                }
                break;
            case R.id.llCountry:
                // The country list is fetched afresh on each tap, in the current language, and the
                // picker opens from the answer, so a slow network means a wait under the progress
                // dialog.
                if (AndroidUtilities.isInternetAvailable(activity)) {
                    CountryApi(prefManager.getLangSelected());
                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                }
                break;
            case R.id.ivShareApp:
                // Shares the store link of the app.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The shared text is the share label, a newline, then the stored store URL; the
                // same label titles the chooser.
                share.putExtra(Intent.EXTRA_TEXT, labelPref.getValue("MSG_GM_SHARE_APP") + "\n" + prefManager.getPlayStoreUrl());
                startActivity(Intent.createChooser(share, labelPref.getValue("MSG_GM_SHARE_APP")));
                break;
            case R.id.ivFacebook:
                // These icons are hidden when their stored URL is empty, so a tap normally comes
                // with a non-empty link parsed into a view intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefManager.getFacebbokUrl())));
                break;
            case R.id.ivInstagram:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefManager.getInstagramUrl())));
                break;
            case R.id.ivTwitter:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefManager.getTweeterUrl())));
                break;
            case R.id.btnLogout:
                // The network is checked before the dialog is built, so without internet no
                // confirmation appears, only a toast.
                if (AndroidUtilities.isInternetAvailable(activity)) {
                    builder = new android.app.AlertDialog.Builder(activity);
                    builder.setMessage(labelPref.getValue("LBL_SETTING_DO_YOU_REALLY_WANT_TO_LOGOUT"));
                    builder.setPositiveButton(labelPref.getValue("BTN_SETTING_LOGOUT"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Logout happens only on the positive button; the logout button itself
                            // is passed to LogoutUser.
                            LogoutUser(btnLogout);
                        }
                    });
                    builder.setNegativeButton(labelPref.getValue("BTN_SETTING_CANCEL"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                }
                break;
        }
    }


    /**
     * Loads the languages for the picker and shows the title of the selected one.
     */
    private void LanguageApi() {
        // Every request here first calls WebApiClient.getInstance with the context, then takes its
        // API from a static getter on the same class.
        WebApiClient.getInstance(getContext());
        // The language list is always requested in English, as LanguageFragment does.
        languageApi = WebApiClient.getbaseApi().GetLanguage("EN");
        languageApi.enqueue(new Callback<LanguageResponse>() {
            @Override
            public void onResponse(@NonNull Call<LanguageResponse> call, @NonNull Response<LanguageResponse> response) {
                // Success needs both HTTP 200 and a body code of 200; a body with any other code
                // leaves languageList null, so the language row stays inert.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        languageList = response.body().getPayload();
                        // Each entry is checked; if none matches the stored code, the row keeps
                        // showing the code itself, and if several match, the last one's title
                        // wins.
                        for (LanguageResponse.Payload payload : languageList) {
                            if (payload.getCode().equalsIgnoreCase(prefManager.getLangSelected())) {
                                tvLanguage.setText(payload.getTitle());
                            }
                        }
                    }
                } else {
                    try {
                        // Any non-200 answer hands the error body text to
                        // errorResponsewithprogressbar; if reading it or that call throws, a
                        // generic server error dialog is shown instead.
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LanguageResponse> call, @NonNull Throwable t) {
                // A network failure is only logged, which also leaves the language row unable to
                // open its picker.
                Log.e("WebApiClient", "langApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * One-choice list of the languages. Okay with another language saves it on the profile of a
     * logged-in user, then loads its labels.
     */
    private void LanguagePicker() {
        String[] titles = new String[languageList.size()];
        // Starting at 0 means the first language is checked when the stored code is in no entry;
        // for example with EN and AR listed and "ar" stored, the loop ends with index 1.
        selectedLanguage = 0;
        for (int i = 0; i < languageList.size(); i++) {
            titles[i] = languageList.get(i).getTitle();
            if (languageList.get(i).getCode().equalsIgnoreCase(prefManager.getLangSelected())) {
                selectedLanguage = i;
            }
        }
        builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle(labelPref.getValue("LBL_SETTING_LANGUAGE"));
        // Tapping a radio entry only records its index; nothing is saved or sent until Okay.
        builder.setSingleChoiceItems(titles, selectedLanguage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedLanguage = which;
            }
        });
        builder.setPositiveButton(labelPref.getValue("BTN_SETTING_OKAY"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Okay with the already stored language, compared without case, does nothing at
                // all, so no request and no restart.
                String code = languageList.get(selectedLanguage).getCode();
                if (!code.equalsIgnoreCase(prefManager.getLangSelected())) {
                    if (!AndroidUtilities.isInternetAvailable(activity)) {
                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                    } else if (prefManager.getKeyIsLoggedIn()) {
                        updateLanguageApi(code);
                    } else {
                        getLanguageLabelApi(code);
                    }
                }
            }
        });
        builder.setNegativeButton(labelPref.getValue("BTN_SETTING_CANCEL"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Saves the chosen language as the customer's default, then loads its labels.
     */
    private void updateLanguageApi(String code) {
        // Three multipart parts: the stored customer id, then the chosen code twice, once as the
        // default language and once as the language code of the request.
        RequestBody customer_id = RequestBody.create(MediaType.parse("multipart/form-data"),
                Utility.getStringSharedPreferences(activity, "customer_id"));
        RequestBody default_language = RequestBody.create(MediaType.parse("multipart/form-data"), code);
        RequestBody languagecode = RequestBody.create(MediaType.parse("multipart/form-data"), code);
        WebApiClient.getInstance(getContext());
        // The lambda is run by updateProfileApi only on an accepted answer, which keeps the label
        // load and restart behind a successful save.
        updateProfileApi(WebApiClient.getUserApi().editProfilePhoto_Api(customer_id, default_language, languagecode),
                () -> getLanguageLabelApi(code));
    }

    /**
     * Stores the labels of the chosen language and starts a new MainActivity in it, as
     * LanguageFragment's Continue does; this one is finished so Back does not return to it.
     */
    private void getLanguageLabelApi(final String lang_code) {
        // The progress dialog covers the label download; it is stopped first thing in both
        // onResponse and onFailure.
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        languageLabelApi = WebApiClient.getbaseApi().getLanguageLabelList(lang_code);
        languageLabelApi.enqueue(new Callback<LanguageLabelResponse>() {
            @Override
            public void onResponse(@NonNull Call<LanguageLabelResponse> call, @NonNull Response<LanguageLabelResponse> response) {
                stopProgressDialog(activity);
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        // Every returned label overwrites the value stored under its code, so keys
                        // missing from the answer keep their old text.
                        for (LanguageLabelResponse.Payload payload : response.body().getPayload()) {
                            labelPref.setValue(payload.getCode(), payload.getValue());
                        }
                        // The code is stored twice, through the activity's local data and through
                        // prefManager, before the restart reads it.
                        activity.saveDataLocally("defaultSelectLang", lang_code);
                        prefManager.setLang(lang_code);

                        // The new MainActivity also gets the code and an advertise flag of false
                        // as extras; a body code other than 200 skips all of this, so nothing
                        // changes.
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("defaultSelectLang", lang_code);
                        intent.putExtra("advertise", false);
                        startActivity(intent);
                        activity.finish();
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The catch path stops the progress dialog again before showing the
                        // generic server error dialog.
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LanguageLabelResponse> call, @NonNull Throwable t) {
                // A failed label download is only logged; labels, language and screen stay as they
                // were.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "labelApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads all countries and opens the picker.
     */
    private void CountryApi(String languageCode) {
        // The progress dialog stays up until the answer; on 200 it stops before the body is
        // checked, on other codes after the error handling.
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        countryApi = WebApiClient.getbaseApi().getCountrylist(languageCode);
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(@NonNull Call<CountryResponse> call, @NonNull Response<CountryResponse> response) {
                if (response.code() == 200) {
                    stopProgressDialog(activity);
                    if (response.body() != null && response.body().getCode() == 200) {
                        // Both lists are new copies of the same payload: countrylist keeps the
                        // full set for searching, filteredDataList is what the picker shows first.
                        countrylist = new ArrayList<>();
                        filteredDataList = new ArrayList<>();
                        countrylist.addAll(response.body().getPayload());
                        filteredDataList.addAll(response.body().getPayload());
                        // The picker opens only from here, so it never appears without a fresh
                        // list; a body code other than 200 just closes the progress dialog.
                        ContryCodePicker();
                    }
                } else {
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
            public void onFailure(@NonNull Call<CountryResponse> call, @NonNull Throwable t) {
                // A failure is only logged, and no picker appears.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "countryApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Full-screen, searchable country list. The choice comes back through itemOnClick.
     */
    public void ContryCodePicker() {
        // A new dialog is created on every open and kept in the field so itemOnClick can close the
        // one that is showing.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_contry_code_picker_dialog);
        // The window size is set after the content view so the picker fills the whole screen
        // rather than wrapping its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        RecyclerView recyclerView = dialog.findViewById(R.id.country_recy);
        TextView tvSelectCountry = dialog.findViewById(R.id.tvSelectCountry);
        tvSelectCountry.setText(labelPref.getValue("LBL_SL_SELECT_COUNTRY"));
        SearchView searchView = dialog.findViewById(R.id.search);
        searchView.setQueryHint(labelPref.getValue("LBL_SEARCH_SEARCH"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens only on text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each search filters the full list, so deleting characters brings entries back.
                if (countrylist != null && !countrylist.isEmpty()) {
                    filteredDataList = filter(countrylist, newText);
                    countryAdapter.setFilter(filteredDataList);
                }
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter receives this fragment as its click listener and the current filtered list;
        // later searches swap its data through setFilter.
        countryAdapter = new CountryAdapterSetting(activity, this, filteredDataList, prefManager);
        recyclerView.setAdapter(countryAdapter);
        dialog.show();
    }

    /**
     * A case-insensitive substring match on country names.
     */
    private List<CountryResponse.Payload> filter(List<CountryResponse.Payload> list, String query) {
        // Both sides are lowercased with the default locale. An empty query matches every name,
        // since each string contains the empty string, so clearing the box restores the full list;
        // for example "IN" becomes "in" and matches both "India" and "Finland".
        query = query.toLowerCase();
        List<CountryResponse.Payload> filtered = new ArrayList<>();
        // The input list is never changed; a new list is built and returned in the input's order.
        for (CountryResponse.Payload country : list) {
            if (country.getName().toLowerCase().contains(query)) {
                filtered.add(country);
            }
        }
        return filtered;
    }

    /**
     * Called by CountryAdapterSetting before it stores the country in the preferences. The row
     * shows the new country at once; a logged-in user's profile gets the country and its currency.
     */
    @Override
    public void itemOnClick(int position, List<CountryResponse.Payload> countries) {
        // Dismissing first means a tapped country always closes the picker, even if a later step
        // fails.
        dialog.dismiss();
        // The position indexes the list the adapter passes in, which is the filtered one on
        // screen, not countrylist.
        CountryResponse.Payload payload = countries.get(position);
        tvCountry.setText(payload.getName());
        Glide.with(activity)
                .load(payload.getFlag())
                .apply(new RequestOptions().placeholder(R.drawable.kuwait_flag))
                .into(ivCountryFlag);
        // Only the logged-in flag is checked here; a user who is not logged in gets the new
        // country shown but nothing sent.
        if (prefManager.getKeyIsLoggedIn()) {
            updateCountryApi(payload.getCountryId(), payload.getCurrencyId());
        }
    }

    private void updateCountryApi(String countryId, String currencyId) {
        // Four multipart parts: stored customer id, the country id, the current language code and
        // the country's currency id.
        RequestBody customer_id = RequestBody.create(MediaType.parse("multipart/form-data"),
                Utility.getStringSharedPreferences(activity, "customer_id"));
        RequestBody country_id = RequestBody.create(MediaType.parse("multipart/form-data"), countryId);
        RequestBody languagecode = RequestBody.create(MediaType.parse("multipart/form-data"), prefManager.getLangSelected());
        RequestBody currency_id = RequestBody.create(MediaType.parse("multipart/form-data"), currencyId);
        WebApiClient.getInstance(getContext());
        // Null means no follow-up: after an accepted save only the progress dialog is stopped.
        updateProfileApi(WebApiClient.getUserApi().editProfilePhoto_Api(customer_id, country_id, languagecode, currency_id), null);
    }

    /**
     * Sends a profile change; when the server accepts it, onSaved runs (if given).
     */
    private void updateProfileApi(Call<UpdateProfileApiResponse> call, Runnable onSaved) {
        startProgressDialog(activity);
        // Kept in a field so it is reachable outside this method; each profile change replaces it.
        updateProfileApiResponseCall = call;
        updateProfileApiResponseCall.enqueue(new Callback<UpdateProfileApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<UpdateProfileApiResponse> call, @NonNull Response<UpdateProfileApiResponse> response) {
                if (response.code() == 200) {
                    stopProgressDialog(activity);
                    // The body code is compared as text, so it matches whether the server's code
                    // value prints as 200 or "200"; a missing body or other code skips onSaved
                    // silently.
                    if (onSaved != null && response.body() != null && response.body().getCode().toString().equalsIgnoreCase("200")) {
                        onSaved.run();
                    }
                } else {
                    try {
                        // Non-200 answers go to the shared error handler, and the progress dialog
                        // is stopped on both the normal and the exception path.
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
            public void onFailure(@NonNull Call<UpdateProfileApiResponse> call, @NonNull Throwable t) {
                // A network failure stops the progress dialog and is logged; onSaved never runs,
                // so a language change is not applied.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "updateProfileFailure==> " + t.getLocalizedMessage());
            }
        });
    }
}
