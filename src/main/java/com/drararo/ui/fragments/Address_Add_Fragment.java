/*
 * Lists the customer's saved addresses during checkout and lets the user pick, edit, delete or add
 * one. onViewCreated requests the list with action "list" when online. The response callback
 * builds an AddressAdapter whose listener routes edits to EnterAddress_Checkout_Fragment, deletes
 * to a confirmation dialog and then getManageAddressRemove, and row taps into selectedAddPos. A
 * successful remove resets the selection and requests the list again. Next moves on to
 * CheckOutFragment only once selectedAddPos points into payloadManageAddressAddApis.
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
import androidx.annotation.Nullable;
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

public class Address_Add_Fragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private Button btnAddNewAddress, btnNext;
    private TextView empty_recy_msg;
    private ArrayList<AddressData> addressDataArrayList;
    /**
     * Index into payloadManageAddressAddApis, with -1 meaning nothing is selected. Being static,
     * it is shared by all instances of this fragment.
     */
    static int selectedAddPos = -1;
    private AddressAdapter addressAdapter;
    private AlertDialog.Builder builder;
    /**
     * Both the list request and the remove request are assigned here, so the field only references
     * the most recent call.
     */
    private Call<ManageAddressAddApi> manageAddressAddApiCall;
    /**
     * Replaced on each successful list response. Positions from the adapter callbacks and
     * selectedAddPos both index into this list.
     */
    List<PayloadManageAddressAddApi> payloadManageAddressAddApis;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupToolBar();
        // ADJUST_PAN pans the window to keep the focused field visible when the keyboard opens,
        // instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = inflater.inflate(R.layout.fragment_address_add, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnAddNewAddress = view.findViewById(R.id.btnAddNewAddress);
        btnNext = view.findViewById(R.id.btnNext);
        // Reset on every new view so that a selection from an earlier visit cannot carry over into
        // this list.
        selectedAddPos = -1;
        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);
        recyclerView = view.findViewById(R.id.add_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        addressDataArrayList = new ArrayList<>();
        // When offline only a toast is shown, and the RecyclerView gets no adapter until the list
        // is loaded again.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            getManageAddressList("list");
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }

        btnNext.setOnClickListener(this);
        btnAddNewAddress.setOnClickListener(this);
        btnAddNewAddress.setText(labelPref.getValue("BTN_PROFILE_ADD_NEW_ADDRESS"));
        btnNext.setText(labelPref.getValue("BTN_NEXT"));
        empty_recy_msg.setText(labelPref.getValue("MSG_NO_ADDRESS_AVAILABLE"));
    }

    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("SH_ADDRESS_DETAILS"));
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
        // A single bundle is created per click and filled only by the branch that is taken.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btnAddNewAddress:
                EnterAddress_Checkout_Fragment enterAddressCheckoutFragment = new EnterAddress_Checkout_Fragment();
                bundle.putString("title", labelPref.getValue("SH_ADDRESS_DETAILS"));
                bundle.putString("selectkey", "selectkey");
                enterAddressCheckoutFragment.setArguments(bundle);
                activity.replaceFragment(enterAddressCheckoutFragment);
                break;
            case R.id.btnNext:
                // For example, tapping Next before touching any row gives -1 and a toast. After
                // tapping the third row, selectedAddPos is 2 and the bundle carries the id, ISO2
                // code and country id of index 2.
                if (selectedAddPos == -1) {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_PLEASE_SELECT_ADDRESS"));
                } else {
                    CheckOutFragment checkOutFragment = new CheckOutFragment();
                    bundle.putString("address_id", payloadManageAddressAddApis.get(selectedAddPos).getAddressId());
                    bundle.putString("select_add", "select_add");
                    bundle.putString("iso2_code", payloadManageAddressAddApis.get(selectedAddPos).getIso2Code());
                    bundle.putString("country_id", payloadManageAddressAddApis.get(selectedAddPos).getCountryId());
                    // The row index is also passed along with the address fields.
                    bundle.putInt("position", selectedAddPos);
                    checkOutFragment.setArguments(bundle);
                    activity.replaceFragment(checkOutFragment);
                }
                break;
        }
    }

    //get Manage Address List
    private void getManageAddressList(String action) {
        // The progress dialog started here is stopped on every exit path: HTTP 200 with any body,
        // an HTTP error, an exception while reading the error, and a network failure.
        startProgressDialog(activity);
        // Called only for its side effect before getUserApi; its return value is not used.
        WebApiClient.getInstance(getContext());
        // Sends the selected language, the customer id stored in preferences, the action string
        // and the currency id.
        manageAddressAddApiCall = WebApiClient.getUserApi().getManageAddressList(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), action,prefManager.getCurrencyId());
        manageAddressAddApiCall.enqueue(new Callback<ManageAddressAddApi>() {
            @Override
            public void onResponse(Call<ManageAddressAddApi> call, Response<ManageAddressAddApi> response) {
                // Success needs both HTTP status 200 and a body code whose string form equals
                // "200", ignoring case. An HTTP 200 with any other body code leaves the list and
                // adapter unchanged and only dismisses the progress dialog.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            payloadManageAddressAddApis = new ArrayList<>();
                            payloadManageAddressAddApis = response.body().getPayload();
                            // An empty payload hides the RecyclerView and shows the empty message,
                            // but an adapter is still attached below.
                            if (payloadManageAddressAddApis.size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                empty_recy_msg.setVisibility(View.GONE);

                            } else {
                                recyclerView.setVisibility(View.GONE);
                                empty_recy_msg.setVisibility(View.VISIBLE);
                            }
                            // A new adapter is built for each response and receives the current
                            // selectedAddPos.
                            addressAdapter = new AddressAdapter(activity, payloadManageAddressAddApis, selectedAddPos);
                            addressAdapter.setAddressEditClickListener(new AddressAdapter.AddressClickListener() {
                                @Override
                                public void onAddressEdit(List<PayloadManageAddressAddApi> userArrayList, int position) {
                                    EnterAddress_Checkout_Fragment enterAddressCheckoutFragment = new EnterAddress_Checkout_Fragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", labelPref.getValue("LBL_EDIT_ADDRESS"));
                                    bundle.putInt("id", payloadManageAddressAddApis.get(position).getId());
                                    bundle.putString("state_id", payloadManageAddressAddApis.get(position).getStateId());
                                    bundle.putString("city_id", payloadManageAddressAddApis.get(position).getCityId());
                                    bundle.putString("address_id", payloadManageAddressAddApis.get(position).getAddressId());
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
                                    bundle.putString("key", "edit");
                                    bundle.putString("selectkey", "selectkey");
                                    enterAddressCheckoutFragment.setArguments(bundle);
                                    activity.replaceFragment(enterAddressCheckoutFragment, true, false, false);
                                }

                                @Override
                                public void onAddressDelete(List<PayloadManageAddressAddApi> userArrayList, int position) {
                                    // Connectivity is checked before the confirmation dialog is
                                    // shown, so no dialog appears while offline.
                                    if (AndroidUtilities.isInternetAvailable(activity)) {
                                        builder = new AlertDialog.Builder(activity);
                                        builder.setMessage("Do you really want to delete address?");
                                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The remove request uses the row's address id. The
                                                // adapter refresh on the next line runs right away;
                                                // the list itself is only reloaded after the server
                                                // confirms the removal.
                                                getManageAddressRemove("remove", payloadManageAddressAddApis.get(position).getAddressId(), position);
                                                addressAdapter.notifyDataSetChanged();
                                            }
                                        });
                                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.show();
                                    } else {
                                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                    }
                                }

                                @Override
                                public void onAddressItemClick(List<PayloadManageAddressAddApi> userArrayList, int userPos) {
                                    // Only the tapped row gets its click flag set to true and
                                    // every other row is cleared. For example, with three rows and
                                    // a tap on index 1, the flags become false, true, false, so a
                                    // single row shows as selected.
                                    selectedAddPos = userPos;
                                    Log.e("selected position", "selected position address = " + userPos);
                                    if (payloadManageAddressAddApis.size() > 0) {
                                        for (int j = 0; j < payloadManageAddressAddApis.size(); j++) {
                                            if (j == userPos) {
                                                payloadManageAddressAddApis.get(userPos).setClick(true);
                                            } else {
                                                payloadManageAddressAddApis.get(j).setClick(false);
                                            }
                                        }
                                        addressAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            recyclerView.setAdapter(addressAdapter);
                            addressAdapter.notifyDataSetChanged();
                        }
                    }
                    // Reached for every HTTP 200 outcome, including a null body or a non-"200"
                    // body code.
                    stopProgressDialog(activity);
                } else {
                    try {
                        // A non-200 error body is read as a string and passed to
                        // errorResponsewithprogressbar. If reading it or that call throws, a
                        // generic "Server Error" dialog is shown instead.
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception mE) {
                        mE.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<ManageAddressAddApi> call, Throwable t) {
                // A network failure only dismisses the dialog and logs the message, so the screen
                // keeps whatever list it already showed.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "loginApiFailure==> " + t.getLocalizedMessage());
            }


        });
    }

    /**
     * Sends action "remove" together with the address id. The visible list is updated only by the
     * list request made after a successful reply.
     */
    private void getManageAddressRemove(String action, String id, int position) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        manageAddressAddApiCall = WebApiClient.getUserApi().getManageAddressRemove(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), action, id,prefManager.getCurrencyId());
        manageAddressAddApiCall.enqueue(new Callback<ManageAddressAddApi>() {
            @Override
            public void onResponse(Call<ManageAddressAddApi> call, Response<ManageAddressAddApi> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            addressAdapter.notifyDataSetChanged();
                            // Indices shift once a row is removed, so the selection is cleared
                            // before the list is fetched again.
                            selectedAddPos = -1;
                            // This starts a new progress dialog and list request before this
                            // callback reaches its own stopProgressDialog call below.
                            getManageAddressList("list");

                        }
                    }
                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception mE) {
                        mE.printStackTrace();
                        stopProgressDialog(activity);
                        // Same fallback as the list request when the error body cannot be read or
                        // handled.
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<ManageAddressAddApi> call, Throwable t) {
                // On failure nothing is removed locally and the current list and selection stay as
                // they were.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "loginApiFailure==> " + t.getLocalizedMessage());
            }


        });
    }
}
