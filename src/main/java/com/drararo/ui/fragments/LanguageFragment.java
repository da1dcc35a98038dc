/*
 * Runs the first-launch choice of language and country, then hands off to MainActivity. Once the
 * view exists and the device is online, it fetches the language list, stores the first entry's
 * code, asks for a guest token and loads up to six countries plus an "Other Countries" row into
 * countrylist; the full-screen picker is filled from a second fetch with the countries beyond the
 * sixth, and its choice overwrites index 6. Both country handlers write the same fields into
 * prefManager and shared preferences. The language buttons save "EN" or "AR" and reload the
 * countries, and Continue downloads that language's labels before starting MainActivity and
 * finishing the host activity.
 */
package com.drararo.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.guestuserapiresponse.GuestUserApiResponse;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.model.selectlanguage.LanguageLabelResponse;
import com.drararo.model.selectlanguage.LanguageResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.MainActivity;
import com.drararo.ui.adapters.CountryAdapter;
import com.drararo.ui.adapters.CountryDailogAdapter;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageFragment extends BaseFragment implements CountryAdapter.CountryClickListener, View.OnClickListener, CountryDailogAdapter.CountryClickListener {
    /**
     * Language code last chosen by a button, "EN" or "AR"; it stays null until one of the two
     * buttons is tapped, since the language fetch writes only to prefManager.
     */
    public String lang;
    public String token;
    public String Country;
    private RecyclerView contry_recycler;
    /**
     * Created once per view and handed to contry_recycler again on every successful country fetch.
     */
    LinearLayoutManager linearLayoutManager;
    private CountryAdapter countryAdapter;
    CountryDailogAdapter countryDailogAdapter;
    /**
     * Countries after the sixth from the latest picker fetch, or empty when six or fewer arrived;
     * null until CountryDailogApi first succeeds, which the search listener checks before
     * filtering.
     */
    List<CountryResponse.Payload> countrylistdialog;
    /**
     * Latest search result for the picker; both CountryDailogApi and every filter call replace it
     * with a new list instead of editing it.
     */
    List<CountryResponse.Payload> filteredDataList;
    private Button btn_selectContry;
    private Button english, Arabic;
    private Dialog dialog;
    /**
     * Shared by CountryApi and CountryDailogApi, so it refers to whichever of the two country
     * requests was enqueued last.
     */
    private Call<CountryResponse> countryApi;
    private Call<LanguageResponse> languageApi;
    private Call<GuestUserApiResponse> gesutUserCall;
    /**
     * Rows of the main country list, cleared and refilled by each CountryApi success; with six or
     * more countries in the response the placeholder sits at index 6, the slot itemOnClickDialog
     * overwrites.
     */
    List<CountryResponse.Payload> countrylist = new ArrayList();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the base fragment's toolbar views before inflating fragment_language, so this screen
     * shows without them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        setupToolBar();
        return inflater.inflate(R.layout.fragment_language, container, false);
    }

    /**
     * Finds the views, attaches click listeners and starts the language fetch. The language
     * buttons get their listener before the fetch begins and Continue gets it last; Continue's
     * handler checks connectivity again on its own.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contry_recycler = view.findViewById(R.id.country_recycler);
        linearLayoutManager = new LinearLayoutManager(activity);
        btn_selectContry = view.findViewById(R.id.btnContinue);
        english = view.findViewById(R.id.btnEnglishLanguage);
        Arabic = view.findViewById(R.id.btnArabicLanguage);
        english.setOnClickListener(this);
        Arabic.setOnClickListener(this);


        // Offline, only a toast is shown: the buttons keep their layout text and the list stays
        // empty until a language button is tapped, whose handler calls CountryApi without this
        // check.
        if (AndroidUtilities.isInternetAvailable(activity))
            LanngaugeApi();
        else
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        // Stored labels replace the layout's texts only when either of these two keys has a
        // non-empty value; if both are empty, for example before any label set was saved, the
        // texts from fragment_language stay.
        if (!labelPref.getValue("SH_SL_SELECT_LANGUAGE").isEmpty() || !labelPref.getValue("LBL_SL_SELECT_COUNTRY").isEmpty()) {
            ((TextView) view.findViewById(R.id.selectLabel)).setText(labelPref.getValue("LBL_SL_SELECT"));
            ((TextView) view.findViewById(R.id.languageLabel)).setText(labelPref.getValue("LBL_SL_LANGUAGE"));

            ((TextView) view.findViewById(R.id.selectLabel2)).setText(labelPref.getValue("LBL_SL_SELECT"));
            ((TextView) view.findViewById(R.id.countryLabel)).setText(labelPref.getValue("LBL_SL_COUNTRY"));
            ((TextView) view.findViewById(R.id.tvSelectCountry)).setText(labelPref.getValue("LBL_SL_SELECT_COUNTRY"));
            btn_selectContry.setText(labelPref.getValue("BTN_SL_CONTINUE"));

        }


        btn_selectContry.setOnClickListener(this);
    }

    /**
     * viewToolbar is hidden only together with toolbar, when toolbar is non-null; the bottom strip
     * and tab_main are each checked on their own.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            viewToolbar.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null) bottomFrameStrip.setVisibility(View.GONE);
        if (tab_main != null) tab_main.setVisibility(View.GONE);
    }

    /**
     * Stores the tapped country as the current one. Numeric values go into the string preferences
     * through "" + value, so a mobile length of 9 is saved as "9". CountryApi also calls this for
     * row 0 after each load, so every list reload resets the stored country to the first one.
     */
    @Override
    public void itemOnClick(int position, CountryResponse.Payload payload) {
        prefManager.setMobileContryCode(payload.getMobileCountryCode());
        prefManager.setCountryId(payload.getCountryId());
        prefManager.setMobileLenth(payload.getMobileLength());
        Utility.setStringSharedPreference(activity, "mobilecontrycode_signup", "" + payload.getMobileCountryCode());
        Utility.setStringSharedPreference(activity, "contry_id", "" + payload.getCountryId());
        Utility.setStringSharedPreference(activity, "contry_mobile_lenth", "" + payload.getMobileLength());
        Utility.setStringSharedPreference(activity, "countrynameall", "" + payload.getName());

        // Name and flag pass through toString(), so a null name or flag throws here before the
        // remaining fields are stored.
        prefManager.setCountryName(payload.getName().toString());
        prefManager.setCountryFlag(payload.getFlag().toString());
        prefManager.setCountryId(payload.getCountryId().toString());
        prefManager.setCurrencyId(payload.getCurrencyId());
        prefManager.setCurrencySymbol(payload.getCurrencySymbol());
        prefManager.setIso2Code(payload.getIso2Code());

        // The locale is set to "en" whatever language was chosen on this screen.
        activity.setlocaleAsPerLanguage("en");

    }

    /**
     * Ignores position and payload: each call fetches the whole country list again in the selected
     * language and opens a fresh picker from it.
     */
    @Override
    public void itemOtherOnClick(int position, CountryResponse.Payload payload) {

        CountryDailogApi(prefManager.getLangSelected());
    }

    /**
     * Continue proceeds only when online and otherwise does nothing, with no message. Each
     * language button swaps the solid and bordered backgrounds and text colours with the other, so
     * only the tapped one looks filled, then saves its code and reloads the countries in that
     * language.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnContinue:
                if (AndroidUtilities.isInternetAvailable(activity)) {
                    // The language sent is whatever prefManager reports as selected, set either by
                    // a button tap or by the language fetch.
                    getLanguageLabelApi(prefManager.getLangSelected());
                }
                break;

            case R.id.btnEnglishLanguage:
                Arabic.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_rounded_border));
                Arabic.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                english.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded_solid));
                english.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                lang = "EN";

                prefManager.setLang(lang);
                // Reloading resets countrylist and, through itemOnClick on row 0, the stored
                // country.
                CountryApi(prefManager.getLangSelected());
                break;
            case R.id.btnArabicLanguage:
                Arabic.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded_solid));
                Arabic.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                english.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_rounded_border));
                english.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                lang = "AR";
                prefManager.setLang(lang);

                CountryApi(prefManager.getLangSelected());
                break;
        }

    }

    /**
     * Requests a guest token alongside the country load, with no progress dialog of its own. The
     * stored "token" preference is sent as authorization and the device model as the device
     * argument. Only an HTTP 200 whose body code equals "200", a string here compared ignoring
     * case, stores the token; other HTTP codes show the error body, and a failure to read it falls
     * back to a generic dialog. Network failures are only logged.
     */
    private void guestUserApi(String lan) {

        String android_id = android.os.Build.MODEL;
        String AUTHORIZATION = Utility.getStringSharedPreferences(activity, "token");

        // Called before getbaseApi in every request here; its return value is not used.
        WebApiClient.getInstance(getContext());
        gesutUserCall = WebApiClient.getbaseApi().guestUser(lan, AUTHORIZATION, android_id, "android");
        gesutUserCall.enqueue(new Callback<GuestUserApiResponse>() {
            @Override
            public void onResponse(Call<GuestUserApiResponse> call, Response<GuestUserApiResponse> response) {

                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode().equalsIgnoreCase("200")) {
                        GuestUserApiResponse guestUserApiResponse = response.body();
                        prefManager.setGuestToken(guestUserApiResponse.getPayload().getToken());
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<GuestUserApiResponse> call, Throwable t) {
                Log.e("WebApiClient", "guestUser==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Always asks for the language list with "EN". The payload must hold at least two entries:
     * index 0 labels the English button and supplies the stored language code, index 1 labels the
     * Arabic button. On success the progress dialog is left open; CountryApi, started from here,
     * starts it again and closes it when its own request ends. Every other outcome closes it here.
     */
    private void LanngaugeApi() {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        languageApi = WebApiClient.getbaseApi().GetLanguage("EN");
        languageApi.enqueue(new Callback<LanguageResponse>() {
            @Override
            public void onResponse(Call<LanguageResponse> call, Response<LanguageResponse> response) {

                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        english.setText(response.body().getPayload().get(0).getTitle());
                        Arabic.setText(response.body().getPayload().get(1).getTitle());
                        // The first entry's code becomes the stored language, so the guest token
                        // and country requests below both use it.
                        prefManager.setLang(response.body().getPayload().get(0).getCode());

                        // guestUserApi reads the code back from prefManager, while CountryApi gets
                        // it straight from the payload.
                        guestUserApi(prefManager.getLangSelected());
                        CountryApi(response.body().getPayload().get(0).getCode());

                    } else {
                        stopProgressDialog(activity);
                    }
                } else {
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
            public void onFailure(Call<LanguageResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "langApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads the main list for the given code. Example: a payload of 10 countries gives rows 0 to 5
     * plus the placeholder, 7 rows, and Continue shows; a payload of 4 gives 5 rows and Continue
     * is hidden. An HTTP 200 with a null body does nothing further.
     */
    private void CountryApi(String lan) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        countryApi = WebApiClient.getbaseApi().getCountrylist(lan);
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {

                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {

                            countrylist.clear();

                            // the first six countries are listed directly
                            for (int i = 0; i < 6 && i < response.body().getPayload().size(); i++) {
                                CountryResponse.Payload payload;
                                // Each of the first six entries is rebuilt through the
                                // twelve-argument constructor rather than added as received.
                                payload = new CountryResponse.Payload(
                                        response.body().getPayload().get(i).getCountryId(),
                                        response.body().getPayload().get(i).getCurrencyId(),
                                        response.body().getPayload().get(i).getCurrencySymbol(),
                                        response.body().getPayload().get(i).getExchangeRate(),
                                        response.body().getPayload().get(i).getFlag(),
                                        response.body().getPayload().get(i).getIso2Code(),
                                        response.body().getPayload().get(i).getMobileCountryCode(),
                                        response.body().getPayload().get(i).getMobileLength(),
                                        response.body().getPayload().get(i).is_cod(),
                                        response.body().getPayload().get(i).getName(),
                                        response.body().getPayload().get(i).getSelectedIcon(),
                                        response.body().getPayload().get(i).getUnselectedIcon());

                                countrylist.add(payload);
                            }


                            // placeholder entry that opens the picker for the remaining countries
                            countrylist.add(new CountryResponse.Payload(
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    0,
                                    0,
                                    "Other Countries",
                                    "",
                                    ""


                            ));


                            // Six entries plus the placeholder make 7, which shows the Continue
                            // button; a shorter country list hides it.
                            if (countrylist.size() > 6) {
                                btn_selectContry.setVisibility(View.VISIBLE);
                            } else {
                                btn_selectContry.setVisibility(View.GONE);
                            }

                            // The layout manager and a new adapter over countrylist are set on
                            // every successful load, replacing any adapter from an earlier load.
                            contry_recycler.setLayoutManager(linearLayoutManager);
                            countryAdapter = new CountryAdapter(activity, LanguageFragment.this, countrylist, prefManager);
                            contry_recycler.setAdapter(countryAdapter);
                            // The first country, highlighted by the adapter, is stored as the default.
                            itemOnClick(0, countrylist.get(0));

                            // The dialog closes 150 ms after the list is bound; new Handler()
                            // takes the current thread's looper, the main one for Retrofit
                            // callbacks on Android.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stopProgressDialog(activity);
                                }
                            }, 150);

                        } else {
                            // A body code other than 200 only closes the dialog; the list keeps
                            // its previous rows.
                            stopProgressDialog(activity);
                        }

                    }
                } else {
                    try {
                        // The progress dialog is stopped in both branches; the catch also shows a
                        // generic dialog if the error body cannot be read.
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
            public void onFailure(Call<CountryResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "countryApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Downloads the label set for lang_code and, on success, makes it the app's language. The
     * progress dialog is closed as soon as any response arrives, so a body code other than 200
     * simply leaves the screen as it was.
     */
    private void getLanguageLabelApi(final String lang_code) {
        startProgressDialog(activity);

        WebApiClient.getInstance(getContext());
        Call<LanguageLabelResponse> call = WebApiClient.getbaseApi().getLanguageLabelList(lang_code);
        call.enqueue(new Callback<LanguageLabelResponse>() {
            @Override
            public void onResponse(Call<LanguageLabelResponse> call, Response<LanguageLabelResponse> response) {
                stopProgressDialog(activity);

                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {

                        // Each returned code/value pair is written into labelPref, one setValue
                        // call per label.
                        for (LanguageLabelResponse.Payload payload : response.body().getPayload()) {
                            labelPref.setValue(payload.getCode(), payload.getValue());
                        }
                        prefManager.setFirstTimeLaunch(true);
                        // The chosen code is saved three ways: in the activity's local data, in
                        // prefManager, and as the "defaultSelectLang" extra on the intent below.
                        activity.saveDataLocally("defaultSelectLang", lang_code);
                        prefManager.setLang(lang_code);


                        // MainActivity starts with advertise set to false, and the host activity
                        // is finished right after, so Back does not return to this screen.
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("defaultSelectLang", lang_code);
                        intent.putExtra("advertise", false);
                        startActivity(intent);
                        activity.finish();

                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // If reading the error body throws, the dialog is stopped here and a
                        // generic dialog follows.
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<LanguageLabelResponse> call, Throwable t) {
                stopProgressDialog(activity);


                Log.e("WebApiClient", "countryApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches the same country list as CountryApi, through the same countryApi field, to fill the
     * picker. Example: 10 countries put indices 6 to 9, four entries, into both countrylistdialog
     * and filteredDataList; six or fewer leave both empty, yet the picker still opens. For any
     * HTTP 200 the progress dialog closes afterwards, whatever the body code.
     */
    private void CountryDailogApi(String lan) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        countryApi = WebApiClient.getbaseApi().getCountrylist(lan);
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {

                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        // Fresh lists on every fetch, so a picker never shows entries from an
                        // earlier one; both lists hold the same payload objects.
                        countrylistdialog = new ArrayList();
                        filteredDataList = new ArrayList();

                        // only the countries beyond the first six go into the picker
                        if (response.body().getPayload().size() > 6) {
                            for (int i = 0; i < response.body().getPayload().size(); i++) {

                                // The loop starts at 0 and skips indices 0 to 5, the rows
                                // CountryApi already shows.
                                if (i > 5) {

                                    countrylistdialog.add(response.body().getPayload().get(i));
                                    filteredDataList.add(response.body().getPayload().get(i));
                                }


                            }

                        }
                        ContryCodePicker();
                    }
                    stopProgressDialog(activity);
                } else {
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
            public void onFailure(Call<CountryResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "countryApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Builds a new full-screen, untitled picker on each call. countrylistdialog must already be
     * assigned, as CountryDailogApi does just before calling this. With an empty list no adapter
     * is attached and the search listener does nothing, so countryDailogAdapter from an earlier
     * picker is never touched.
     */
    public void ContryCodePicker() {

        // The dialog field keeps the last picker shown and itemOnClickDialog
        // dismisses that one.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_contry_code_picker_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        RecyclerView recyRegion = dialog.findViewById(R.id.country_recy);
        TextView empty = dialog.findViewById(R.id.empty_recy_msg);

        TextView tvSelectCountry = dialog.findViewById(R.id.tvSelectCountry);
        tvSelectCountry.setText(labelPref.getValue("LBL_SL_SELECT_COUNTRY"));

        final SearchView searchView = dialog.findViewById(R.id.search);
        searchView.setQueryHint(labelPref.getValue("LBL_SEARCH_SEARCH"));
        // Filtering runs on each text change; submit returns false, leaving the SearchView's
        // default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (countrylistdialog != null && !countrylistdialog.isEmpty()) {
                    // Each change filters the full countrylistdialog, not the previous result, so
                    // deleting characters widens the result again.
                    filteredDataList = filter(countrylistdialog, newText);
                    countryDailogAdapter.setFilter(filteredDataList);
                }
                return false;
            }
        });

        recyRegion.setLayoutManager(new LinearLayoutManager(activity));
        recyRegion.addItemDecoration(new DividerItemDecoration(recyRegion.getContext(), DividerItemDecoration.VERTICAL));
        if (countrylistdialog.size() > 0) {
            countryDailogAdapter = new CountryDailogAdapter(activity, this, countrylistdialog, prefManager);
            recyRegion.setAdapter(countryDailogAdapter);
        }

        dialog.show();

    }

    /**
     * The search item id is consumed without any action; every other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Case-insensitive substring match on country names, both sides lowered with the default
     * locale. Example: "an" keeps "Jordan" and "Japan" but not "Egypt"; an empty query keeps every
     * entry, since every string contains "". The parameter shadows the countrylistdialog field,
     * and the result list is also stored in filteredDataList.
     */
    private List<CountryResponse.Payload> filter(List<CountryResponse.Payload> countrylistdialog, String query) {
        query = query.toLowerCase();

        filteredDataList = new ArrayList<>();
        for (CountryResponse.Payload data : countrylistdialog) {
            final String text = data.getName().toLowerCase();
            if (text.contains(query)) {
                filteredDataList.add(data);
            }
        }
        return filteredDataList;
    }

    /**
     * Stores the picked country the same way itemOnClick does but leaves the locale alone, then
     * closes the picker, puts the country into row 6 of the main list in place of the placeholder
     * or an earlier pick, and asks countryAdapter to redraw.
     */
    @Override
    public void itemOnClickDialog(int position, CountryResponse.Payload payload) {
        prefManager.setCountryId(payload.getCountryId());
        prefManager.setMobileContryCode(payload.getMobileCountryCode());
        prefManager.setMobileLenth(payload.getMobileLength());
        Utility.setStringSharedPreference(activity, "mobilecontrycode_signup", "" + payload.getMobileCountryCode());
        Utility.setStringSharedPreference(activity, "contry_id", "" + payload.getCountryId());
        Utility.setStringSharedPreference(activity, "contry_mobile_lenth", "" + payload.getMobileLength());
        Utility.setStringSharedPreference(activity, "countrynameall", "" + payload.getName());


        prefManager.setCountryName(payload.getName().toString());
        prefManager.setCountryFlag(payload.getFlag().toString());
        prefManager.setCountryId(payload.getCountryId().toString());
        prefManager.setCurrencyId(payload.getCurrencyId());
        prefManager.setCurrencySymbol(payload.getCurrencySymbol());
        prefManager.setIso2Code(payload.getIso2Code());

        // the picked country replaces the "Other Countries" entry
        dialog.dismiss();
        countrylist.set(6, payload);
        countryAdapter.notifyDataSetChanged();


    }
}
