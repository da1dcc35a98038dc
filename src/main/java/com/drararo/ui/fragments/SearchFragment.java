/*
 * Drives a chained search picker: the category spinner is filled from the category API, picking a
 * category loads its brands, and picking a brand loads its collections, each list starting with a
 * localized placeholder entry. Each step's selection listener rewrites shared step flags,
 * have-product flags and a redirect id and title. A category or brand whose have-product value is
 * "1" ends the chain early and hides some of the layout rows. The advance-search button checks the
 * step flags in order and shows an alert for the first one that is unset; otherwise it opens a
 * ProductFragment whose arguments depend on which level set the redirect. Tapping the free-text
 * search bar opens SearchAllProductFragment instead.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.drararo.R;
import com.drararo.model.brandsresponse.BrandsApiResponse;
import com.drararo.model.brandsresponse.PayloadBrandsResponse;
import com.drararo.model.categioryapiresponse.CategoryApiResponse;
import com.drararo.model.categioryapiresponse.PayloadCategoryApiResponse;
import com.drararo.model.collectionapiresponse.CollectionApiResponse;
import com.drararo.model.collectionapiresponse.PayloadCollectionApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.SpinnerBrandAdapter;
import com.drararo.ui.adapters.SpinnerCollectionAdapter;
import com.drararo.ui.model.CollectionList;
import com.drararo.ui.model.brandModelResponse.Datas;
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
 * Implements View.OnClickListener so that one onClick handles the three row taps and the
 * advance-search button registered in onViewCreated.
 */
public class SearchFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The category listener hides both of these when the chosen category has products and shows
     * them again otherwise; the brand listener also hides or shows llCategory in the same way.
     */
    LinearLayout llBrand;
    LinearLayout llCategory;
    TextView tvBrand;
    TextView tvCategory;
    /**
     * Whole-row tap targets; onClick forwards a tap on each row to the matching spinner.
     */
    RelativeLayout rlCategory;
    RelativeLayout rlBrand;
    RelativeLayout rlCollection;
    private ArrayList<String> cat_list;
    /**
     * categoryList and categoryListTitle are parallel lists with the placeholder at index 0, so
     * one spinner position indexes both of them.
     */
    List<PayloadCategoryApiResponse> categoryList = new ArrayList<>();
    List<String> categoryListTitle = new ArrayList<>();
    /**
     * Brand entries for the current category, placeholder first, with titles at the same index in
     * brandListTitle.
     */
    List<PayloadBrandsResponse> categoryListBrand = new ArrayList<>();
    /**
     * Collection entries for the current brand, placeholder first, with collectionListTitle as the
     * parallel title list; a new brand load clears both.
     */
    List<PayloadCollectionApiResponse> productListApiResponseCall = new ArrayList<>();
    List<String> brandListTitle = new ArrayList<>();
    List<String> collectionListTitle = new ArrayList<>();
    private Spinner spinner_cat, spinner_brand, spinner_collection;
    private SpinnerBrandAdapter brand_Adapter;
    private SpinnerCollectionAdapter spinnerCollectionAdapeter;
    private ArrayList<Datas> brandlist;
    private ArrayList<CollectionList> collectionlist;
    /**
     * Reassigned by each of the three loaders, so it holds whichever spinner adapter was built
     * most recently.
     */
    private ArrayAdapter cateGoryAdapter;
    private Call<CategoryApiResponse> categoryApiCall;
    private Call<BrandsApiResponse> brandsListCall;
    private Call<CollectionApiResponse> collectionApiResponseCall;
    private String brand_id, category_id, collection_id, collection_title, name;
    /**
     * Target of advance search: the id and title of the category, brand or collection whose pick
     * last completed the chain. Each category or brand pick first resets redirect_id to empty.
     */
    private String redirect_id, redirect_title;
    private LinearLayout advanceSearch;
    private TextView ed_product_search;
    private LinearLayout linnerSearch;
    /*labels*/
    private TextView tvCategoryLBL;
    private TextView tvAdvanceSearchLBL;
    private TextView tvBrandLBL;
    private TextView tvCollectionLBL;
    private TextView tvCollection;

    /**
     * Step-done flags, checked in this order by advance search. Every category or brand pick
     * clears all three before setting them again. For example, a category whose have-product value
     * is "1" sets all three at once, so no brand or collection is needed.
     */
    Boolean isCategory = false;
    Boolean isBrand = false;
    Boolean isCollection = false;

    /**
     * Records which level supplied redirect_id: category true, brand true, or both false for a
     * collection. No shown listener sets both to true.
     */
    Boolean is_category_have_product = false;
    Boolean is_brand_have_product = false;

    /**
     * setupToolBar only touches toolbar views held by BaseFragment, so it can run before this
     * fragment's own layout is inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolBar();
        // ADJUST_PAN makes the window pan rather than resize when the keyboard opens. It is set on
        // the host activity's window, so it stays in effect after this fragment is gone.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    /**
     * Binds the views, applies the localized labels, wires the click handlers and starts the
     * category load.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llBrand = view.findViewById(R.id.llBrand);
        llCategory = view.findViewById(R.id.llCategory);
        tvAdvanceSearchLBL = view.findViewById(R.id.tvAdvanceSearchLBL);
        tvBrandLBL = view.findViewById(R.id.tvBrandLBL);
        tvCollectionLBL = view.findViewById(R.id.tvCollectionLBL);
        tvCategory = view.findViewById(R.id.tvCategory);
        tvBrand = view.findViewById(R.id.tvBrand);
        rlCategory = view.findViewById(R.id.rlCategory);
        rlBrand = view.findViewById(R.id.rlBrand);
        rlCollection = view.findViewById(R.id.rlCollection);

        ed_product_search = view.findViewById(R.id.ed_product_search);
        tvCollection = view.findViewById(R.id.tvCollection);
        tvCategoryLBL = view.findViewById(R.id.tvCategoryLBL);
        advanceSearch = view.findViewById(R.id.advanceSearch);
        linnerSearch = view.findViewById(R.id.linnerSearch);
        // The search bar only acts as a button; typing happens in SearchAllProductFragment.
        linnerSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.replaceFragment(new SearchAllProductFragment());
            }
        });

        /*labels*/
        ed_product_search.setHint(labelPref.getValue("LBL_SEARCH_SEARCH"));
        // Every visible label and message comes from labelPref keys, so the text follows the
        // stored language labels.
        tvCategoryLBL.setText(labelPref.getValue("LBL_SEARCH_CATEGORY"));
        tvBrandLBL.setText(labelPref.getValue("LBL_SEARCH_BRAND"));
        tvCollectionLBL.setText(labelPref.getValue("LBL_SEARCH_COLLECTION"));
        tvAdvanceSearchLBL.setText(labelPref.getValue("LBL_SEARCH_ADVANCE_SEARCH"));

        spinner_cat = view.findViewById(R.id.spCategory);
        spinner_brand = view.findViewById(R.id.spBrand);
        spinner_collection = view.findViewById(R.id.spCollection);
        // Runs after the spinners are bound because its callback writes to spinner_cat. The
        // language setting is passed as the parameter named mobileno.
        getCategoryListApi(prefManager.getLangSelected());

        // Registers this fragment as the click listener, which routes these four views through
        // onClick below.
        advanceSearch.setOnClickListener(this);
        rlBrand.setOnClickListener(this);
        rlCategory.setOnClickListener(this);
        rlCollection.setOnClickListener(this);
    }

    /**
     * Each block runs only when its view is non-null. It shows the back button and a title that
     * reuses the search label, and hides the logo, search view, bookmark and notification icons.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            toolbarTitle.setText(labelPref.getValue("LBL_SEARCH_SEARCH"));
            backbutton.setVisibility(View.VISIBLE);
        }

        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.VISIBLE);
        }

        if (tab_main != null) {
            tab_main.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Starts a progress dialog that every response and failure path below stops. The request sends
     * the passed language value and the current currency id.
     */
    private void getCategoryListApi(String mobileno) {
        this.startProgressDialog(activity);
        // Called ahead of the static getUserApi() on every request in this class; its return value
        // is not used.
        WebApiClient.getInstance(getContext());
        categoryApiCall = WebApiClient.getUserApi().getCategoryList(mobileno, prefManager.getCurrencyId());
        categoryApiCall.enqueue(new Callback<CategoryApiResponse>() {
            @Override
            public void onResponse(Call<CategoryApiResponse> call, Response<CategoryApiResponse> response) {
                // Three nested checks: HTTP 200, then the body's own code 200, then a non-empty
                // payload. If the body or payload check fails, the spinner keeps its previous
                // contents and only the dialog is stopped.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        if (response.body().getPayload() != null && response.body().getPayload().size() > 0) {
                            categoryList.clear();
                            categoryListTitle.clear();
                            // placeholder entry shown before anything is chosen
                            categoryList.add(new PayloadCategoryApiResponse(labelPref.getValue("LBL_SEARCH_SELECT"), "", "", ""));
                            // Server entries follow the placeholder, so server item i appears at
                            // spinner position i + 1.
                            categoryList.addAll(response.body().getPayload());
                            int listSize = categoryList.size();
                            for (int i = 0; i < listSize; i++) {
                                categoryListTitle.add(categoryList.get(i).getTitle().toString());
                            }
                            // Each item uses the spiner_layout row, and the adapter wraps
                            // categoryListTitle directly.
                            cateGoryAdapter = new ArrayAdapter(activity, R.layout.spiner_layout, categoryListTitle);
                            spinner_cat.setAdapter(cateGoryAdapter);
                            // Set after the adapter. Spinner also reports its initial selection of
                            // position 0, so the reset in this listener runs once when the list
                            // loads.
                            spinner_cat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                           int arg2, long arg3) {
                                    // Uses the spinner's selected position rather than arg2; that
                                    // position indexes both categoryList and categoryListTitle.
                                    int pos = spinner_cat.getSelectedItemPosition();
                                    // a new pick starts from nothing chosen
                                    isCategory = false; isBrand = false; isCollection = false; is_category_have_product = false; is_brand_have_product = false; redirect_id = "";
                                    // The brand and collection labels fall back to the select text
                                    // because any earlier choice belongs to the previous category.
                                    tvCategory.setText("" + categoryListTitle.get(pos));
                                    tvBrand.setText("" + labelPref.getValue("LBL_SEARCH_SELECT"));
                                    tvCollection.setText("" + labelPref.getValue("LBL_SEARCH_SELECT"));
                                    // A null have-product value takes the same path as any value
                                    // other than "1".
                                    if (categoryList.get(pos).getIsCategoryHaveProduct() != null) {
                                        // Example: a category with have-product "1" hides both
                                        // rows and marks every step done with
                                        // is_category_have_product true. Advance search then opens
                                        // products directly for this category's id.
                                        if (categoryList.get(pos).getIsCategoryHaveProduct().equals("1")) {
                                            llBrand.setVisibility(View.GONE);
                                            llCategory.setVisibility(View.GONE);
                                            isCategory = true;
                                            isBrand = true;
                                            isCollection = true;
                                            is_category_have_product = true;
                                            is_brand_have_product = false;
                                            redirect_id = categoryList.get(pos).getCategoryId();
                                            redirect_title = categoryList.get(pos).getTitle();

                                        } else {
                                            // The rows are shown again, and brands are fetched
                                            // only for a non-empty category id while the network
                                            // is available; otherwise a no-internet toast appears.
                                            llBrand.setVisibility(View.VISIBLE);
                                            llCategory.setVisibility(View.VISIBLE);
                                            // An empty id skips the fetch, and the brand spinner
                                            // keeps whatever list it already had.
                                            if (!categoryList.get(pos).getCategoryId().equals("")) {
                                                if (AndroidUtilities.isInternetAvailable(activity))
                                                    getBrandsListApi(prefManager.getLangSelected(), categoryList.get(pos).getCategoryId());
                                                else
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));

                                            }
                                        }
                                    } else {
                                        // Same handling as the not-"1" branch above.
                                        llBrand.setVisibility(View.VISIBLE);
                                        llCategory.setVisibility(View.VISIBLE);
                                        if (!categoryList.get(pos).getCategoryId().equals("")) {
                                            if (AndroidUtilities.isInternetAvailable(activity))
                                                getBrandsListApi(prefManager.getLangSelected(), categoryList.get(pos).getCategoryId());
                                            else
                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });
                        }
                    }
                    // Reached for every HTTP 200 response, whether or not the list was rebuilt.
                    stopProgressDialog(activity);
                } else {
                    try {
                        // A non-200 status hands the error body text to
                        // errorResponsewithprogressbar. If reading or handling it throws, a
                        // generic "Server Error" dialog with the OK label is shown instead.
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
            public void onFailure(Call<CategoryApiResponse> call, Throwable t) {
                // A transport failure only stops the dialog and logs the message; the user sees no
                // alert.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches the brands of the given category. It also sends the customer id read from shared
     * preferences and the currency id.
     */
    private void getBrandsListApi(String mobileno, String category_id) {
        this.startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        brandsListCall = WebApiClient.getUserApi().getBrandsList(mobileno, category_id, Utility.getStringSharedPreferences(activity, "customer_id"), "", prefManager.getCurrencyId());
        brandsListCall.enqueue(new Callback<BrandsApiResponse>() {
            @Override
            public void onResponse(Call<BrandsApiResponse> call, Response<BrandsApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        // The collection lists are cleared as well, so collections from an earlier
                        // brand do not stay in the list.
                        categoryListBrand.clear();
                        brandListTitle.clear();
                        collectionListTitle.clear();
                        productListApiResponseCall.clear();
                        // notifyDataSetChanged makes the collection spinner show the now-empty
                        // collectionListTitle. The adapter is null before the first collection
                        // load, and the only adapter this class sets on that spinner is an
                        // ArrayAdapter.
                        if (spinner_collection.getAdapter() != null)
                            ((ArrayAdapter) spinner_collection.getAdapter()).notifyDataSetChanged();
                        // Unlike the category load, this list is rebuilt even for an empty
                        // payload, leaving just this entry.
                        categoryListBrand.add(new PayloadBrandsResponse(labelPref.getValue("LBL_SEARCH_SELECT"), "", "", false));
                        // A null payload leaves only the placeholder entry.
                        if (response.body().getPayload() != null)
                            categoryListBrand.addAll(response.body().getPayload());
                        // Brand titles are copied in the same order so that a position matches
                        // categoryListBrand.
                        int listSize = categoryListBrand.size();
                        for (int i = 0; i < listSize; i++) {
                            brandListTitle.add(categoryListBrand.get(i).getTitle().toString());
                        }
                        // Each brand load replaces the spinner's adapter and, below, its listener,
                        // so the listener always reads the current lists.
                        cateGoryAdapter = new ArrayAdapter(activity, R.layout.spiner_layout, brandListTitle);
                        spinner_brand.setAdapter(cateGoryAdapter);
                        spinner_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                       int arg2, long arg3) {
                                // Position 0 is the placeholder entry.
                                int pos = spinner_brand.getSelectedItemPosition();
                                // a new pick starts from nothing chosen
                                isCategory = false; isBrand = false; isCollection = false; is_category_have_product = false; is_brand_have_product = false; redirect_id = "";
                                // Only the collection label resets here; the category label keeps
                                // the chosen category.
                                tvBrand.setText("" + brandListTitle.get(pos));
                                tvCollection.setText("" + labelPref.getValue("LBL_SEARCH_SELECT"));
                                if (categoryListBrand.get(pos).getIsBrandHaveProduct() != null) {
                                    // Example: a brand with have-product "1" hides llCategory and
                                    // marks every step done with is_brand_have_product true.
                                    // Advance search then takes the brand branch with this brand's
                                    // id.
                                    if (categoryListBrand.get(pos).getIsBrandHaveProduct().equals("1")) {
                                        llCategory.setVisibility(View.GONE);
                                        isCategory = true;
                                        isBrand = true;
                                        isCollection = true;
                                        is_category_have_product = false;
                                        is_brand_have_product = true;
                                        redirect_id = categoryListBrand.get(pos).getBrandId();
                                        redirect_title = categoryListBrand.get(pos).getTitle();

                                    } else {
                                        // llCategory is shown again, and collections are fetched
                                        // for a non-empty brand id when the network is available.
                                        llCategory.setVisibility(View.VISIBLE);
                                        if (!categoryListBrand.get(pos).getBrandId().equals("")) {
                                            if (AndroidUtilities.isInternetAvailable(activity))
                                                getCollectionListApi(prefManager.getLangSelected(), categoryListBrand.get(pos).getBrandId());
                                            else
                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                        }
                                    }
                                } else {
                                    // A null have-product value is handled like any value other
                                    // than "1".
                                    llCategory.setVisibility(View.VISIBLE);
                                    if (!categoryListBrand.get(pos).getBrandId().equals("")) {
                                        if (AndroidUtilities.isInternetAvailable(activity))
                                            getCollectionListApi(prefManager.getLangSelected(), categoryListBrand.get(pos).getBrandId());
                                        else
                                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                    }
                    // Reached for every HTTP 200 response, including a body code other than 200.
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
            public void onFailure(Call<BrandsApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * The value passed as cat_id is the brand id chosen in the brand listener.
     */
    private void getCollectionListApi(String mobileno, String cat_id) {
        this.startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        collectionApiResponseCall = WebApiClient.getUserApi().getCollectionList(mobileno, cat_id, Utility.getStringSharedPreferences(activity, "customer_id"), "", prefManager.getCurrencyId());
        collectionApiResponseCall.enqueue(new Callback<CollectionApiResponse>() {
            @Override
            public void onResponse(Call<CollectionApiResponse> call, Response<CollectionApiResponse> response) {
                // The dialog is stopped first on every response, so the later stop calls in the
                // error branch repeat it.
                stopProgressDialog(activity);
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        // An empty payload list still rebuilds the spinner with only the
                        // placeholder. A null payload leaves the lists as the last brand load
                        // cleared them.
                        if (response.body().getPayload() != null) {
                            productListApiResponseCall.clear();
                            collectionListTitle.clear();
                            // The placeholder goes first, so server collection i sits at position
                            // i + 1.
                            productListApiResponseCall.add(new PayloadCollectionApiResponse(labelPref.getValue("LBL_SEARCH_SELECT"), "", "", false));
                            productListApiResponseCall.addAll(response.body().getPayload());
                            int listSize = productListApiResponseCall.size();
                            for (int i = 0; i < listSize; i++) {
                                collectionListTitle.add(productListApiResponseCall.get(i).getTitle().toString());
                            }
                            cateGoryAdapter = new ArrayAdapter(activity, R.layout.spiner_layout, collectionListTitle);
                            // This adapter wraps collectionListTitle, which is the list the brand
                            // loader clears and then notifies.
                            spinner_collection.setAdapter(cateGoryAdapter);

                            // Replaced on each collection load, together with the adapter.
                            spinner_collection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                           int arg2, long arg3) {
                                    // The placeholder at position 0 (empty id) is no pick. Any
                                    // other collection marks all three steps done and clears both
                                    // have-product flags.
                                    if (productListApiResponseCall.get(spinner_collection.getSelectedItemPosition()).getCollectionId().isEmpty()) {
                                        // Only isCollection is cleared; the other flags and
                                        // redirect_id keep their values.
                                        isCollection = false;
                                        return;
                                    }
                                    // Example: picking a real collection at position 2 marks all
                                    // steps done, clears both have-product flags and sets
                                    // redirect_id to that collection's id, so advance search takes
                                    // the first ProductFragment branch.
                                    isCategory = true;
                                    isBrand = true;
                                    isCollection = true;
                                    is_category_have_product = false;
                                    is_brand_have_product = false;
                                    // Read again after the check; it is the same position the
                                    // check used.
                                    int pos = spinner_collection.getSelectedItemPosition();
                                    tvCollection.setText("" + collectionListTitle.get(pos));
                                    // collection_id and collection_title receive the same values
                                    // as the redirect fields.
                                    collection_id = productListApiResponseCall.get(pos).getCollectionId();
                                    collection_title = productListApiResponseCall.get(pos).getTitle();
                                    redirect_id = productListApiResponseCall.get(pos).getCollectionId();
                                    redirect_title = productListApiResponseCall.get(pos).getTitle();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });
                        }
                    }
                } else {
                    try {
                        // Same error handling as the category and brand loaders.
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
            public void onFailure(Call<CollectionApiResponse> call, Throwable t) {
                // A failure stops the dialog and logs the message only.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }


    /**
     * One handler serves every view registered in onViewCreated, switching on the view id.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle;
        ProductFragment productFragment;
        switch (v.getId()) {
            case R.id.rlCategory:
                // performClick opens the spinner's dropdown, so a tap anywhere on the row opens
                // it.
                spinner_cat.performClick();
                break;
            case R.id.rlBrand:
                spinner_brand.performClick();
                break;
            case R.id.rlCollection:
                spinner_collection.performClick();
                break;


            // The checks run in order, and the first unset flag picks the alert. The shown
            // listeners set the three flags together, so after a category or brand pick that does
            // not end the chain, the first check fails and the category alert appears.
            case R.id.advanceSearch:
                if (!isCategory) {
                    AndroidUtilities.showAlertDialog(labelPref.getValue("MSG_SEARCH_PLEASE_SELECT_CATEGORY"), getContext());
                } else if (!isBrand) {
                    AndroidUtilities.showAlertDialog(labelPref.getValue("MSG_SEARCH_PLEASE_SELECT_BRAND"), getContext());

                } else if (!isCollection) {
                    AndroidUtilities.showAlertDialog(labelPref.getValue("MSG_SEARCH_PLEASE_SELECT_COLLECTION"), getContext());

                } else if (!is_brand_have_product && !is_category_have_product) {
                    productFragment = new ProductFragment();
                    bundle = new Bundle();
                    // The value here is the literal text "category_id", not a field.
                    bundle.putString("category_id", "category_id");
                    bundle.putString("collection_id", redirect_id);
                    bundle.putString("name", redirect_title);
                    productFragment.setArguments(bundle);
                    activity.replaceFragment(productFragment);
                } else if (!is_brand_have_product && is_category_have_product) {
                    bundle = new Bundle();
                    bundle.putString("category_id", redirect_id);
                    bundle.putString("name", redirect_title);
                    bundle.putBoolean("category_to_product", true);
                    productFragment = new ProductFragment();
                    productFragment.setArguments(bundle);
                    activity.replaceFragment(productFragment);
                } else if (is_brand_have_product && !is_category_have_product) {
                    bundle = new Bundle();
                    bundle.putString("category_id", "category_id");
                    bundle.putString("brand_id", redirect_id);
                    bundle.putString("name", redirect_title);
                    bundle.putBoolean("brand_to_product", true);
                    bundle.putBoolean("brand_to_offer", true);

                    productFragment = new ProductFragment();
                    productFragment.setArguments(bundle);
                    activity.replaceFragment(productFragment);
                }
        }
    }
}
