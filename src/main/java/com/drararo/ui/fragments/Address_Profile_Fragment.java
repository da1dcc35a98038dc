/*
 * Shows the signed-in customer's saved shipping addresses in a list loaded from a web API, and
 * lets the user add, edit or delete them. onViewCreated binds the views and, when online, calls
 * getManageAddressList with type "list". That call's callback builds an AddressAdapter over the
 * returned payload and attaches the edit and delete listeners. Adding and editing both open
 * EnterAddress_Profile_Fragment through activity.replaceFragment; editing passes the chosen
 * address's fields in a Bundle. Deleting asks for confirmation and then calls
 * getManageAddressRemove, which reloads the whole list when the server reports success.
 */
package com.drararo.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.manageaddressapi.ManageAddressAddApi;
import com.drararo.model.manageaddressapi.PayloadManageAddressAddApi;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.AddressAdapter;
import com.drararo.ui.model.AddressData;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses fields inherited from BaseFragment. The toolbar views are null-checked before use, but
 * activity, labelPref and prefManager are used without checks.
 */
public class Address_Profile_Fragment extends BaseFragment implements View.OnClickListener {
    private Button btnAddNewAddress;
    private ArrayList<AddressData> addressDataArrayList;
    private RecyclerView recyclerView;
    private TextView empty_recy_msg;
    /**
     * Holds whichever request was sent last, list or remove, because each request method
     * overwrites it.
     */
    private Call<ManageAddressAddApi> manageAddressAddApiCall;
    /**
     * Replaced wholesale by each successful list response. The edit and delete listeners index
     * into it by adapter position, so it must be the same list the current adapter displays.
     */
    List<PayloadManageAddressAddApi> payloadManageAddressAddApis;
    /**
     * Recreated on every successful list response, so listeners attached to an earlier adapter are
     * dropped along with it.
     */
    private AddressAdapter addressAdapter;
    private AlertDialog.Builder builder;

    public Address_Profile_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation because it only touches views owned by the host activity, not this
        // fragment's layout.
        setupToolBar();
        // Makes the host window pan rather than resize when the keyboard opens. The mode is set on
        // the activity's window, so it stays in force after this fragment leaves until something
        // else changes it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return inflater.inflate(R.layout.fragment_address__profile_, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnAddNewAddress = view.findViewById(R.id.btnAddNewAddress);
        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);
        recyclerView = view.findViewById(R.id.add_recycler);
        // The layout manager is attached before any adapter, which the RecyclerView needs in order
        // to lay out rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        addressDataArrayList = new ArrayList<>();
        // The initial load happens only here. When offline, a toast is shown and the list stays
        // without an adapter until the view is created again.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            getManageAddressList("list");
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }
        btnAddNewAddress.setOnClickListener(this);
        // Both texts come from keyed lookups in labelPref, so they show whatever localized strings
        // are stored under these keys.
        btnAddNewAddress.setText(labelPref.getValue("BTN_PROFILE_ADD_NEW_ADDRESS"));
        empty_recy_msg.setText(labelPref.getValue("MSG_NO_ADDRESS_AVAILABLE"));
    }

    /**
     * Shows the title, back button, bottom strip and tabs, and hides the logo, search, bookmark,
     * notification, cart and share views. Each group is shown or hidden only if its view reference
     * is non-null.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("LBL_SHIPPING_ADDRESS"));
            backbutton.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAddNewAddress) {
            // The add flow passes only a title and no "key" argument, unlike the edit flow, which
            // sets "key" to "edit".
            EnterAddress_Profile_Fragment addProfileFragment = new EnterAddress_Profile_Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", labelPref.getValue("SH_ADDRESS_DETAILS"));
            addProfileFragment.setArguments(bundle);
            activity.replaceFragment(addProfileFragment);
        }
    }

    /**
     * The type string is sent as the action; the callers here pass only "list". The request also
     * carries the selected language, the customer_id from shared preferences and the currency id.
     * Each branch of the callback stops the progress dialog started below.
     */
    private void getManageAddressList(String type) {
        startProgressDialog(activity);
        // The returned instance is discarded. The call is made with the context right before
        // getUserApi on every request.
        WebApiClient.getInstance(getContext());
        manageAddressAddApiCall = WebApiClient.getUserApi().getManageAddressList(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), type, prefManager.getCurrencyId());
        manageAddressAddApiCall.enqueue(new Callback<ManageAddressAddApi>() {
            @Override
            public void onResponse(@NonNull Call<ManageAddressAddApi> call, @NonNull Response<ManageAddressAddApi> response) {
                // Success needs two checks: HTTP status 200, and then a body code whose string
                // form equalsIgnoreCase "200". If the status is 200 but the body is null or its
                // code differs, the UI is left unchanged and only the dialog is stopped.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            payloadManageAddressAddApis = new ArrayList<>();
                            payloadManageAddressAddApis = response.body().getPayload();
                            // Switches between the list and the empty message. For example, 0
                            // addresses hides the list and shows the message, while 3 addresses
                            // shows the list and hides the message.
                            if(payloadManageAddressAddApis.size()>0){
                                recyclerView.setVisibility(View.VISIBLE);
                                empty_recy_msg.setVisibility(View.GONE);
                            }else{
                                recyclerView.setVisibility(View.GONE);
                                empty_recy_msg.setVisibility(View.VISIBLE);
                            }
                            addressAdapter = new AddressAdapter(activity, payloadManageAddressAddApis, 0);
                            addressAdapter.setAddressEditClickListener(new AddressAdapter.AddressClickListener() {
                                @Override
                                public void onAddressItemClick(List<PayloadManageAddressAddApi> payloadList, int position) {

                                }

                                @Override
                                public void onAddressEdit(List<PayloadManageAddressAddApi> payloadList, int position) {
                                    EnterAddress_Profile_Fragment addProfileFragment = new EnterAddress_Profile_Fragment();
                                    Bundle bundle = new Bundle();
                                    // Reads from the field by the adapter's position. This works
                                    // because the adapter was built over that same list, so the
                                    // index points at the row that was tapped. The Bundle keys
                                    // must match those read by EnterAddress_Profile_Fragment.
                                    bundle.putInt("id",payloadManageAddressAddApis.get(position).getId());
                                    bundle.putString("state_id", payloadManageAddressAddApis.get(position).getStateId());
                                    bundle.putString("city_id", payloadManageAddressAddApis.get(position).getCityId());
                                    bundle.putString("address_id", payloadManageAddressAddApis.get(position).getAddressId());
                                    bundle.putString("title", labelPref.getValue("LBL_EDIT_ADDRESS"));
                                    bundle.putString("customer_id", payloadManageAddressAddApis.get(position).getCustomerId());
                                    bundle.putInt("isPrimary", payloadManageAddressAddApis.get(position).getIsPrimary());
                                    bundle.putString("name", payloadManageAddressAddApis.get(position).getName());
                                    bundle.putString("country_id", payloadManageAddressAddApis.get(position).getCountryId());
                                    bundle.putString("state", payloadManageAddressAddApis.get(position).getState());
                                    bundle.putString("city", payloadManageAddressAddApis.get(position).getCity());
                                    bundle.putString("block", payloadManageAddressAddApis.get(position).getBlock());
                                    bundle.putString("street", payloadManageAddressAddApis.get(position).getStreet());
                                    bundle.putString("floor_no", payloadManageAddressAddApis.get(position).getFloorNo());
                                    bundle.putString("building", payloadManageAddressAddApis.get(position).getBuilding());
                                    bundle.putString("flat_no", payloadManageAddressAddApis.get(position).getFlatNo());
                                    bundle.putString("landmark", payloadManageAddressAddApis.get(position).getLandmark());
                                    bundle.putString("civil_id", payloadManageAddressAddApis.get(position).getCivilId());
                                    bundle.putString("country_title", payloadManageAddressAddApis.get(position).getCountryId());
                                    bundle.putString("flag", payloadManageAddressAddApis.get(position).getFlag());
                                    bundle.putString("state_title", payloadManageAddressAddApis.get(position).getStateTitle());
                                    bundle.putString("city_title", payloadManageAddressAddApis.get(position).getCityTitle());
                                    // Marks the editor as opened for an existing address; the
                                    // add-button path omits this key.
                                    bundle.putString("key", "edit");
                                    addProfileFragment.setArguments(bundle);
                                    activity.replaceFragment(addProfileFragment);
                                }

                                @Override
                                public void onAddressDelete(List<PayloadManageAddressAddApi> payloadList, int position) {
                                    // Connectivity is checked before the confirmation dialog is
                                    // built, so when offline only a toast appears.
                                    if (AndroidUtilities.isInternetAvailable(activity)) {
                                        builder = new AlertDialog.Builder(activity);
                                        builder.setMessage(labelPref.getValue("LBL_DO_YOU_REALLY_TO_DELETE_ADDRESS"));
                                        builder.setPositiveButton(labelPref.getValue("LBL_YES"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                // The address id is read when Yes is tapped, using
                                                // the position captured by the listener. The removal
                                                // and the reload run asynchronously, so the notify
                                                // on the next line fires before the server replies,
                                                // while the data is still unchanged.
                                                getManageAddressRemove("remove", payloadManageAddressAddApis.get(position).getAddressId(), position);
                                                addressAdapter.notifyDataSetChanged();
                                            }
                                        });

                                        builder.setNegativeButton(labelPref.getValue("LBL_NO"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        });

                                        builder.show();
                                    } else {
                                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                    }
                                }
                            });
                            // Attaching the new adapter replaces the one from any earlier load.
                            recyclerView.setAdapter(addressAdapter);
                            addressAdapter.notifyDataSetChanged();
                        }
                    }
                    // Reached after every HTTP-200 branch, including a null body or a code other
                    // than "200".
                    stopProgressDialog(activity);
                } else {
                    try {
                        // On a non-200 status, the error body's text goes to
                        // errorResponsewithprogressbar. If reading it throws, the catch stops the
                        // dialog and shows a generic "Server Error" dialog instead.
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
            public void onFailure(@NonNull Call<ManageAddressAddApi> call, @NonNull Throwable t) {
                // A network failure is only logged; the user sees no message and the list is left
                // as it was.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "loginApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends a remove request for addressId, with the same language, customer and currency
     * parameters as the list request.
     */
    private void getManageAddressRemove(String type, String addressId, int position) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        manageAddressAddApiCall = WebApiClient.getUserApi().getManageAddressRemove(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), type, addressId, prefManager.getCurrencyId());
        manageAddressAddApiCall.enqueue(new Callback<ManageAddressAddApi>() {
            @Override
            public void onResponse(@NonNull Call<ManageAddressAddApi> call, @NonNull Response<ManageAddressAddApi> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            // On success the list is reloaded from the server rather than edited
                            // in place. getManageAddressList starts its own progress dialog and
                            // builds a new adapter.
                            addressAdapter.notifyDataSetChanged();
                            getManageAddressList("list");
                        }
                    }
                    stopProgressDialog(activity);
                } else {
                    try {
                        // Non-200 handling is the same as in getManageAddressList: pass the error
                        // body on, or fall back to the "Server Error" dialog if reading it throws.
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
            public void onFailure(@NonNull Call<ManageAddressAddApi> call, @NonNull Throwable t) {
                // As with the list request, a network failure is only logged and the displayed
                // addresses stay unchanged.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "loginApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }
}
