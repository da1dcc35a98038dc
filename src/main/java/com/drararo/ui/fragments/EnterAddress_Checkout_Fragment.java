/*
 * Shows an address form that either adds a new address or edits an existing one, chosen by the
 * "key" argument being "edit". onCreateView copies the fragment arguments into fields, and
 * onViewCreated binds the inputs, prefills them in edit mode and starts the country request. The
 * country, state and city spinners form a chain. A country selection resets the lower two lists
 * and fetches states, and a state selection fetches cities. Each selection writes its id into
 * shared preferences under "contry_id", "state_id" and "city_id". Saving validates the form and
 * posts it, reading those three ids back from shared preferences rather than from the spinners, so
 * the spinner listeners must have run before save.
 */
package com.drararo.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.drararo.R;
import com.drararo.model.manageaddressapi.CityApiResponse;
import com.drararo.model.manageaddressapi.ManageAddressAddApi;
import com.drararo.model.manageaddressapi.PayloadCityApiResponse;
import com.drararo.model.manageaddressapi.PayloadStateApiResponse;
import com.drararo.model.manageaddressapi.StateApiResponse;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.SpinnerAdapter;
import com.drararo.ui.adapters.SpinnerCityAdapter;
import com.drararo.ui.adapters.SpinnerStateAdapter;
import com.drararo.ui.model.AddressCheckout;
import com.drararo.ui.model.AddressData;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseFragment, which supplies the toolbar views, prefManager, labelPref, activity, the
 * progress-dialog helpers and cancelCalls used throughout; the fragment is also the click listener
 * for its save button.
 */
public class EnterAddress_Checkout_Fragment extends BaseFragment implements View.OnClickListener {

    private String block;
    private String street;
    private String floor_no;
    private String building;
    private String flat_no;
    private String landmark;
    private String civil_id;
    private String name;
    private int id;
    /**
     * A nonzero value in edit mode ticks the set-as-default checkbox when the view is built.
     */
    private int isPrimary;
    /**
     * Sent only by the edit request, to identify the address being changed.
     */
    private String address_id;
    private String customer_id;
    /**
     * Holds 1 while the default checkbox is ticked and 0 otherwise, and is sent as the check_id
     * string on save. It starts at 0, and in edit mode it is seeded from isPrimary before the
     * checkbox listener is attached.
     */
    int checked_id=0;
    private Bundle bundle;
    /**
     * country_id, state_id and city_id come from the arguments and are the ids the spinners are
     * moved to after each list loads; a null country_id makes the country search match the user's
     * country name instead.
     */
    private String country_id;
    private String state_id;
    private String city_id;
    private String country_title;
    private String state_title;
    private String city_title;
    private AddressData addressData;
    private AddressCheckout addressCheckout;
    private String flag;
    /**
     * key decides the mode: "edit" prefills the form and sends the edit request, while a null key
     * sends an add request.
     */
    private String key,selectkey;
    private String selectCheckoutkey;
    /**
     * Backing lists for the three spinners. Each spinner listener indexes these lists with the
     * selected position, so a list must stay in step with the adapter it was handed. statelist and
     * citylist get a localized placeholder at index 0 every time they are rebuilt.
     */
    List<CountryResponse.Payload> countrylist=new ArrayList<>();
    List<PayloadStateApiResponse> statelist=new ArrayList<>();
    List<PayloadCityApiResponse> citylist=new ArrayList<>();
    private EditText ed_block;
    private EditText ed_name;
    private EditText ed_street;
    private EditText ed_floor;
    private EditText ed_building;
    private EditText ed_flat;
    private EditText ed_landmark;
    private EditText ed_civilid;
    private CircleImageView flag_enter_add_profile;
    private Spinner spinner_contry;
    private Spinner spinner_state;
    private Spinner spiner_city;
    private CheckBox checkBox;
    private Button save;
    /**
     * Holds the latest add or edit request; both save paths assign it.
     */
    private Call<ManageAddressAddApi> manageAddressAddApiCall;
    private ArrayList<String> city_list;
    private ArrayAdapter cityAdapter;
    /**
     * Last known positions of the city, country and state spinners; each listener also stores its
     * value in prefManager.
     */
    private int city,contry,state;
    private String title;
    SpinnerCityAdapter adapterCity;
    SpinnerStateAdapter adapterState;
    private RelativeLayout rvcivilid;
    /**
     * stateApi and cityApi are passed to cancelCalls in onDestroyView; each new request replaces
     * the reference to the one before it.
     */
    private Call<StateApiResponse> stateApi;
    private Call<CityApiResponse> cityApi;
    private Call<CountryResponse> countryApi;
    private ArrayAdapter contryAdapter;
    private ArrayAdapter stateAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN pans the window to keep the focused field visible above the keyboard instead
        // of resizing the layout. It is set on the hosting activity's window, so it stays in
        // effect after this fragment is gone.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
         // The arguments are kept in a field because later callbacks test bundle != null to tell a
         // launch with arguments from one without. Missing keys leave the strings null and the
         // ints 0.
         bundle = this.getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            isPrimary = bundle.getInt("isPrimary");
            title = bundle.getString("title");
            address_id=bundle.getString("address_id");
            customer_id=bundle.getString("customer_id");
            name=bundle.getString("name");
            country_id=bundle.getString("country_id");
            state_id=bundle.getString("state_id");
            city_id=bundle.getString("city_id");
            block=bundle.getString("block");
            street=bundle.getString("street");
            floor_no=bundle.getString("floor_no");
            building=bundle.getString("building");
            flat_no=bundle.getString("flat_no");
            landmark=bundle.getString("landmark");
            civil_id=bundle.getString("civil_id");
            country_title=bundle.getString("country_title");
            flag = bundle.getString("flag");
            state_title=bundle.getString("state_title");
            city_title=bundle.getString("city_title");
            key = bundle.getString("key");
            selectkey = bundle.getString("selectkey");
            selectCheckoutkey = bundle.getString("selectCheckoutkey");
        }
        // The toolbar is set up before the view is inflated; it only touches BaseFragment's
        // toolbar views, and each group is guarded by a null check.
        setupToolBar();
        return inflater.inflate(R.layout.fragment_enter_address, container, false);
    }

    /**
     * Shows the toolbar with the title from the arguments and a back button, and hides the logo,
     * search, bookmark, notification, cart and share icons; the bottom strip and main tabs stay
     * visible.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            // A missing title argument leaves title null, which TextView shows as empty text.
            toolbarTitle.setText(title);
            backbutton.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null) {
            (bottomFrameStrip).setVisibility(View.VISIBLE);
        }
        if (tab_main != null) {
            tab_main.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every view lookup must run before CountryApi is called below, because its callback reads
        // spinner_contry, spinner_state and spiner_city.
        rvcivilid = view.findViewById(R.id.rvcivilid);
        ed_block=(EditText)view.findViewById(R.id.ed_block);
        ed_name=(EditText)view.findViewById(R.id.ed_name);
        ed_street=(EditText)view.findViewById(R.id.ed_street);
        ed_floor=(EditText)view.findViewById(R.id.ed_floor);
        ed_building=(EditText)view.findViewById(R.id.ed_building);
        ed_flat=(EditText)view.findViewById(R.id.ed_flat);
        ed_landmark=(EditText)view.findViewById(R.id.ed_landmark);
        ed_civilid=(EditText)view.findViewById(R.id.ed_civilid);
        checkBox=(CheckBox)view.findViewById(R.id.checkbox_enter_add);

        spiner_city=(Spinner)view.findViewById(R.id.spiner_city);
        spinner_state=(Spinner)view.findViewById(R.id.spiner_state);
        spinner_contry=(Spinner)view.findViewById(R.id.spiner_contry);

        // The civil id row is hidden when the stored ISO-2 code is "KW". validation() applies the
        // same test, so the field is required only when it is shown.
        if(prefManager.getIso2Code().equals("KW")){
            rvcivilid.setVisibility(View.GONE);
        }else{
            rvcivilid.setVisibility(View.VISIBLE);
        }
        // The checkbox mirrors isPrimary only in edit mode. Setting it before the listener below
        // is attached means this initial state is written to checked_id directly, not through the
        // listener.
        if(bundle!=null) {
           if(key!=null){
               if(key.equals("edit")){
                   if(isPrimary!=0){

                       checkBox.setChecked(true);
                       checked_id=1;
                   }else{
                       checkBox.setChecked(false);
                       checked_id=0;
                   }
               }
           }
        }

        // Keeps checked_id in step with the checkbox so onClick can send it as "1" or "0".
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checked_id=1;
                } else {
                    checked_id=0;
                }
            }
        });

        // The request runs asynchronously, and Retrofit delivers its callback on the main thread.
        // The callback therefore cannot run before this method returns, by which time the
        // placeholder adapters below exist. The country listener calls notifyDataSetChanged on
        // adapterState and adapterCity, so those adapters must already be set.
        CountryApi();

        if(bundle!=null ) {
            // Re-reads the same argument onCreateView stored, so key keeps its value.
            key = bundle.getString("key");
            if(key!=null) {
                if (key.equals("edit")) {
                    // Edit mode fills the text fields from the arguments; a null argument leaves
                    // its field empty.
                    ed_name.setText(name);
                    ed_block.setText(block);
                    ed_street.setText(street);
                    ed_floor.setText(floor_no);
                    ed_building.setText(building);
                    ed_flat.setText(flat_no);
                    ed_landmark.setText(landmark);
                    ed_civilid.setText(civil_id);
                }
            }
        }
       // Seeds the state and city spinners each with a single localized placeholder row at index
       // 0, so both show a prompt until real data arrives. Position 0 is what onClick treats as
       // nothing chosen.
       statelist.add(new PayloadStateApiResponse(0,"","",labelPref.getValue("LBL_SELECT_STATE"),"","","",""));
       adapterState=new SpinnerStateAdapter(getActivity(), R.layout.spiner_layout, R.id.text2, statelist);
       spinner_state.setAdapter(adapterState);

       citylist.add(new PayloadCityApiResponse(0,"","",labelPref.getValue("LBL_SELECT_CITY"),"","",""));
       adapterCity=new SpinnerCityAdapter(getActivity(), R.layout.spiner_layout, R.id.text2, citylist);
       spiner_city.setAdapter(adapterCity);


       // The save button is handled by onClick, which runs the checks and picks add or edit.
       save = (Button)view.findViewById(R.id.save_enter_add);
       save.setOnClickListener(this);

        // Hints and labels are looked up in labelPref by key, so the screen shows the language of
        // the stored labels.
        ed_name.setHint(labelPref.getValue("LBL_ADDRESS_NAME"));
        ed_block.setHint(labelPref.getValue("PH_BLOCK"));
        ed_street.setHint(labelPref.getValue("PH_STREET"));
        ed_floor.setHint(labelPref.getValue("PH_FLOOR_NO"));
        ed_building.setHint(labelPref.getValue("PH_BUILDING"));
        ed_flat.setHint(labelPref.getValue("PH_FLAT_NO"));
        ed_landmark.setHint(labelPref.getValue("PH_LANDMARK"));
        ed_civilid.setHint(labelPref.getValue("PH_CIVIL_ID"));
        save.setText(labelPref.getValue("BTN_ACCOUNT_DETAIL_SAVE"));
        ((TextView)view.findViewById(R.id.textview_set_as_default)).setText(labelPref.getValue("PH_SET_AS_DEFAULT"));


    }

    /**
     * Loads the countries for the selected language with a progress dialog showing. The dialog is
     * stopped on every path through the response and failure callbacks.
     */
    private void CountryApi() {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        countryApi = WebApiClient.getApi().getCountrylist(prefManager.getLangSelected());
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                stopProgressDialog(activity);
                // Both the HTTP status and the code inside the body must be 200; a 200 response
                // whose body has another code only closes the dialog.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        // clear followed by addAll keeps the same list object, so the adapter
                        // built below and the listener's countrylist.get(i) read the same rows.
                        countrylist.clear();
                        countrylist.addAll(response.body().getPayload());

                        final SpinnerAdapter adapter = new SpinnerAdapter(getActivity(), R.layout.spinner_country, R.id.edittext_country_edit_profile, countrylist);
                        spinner_contry.setAdapter(adapter);

                        // There is no break, so the last row whose id equals country_id wins. A new
                        // address (no country_id) starts at the user's own country.
                        for (int i = 0; i < countrylist.size(); i++) {
                            if (countrylist.get(i).getCountryId().equals(country_id)
                                    || (country_id == null && countrylist.get(i).getName().equals(prefManager.getCountryName()))) {
                                contry = i;
                                Log.e("country id", "jcountry id position==" + contry);
                            }
                        }
                        Log.e("country id", "jcountry id position==" + contry);

                        // For example, with countries [A, B, C] and country_id equal to B's id,
                        // the loop leaves contry at 1 and the spinner opens on B. The listener is
                        // attached before the spinner next lays out, so Android still reports this
                        // initial selection to it, which starts the state request for the
                        // preselected country.
                        spinner_contry.setSelection(contry);
                        spinner_contry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // In edit mode with a country_id, and in add mode with
                                // prefManager's country name, the spinner is first moved to the
                                // position the adapter reports for that value, and only then is
                                // the position read back. A non-null key other than "edit" skips
                                // this step.
                                if (bundle != null) {
                                    if (key != null) {
                                        if (key.equals("edit")) {
                                            if (country_id != null) {
                                                int spinnerPosition = adapter.getPosition(country_id);
                                                spinner_contry.setSelection(spinnerPosition);
                                            }
                                        }
                                    }else{
                                        if (prefManager.getCountryName() != null) {
                                            int spinnerPosition = adapter.getPosition(prefManager.getCountryName());
                                            spinner_contry.setSelection(spinnerPosition);
                                        }
                                    }
                                }else{
                                    if (prefManager.getCountryName() != null) {
                                        int spinnerPosition = adapter.getPosition(prefManager.getCountryName());
                                        spinner_contry.setSelection(spinnerPosition);
                                    }
                                }
                                // contry reads the spinner after any re-selection above, while the
                                // "contry_id" preference and the state request below use i, the
                                // position this call was made for.
                                contry = spinner_contry.getSelectedItemPosition();
                                prefManager.setSpinnerPosContry(contry);
                                // This shared preference holds the country id that the save
                                // requests later send.
                                Utility.setStringSharedPreference(activity, "contry_id", countrylist.get(i).getCountryId());
                                // A country change invalidates the levels below it. Both lists are
                                // cleared and the old adapters notified. Each list is then rebuilt
                                // with only its placeholder under a new adapter, so states or
                                // cities from the previous country cannot be saved with the new
                                // one.
                                statelist.clear();
                                adapterState.notifyDataSetChanged();
                                statelist.add(new PayloadStateApiResponse(0,"","",labelPref.getValue("LBL_SELECT_STATE"),"","","",""));
                                adapterState=new SpinnerStateAdapter(getActivity(), R.layout.spiner_layout, R.id.text2, statelist);
                                spinner_state.setAdapter(adapterState);

                                citylist.clear();
                                adapterCity.notifyDataSetChanged();
                                citylist.add(new PayloadCityApiResponse(0,"","",labelPref.getValue("LBL_SELECT_CITY"),"","",""));
                                adapterCity=new SpinnerCityAdapter(getActivity(), R.layout.spiner_layout, R.id.text2, citylist);
                                spiner_city.setAdapter(adapterCity);

                                // States are requested only when the selected country has a
                                // non-empty id.
                                if(!countrylist.get(i).getCountryId().isEmpty()){
                                    getStateApi(countrylist.get(i).getCountryId());
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                } else {
                    // For a non-200 HTTP status the error body is handed to
                    // errorResponsewithprogressbar; if reading or handling it throws, a generic
                    // server-error dialog is shown instead.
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
            public void onFailure(Call<CountryResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "countryApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads the states of one country without a progress dialog. It rebuilds the state spinner
     * with the placeholder first and the returned states after it, so the n-th returned state
     * (counting from 0) sits at spinner position n + 1.
     */
    private void getStateApi(String countryId) {
        WebApiClient.getInstance(getContext());
        stateApi = WebApiClient.getUserApi().getStatelist(prefManager.getLangSelected(), countryId);
        stateApi.enqueue(new Callback<StateApiResponse>() {
            @Override
            public void onResponse(Call<StateApiResponse> call, Response<StateApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        statelist.clear();
                        statelist.add(new PayloadStateApiResponse(0,"","",labelPref.getValue("LBL_SELECT_STATE"),"","","",""));
                        statelist.addAll(response.body().getPayload());
                        if (statelist.size() > 0) {
                            adapterState = new SpinnerStateAdapter(getActivity(), R.layout.spiner_layout, R.id.text2, statelist);
                            spinner_state.setAdapter(adapterState);

                            // Last-match search for state_id across the rebuilt list, placeholder
                            // included. If state_id equals the id of the third returned state,
                            // state becomes 3. When nothing matches, state is left unchanged.
                            for (int i = 0; i < statelist.size(); i++) {
                                if (statelist.get(i).getStateId().equals(state_id)) {
                                    state = i;
                                    Log.e("state id", "state id position==" + state);
                                }
                            }
                            Log.e("state id", "state id position outter==" + state);
                            // Only edit mode moves the state spinner to the found position; an add
                            // stays on the placeholder until the user picks a state.
                            if (bundle != null) {
                                if (key != null) {
                                    if (key.equals("edit")) {
                                        spinner_state.setSelection(state);
                                    }
                                }
                            }

                            spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // In edit mode with a state_id, each selection is first moved
                                    // to the position the adapter reports for state_id, and only
                                    // then is the position recorded.
                                    if(bundle!=null) {
                                        if(key!=null) {
                                            if (key.equals("edit")) {
                                                if (state_id != null) {
                                                    int spinnerPosition = adapterState.getPosition(state_id);
                                                    spinner_state.setSelection(spinnerPosition);
                                                }
                                            }
                                        }
                                    }
                                    state = spinner_state.getSelectedItemPosition();
                                    prefManager.setSpinnerPosState(state);
                                    // The id stored here is read back by the save requests as
                                    // "state_id". It is taken from row i, which is the placeholder
                                    // row when i is 0.
                                    Utility.setStringSharedPreference(activity, "state_id", statelist.get(i).getStateId());

                                    // Position 0 is the placeholder. Instead of requesting cities
                                    // it resets the city spinner to its placeholder alone, so
                                    // onClick's city check fails until a real state is chosen.
                                    if (i != 0) {
                                        if (!statelist.get(i).getStateId().isEmpty()) {
                                            getCityeApi(statelist.get(i).getStateId());
                                        }
                                    } else {
                                        citylist.clear();
                                        adapterCity.notifyDataSetChanged();
                                        citylist.add(new PayloadCityApiResponse(0, "", "", labelPref.getValue("LBL_SELECT_CITY"), "", "", ""));
                                        adapterCity = new SpinnerCityAdapter(getActivity(), R.layout.spiner_layout, R.id.text2, citylist);
                                        spiner_city.setAdapter(adapterCity);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        } else {
                            statelist.clear();
                            adapterState.notifyDataSetChanged();
                            statelist.add(new PayloadStateApiResponse(0,"","",labelPref.getValue("LBL_SELECT_STATE"),"","","",""));
                            adapterState = new SpinnerStateAdapter(getActivity(), R.layout.spiner_layout, R.id.text2, statelist);
                            spinner_state.setAdapter(adapterState);

                            citylist.clear();
                            adapterCity.notifyDataSetChanged();
                            citylist.add(new PayloadCityApiResponse(0,"","",labelPref.getValue("LBL_SELECT_CITY"),"","",""));
                            adapterCity = new SpinnerCityAdapter(getActivity(), R.layout.spiner_layout, R.id.text2, citylist);
                            spiner_city.setAdapter(adapterCity);
                        }
                    }
                } else {
                    // This request started no progress dialog, so this error path shows the error
                    // without stopping one.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<StateApiResponse> call, Throwable t) {
                Log.e("WebApiClient", "countryApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads the cities of one state and rebuilds the city spinner with the placeholder at 0
     * followed by the returned cities.
     */
    private void getCityeApi(String stateId) {
        WebApiClient.getInstance(getContext());
        cityApi = WebApiClient.getUserApi().getCitylist(prefManager.getLangSelected(), stateId);
        cityApi.enqueue(new Callback<CityApiResponse>() {
            @Override
            public void onResponse(Call<CityApiResponse> call, Response<CityApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        citylist.clear();
                        citylist.add(new PayloadCityApiResponse(0,"","",labelPref.getValue("LBL_SELECT_CITY"),"","",""));
                        citylist.addAll(response.body().getPayload());
                        adapterCity = new SpinnerCityAdapter(getActivity(), R.layout.spiner_layout, R.id.text2, citylist);
                        spiner_city.setAdapter(adapterCity);

                        // This is the same last-match search as for states, but with no match city
                        // falls back to the placeholder at 0.
                        city = 0;
                        for (int i = 0; i < citylist.size(); i++) {
                            Log.e("city id", "city id==" + citylist.get(i).getCityId());
                            if (citylist.get(i).getCityId().equals(city_id)) {
                                city = i;
                                Log.e("city id", "city id position==" + city);
                            }
                        }
                        Log.e("city id", "city id position outter==" + city);

                        // The listener is attached before the edit-mode setSelection below, so it
                        // is already in place when the matched city is selected and its id goes to
                        // the "city_id" preference.
                        spiner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The same edit-mode redirect as for states, using city_id and the
                                // city adapter.
                                if(bundle!=null) {
                                    if(key!=null) {
                                        if (key.equals("edit")) {
                                            if (city_id != null) {
                                                int spinnerPosition = adapterCity.getPosition(city_id);
                                                spiner_city.setSelection(spinnerPosition);
                                            }
                                        }
                                    }
                                }
                                city = spiner_city.getSelectedItemPosition();
                                prefManager.setSpinnerPosCity(city);
                                // The "city_id" preference is what the save requests send; when i
                                // is 0 the placeholder row's id is written.
                                Utility.setStringSharedPreference(activity, "city_id", citylist.get(i).getCityId());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        // An add leaves the city spinner on the placeholder; edit moves it to the
                        // matched position, or to 0 when city_id was not found.
                        if (bundle != null) {
                            if (key != null) {
                                if (key.equals("edit")) {
                                    spiner_city.setSelection(city);
                                }
                            }
                        }
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }
            @Override
            public void onFailure(Call<CityApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "countryApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Adds a new address. Besides the form values it sends the customer id and the country, state
     * and city ids read from shared preferences, which the spinner listeners wrote. The language
     * and currency come from prefManager. The key parameter is the mode string from onClick, and
     * on this path it is always "add".
     */
    private void getManageAddress(String firstname,String block,String street,String floor_no,String building,
                                  String flat_no,String landmark,String key,String check_id,String civil_id) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        manageAddressAddApiCall = WebApiClient.getUserApi().getManageAddress(prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity, "customer_id"),
                firstname,Utility.getStringSharedPreferences(activity, "contry_id"),
                Utility.getStringSharedPreferences(activity, "state_id"),
                Utility.getStringSharedPreferences(activity, "city_id"),block,street,floor_no,building,flat_no,landmark,key,
                check_id,prefManager.getCurrencyId(),civil_id);
        manageAddressAddApiCall.enqueue(new Callback<ManageAddressAddApi>() {
            @Override
            public void onResponse(Call<ManageAddressAddApi> call, Response<ManageAddressAddApi> response) {
                if (response.code() == 200) {
                    // Success requires the body's code to print as "200", compared ignoring case;
                    // any other code shows the generic error dialog. The progress dialog is
                    // stopped either way.
                    if (response.body() != null && response.body().getCode().toString().equalsIgnoreCase("200")) {
                        Toast.makeText(activity, labelPref.getValue("LBL_YOUR_ADDRESS_ADDED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();

                    } else {
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                    stopProgressDialog(activity);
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
            public void onFailure(Call<ManageAddressAddApi> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "loginApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends the edit request with the same values as getManageAddress plus address_id from the
     * arguments, placed after key. The argument order must match the parameters of the API method.
     */
    private void getManageAddressEdit(String firstname,String block,String street,String floor_no,String building,
                                      String flat_no,String landmark,String key,String check_id,String civil_id) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        manageAddressAddApiCall = WebApiClient.getUserApi().getManageAddressEdit(prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity, "customer_id"),
                firstname,Utility.getStringSharedPreferences(activity, "contry_id"),
                Utility.getStringSharedPreferences(activity, "state_id"),
                Utility.getStringSharedPreferences(activity, "city_id"),block,street,floor_no,building,flat_no,landmark,key,address_id,
                check_id,prefManager.getCurrencyId(),civil_id);
        manageAddressAddApiCall.enqueue(new Callback<ManageAddressAddApi>() {
            @Override
            public void onResponse(Call<ManageAddressAddApi> call, Response<ManageAddressAddApi> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode().toString().equalsIgnoreCase("200")) {
                        // This reads the key field, not the key parameter that shadows it. onClick
                        // only reaches this request when the field equals "edit", so the
                        // changed-address message is the one shown.
                        if (EnterAddress_Checkout_Fragment.this.key.equals("edit")){
                            Toast.makeText(activity, labelPref.getValue("LBL_YOUR_ADDRESS_CHANGED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(activity, labelPref.getValue("LBL_YOUR_ADDRESS_ADDED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                    stopProgressDialog(activity);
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
            public void onFailure(Call<ManageAddressAddApi> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "loginApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.save_enter_add:
                AndroidUtilities.hideKeyboard(view);
                if (AndroidUtilities.isInternetAvailable(activity)) {
                    // The spinner positions are checked before validation(), so a missing state or
                    // city is reported even when earlier text fields are empty.
                    if (spinner_state.getSelectedItemPosition() != 0  && spiner_city.getSelectedItemPosition() != 0) {

                        // A bundle with key "edit" edits, and a bundle with no key, or no bundle
                        // at all, adds with key "add". A bundle whose key is set to any other
                        // value sends nothing.
                        if(bundle!=null) {
                            if(key!=null) {
                                if (key.equals("edit")) {
                                    if (validation()) {
                                        // Each field is sent as its current text and checked_id as
                                        // "1" or "0". The civil id text is sent even when its row
                                        // is hidden.
                                        getManageAddressEdit(ed_name.getText().toString(),
                                                ed_block.getText().toString(),
                                                ed_street.getText().toString(),
                                                ed_floor.getText().toString(),
                                                ed_building.getText().toString(),
                                                ed_flat.getText().toString(),
                                                ed_landmark.getText().toString()
                                                ,key,String.valueOf(checked_id),
                                                ed_civilid.getText().toString());
                                    }
                                }
                            }else{
                                if(validation()){
                                    String key="add";
                                    getManageAddress(ed_name.getText().toString(),
                                            ed_block.getText().toString(),
                                            ed_street.getText().toString(),
                                            ed_floor.getText().toString(),
                                            ed_building.getText().toString(),
                                            ed_flat.getText().toString(),
                                            ed_landmark.getText().toString()
                                            ,key,String.valueOf(checked_id),
                                            ed_civilid.getText().toString());
                                }
                            }
                        }else{
                            if(validation()){
                                String key="add";
                                getManageAddress(ed_name.getText().toString(),
                                        ed_block.getText().toString(),
                                        ed_street.getText().toString(),
                                        ed_floor.getText().toString(),
                                        ed_building.getText().toString(),
                                        ed_flat.getText().toString(),
                                        ed_landmark.getText().toString()
                                        ,key,String.valueOf(checked_id),
                                        ed_civilid.getText().toString());
                            }
                        }


                    }else {
                        // Only the first unmet selection is reported; with both spinners on the
                        // placeholder the user sees the state message.
                        if (spinner_state.getSelectedItemPosition() == 0) {
                            AndroidUtilities.showToast( labelPref.getValue("MSG_PROFILE_PLEASE_SELECT_STATE"));
                        } else if (spiner_city.getSelectedItemPosition() == 0) {
                            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_SELECT_CITY"));
                        }
                    }
                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                }
                break;
        }
    }
    /**
     * Checks the fields in a fixed order and toasts only the first problem. With the name filled
     * but block and street empty, only the block message appears and false is returned. The
     * spinner checks test for a null selection, not for the placeholder, which onClick has already
     * ruled out. Empty means zero characters, so a field holding only spaces passes. Civil id is
     * required only when the ISO-2 code is not "KW", matching the row hidden in onViewCreated.
     */
    boolean validation() {
        if (ed_name.getText().toString().isEmpty()) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_ENTER_NAME"));
            return false;
        }else if (spinner_contry.getSelectedItem() == null) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_SELECT_COUNTRY"));
            return false;
        }
        else if (spiner_city.getSelectedItem() == null) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_SELECT_CITY"));
            return false;
        }
        else if (spinner_state.getSelectedItem() == null) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_SELECT_STATE"));
            return false;
        } else if (ed_block.getText().toString().isEmpty()) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_ENTER_BLOCK"));
            return false;
        } else if (ed_street.getText().toString().isEmpty()) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_ENTER_STREET"));
            return false;
        } else if (ed_floor.getText().toString().isEmpty()) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_ENTER_FLOOR_NO"));
            return false;
        } else if (ed_building.getText().toString().isEmpty()) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_ENTER_BUILDING"));
            return false;
        } else if (ed_flat.getText().toString().isEmpty()) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_ENTER_FLATE_NO"));
            return false;
        } else if (ed_landmark.getText().toString().isEmpty()) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_ENTER_LANDMARK"));
            return false;
        } else if (!prefManager.getIso2Code().equals("KW")) {
            if (ed_civilid.getText().toString().isEmpty()) {
                AndroidUtilities.showToast(labelPref.getValue("MSG_PLEASE_ENTER_CIVIL_ID"));
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
    @Override
    public void onDestroyView() {
        // Hands the state and city calls to cancelCalls before the view is torn down; the
        // callbacks of both requests use this fragment's spinners and adapters.
        cancelCalls(stateApi, cityApi);
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
    }
