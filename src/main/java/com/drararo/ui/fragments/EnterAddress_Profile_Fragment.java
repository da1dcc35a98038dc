/*
 * Shows a form for adding a new address or editing a stored one, with country, state and city
 * picked from three chained spinners that are filled from the web API. onCreateView copies the
 * arguments bundle into fields, and onViewCreated binds the views, fills the text fields in edit
 * mode and starts the country request. Each spinner's selection listener stores the chosen id in
 * shared preferences under contry_id, state_id or city_id, then clears and reloads the spinner
 * below it, so a country loads its states and a state loads its cities. The save button checks the
 * spinners and validation() before sending either the add or the edit request, and both requests
 * read those three stored ids back.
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
 * Holds the form views, the values copied from the arguments, the three spinner lists with their
 * adapters, and the pending Retrofit calls that onDestroyView cancels.
 */
public class EnterAddress_Profile_Fragment extends BaseFragment implements View.OnClickListener {
    private CheckBox checkBox;
    private CircleImageView flag_enter_add_profile;
    private Spinner spinner_contry, spinner_state, spiner_city;
    private EditText ed_flat, ed_landmark, ed_civilid, ed_name, ed_block, ed_street, ed_floor, ed_building;
    private RelativeLayout rvcivilid;
    private AddressData addressData;
    private Bundle bundle;
    private Button save;
    /**
     * All of these are copied from the arguments bundle in onCreateView. key picks the mode: the
     * string edit means editing, and null means adding. country_id, state_id and city_id are used
     * to pre-select the spinners. name through civil_id fill the text fields only in edit mode.
     */
    private String name, customer_id, country_id,
            state_id, city_id, block, street, floor_no, building, flat_no, landmark, civil_id, country_title,
            state_title, city_title, flag, key, selectCheckoutkey, selectkey;
    /**
     * Country rows from the latest successful country response. The list is replaced as a whole on
     * each response, and the country listener reads it by spinner position.
     */
    List<CountryResponse.Payload> countrylist= new ArrayList<>();
    private ArrayAdapter stateAdapter;
    private ArrayAdapter cityAdapter;
    /**
     * The most recent call of each kind is kept so that onDestroyView can cancel it. The add and
     * the edit request share one field.
     */
    private Call<CityApiResponse> cityApi;
    private Call<CountryResponse> countryApi;
    private Call<StateApiResponse> stateApi;
    private Call<ManageAddressAddApi> manageAddressAddApiCall;

    SpinnerCityAdapter adapterCity;
    SpinnerStateAdapter adapterState;
    /**
     * isPrimary from the bundle decides the checkbox state in edit mode, and any non-zero value
     * counts as primary. id is read from the bundle.
     */
    private int id, isPrimary;

    private String title, address_id;
    private AddressCheckout addressCheckout;
    /**
     * Spinner positions found by matching the stored ids. Each one keeps its previous value when
     * no row matches, and a field starts at 0.
     */
    private int contry, state, city;
    private ArrayAdapter contryAdapter;
    /**
     * Both lists start with a placeholder row at index 0 whose label asks the user to choose. The
     * save handler treats position 0 as nothing chosen, so the real rows begin at position 1.
     */
    List<PayloadStateApiResponse> statelist= new ArrayList<>();
    List<PayloadCityApiResponse> citylist= new ArrayList<>();
    private ArrayList<String> city_list;

    /**
     * Set to 1 when the checkbox is ticked and 0 otherwise. It is sent as the string "1" or "0"
     * for the primary flag on save.
     */
    int checked_id = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN pans the window so the focused field stays above the soft keyboard, instead
        // of resizing the form layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setupToolBar();

        // Every argument is read here, before the view exists, because onViewCreated and the API
        // callbacks rely on these fields. Missing keys leave the strings null and the two ints 0.
        // With no bundle at all, the form acts as an add form.
        bundle = getArguments();
        if (bundle!=null){
            this.id = bundle.getInt("id");
            this.isPrimary = bundle.getInt("isPrimary");
            this.title = bundle.getString("title");
            this.address_id = bundle.getString("address_id");
            this.customer_id = bundle.getString("customer_id");
            this.name = bundle.getString("name");
            this.country_id = bundle.getString("country_id");
            this.state_id = bundle.getString("state_id");
            this.city_id = bundle.getString("city_id");
            this.block = bundle.getString("block");
            this.street = bundle.getString("street");
            this.floor_no = bundle.getString("floor_no");
            this.building = bundle.getString("building");
            this.flat_no = bundle.getString("flat_no");
            this.landmark = bundle.getString("landmark");
            this.civil_id = bundle.getString("civil_id");
            this.country_title = bundle.getString("country_title");
            this.flag = bundle.getString("flag");
            this.state_title = bundle.getString("state_title");
            this.city_title = bundle.getString("city_title");
            this.key = bundle.getString("key");
            this.selectkey = bundle.getString("selectkey");
            this.selectCheckoutkey = bundle.getString("selectCheckoutkey");
        }

        // The title is set again here because setupToolBar ran before title was read from the
        // bundle.
        toolbarTitle.setText(title);
        return inflater.inflate(R.layout.fragment_enter_address, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the country, state, city and save calls, so their callbacks do not go on to
        // update views that have been released.
        cancelCalls(countryApi, stateApi, cityApi, manageAddressAddApiCall);
    }

    /**
     * Shows the toolbar with its title and back button, and hides the logo, search, bookmark,
     * notification, cart and share icons. Each inherited view group is null-checked before use.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(title);
            backbutton.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
        }

        if (bottomFrameStrip != null)
            bottomFrameStrip.setVisibility(View.VISIBLE);
        if (tab_main != null)
            tab_main.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvcivilid = view.findViewById(R.id.rvcivilid);
        ed_block = view.findViewById(R.id.ed_block);
        ed_name = view.findViewById(R.id.ed_name);
        ed_street = view.findViewById(R.id.ed_street);
        ed_floor = view.findViewById(R.id.ed_floor);
        ed_building = view.findViewById(R.id.ed_building);
        ed_flat = view.findViewById(R.id.ed_flat);
        ed_landmark = view.findViewById(R.id.ed_landmark);
        ed_civilid = view.findViewById(R.id.ed_civilid);
        checkBox = view.findViewById(R.id.checkbox_enter_add);

        spiner_city = view.findViewById(R.id.spiner_city);
        spinner_state = view.findViewById(R.id.spiner_state);
        spinner_contry = view.findViewById(R.id.spiner_contry);

        // The civil ID row is hidden when the stored ISO2 code is KW. validation() skips the civil
        // ID check for the same code, so the hidden field is never required.
        if (prefManager.getIso2Code().equals("KW")) {
            rvcivilid.setVisibility(View.GONE);
        } else {
            rvcivilid.setVisibility(View.VISIBLE);
        }


        Log.e("country id", "jcountry id ==" + country_id);
        Log.e("state id", "state id ==" + state_id);
        Log.e("city id", "city id ==" + city_id);



        // In edit mode the checkbox starts from isPrimary, and checked_id is set alongside it.
        // Setting the checkbox here happens before the change listener is attached, so the
        // listener would not update checked_id.
        if (bundle != null) {
            if (key != null) {
                if (key.equals("edit")) {
                    if (isPrimary!=0) {
                        checkBox.setChecked(true);
                        checked_id = 1;
                    } else {
                        checkBox.setChecked(false);
                        checked_id = 0;
                    }

                }
            }
        }
        // Keeps checked_id in step with every later tap, so save always sends the box's current
        // state.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checked_id = 1;
                } else {
                    checked_id = 0;
                }
            }
        });

        // Only the country request is started here. The state and city requests follow from the
        // selection listeners that this request installs.
        CountryApi();

        // Pre-fills the text fields only in edit mode. When adding, the fields stay empty and show
        // the hints set below.
        if (bundle != null) {
            key = bundle.getString("key");
            if (key != null) {
                if (key.equals("edit")) {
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

        //// Spinner Adapter for State
        statelist.add(new PayloadStateApiResponse(0, "", "", labelPref.getValue("LBL_SELECT_STATE"), "","","",""));

        // Until the country response triggers a state load, each dependent spinner holds only its
        // placeholder row, so it shows the prompt and save rejects it.
        adapterState = new SpinnerStateAdapter(activity, R.layout.spiner_layout, R.id.text2, statelist);
        spinner_state.setAdapter(adapterState);

        //// Spinner Adapter for City
        citylist.add(new PayloadCityApiResponse(0, "", "", labelPref.getValue("LBL_SELECT_CITY"), "","",""));

        adapterCity = new SpinnerCityAdapter(activity, R.layout.spiner_layout, R.id.text2, citylist);
        spiner_city.setAdapter(adapterCity);

        save = view.findViewById(R.id.save_enter_add);
        save.setOnClickListener(this);

        // Hints and button labels are looked up from labelPref by key, not taken from layout
        // strings.
        ed_name.setHint(labelPref.getValue("LBL_ADDRESS_NAME"));
        ed_block.setHint(labelPref.getValue("PH_BLOCK"));
        ed_street.setHint(labelPref.getValue("PH_STREET"));
        ed_floor.setHint(labelPref.getValue("PH_FLOOR_NO"));
        ed_building.setHint(labelPref.getValue("PH_BUILDING"));
        ed_flat.setHint(labelPref.getValue("PH_FLAT_NO"));
        ed_landmark.setHint(labelPref.getValue("PH_LANDMARK"));
        ed_civilid.setHint(labelPref.getValue("PH_CIVIL_ID"));
        save.setText(labelPref.getValue("BTN_ACCOUNT_DETAIL_SAVE"));

        TextView set_as_default = view.findViewById(R.id.textview_set_as_default);
        set_as_default.setText(labelPref.getValue("PH_SET_AS_DEFAULT"));
    }

    //Country Api list
    private void CountryApi() {
        // The progress dialog opened here is closed at the start of onResponse and in onFailure.
        startProgressDialog(activity);
        // getInstance is called before every request, and its return value is not kept. The calls
        // themselves come from the static getApi or getUserApi.
        WebApiClient.getInstance(getContext());
        countryApi = WebApiClient.getApi().getCountrylist(prefManager.getLangSelected());
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                stopProgressDialog(activity);

                // The spinner is filled only when the HTTP status is 200 and the body also carries
                // code 200. A 200 status with another body code, or with no body, changes nothing.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            countrylist.clear();
                            countrylist.addAll(response.body().getPayload());
                            // The adapter is kept final so the selection listener below can look
                            // up positions in it.
                            final SpinnerAdapter adapter = new SpinnerAdapter(activity, R.layout.spinner_country, R.id.edittext_country_edit_profile, countrylist);
                            spinner_contry.setAdapter(adapter);
                            // For example, if country_id is null and the stored country name
                            // matches the row at index 3, contry becomes 3. If nothing matches,
                            // contry keeps its earlier value, which is 0 on the first load.
                            for (int i = 0; i < countrylist.size(); i++) {
                                // Same rule as for states: the last match wins. A new address (no
                                // country_id) starts at the user's own country.
                                if (countrylist.get(i).getCountryId().equals(country_id)
                                        || (country_id == null && countrylist.get(i).getName().equals(prefManager.getCountryName()))) {
                                    contry = i;
                                    Log.e("country id", "jcountry id position==" + contry);

                                }
                            }
                            Log.e("country id", "jcountry id position==" + contry);
                            spinner_contry.setSelection(contry);
                            // The listener is attached after the initial selection. A Spinner
                            // reports its selection once it is laid out, so this listener also
                            // runs for the preset country, and that call is what loads the first
                            // state list.
                            spinner_contry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                                    // Re-select the stored country before reading the selection
                                    if (bundle != null) {
                                        if (key != null) {
                                            if (key.equals("edit")) {
                                                if (country_id != null) {
                                                    int spinnerPosition = adapter.getPosition(country_id);
                                                    spinner_contry.setSelection(spinnerPosition);
                                                }
                                            }
                                        } else {
                                            if (prefManager.getCountryName() != null) {
                                                int spinnerPosition = adapter.getPosition(prefManager.getCountryName());
                                                spinner_contry.setSelection(spinnerPosition);
                                            }
                                        }
                                    } else {
                                        if (prefManager.getCountryName() != null) {
                                            int spinnerPosition = adapter.getPosition(prefManager.getCountryName());
                                            spinner_contry.setSelection(spinnerPosition);
                                        }
                                    }
                                    // contry is read back from the spinner after any re-selection.
                                    // The id saved under contry_id comes from the position the
                                    // listener received, and the add and edit requests later read
                                    // it from shared preferences.
                                    contry = spinner_contry.getSelectedItemPosition();
                                    prefManager.setSpinnerPosContry(contry);
                                    Utility.setStringSharedPreference(activity, "contry_id", countrylist.get(position).getCountryId());

                                    // Clears states and cities and gives each spinner a fresh
                                    // adapter that holds only its placeholder. This way no rows
                                    // from the previous country stay selectable while the new
                                    // states load.
                                    statelist.clear();
                                    adapterState.notifyDataSetChanged();

                                    statelist.add(0, new PayloadStateApiResponse(0, "", "", labelPref.getValue("LBL_SELECT_STATE"), "","","",""));
                                    adapterState = new SpinnerStateAdapter(activity, R.layout.spiner_layout, R.id.text2, statelist);
                                    spinner_state.setAdapter(adapterState);

                                    citylist.clear();
                                    adapterCity.notifyDataSetChanged();

                                    citylist.add(0, new PayloadCityApiResponse(0, "", "", labelPref.getValue("LBL_SELECT_CITY"), "","",""));
                                    adapterCity = new SpinnerCityAdapter(activity, R.layout.spiner_layout, R.id.text2, citylist);
                                    spiner_city.setAdapter(adapterCity);

                                    // A row with an empty country id triggers no state request, so
                                    // both lower spinners stay at their placeholders.
                                    if (!countrylist.get(position).getCountryId().isEmpty()) {
                                        getStateApi(countrylist.get(position).getCountryId());
                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                        }
                    }
                } else {
                    // For a non-200 status, the error body text is passed to
                    // errorResponsewithprogressbar. If reading or handling it throws, a generic
                    // Server Error dialog with an OK label is shown instead.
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

    //state Api list
    private void getStateApi(String countryId) {
        // Fills the state spinner for one country. Unlike the country request, this one goes
        // through getUserApi and opens no progress dialog.
        WebApiClient.getInstance(getContext());
        stateApi = WebApiClient.getUserApi().getStatelist(prefManager.getLangSelected(),countryId);
        stateApi.enqueue(new Callback<StateApiResponse>() {
            @Override
            public void onResponse(Call<StateApiResponse> call, Response<StateApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // getCode() returns a boxed number here, so intValue() compares it by
                        // value rather than by reference.
                        if (response.body().getCode().intValue() == 200) {
                            // The list is rebuilt as the placeholder followed by the payload. A
                            // payload of three states gives four rows, with the states at
                            // positions 1 to 3.
                            statelist.clear();
                            statelist.add(0, new PayloadStateApiResponse(0, "", "", labelPref.getValue("LBL_SELECT_STATE"), "","","",""));
                            statelist.addAll(response.body().getPayload());
                            if (statelist.size() > 0){
                            adapterState = new SpinnerStateAdapter(activity, R.layout.spiner_layout, R.id.text2, statelist);
                            spinner_state.setAdapter(adapterState);

                           // For example, if state_id is "12" and it belongs to the row at
                           // position 2, state becomes 2. As with countries, the last match wins,
                           // and no match leaves state at its previous value.
                           for (int i=0;i<statelist.size() ;i++){

                               if (statelist.get(i).getStateId().equals(state_id)){
                                   state = i;
                                   Log.e("state id", "state id position==" + state);
                               }

                           }

                           Log.e("state id", "state id position outter==" + state);
                           // Only edit mode pre-selects the stored state. When adding, the new
                           // adapter leaves the spinner on its placeholder.
                           if (bundle != null && key != null) {
                               if (key.equals("edit")) {
                                   spinner_state.setSelection(state);
                               }
                           }

                            // Runs each time a state is chosen, including the pre-selection above.
                            // It records the choice and drives the city spinner.
                            spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                    if (bundle != null && key!=null) {
                                        if (key.equals("edit")) {
                                            if (state_id!=null) {
                                                int spinnerPosition = adapterState.getPosition(state_id);
                                                spinner_state.setSelection(spinnerPosition);
                                            }
                                        }
                                    }
                                    // state is read back after any re-selection. The id stored
                                    // under state_id is taken from the position passed to the
                                    // listener, and the save request uses that stored id.
                                    state = spinner_state.getSelectedItemPosition();
                                    prefManager.setSpinnerPosState(state);
                                    Utility.setStringSharedPreference(activity, "state_id", statelist.get(position).getStateId());

                                    // Position 0 is the placeholder. Instead of requesting cities,
                                    // it resets the city spinner to its placeholder, so a city
                                    // from an earlier state cannot stay selected.
                                    if (position != 0) {
                                        if (!statelist.get(position).getStateId().isEmpty()) {
                                            getCityeApi(statelist.get(position).getStateId());
                                        }
                                    } else {
                                        citylist.clear();
                                        adapterCity.notifyDataSetChanged();
                                        citylist.add(0, new PayloadCityApiResponse(0, "", "", labelPref.getValue("LBL_SELECT_CITY"), "","",""));
                                        adapterCity = new SpinnerCityAdapter(activity, R.layout.spiner_layout, R.id.text2, citylist);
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

                            statelist.add(0, new PayloadStateApiResponse(0, "", "", labelPref.getValue("LBL_SELECT_STATE"), "","","",""));
                            adapterState = new SpinnerStateAdapter(activity, R.layout.spiner_layout, R.id.text2, statelist);
                            spinner_state.setAdapter(adapterState);

                            citylist.clear();
                            adapterCity.notifyDataSetChanged();

                            citylist.add(0, new PayloadCityApiResponse(0, "", "", labelPref.getValue("LBL_SELECT_CITY"), "","",""));
                            adapterCity = new SpinnerCityAdapter(activity, R.layout.spiner_layout, R.id.text2, citylist);
                            spiner_city.setAdapter(adapterCity);

                        }
                        }
                    }
                } else {
                    try {
                        // The error body is handed to errorResponsewithprogressbar. If that
                        // throws, the generic Server Error dialog is shown.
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

    //City Api list
    private void getCityeApi(String stateId) {
        // Fills the city spinner for one state, using the same layout of placeholder first, then
        // payload, as the state list.
        WebApiClient.getInstance(getContext());
        cityApi = WebApiClient.getUserApi().getCitylist(prefManager.getLangSelected(),stateId);
        cityApi.enqueue(new Callback<CityApiResponse>() {
            @Override
            public void onResponse(Call<CityApiResponse> call, Response<CityApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode().intValue() == 200) {
                            // With two cities in the payload, the list holds three rows: the
                            // placeholder at 0 and the cities at 1 and 2.
                            citylist.clear();
                            citylist.add(0, new PayloadCityApiResponse(0, "", "", labelPref.getValue("LBL_SELECT_CITY"), "","",""));
                            citylist.addAll(response.body().getPayload());

                            adapterCity = new SpinnerCityAdapter(activity, R.layout.spiner_layout, R.id.text2, citylist);
                            spiner_city.setAdapter(adapterCity);

                            // Finds the position of the stored city_id, and the last match wins.
                            // If nothing matches, city keeps its previous value.
                            for (int i=0;i<citylist.size();i++){
                                Log.e("city id", "city id==" +citylist.get(i).getCityId());
                                if (citylist.get(i).getCityId().equals(city_id)){
                                    city = i;
                                    Log.e("city id", "city id position==" +city);
                                }
                            }
                            Log.e("city id", "city id position outter==" +city);

                            // Attached before the edit-mode selection below. When the spinner
                            // reports a selection, the city id at that position is written under
                            // city_id for the save request.
                            spiner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                    if (bundle != null && key!=null) {
                                        if (key.equals("edit")) {
                                            if (city_id!=null) {
                                                int spinnerPosition = adapterCity.getPosition(city_id);
                                                spiner_city.setSelection(spinnerPosition);
                                            }
                                        }
                                    }
                                    city = spiner_city.getSelectedItemPosition();
                                    prefManager.setSpinnerPosCity(city);
                                    Utility.setStringSharedPreference(activity, "city_id", citylist.get(position).getCityId());
                                }
                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });

                            // In edit mode the stored city is selected after the listener is in
                            // place. When adding, the spinner stays on its placeholder until the
                            // user picks a city.
                            if (bundle != null && key!=null) {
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

    //add address Api
    private void getManageAddress(String customer_name, String block, String street, String floor, String building, String flat,
                                  String landmark, String type, String isPrimary, String civil_id) {
        // Sends a new address. The customer id and the country, state and city ids are read from
        // shared preferences, where the spinner listeners stored them, not from the bundle fields.
        // The text values come from the caller, and type is the string add at both call sites.
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        manageAddressAddApiCall = WebApiClient.getUserApi().getManageAddress(prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity, "customer_id"),
                customer_name,
                Utility.getStringSharedPreferences(activity, "contry_id"),
                Utility.getStringSharedPreferences(activity, "state_id"),
                Utility.getStringSharedPreferences(activity, "city_id"),
                block, street, floor, building, flat, landmark, type,
                isPrimary, prefManager.getCurrencyId(), civil_id);

        Log.e("address edit", "edit == "+Utility.getStringSharedPreferences(activity, "contry_id")+" stateid "+
                Utility.getStringSharedPreferences(activity, "state_id") +" cityid "+
                Utility.getStringSharedPreferences(activity, "city_id"));
        manageAddressAddApiCall.enqueue(new Callback<ManageAddressAddApi>() {
            @Override
            public void onResponse(Call<ManageAddressAddApi> call, Response<ManageAddressAddApi> response) {
                // Success means the body's code, turned into a string, equals 200 ignoring case.
                // Any other code shows the Server Error dialog. The progress dialog is closed
                // after every 200 status, with or without a body.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            Toast.makeText(activity, labelPref.getValue("LBL_YOUR_ADDRESS_ADDED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                        } else {
                            CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                        }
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
                // On a network failure the request is only logged after the progress dialog
                // closes, and the form stays as it was.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "loginApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    //edit address Api
    private void getManageAddressEdit(String name, String block, String street, String floor, String building, String flat,
                                      String landmark, String type, String isPrimary, String civil_id) {
        // The same request as getManageAddress, with address_id from the bundle added, so the
        // server updates an existing address. onClick passes key as type, which is the string edit
        // there.
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        manageAddressAddApiCall = WebApiClient.getUserApi().getManageAddressEdit(prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity, "customer_id"),
                name, Utility.getStringSharedPreferences(activity, "contry_id"),
                Utility.getStringSharedPreferences(activity, "state_id"),
                Utility.getStringSharedPreferences(activity, "city_id"),
                block, street, floor, building, flat, landmark, type,
                address_id, isPrimary, prefManager.getCurrencyId(), civil_id);
        manageAddressAddApiCall.enqueue(new Callback<ManageAddressAddApi>() {
            @Override
            public void onResponse(Call<ManageAddressAddApi> call, Response<ManageAddressAddApi> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            // Every call from onClick happens with key equal to edit, so the
                            // changed message is the one shown there.
                            if (key.equals("edit")) {
                                Toast.makeText(activity, labelPref.getValue("LBL_YOUR_ADDRESS_CHANGED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(activity, labelPref.getValue("LBL_YOUR_ADDRESS_ADDED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                        }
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
    public void onClick(View v) {
        // Checks run in this order: internet, state chosen, city chosen, then validation(). The
        // first check that fails shows its message, and nothing is sent.
        switch (v.getId()) {
            case R.id.save_enter_add:
                AndroidUtilities.hideKeyboard(v);
                if (AndroidUtilities.isInternetAvailable(activity)) {
                    // Position 0 on either spinner is the placeholder row, which counts as not
                    // chosen.
                    if (spinner_state.getSelectedItemPosition() != 0) {
                        if (spiner_city.getSelectedItemPosition() != 0) {
                            // With no bundle, or a bundle without key, the form is sent as a new
                            // address. With key equal to edit, it is sent as an edit. A non-null
                            // key with any other value sends nothing.
                            if (bundle != null) {
                                if (key != null) {
                                    if (key.equals("edit")) {
                                        if (validation()) {
                                            // checked_id goes out as "1" or "0", and key is passed
                                            // as the type.
                                            getManageAddressEdit(ed_name.getText().toString(), ed_block.getText().toString(), ed_street.getText().toString(),
                                                    ed_floor.getText().toString(), ed_building.getText().toString(), ed_flat.getText().toString(),
                                                    ed_landmark.getText().toString(), key, String.valueOf(checked_id), ed_civilid.getText().toString());
                                        }
                                    }
                                } else {
                                    if (validation()) {
                                        getManageAddress(ed_name.getText().toString(), ed_block.getText().toString(), ed_street.getText().toString(),
                                                ed_floor.getText().toString(), ed_building.getText().toString(), ed_flat.getText().toString(),
                                                ed_landmark.getText().toString(), "add", String.valueOf(checked_id), ed_civilid.getText().toString());
                                    }
                                }
                            } else {
                                if (validation()) {
                                    getManageAddress(ed_name.getText().toString(), ed_block.getText().toString(), ed_street.getText().toString(),
                                            ed_floor.getText().toString(), ed_building.getText().toString(), ed_flat.getText().toString(),
                                            ed_landmark.getText().toString(), "add", String.valueOf(checked_id), ed_civilid.getText().toString());
                                }
                            }
                        }else {
                            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_SELECT_CITY"));
                        }
                    }else {
                        AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_SELECT_STATE"));
                    }
                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                }
                break;
        }
    }

    /**
     * Returns true only when every check passes, and shows the message for the first check that
     * fails. Name comes first, then the country, city and state selections, then block, street,
     * floor, building, flat and landmark must be non-empty. A field holding only spaces passes,
     * because isEmpty does not trim.
     */
    boolean validation() {
        if (ed_name.getText().toString().isEmpty()) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_ENTER_NAME"));
            return false;
        } else if (spinner_contry.getSelectedItem() ==null) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_SELECT_COUNTRY"));
            return false;
        } else if (spiner_city.getSelectedItem()==null) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_PROFILE_PLEASE_SELECT_CITY"));
            return false;
        } else if (spinner_state.getSelectedItem()==null) {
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
        } else {
            // The civil ID is required only when the ISO2 code is not KW, which matches the row
            // hidden in onViewCreated.
            if (prefManager.getIso2Code().equals("KW")) {
                return true;
            } else {
                if (ed_civilid.getText().toString().isEmpty()) {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_PLEASE_ENTER_CIVIL_ID"));
                    return false;
                } else {
                    return true;
                }
            }

        }
    }
}
