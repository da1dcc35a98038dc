/*
 * Shows one screen of products for a collection, brand or category, with a banner carousel above
 * it, a sort sheet, wishlist toggles, a notify-me form and add-to-cart. onViewCreated starts the
 * banner, title, first product page and country list requests, and each Retrofit callback writes
 * into fields that the views and later taps read. ProductListApi merges each page into one shared
 * list, re-sorts it and feeds the adapter, while the scroll listener moves page_no forward under
 * the loading flag. An add-to-cart tap copies the product's first discount into fields, checkOffer
 * judges them for one unit, and FetchCartData sends a plain add, or a discounted add followed by
 * get-Y lines.
 */
package com.drararo.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.drararo.R;
import com.drararo.model.CommanSuccessApiResponse;
import com.drararo.model.CustomerRedirectionDetail;
import com.drararo.model.addtocartapiresponse.AddtoCartResponse;
import com.drararo.model.bannerlistresponse.BannerListResponse;
import com.drararo.model.bannerlistresponse.PayloadBannerListResponse;
import com.drararo.model.cardcountapi.CardCountApiResponse;
import com.drararo.model.favoriteproductapi.FavotiteProductApiResponse;
import com.drararo.model.productlistapiresponse.AttributJosn;
import com.drararo.model.productlistapiresponse.ProductListApi;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.LenseProductAdapter;
import com.drararo.ui.adapters.LenseProductPagerAdapter;
import com.drararo.ui.adapters.MobileCountryCodeAdapter;
import com.drararo.ui.model.FetchCartData;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.AutoScrollViewPager.AutoScrollViewPager;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One class serves collection, brand and category listings, and the arguments decide which. The
 * brand_to_product and category_to_product flags choose where the banner and title come from,
 * while the product endpoint depends on which id is non-empty. The class also implements the
 * country adapter's listener, so a picked country reaches itemOnClick and updates the notify-me
 * form.
 */
public class ProductFragment extends BaseFragment implements View.OnClickListener, MobileCountryCodeAdapter.CountryClickListener {
    /**
     * Placeholders for the product list and the banner pager. Each is made visible while its data
     * is empty and hidden otherwise, and its message text comes from labelPref.
     */
    private TextView empty_recy_msg, empty_recy_pager;
    private MobileCountryCodeAdapter countryAdapter;
    RecyclerView recyclerView;
    private LenseProductAdapter lenseProductAdapter;
    private LenseProductPagerAdapter lenseProductPagerAdapter;
    private AutoScrollViewPager pager;
    private TabLayout tabLayout;
    private Bundle bundle;
    /**
     * Filled from the arguments. Bundle.getString gives null for an absent key, which is why the
     * endpoint chooser tests these ids for null as well as for empty.
     */
    private String category_id, collection_id;
    private ImageView filter;
    private String title;
    /**
     * The latest dialog created by this ProductFragment replaces these
     * references.
     */
    private Dialog dialogNotify, countryDialog;
    /**
     * sorting_status_radio records which radio is checked when the sort sheet opens again: false
     * for newly added, true for price. The other two hold the last direction for each criterion,
     * so a second tap on the same radio flips the order.
     */
    private Boolean sorting_status_added = false,
            sorting_status_peice = false,
            sorting_status_radio = false;
    private BottomSheetDialog dialog;
    /**
     * Every product page loaded so far, in display order. A page 0 response clears it before
     * adding and later pages append to it. The adapter is built from this list on page 0 and later
     * pages only call notifyDataSetChanged.
     */
    List<ProductListApi.Payload> payloadProductListApiResponses = new ArrayList<>();
    List<PayloadBannerListResponse> bannerList = new ArrayList<>();
    /**
     * Scratch lists rebuilt on each add-to-cart tap from the first discount's get-Y products. They
     * hold the products, the attributes that carry their own values, the attributes without
     * values, and the sub-attributes that have subvalues.
     */
    List<ProductListApi.Payload.Discount.CustomerGetProduct> getCustomerGetQuantityTreading = new ArrayList<>();
    List<ProductListApi.Payload.Discount.CustomerGetProduct.ProductAttribute.SubAttribute> reqsubAttributesGetyTreading = new ArrayList<>();
    List<ProductListApi.Payload.Discount.CustomerGetProduct.ProductAttribute> attributesGetYTreading = new ArrayList<>(),
            reqattributesproGetyTreading = new ArrayList<>(),
            reqattributesGetyTreading = new ArrayList<>();
    List<ProductListApi.Payload.Discount.CustomerGetProduct.ProductAttribute.SubAttribute> subAttributesGetyTreading = new ArrayList<>();
    /**
     * Keyed by attribute or sub-attribute id. It is emptied before each add-to-cart tap fills it.
     */
    LinkedHashMap<String, String> hashMapGety = new LinkedHashMap<>();
    /**
     * The entries of hashMapGety as AttributJosn objects, in map order. Gson serialises them once
     * per tap and the result goes into the product_attributes field of each get-Y cart line.
     */
    List<AttributJosn> arrayJosnGety = new ArrayList<>();
    /**
     * The getY pair holds the discount type and value sent on the follow-up get-Y lines. The
     * add-to-cart reset does not clear it, so it keeps the previous tap's values until the get-Y
     * loop writes it again.
     */
    private String brand_id = "", customer_discount_type_getY = "", customer_discount_value_getY = "";
    /**
     * customer_discount_type and customer_discount_value go on the first cart line of a discounted
     * add. parentcardid takes the cart id returned by the latest successful first add and is sent
     * as parent_cart_id on the get-Y lines.
     */
    private String customer_discount_type = "", customer_discount_value = "", bodyData = "", parentcardid = "";
    Boolean brand_to_product = false, category_to_product = false;
    /**
     * Written by checkOffer as the price of one unit and compared with the purchase-amount
     * thresholds.
     */
    private double totalPrice = 0d;
    /**
     * Zero-based page index sent with a page size of 10. Page 0 means a fresh load that clears the
     * list and shows the blocking progress dialog. Higher pages show the inline progressBar
     * instead and append to the list.
     */
    Integer page_no = 0;
    /**
     * The sort pair stored on a page 0 request. Scroll-triggered page loads pass it back to
     * ProductListApi, so every page of one listing re-sorts the whole list the same way.
     */
    private String currentSortBy = "", currentSortType = "";
    /**
     * Copies of the tapped product's first discount, read by checkOffer. Strings default to empty
     * and numbers to zero, and with these defaults checkOffer reaches its catch-all branches and
     * returns true.
     */
    String discountType = "", customerBuyXgetYType = "", minimumRequirement = "";
    Double customerBuyMinimumPurchaseAmount = 0.0, minimumPurchaseAmount = 0.0, minimumQuantityItems = 0.0, productPrice = 0.0;
    Integer customerBuyMinimumQuantityItem = 0;
    /**
     * Gate for scroll paging. It is cleared when a next-page request starts and when a page comes
     * back with no items. It is set again when a page returns items, when a later page fails, and
     * by callers before a fresh page 0 load.
     */
    Boolean loading = true;
    TextView tv_cpp;
    AppCompatEditText ed_mobile;
    NestedScrollView nestScrollview;
    /**
     * Both stay null until the country request succeeds. The picker opens only after countrylist
     * has entries.
     */
    List<CountryResponse.Payload> countrylist, filteredDataList;
    ProductListApi.Payload.Discount offerDetailItems;
    private ProgressBar progressBar;
    /**
     * The exact mobile number length the notify-me form requires. It is read from shared
     * preferences on view creation and replaced by the picked country's length in itemOnClick.
     */
    private int contry_mobile_lenth;

    public ProductFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments may be missing. In that case the ids and title stay null, brand_id keeps its
        // empty default, and both routing flags keep false, so the banner, title and product
        // requests all take their collection route.
        bundle = this.getArguments();
        if (bundle != null) {
            category_id = bundle.getString("category_id");
            title = bundle.getString("name");
            collection_id = bundle.getString("collection_id");
            brand_id = bundle.getString("brand_id");
            // Bundle.getBoolean yields false for an absent key, so a listing opened without these
            // flags is treated as a collection.
            brand_to_product = bundle.getBoolean("brand_to_product");
            category_to_product = bundle.getBoolean("category_to_product");
            toolbarTitle.setText(title);
        }
        setupToolBar();
        // Paging state is reset here so that a view created again, for example when returning from
        // the back stack, reloads from page 0 with scroll paging enabled.
        page_no = 0;
        loading = true;

        return inflater.inflate(R.layout.fragment_colored_lense_product, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = (AutoScrollViewPager) view.findViewById(R.id.myViewPager_lense_product);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_lense_product);
        nestScrollview = (NestedScrollView) view.findViewById(R.id.nestScrollview);
        empty_recy_msg = (TextView) view.findViewById(R.id.empty_recy_msg);
        progressBar = (ProgressBar) view.findViewById(R.id.prLorder);
        empty_recy_pager = (TextView) view.findViewById(R.id.empty_recy_pager);
        filter = (ImageView) view.findViewById(R.id.img_filter_lense_product);
        TextView tv_Collection = (TextView) view.findViewById(R.id.tv_Collection_lense_product);
        tv_Collection.setText(labelPref.getValue("LBL_PRODUCTS"));
        filter.setOnClickListener(this);
        // All four requests start only when a connection is available. Offline, only a toast is
        // shown and the list and banner views keep their initial state.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            getBannerListApi(brand_to_product, category_to_product);
            // The title lookup uses the same order as the banner request: brand first, then
            // category, then collection. The product list instead tests collection_id first.
            if (brand_to_product != null) {
                if (brand_to_product) {
                    getCustRediDetApi(brand_id, "brand");
                } else if (category_to_product) {
                    getCustRediDetApi(category_id, "category");
                } else {
                    getCustRediDetApi(collection_id, "collection");
                }
            } else {
                getCustRediDetApi(collection_id, "collection");
            }
            // Empty sort strings give an unsorted first page and store empty strings as the sort
            // pair for later pages, so scrolling keeps the server order too.
            ProductListApi("", "");
            // Loaded in advance so the notify-me form's country picker has data when it is opened.
            CountryApi(prefManager.getLangSelected());

        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }
        // The stored preference must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on anything else, including an absent or empty value.
        contry_mobile_lenth = Integer.parseInt(Utility.getStringSharedPreferences(activity, "contry_mobile_lenth"));
        empty_recy_pager.setText(labelPref.getValue("MSG_NO_BANNERS_AVAILABEL"));
        empty_recy_msg.setText(labelPref.getValue("MSG_OPPS_NO_ANY_PRODUCT_AVAILABLE"));
        // This must run after nestScrollview has been looked up above, since the listener is
        // attached to that view.
        scrollListener();
    }

    private Call<CustomerRedirectionDetail> customerRedirectionDetailCall;

    /**
     * Asks the server for the display name of an id of the given type ("brand", "category" or
     * "collection"). The name replaces the title from the arguments only on HTTP 200 with body
     * code 200 and a non-null payload. Failures are only logged, so the argument title stays.
     */
    public void getCustRediDetApi(String id, String type) {
        WebApiClient.getInstance(getContext());
        customerRedirectionDetailCall = WebApiClient.getApi().getCustRediDetailApi(prefManager.getLangSelected(), id, type);
        customerRedirectionDetailCall.enqueue(new Callback<CustomerRedirectionDetail>() {
            @Override
            public void onResponse(Call<CustomerRedirectionDetail> call, Response<CustomerRedirectionDetail> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // Concatenating with an empty string puts the payload's string
                                // form into the title.
                                toolbarTitle.setText(response.body().getPayload() + "");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerRedirectionDetail> call, Throwable t) {
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /*====== get Banner List API ======*/
    private Call<BannerListResponse> bannerListCall;

    /**
     * The parameters have the same meaning as the fields they shadow and pick one of three banner
     * endpoints, with brand taking precedence over category. The blocking progress dialog started
     * here is stopped in both the response and the failure callbacks.
     */
    private void getBannerListApi(Boolean brand_to_product, Boolean categoryToProduct) {
        startProgressDialog(activity);

        if (brand_to_product != null) {
            if (brand_to_product) {
                WebApiClient.getInstance(getContext());
                bannerListCall = WebApiClient.getUserApi().getBannerListBrand(prefManager.getLangSelected(), "brand", brand_id);
            } else if (categoryToProduct) {
                WebApiClient.getInstance(getContext());
                bannerListCall = WebApiClient.getUserApi().getBannerListCategory(prefManager.getLangSelected(), "category", category_id);
            } else {
                WebApiClient.getInstance(getContext());
                bannerListCall = WebApiClient.getUserApi().getBannerListCollection(prefManager.getLangSelected(), "collection", collection_id);
            }
        } else {
            WebApiClient.getInstance(getContext());
            bannerListCall = WebApiClient.getUserApi().getBannerListCollection(prefManager.getLangSelected(), "collection", collection_id);
        }
        bannerListCall.enqueue(new Callback<BannerListResponse>() {
            @Override
            public void onResponse(Call<BannerListResponse> call, Response<BannerListResponse> response) {

                // Stopped at the start of every response, before the status is checked, so the
                // dialog closes whether the banners load or not.
                stopProgressDialog(activity);
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // The list is replaced rather than appended, so a repeated request
                                // does not duplicate banners. The adapter and page transformer are
                                // then built again around it.
                                bannerList.clear();
                                bannerList.addAll(response.body().getPayload());
                                // An empty payload still reaches the adapter setup below, but the
                                // pager is hidden and the no-banners message is shown instead.
                                if (bannerList.size() > 0) {
                                    empty_recy_pager.setVisibility(View.GONE);
                                    pager.setVisibility(View.VISIBLE);
                                } else {
                                    empty_recy_pager.setVisibility(View.VISIBLE);
                                    pager.setVisibility(View.GONE);
                                }

                                lenseProductPagerAdapter = new LenseProductPagerAdapter(activity, bannerList);
                                pager.setAdapter(lenseProductPagerAdapter);
                                float pageMargin = activity.getResources().getDimensionPixelOffset(R.dimen._2sdp);
                                float pageOffset = activity.getResources().getDimensionPixelOffset(R.dimen._22sdp);
                                // Each page is shifted sideways so that neighbouring banners stay
                                // partly visible around the centred one. Pages within one position
                                // of the centre are also squashed vertically.
                                pager.setPageTransformer(false, new ViewPager.PageTransformer() {
                                    @Override
                                    public void transformPage(View page, float position) {
                                        // The shift is opposite to the position, scaled by twice
                                        // the side offset plus the margin. With a side offset of
                                        // 20 px and a margin of 2 px, the page at position 1 moves
                                        // 42 px left. Pages past -1 use the negated value.
                                        float myOffset = (position * -(2 * pageOffset + pageMargin));

                                        if (position < -1) {
                                            page.setTranslationX(-myOffset);
                                        } else if (position <= 1) {
                                            // [-1,1]
                                            float scaleFactor = Math.max(0.7f, 1 - Math.abs(position - 0.142857142857143f));
                                            page.setTranslationX(myOffset);
                                            page.setScaleY(scaleFactor);
                                        } else {
                                            page.setTranslationX(myOffset);
                                        }
                                    }
                                });
                                // The second argument turns on auto-refresh, so the tab indicators
                                // are rebuilt whenever the adapter's data changes.
                                tabLayout.setupWithViewPager(pager, true);
                                // Without this, the translated neighbour pages would be clipped at
                                // the pager's bounds and the side previews would not show.
                                pager.setClipChildren(false);
                                pager.startAutoScroll(3000);
                                // Keeps every banner page alive off screen. For an empty list the
                                // limit is 0, which ViewPager raises to its minimum of one page.
                                pager.setOffscreenPageLimit(bannerList.size());
                                lenseProductPagerAdapter.setHomeProductClickListener(new LenseProductPagerAdapter.OnSelectProductBanner() {
                                    @Override
                                    public void onSelectBannerat(int position) {

                                        // Routing by the banner's redirect type. Category banners
                                        // open BrandFragment with id and title, collection banners
                                        // open another ProductFragment, and product banners open
                                        // ProductDetailFragment. A type matching none of the four
                                        // branches does nothing.
                                        if (bannerList.get(position).getRedirectType().equals("category")) {
                                            BrandFragment fragment = new BrandFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", bannerList.get(position).getRedirectId() + "");
                                            bundle.putString("title", bannerList.get(position).getTitle() + "");
                                            fragment.setArguments(bundle);
                                            activity.replaceFragment(fragment);
                                        } else if (bannerList.get(position).getRedirectType().equals("brand")) {
                                            // A brand banner opens a brand product list only when
                                            // this screen is itself a brand listing and the
                                            // banner's brand has products. Every other brand case
                                            // opens CollectionFragment with this screen's category
                                            // id and the banner's brand id.
                                            if (brand_to_product != null) {
                                                if (brand_to_product) {
                                                    if (bannerList.get(position).getIsBrandHaveProduct()) {
                                                        ProductFragment fragment = new ProductFragment();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("category_id", category_id);
                                                        bundle.putString("brand_id", bannerList.get(position).getRedirectId());
                                                        bundle.putString("name", bannerList.get(position).getTitle());
                                                        bundle.putBoolean("brand_to_product", true);
                                                        bundle.putBoolean("brand_to_offer", true);
                                                        fragment.setArguments(bundle);
                                                        activity.replaceFragment(fragment);
                                                    } else {
                                                        CollectionFragment fragment = new CollectionFragment();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("cat_id", category_id);
                                                        bundle.putString("brand_id", bannerList.get(position).getRedirectId());
                                                        bundle.putString("name", bannerList.get(position).getTitle());
                                                        fragment.setArguments(bundle);
                                                        activity.replaceFragment(fragment);
                                                    }

                                                } else {
                                                    CollectionFragment fragment = new CollectionFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("cat_id", category_id);
                                                    bundle.putString("brand_id", bannerList.get(position).getRedirectId());
                                                    bundle.putString("name", bannerList.get(position).getTitle());
                                                    fragment.setArguments(bundle);
                                                    activity.replaceFragment(fragment);
                                                }
                                            } else {
                                                CollectionFragment fragment = new CollectionFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("cat_id", category_id);
                                                bundle.putString("brand_id", bannerList.get(position).getRedirectId());
                                                bundle.putString("name", bannerList.get(position).getTitle());
                                                fragment.setArguments(bundle);
                                                activity.replaceFragment(fragment);
                                            }

                                        } else if (bannerList.get(position).getRedirectType().equals("collection")) {
                                            // The new ProductFragment lists the collection's
                                            // products (collection_id is tested first).
                                            ProductFragment fragment = new ProductFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("category_id", category_id);
                                            bundle.putString("collection_id", bannerList.get(position).getRedirectId());
                                            bundle.putString("name", bannerList.get(position).getTitle());
                                            fragment.setArguments(bundle);
                                            activity.replaceFragment(fragment);
                                        } else if (bannerList.get(position).getRedirectType().equals("product")) {
                                            // The banner's redirect id is passed as product_id, so
                                            // the detail screen loads that product directly.
                                            ProductDetailFragment fragment = new ProductDetailFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("product_id", bannerList.get(position).getRedirectId());
                                            bundle.putString("name", bannerList.get(position).getTitle());
                                            fragment.setArguments(bundle);
                                            activity.replaceFragment(fragment);
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // For a non-200 HTTP status the error body goes to the shared error handler.
                    // If reading it throws, a generic server error dialog appears instead.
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
            public void onFailure(Call<BannerListResponse> call, Throwable t) {
                // A transport failure is only logged, so the pager and placeholder keep their
                // current state.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * The toolbar views are inherited from BaseFragment and checked for null before use. The
     * screen shows the back button, title, bookmark and cart icons and hides the logo, search,
     * notification and share icons. It runs from onCreateView, before the view of this fragment
     * exists.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.VISIBLE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.VISIBLE);
            searchview.setVisibility(View.GONE);
            backbutton.setVisibility(View.VISIBLE);
            toolbarTitle.setText(title);
            toolbarTitle.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.GONE);
        }
        // The bottom strip and main tabs are shown only when they exist, each checked on its own.
        if (bottomFrameStrip != null)
            bottomFrameStrip.setVisibility(View.VISIBLE);
        if (tab_main != null)
            tab_main.setVisibility(View.VISIBLE);
    }

    /*======Api Call ======*/
    private Call<ProductListApi> productListApiResponseCall;

    /**
     * Requests one page of 10 products for this listing and merges it into the shared list. The
     * sort pair is not sent to the server; it only reorders what has been loaded so far, so after
     * a reset the order covers just the first page and is reapplied as each page arrives. Callers
     * that want a fresh list set page_no to 0 and loading to true first.
     */
    private void ProductListApi(String sortby, String sorttype) {
        if (page_no == 0) {
            currentSortBy = sortby;
            currentSortType = sorttype;
        }
        // A first page blocks the screen with the progress dialog, while later pages show only the
        // small progressBar under the list.
        if (page_no == 0) {
            startProgressDialog(activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Endpoint choice: a non-empty collection_id uses the collection list, then a non-empty
        // brand_id the brand list, then a non-empty category_id the category list.
        if (collection_id != null && !collection_id.isEmpty()) {
            // Every endpoint gets the selected language, the customer id from shared preferences,
            // the currency id, a page size of 10 and the current page index.
            WebApiClient.getInstance(getContext());
            productListApiResponseCall = WebApiClient.getUserApi().productToCollectionListApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), collection_id, prefManager.getCurrencyId(), 10, page_no);
        } else if (brand_id != null) {
            if (!brand_id.isEmpty()) {
                WebApiClient.getInstance(getContext());
                productListApiResponseCall = WebApiClient.getUserApi().productToBrandListApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), brand_id, prefManager.getCurrencyId(), 10, page_no);
            } else {
                WebApiClient.getInstance(getContext());
                productListApiResponseCall = WebApiClient.getUserApi().productToCollectionListApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), collection_id, prefManager.getCurrencyId(), 10, page_no);
            }
        } else {
            if (category_id != null) {
                if (!category_id.isEmpty()) {
                    WebApiClient.getInstance(getContext());
                    productListApiResponseCall = WebApiClient.getUserApi().productToCategoryListApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), category_id, prefManager.getCurrencyId(), 10, page_no);
                } else {
                    WebApiClient.getInstance(getContext());
                    productListApiResponseCall = WebApiClient.getUserApi().productToCollectionListApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), collection_id, prefManager.getCurrencyId(), 10, page_no);
                }
            } else {
                WebApiClient.getInstance(getContext());
                productListApiResponseCall = WebApiClient.getUserApi().productToCollectionListApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), collection_id, prefManager.getCurrencyId(), 10, page_no);
            }
        }
        productListApiResponseCall.enqueue(new Callback<ProductListApi>() {
            @Override
            public void onResponse(Call<ProductListApi> call, Response<ProductListApi> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // An empty page turns scroll paging off until a fresh load turns
                                // it back on, so reaching the end of the data stops further
                                // requests.
                                if (response.body().getPayload().size() > 0) {
                                    loading = true;
                                } else {
                                    loading = false;
                                }
                                // The list is cleared only when a page 0 response arrives, so the
                                // old products stay visible while the request is running.
                                if (page_no == 0) {
                                    payloadProductListApiResponses.clear();
                                }
                                payloadProductListApiResponses.addAll(response.body().getPayload());
                                // Newest first by creation day. The pattern reads only the leading
                                // date, since SimpleDateFormat.parse ignores trailing text such as
                                // a time. Two products from the same day compare equal and,
                                // because Collections.sort is stable, keep their server order.
                                Comparator<ProductListApi.Payload> payloadComparatorNew = new Comparator<ProductListApi.Payload>() {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

                                    @Override
                                    public int compare(ProductListApi.Payload lhs, ProductListApi.Payload rhs) {

                                        Date d1 = null, d2 = null;
                                        try {
                                            d1 = sdf.parse(lhs.getCreatedAt());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            d2 = sdf.parse(rhs.getCreatedAt());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // The right-hand date is compared first, which gives
                                        // descending order. If the left product is one day older,
                                        // the result is positive and it moves after the right one.
                                        // A date that fails to parse counts as time 0.
                                        return Long.compare(d2 == null ? 0L : d2.getTime(), d1 == null ? 0L : d1.getTime());
                                    }
                                };

                                Comparator<ProductListApi.Payload> payloadComparatorOld = new Comparator<ProductListApi.Payload>() {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

                                    @Override
                                    public int compare(ProductListApi.Payload lhs, ProductListApi.Payload rhs) {

                                        Date d1 = null, d2 = null;
                                        try {
                                            d1 = sdf.parse(lhs.getCreatedAt());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            d2 = sdf.parse(rhs.getCreatedAt());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Same parsing as above but with the operands in natural
                                        // order, so the oldest products come first and an
                                        // unparseable date counts as time 0.
                                        return Long.compare(d1 == null ? 0L : d1.getTime(), d2 == null ? 0L : d2.getTime());
                                    }
                                };

                                // Prices are compared as numbers, so "9.50" sorts before "12" even
                                // though string order would put "12" first. Each unit price must
                                // parse as a double, or parseDouble throws NumberFormatException
                                // while sorting.
                                Comparator<ProductListApi.Payload> payloadComparator = (Comparator<ProductListApi.Payload>) (o1, o2) -> {
                                    return Double.compare(Double.parseDouble(o1.getUnitPrice()), Double.parseDouble(o2.getUnitPrice()));
                                };

                                // Only these four sortby/sorttype pairs reorder the list. Any
                                // other pair, including the empty strings of an unsorted load, keeps
                                // the current order.
                                if (sortby.equals("asc") && sorttype.equals("new_added")) {
                                    Collections.sort(payloadProductListApiResponses, payloadComparatorOld);
                                } else if (sortby.equals("desc") && sorttype.equals("new_added")) {
                                    Collections.sort(payloadProductListApiResponses, payloadComparatorNew);
                                } else if (sortby.equals("asc") && sorttype.equals("price")) {
                                    Collections.sort(payloadProductListApiResponses, payloadComparator);
                                } else if (sortby.equals("desc") && sorttype.equals("price")) {
                                    // Reversing the ascending price comparator gives highest price
                                    // first. Equal prices keep their relative order.
                                    Collections.sort(payloadProductListApiResponses, payloadComparator.reversed());
                                }

                                // Visibility is decided only on page 0, because appending a later
                                // page cannot leave the list empty.
                                if (page_no == 0) {
                                    if (payloadProductListApiResponses.size() > 0) {
                                        empty_recy_msg.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    } else {
                                        empty_recy_msg.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }

                                    // A page 0 load replaces the adapter and registers a new
                                    // listener. The handlers below read
                                    // payloadProductListApiResponses by position, so positions
                                    // must match the list's current order.
                                    lenseProductAdapter = new LenseProductAdapter(getActivity(), payloadProductListApiResponses, activity);
                                    lenseProductAdapter.setProductClickListener(new LenseProductAdapter.ProductItemClickListener() {
                                        @Override
                                        public void onItemClick(int position, List<ProductListApi.Payload> productListhomeapi) {
                                            ProductDetailFragment fragment = new ProductDetailFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("product_id", productListhomeapi.get(position).getProductId());
                                            bundle.putString("name", productListhomeapi.get(position).getTitle());
                                            fragment.setArguments(bundle);
                                            activity.replaceFragment(fragment);
                                        }

                                        @Override
                                        public void onFollowClick(List<ProductListApi.Payload> value, String produUpdateId) {
                                            if (!prefManager.getKeyIsLoggedIn()) {
                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                LoginFragment loginFragment = new LoginFragment();
                                                activity.replaceFragment(loginFragment);
                                            }
                                        }

                                        // The discount fields and the cart request are read from
                                        // payloadProductListApiResponses at itemCartID.
                                        @Override
                                        public void getAddToCartClickAt(int itemCartID) {
                                            // every tap starts from no discount
                                            offerDetailItems = null; discountType = ""; customerBuyXgetYType = ""; minimumRequirement = ""; customerBuyMinimumQuantityItem = 0; customerBuyMinimumPurchaseAmount = 0.0; minimumPurchaseAmount = 0.0; minimumQuantityItems = 0.0; customer_discount_type = ""; customer_discount_value = "";
                                            // Only the first discount entry is used. A product
                                            // with several discounts is judged and priced by index
                                            // 0 everywhere below.
                                            if (payloadProductListApiResponses.get(itemCartID).getDiscount() != null && !payloadProductListApiResponses.get(itemCartID).getDiscount().isEmpty())
                                                offerDetailItems = payloadProductListApiResponses.get(itemCartID).getDiscount().get(0);

                                            if (payloadProductListApiResponses.get(itemCartID).getDiscount() != null && payloadProductListApiResponses.get(itemCartID).getDiscount().size() > 0) {
                                                if (payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getDiscountType().equals("buyXgetY")) {
                                                    if (payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getDiscountType().equals("buyXgetY")) {
                                                    }
                                                } else {
                                                    if (payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getNewPrice() > 0) {
                                                    } else if (payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getNewPrice() == 0) {

                                                    }
                                                }
                                                // These copies feed checkOffer(). A field is only
                                                // assigned when the server value is present; each tap
                                                // starts from the defaults.
                                                if (payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getDiscountType() != null) {
                                                    discountType = payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getDiscountType();
                                                }
                                                if (payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerBuyXgetYType() != null) {
                                                    customerBuyXgetYType = payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerBuyXgetYType();
                                                }
                                                // The quantity is copied only when it is positive,
                                                // so zero or a negative value leaves the reset
                                                // default of 0.
                                                if (payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerBuyMinimumQuantityItem() > 0) {
                                                    customerBuyMinimumQuantityItem = payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerBuyMinimumQuantityItem();
                                                }
                                                if (payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerBuyMinimumPurchaseAmount() != null) {
                                                    // These amounts arrive as strings and must parse as
                                                    // doubles. Otherwise parseDouble throws before the
                                                    // cart request is built.
                                                    customerBuyMinimumPurchaseAmount = Double.parseDouble(payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerBuyMinimumPurchaseAmount());
                                                }
                                                if (payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getMinimumRequirement() != null) {
                                                    minimumRequirement = payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getMinimumRequirement();
                                                }
                                                if (payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getMinimumPurchaseAmount() != null) {
                                                    minimumPurchaseAmount = Double.parseDouble(payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getMinimumPurchaseAmount());
                                                }
                                                if (payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getMinimumQuantityItems() != null) {
                                                    minimumQuantityItems = Double.parseDouble(payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getMinimumQuantityItems());
                                                }
                                            }
                                            // The unit price of the tapped product, which
                                            // checkOffer uses as the total for one unit.
                                            productPrice = Double.parseDouble(payloadProductListApiResponses.get(itemCartID).getUnitPrice());
                                            try {
                                                // A logged-out tap builds no request and goes
                                                // straight to login, after the discount fields above
                                                // have been filled.
                                                if (prefManager.getKeyIsLoggedIn()) {
                                                    // All six scratch lists are cleared so that
                                                    // attributes from a previous tap cannot leak into
                                                    // this product's get-Y request.
                                                    reqattributesproGetyTreading.clear();
                                                    reqsubAttributesGetyTreading.clear();
                                                    attributesGetYTreading.clear();
                                                    reqattributesGetyTreading.clear();
                                                    subAttributesGetyTreading.clear();
                                                    getCustomerGetQuantityTreading.clear();

                                                    if (payloadProductListApiResponses.get(itemCartID).getDiscount() != null &&
                                                            !payloadProductListApiResponses.get(itemCartID).getDiscount().isEmpty() &&
                                                            payloadProductListApiResponses.get(itemCartID).getDiscount().size() > 0) {
                                                        if (payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerGetProduct() != null)
                                                            getCustomerGetQuantityTreading.addAll(payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerGetProduct());
                                                        if (payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerGetProduct() != null &&
                                                                !payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerGetProduct().isEmpty() &&
                                                                payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerGetProduct().get(0).getProductAttribute() != null &&
                                                                !getCustomerGetQuantityTreading.get(0).getProductAttribute().isEmpty()) {
                                                            attributesGetYTreading.addAll(payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerGetProduct().get(0).getProductAttribute());
                                                        }
                                                    }
                                                    // Each attribute of each get-Y product is sorted
                                                    // into one list. If its values list is non-empty it
                                                    // goes to reqattributesproGetyTreading. Otherwise it
                                                    // goes to reqattributesGetyTreading, and those of
                                                    // its sub-attributes that have subvalues go to
                                                    // reqsubAttributesGetyTreading. Any exception, for
                                                    // example from a null attribute list, ends the loop
                                                    // silently and keeps what was gathered so far.
                                                    try {
                                                        if (getCustomerGetQuantityTreading != null) {
                                                            for (int i = 0; i < getCustomerGetQuantityTreading.size(); i++) {
                                                                for (int j = 0; j < getCustomerGetQuantityTreading.get(i).getProductAttribute().size(); j++) {
                                                                    if (getCustomerGetQuantityTreading.get(i).getProductAttribute().get(j).getValues().size() > 0) {
                                                                        reqattributesproGetyTreading.add(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(j));
                                                                    } else {
                                                                        reqattributesGetyTreading.add(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(j));
                                                                        // Reused as a copy of the current attribute's
                                                                        // sub-attributes, so it is cleared for each
                                                                        // attribute that has no values.
                                                                        subAttributesGetyTreading.clear();
                                                                        subAttributesGetyTreading.addAll(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(j).getSubAttributes());
                                                                        for (int k = 0; k < subAttributesGetyTreading.size(); k++) {
                                                                            if (!subAttributesGetyTreading.get(k).getSubvalues().isEmpty() && subAttributesGetyTreading.get(k).getSubvalues().size() > 0) {
                                                                                reqsubAttributesGetyTreading.add(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(j).getSubAttributes().get(k));
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                    }

                                                    // Each get-Y attribute with values is stored under its id with its first value.
                                                    hashMapGety.clear();
                                                    for (int i = 0; i < reqattributesproGetyTreading.size(); i++) {
                                                        hashMapGety.put(reqattributesproGetyTreading.get(i).getAttributeId() + "", reqattributesproGetyTreading.get(i).getValues().get(0).getValue());
                                                    }

                                                    // Sub-attributes are added after the attributes, so
                                                    // they come later in the JSON. A sub-attribute id
                                                    // equal to an earlier attribute id replaces that
                                                    // value but keeps the earlier position, because
                                                    // LinkedHashMap keeps the first insertion order.
                                                    for (int i = 0; i < reqsubAttributesGetyTreading.size(); i++) {
                                                        if (reqsubAttributesGetyTreading.get(i).getSubvalues().size() > 0) {
                                                            hashMapGety.put(reqsubAttributesGetyTreading.get(i).getSubAttributeId() + "", reqsubAttributesGetyTreading.get(i).getSubvalues().get(0).getValue());
                                                        }
                                                    }

                                                    // Cleared before refilling so each tap serialises
                                                    // only the current map.
                                                    arrayJosnGety.clear();
                                                    for (Map.Entry<String, String> map : hashMapGety.entrySet()) {
                                                        AttributJosn attributJosn = new AttributJosn();
                                                        attributJosn.setAttributeId(map.getKey());
                                                        attributJosn.setValue(map.getValue());
                                                        arrayJosnGety.add(attributJosn);
                                                    }
                                                    Gson gson = new Gson();
                                                    // With no entries Gson produces "[]". The get-Y
                                                    // lines test for that string and leave
                                                    // product_attributes out.
                                                    String strgety = gson.toJson(arrayJosnGety);
                                                    // checkOffer is also true when the product has no
                                                    // discount, because the empty defaults reach its
                                                    // catch-all branches. That case still takes this
                                                    // path and sends empty discount fields. It ends
                                                    // after the first add, because the success handler
                                                    // finds no discount list and only shows the toast.
                                                    if (checkOffer()) {
                                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                                            if (offerDetailItems != null) {
                                                                // Only "amount" and "percentage" set the discount
                                                                // fields. The server value "percentage" is sent as
                                                                // "percentages". With any other type, the fields
                                                                // stay empty.
                                                                if (offerDetailItems.getDiscountType().equals("amount")) {
                                                                    customer_discount_type = "amount";
                                                                    // The amount is sent as its string form. No customer
                                                                    // discount type is read from the offer for the first
                                                                    // line here.
                                                                    customer_discount_value = String.valueOf(offerDetailItems.getDiscountAmount());

                                                                    String customerdis_type = offerDetailItems.getCustomerDiscountType();
                                                                } else if (offerDetailItems.getDiscountType().equals("percentage")) {
                                                                    customer_discount_type = "percentages";
                                                                    customer_discount_value = offerDetailItems.getDiscountPercentage();
                                                                }
                                                            }

                                                            // First cart line: one unit of the tapped product,
                                                            // with empty cart_id, coupon_id, parent_cart_id and
                                                            // add_as_new, and the unit price as product_price.
                                                            ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                                            HashMap<String, String> map = new HashMap<>();
                                                            map.put("product_id", payloadProductListApiResponses.get(itemCartID).getProductId());
                                                            map.put("quantity", String.valueOf(1));
                                                            map.put("action", "add");
                                                            map.put("cart_id", "");
                                                            map.put("coupon_id", "");
                                                            map.put("customer_discount_type", customer_discount_type);
                                                            map.put("customer_discount_value", customer_discount_value);
                                                            map.put("price", "");
                                                            map.put("product_price", payloadProductListApiResponses.get(itemCartID).getUnitPrice() + "");
                                                            map.put("add_as_new", "");
                                                            map.put("parent_cart_id", "");
                                                            list.add(map);
                                                            Log.e("LIST_DATA", ":COUNT:" + list.size());
                                                            new FetchCartData(list, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                @Override
                                                                public void onSuccess(ArrayList<retrofit2.Response<AddtoCartResponse>> responseArrayList) {
                                                                    Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                    // Only the last element of the returned response
                                                                    // list is read, and it decides success or error for
                                                                    // this add.
                                                                    retrofit2.Response<AddtoCartResponse> response = responseArrayList.get(responseArrayList.size() - 1);
                                                                    if (response.code() == 200) {
                                                                        if (response.body() != null) {

                                                                            // The new cart id is kept so the get-Y lines can
                                                                            // send it as both cart_id and parent_cart_id.
                                                                            parentcardid = response.body().getPayload().getCartId();

                                                                            Log.e("LIST_DATA", ":status:" + response.body());
                                                                            Log.e("CartId", ":status:" + parentcardid);

                                                                            // The body code is turned into a string and compared
                                                                            // with "200", ignoring case, so only that value
                                                                            // counts as success.
                                                                            String status = response.body().getCode().toString();
                                                                            Log.e("LIST_DATA", ":status:" + status);

                                                                            if (status.equalsIgnoreCase("200")) {
                                                                                // The cart badge is refreshed right after the first
                                                                                // add. It is refreshed again after the get-Y batch,
                                                                                // if there is one.
                                                                                getCardCountApi();
                                                                                Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                                // Get-Y lines are sent only when the first discount
                                                                                // lists products to get. If it has none, the add
                                                                                // ends here with the success toast.
                                                                                if (payloadProductListApiResponses.get(itemCartID).getDiscount() != null && payloadProductListApiResponses.get(itemCartID).getDiscount().size() > 0) {
                                                                                    if (payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerGetProduct() != null && payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerGetProduct().size() > 0) {

                                                                                        ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                                                                        for (int i1 = 0; i1 < payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerGetProduct().size(); i1++) {

                                                                                            // Decided from the same offer on every pass, so all
                                                                                            // get-Y lines carry the same type. A non-empty
                                                                                            // percentage value gives "percentages" with that
                                                                                            // value; otherwise the items are sent as "free" with
                                                                                            // an empty value.
                                                                                            if (offerDetailItems != null) {
                                                                                                if (offerDetailItems.getCustomerDiscountPercentageValue() != null && !offerDetailItems.getCustomerDiscountPercentageValue().isEmpty()) {
                                                                                                    customer_discount_type_getY = "percentages";
                                                                                                    customer_discount_value_getY = offerDetailItems.getCustomerDiscountPercentageValue();
                                                                                                } else {
                                                                                                    customer_discount_type_getY = "free";
                                                                                                    customer_discount_value_getY = "";
                                                                                                }
                                                                                            }

                                                                                            HashMap<String, String> map = new HashMap<>();
                                                                                            map.put("product_id", payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerGetProduct().get(i1).getProductId());
                                                                                            // The quantity comes from the offer's customer-get
                                                                                            // quantity for that product, not the single unit
                                                                                            // used for the tapped product.
                                                                                            map.put("quantity", payloadProductListApiResponses.get(itemCartID).getDiscount().get(0).getCustomerGetProduct().get(i1).getCustomerGetQuantity());
                                                                                            map.put("action", "add");
                                                                                            // The attribute JSON is built once from all get-Y
                                                                                            // products, so every get-Y line carries the same
                                                                                            // product_attributes string.
                                                                                            if (!strgety.equals("[]")) map.put("product_attributes", strgety);
                                                                                            map.put("cart_id", response.body().getPayload().getCartId());
                                                                                            // The coupon id of the first discount goes on each
                                                                                            // get-Y line.
                                                                                            map.put("coupon_id", offerDetailItems.getCouponId());
                                                                                            map.put("customer_discount_type", customer_discount_type_getY);
                                                                                            map.put("customer_discount_value", customer_discount_value_getY);
                                                                                            map.put("price", "");
                                                                                            map.put("product_price", payloadProductListApiResponses.get(itemCartID).getUnitPrice() + "");
                                                                                            // The add_as_new flag and the parent cart id set
                                                                                            // these lines apart from the plain first line, which
                                                                                            // sends both empty.
                                                                                            map.put("add_as_new", "add_as_new");
                                                                                            map.put("parent_cart_id", parentcardid);

                                                                                            list.add(map);
                                                                                        }
                                                                                        new FetchCartData(list, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                                            @Override
                                                                                            public void onSuccess(ArrayList<retrofit2.Response<AddtoCartResponse>> responseArrayList) {
                                                                                                Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                                                { // the last response stands for the whole run
                                                                                                    retrofit2.Response<AddtoCartResponse> response = responseArrayList.get(responseArrayList.size() - 1);
                                                                                                    if (response.code() == 200) {
                                                                                                        if (response.body() != null) {

                                                                                                            Log.e("LIST_DATA", ":status:" + response.body());
                                                                                                            Log.e("CartId", ":status:" + parentcardid);

                                                                                                            String status = response.body().getCode().toString();
                                                                                                            Log.e("LIST_DATA", ":status:" + status);

                                                                                                            // The whole batch counts as successful only when its
                                                                                                            // last response has HTTP 200 and body code "200".
                                                                                                            // Only then do the badge refresh and the toast
                                                                                                            // happen.
                                                                                                            if (status.equalsIgnoreCase("200")) {
                                                                                                                Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                                                                stopProgressDialog(activity);
                                                                                                                getCardCountApi();
                                                                                                                AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                                                            }
                                                                                                        }
                                                                                                        stopProgressDialog(activity);
                                                                                                    } else {
                                                                                                        try {
                                                                                                            AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                                                                                                            stopProgressDialog(activity);
                                                                                                        } catch (Exception e) {
                                                                                                            stopProgressDialog(activity);
                                                                                                            e.printStackTrace();
                                                                                                            CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }

                                                                                            @Override
                                                                                            public void onError() {
                                                                                                // onError shows the generic server error dialog.
                                                                                                // onErrorMsg shows the message from the response
                                                                                                // body instead.
                                                                                                CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                                                stopProgressDialog(activity);
                                                                                            }

                                                                                            @Override
                                                                                            public void onErrorMsg(retrofit2.Response<AddtoCartResponse> response) {
                                                                                                stopProgressDialog(activity);
                                                                                                // Reads the message from the response body, so the
                                                                                                // body must be present when this listener fires.
                                                                                                CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                                                            }
                                                                                        });
                                                                                    } else {
                                                                                        stopProgressDialog(activity);
                                                                                        AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                                    }
                                                                                } else {
                                                                                    // Neither the cart badge nor the toast depends on
                                                                                    // get-Y items when the product has no discount list
                                                                                    // at all.
                                                                                    stopProgressDialog(activity);
                                                                                    getCardCountApi();
                                                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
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
                                                                            stopProgressDialog(activity);
                                                                        }
                                                                    }
                                                                    // The progress dialog is stopped once more at the
                                                                    // end, so every branch of this handler ends with it
                                                                    // closed.
                                                                    stopProgressDialog(activity);
                                                                }

                                                                @Override
                                                                public void onError() {
                                                                    CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                    stopProgressDialog(activity);
                                                                }

                                                                @Override
                                                                public void onErrorMsg(retrofit2.Response<AddtoCartResponse> response) {
                                                                    stopProgressDialog(activity);
                                                                    CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                                }
                                                            });
                                                        } else {
                                                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                        }
                                                    } else {
                                                        // When the offer's minimum is not met, the product
                                                        // is added alone without discount fields, and no
                                                        // get-Y lines follow even if the discount lists
                                                        // them.
                                                        ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                                        HashMap<String, String> map = new HashMap<>();
                                                        map.put("product_id", payloadProductListApiResponses.get(itemCartID).getProductId());
                                                        map.put("quantity", String.valueOf(1));
                                                        map.put("action", "add");
                                                        map.put("cart_id", "");
                                                        map.put("coupon_id", "");
                                                        map.put("customer_discount_type", "");
                                                        map.put("customer_discount_value", "");
                                                        map.put("price", "");
                                                        map.put("product_price", payloadProductListApiResponses.get(itemCartID).getUnitPrice() + "");
                                                        map.put("add_as_new", "");
                                                        map.put("parent_cart_id", "");
                                                        list.add(map);
                                                        new FetchCartData(list, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                            @Override
                                                            public void onSuccess(ArrayList<retrofit2.Response<AddtoCartResponse>> responseArrayList) {
                                                                Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                retrofit2.Response<AddtoCartResponse> response = responseArrayList.get(responseArrayList.size() - 1);
                                                                if (response.code() == 200) {
                                                                    if (response.body() != null) {

                                                                        parentcardid = response.body().getPayload().getCartId();

                                                                        Log.e("LIST_DATA", ":status:" + response.body());
                                                                        Log.e("CartId", ":status:" + parentcardid);

                                                                        String status = response.body().getCode().toString();
                                                                        Log.e("LIST_DATA", ":status:" + status);

                                                                        if (status.equalsIgnoreCase("200")) {
                                                                            Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                            stopProgressDialog(activity);
                                                                            getCardCountApi();
                                                                            AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                        }
                                                                    }
                                                                    stopProgressDialog(activity);
                                                                } else {
                                                                    try {
                                                                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                                                                        stopProgressDialog(activity);
                                                                    } catch (Exception e) {
                                                                        stopProgressDialog(activity);
                                                                        e.printStackTrace();
                                                                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onError() {
                                                                CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                stopProgressDialog(activity);
                                                            }

                                                            @Override
                                                            public void onErrorMsg(retrofit2.Response<AddtoCartResponse> response) {
                                                                stopProgressDialog(activity);
                                                                CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                            }
                                                        });
                                                    }

                                                } else {
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                    LoginFragment loginFragment = new LoginFragment();
                                                    activity.replaceFragment(loginFragment);
                                                }

                                            } catch (IndexOutOfBoundsException e) {
                                                // Index errors raised while the request is being
                                                // built, such as an itemCartID past the end of the
                                                // list, show a generic alert instead of crashing.
                                                AndroidUtilities.showAlertDialog(labelPref.getValue("MSG_GM_SOMETHING_WENT_WRONG"), getContext());
                                            }
                                        }

                                        @Override
                                        public void getIsNotifyClickAt(int itemCartID) {
                                            // Notify-me requires login. Logged-in users get the
                                            // form for the product at that position.
                                            if (prefManager.getKeyIsLoggedIn()) {
                                                NotifyMeDialog(payloadProductListApiResponses.get(itemCartID).getProductId());
                                            } else {
                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                LoginFragment loginFragment = new LoginFragment();
                                                activity.replaceFragment(loginFragment);
                                            }
                                        }

                                        @Override
                                        public void getWishListClickAt(int itemCartID, boolean isFav) {
                                            // Connectivity is checked before login. isFav true
                                            // sends "add" and false sends "remove", and a
                                            // successful call reloads the list from page 0.
                                            if (AndroidUtilities.isInternetAvailable(activity)) {
                                                if (prefManager.getKeyIsLoggedIn()) {
                                                    if (isFav) {
                                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                                            apiFavProduct(payloadProductListApiResponses.get(itemCartID).getProductId(), "add");
                                                        } else {
                                                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                        }
                                                    } else {
                                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                                            apiFavProduct(payloadProductListApiResponses.get(itemCartID).getProductId(), "remove");
                                                        } else {
                                                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                        }
                                                    }
                                                } else {
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                    LoginFragment loginFragment = new LoginFragment();
                                                    activity.replaceFragment(loginFragment);
                                                }
                                            } else {
                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                            }
                                        }
                                    });

                                    // Attaching a new adapter resets the scroll position of the
                                    // recycler to the top of the reloaded list.
                                    recyclerView.setAdapter(lenseProductAdapter);
                                } else {
                                    // Later pages only notify, because the products were appended
                                    // to the list the adapter was built from.
                                    lenseProductAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A body code other than 200 hides the list and shows the empty
                            // message on any page, including a failed later page.
                            empty_recy_msg.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        // Closes whichever indicator this page opened: the blocking dialog on page
                        // 0, the inline progressBar otherwise.
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // On an HTTP error the indicator is closed the same way. If reading the error
                    // body throws, a generic server error dialog appears.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductListApi> call, Throwable t) {
                // A failed page 0 only closes the dialog. A failed later page moves page_no back
                // and opens the gate again, so the next scroll to the bottom asks for the same
                // page. For example, a failure on page 3 sets page_no to 2 and the next trigger
                // requests 3 again.
                if (page_no == 0) {
                    stopProgressDialog(activity);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    page_no = page_no - 1;
                    loading = true;
                }
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /*======Get Api Call ======*/
    private Call<CardCountApiResponse> cardCountApiResponseCall;

    /**
     * Fetches the cart count for the current customer and currency. It writes the count to the
     * toolbar badge and stores it through prefManager. Transport failures are only logged, and the
     * badge keeps its old value.
     */
    public void getCardCountApi() {
        WebApiClient.getInstance(getActivity());
        cardCountApiResponseCall = WebApiClient.getUserApi().getCardCount(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), prefManager.getCurrencyId());
        cardCountApiResponseCall.enqueue(new Callback<CardCountApiResponse>() {
            @Override
            public void onResponse(Call<CardCountApiResponse> call, Response<CardCountApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // The integer count is turned into text by concatenating it with
                                // an empty string.
                                count_cart_product.setText("" + response.body().getPayload().getCartCount());
                                prefManager.setCartCount(response.body().getPayload().getCartCount());
                            }
                        }
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", "OK", 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CardCountApiResponse> call, Throwable t) {
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /*======Apifav ======*/
    private Call<FavotiteProductApiResponse> favotiteProductApiResponseCall;

    /**
     * Adds the product to the wishlist or removes it from it, depending on action ("add" or
     * "remove"). The blocking dialog started here is stopped in each branch of the response and on
     * failure.
     */
    private void apiFavProduct(String product_id, String action) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        favotiteProductApiResponseCall = WebApiClient.getUserApi().favProductManageApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), product_id, action, prefManager.getCurrencyId());
        favotiteProductApiResponseCall.enqueue(new Callback<FavotiteProductApiResponse>() {
            @Override
            public void onResponse(Call<FavotiteProductApiResponse> call, Response<FavotiteProductApiResponse> response) {
                if (response.code() == 200) {
                    // The dialog closes before the body is checked, so a non-200 body code ends
                    // silently without reloading the list.
                    stopProgressDialog(activity);
                    if (response.body() != null) {
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            // On success the list is requested again with the asc/new_added sort,
                            // from page 0.
                            page_no = 0;
                            loading = true;
                            ProductListApi("asc", "new_added");
                        }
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
            public void onFailure(Call<FavotiteProductApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /*====== notifyMe ======*/
    private Call<CommanSuccessApiResponse> addProductNotifyMeCall;

    /**
     * Sends the notify-me form for one product. The API call takes countryCode before name, in a
     * different order from this method's parameters, so keep that mapping when changing either
     * signature.
     */
    private void addProductNotifyMeApi(String product_id, String name, String email, String mobile, String countryCode) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        addProductNotifyMeCall = WebApiClient.getApi().addProductNotifyMeApi(Utility.getStringSharedPreferences(activity, "customer_id"), product_id, countryCode, name, email, mobile, prefManager.getLangSelected(),
                prefManager.getCurrencyId());
        addProductNotifyMeCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call, Response<CommanSuccessApiResponse> response) {
                // Dismissed on any HTTP response, error status included, before the status is
                // checked. A transport failure leaves the form open.
                dialogNotify.dismiss();
                if (response.code() == 200) {
                    stopProgressDialog(activity);
                    if (response.body() != null) {
                        if (response.body().getCode().equalsIgnoreCase("200")) {
                            AndroidUtilities.showToast(labelPref.getValue("MSG_NOTIFY_SUCCESSFULLY"));
                            page_no = 0;
                            loading = true;
                            // A successful request reloads the list from page 0 sorted oldest
                            // first, after the success toast.
                            ProductListApi("asc", "new_added");
                        }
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
            public void onFailure(Call<CommanSuccessApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Checks the copied discount fields for a purchase of exactly one unit and returns true when
     * the offer's minimum is met. For a buyXgetY offer with minimum_quantity_items and
     * customerBuyMinimumQuantityItem 2, 1 >= 2 fails and the product is added plainly. With
     * minimum_purchase_amount 40 and a price of 50 the offer applies; at 60 it does not. Any other
     * or empty requirement returns true.
     */
    public Boolean checkOffer() {
        Boolean isCheckOfferEnable = false;
        // One unit at the product price, so totalPrice equals productPrice.
        totalPrice = productPrice * 1.0 * 1d;

        // buyXgetY offers use the customer-buy fields, and every other discount type uses the
        // general minimum fields.
        if (discountType.equals("buyXgetY")) {
            if (customerBuyXgetYType.equals("minimum_quantity_items")) {
                if (1 >= customerBuyMinimumQuantityItem) {
                    isCheckOfferEnable = true;
                }
            } else if (customerBuyXgetYType.equals("minimum_purchase_amount")) {
                if (totalPrice >= customerBuyMinimumPurchaseAmount) {
                    isCheckOfferEnable = true;
                }
            } else {
                isCheckOfferEnable = true;
            }
        } else {
            // The general branch works the same way. For example, minimumQuantityItems 1.0 is met
            // by the single unit and 2.0 is not.
            if (minimumRequirement.equals("minimum_purchase_amount")) {
                if (totalPrice >= minimumPurchaseAmount) {
                    isCheckOfferEnable = true;
                }
            } else if (minimumRequirement.equals("minimum_quantity_items")) {
                if (1 >= minimumQuantityItems) {
                    isCheckOfferEnable = true;
                }
            } else {
                isCheckOfferEnable = true;
            }
        }

        return isCheckOfferEnable;
    }

    //sorting of product
    public void sortingProduct() {
        // A new bottom sheet is built on each open and stored in the dialog field. The click
        // listeners below dismiss it through that field.
        dialog = new BottomSheetDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_sorting_product_dialog);
        RadioButton rd_newlyAdded = (RadioButton) dialog.findViewById(R.id.rd_newlyAdded);
        RadioButton rd_Price = (RadioButton) dialog.findViewById(R.id.rd_Price);
        rd_newlyAdded.setText(labelPref.getValue("LBL_SORT_NEWLY_ADDED"));
        rd_Price.setText(labelPref.getValue("LBL_SORT_PRICE"));
        // The check state comes from sorting_status_radio, so the sheet reopens with the last
        // chosen criterion selected.
        if (!sorting_status_radio) {
            rd_newlyAdded.setChecked(true);
            rd_Price.setChecked(false);
        } else if (sorting_status_radio) {
            rd_newlyAdded.setChecked(false);
            rd_Price.setChecked(true);
        }
        rd_newlyAdded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rd_newlyAdded.setChecked(true);
                rd_Price.setChecked(false);
                sorting_status_radio = false;
                dialog.dismiss();
                // Each pick resets paging and opens the gate before reloading, so the new order
                // applies to a fresh list starting at page 0.
                page_no = 0;
                loading = true;
                // sorting_status_added starts false, so the first newly-added pick asks for newest
                // first and sets it true. The next pick asks for oldest first and sets it false
                // again.
                if (sorting_status_added) {
                    ProductListApi("asc", "new_added");
                    sorting_status_added = false;
                } else if (!sorting_status_added) {
                    ProductListApi("desc", "new_added");
                    sorting_status_added = true;
                }
            }
        });
        rd_Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                rd_newlyAdded.setChecked(false);
                rd_Price.setChecked(true);
                sorting_status_radio = true;
                page_no = 0;
                loading = true;
                // sorting_status_peice starts false, so the first price pick sorts cheapest first
                // and the next one most expensive first.
                if (!sorting_status_peice) {
                    ProductListApi("asc", "price");
                    sorting_status_peice = true;
                } else if (sorting_status_peice) {
                    ProductListApi("desc", "price");
                    sorting_status_peice = false;
                }
            }
        });
        dialog.show();
    }

    // loads the next page once the scroll view reaches its bottom
    public void scrollListener() {
        // Paging trigger. The listener is set on the scroll view itself, so it fires on its own
        // scroll changes. It acts only when the scroll view's content is scrolled exactly to
        // its bottom.
        nestScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The last child of the scroll view is its content, whose bottom edge marks the
                // end of the scrollable area.
                View view = nestScrollview.getChildAt(nestScrollview.getChildCount() - 1);

                // The gap between the content's bottom and the visible window's bottom. With
                // content bottom 2400, view height 800 and scrollY 1600, diff is 0, which counts
                // as the end.
                int diff = (view.getBottom() - (nestScrollview.getHeight() + nestScrollview.getScrollY()));

                // Only an exact zero counts, so a scroll that stops one pixel short does not load
                // the next page.
                if (diff == 0) {

                    // The recycler must use a LinearLayoutManager, or the cast on the
                    // first-visible lookup throws ClassCastException.
                    Integer visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    Integer totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    Integer pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // With 10 items, 5 laid-out children and the first visible at position 5, 5 +
                    // 5 >= 10 triggers the next page.
                    if (loading) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // The gate closes before the request starts, so further scroll events
                            // at the bottom do not send duplicate requests while the page is
                            // loading.
                            loading = false;
                            page_no += 1;
                            ProductListApi(currentSortBy, currentSortType);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The filter icon is the only view given this listener, and it opens the sort sheet.
        if (view.getId() == R.id.img_filter_lense_product) {
            sortingProduct();
        }
    }

    /*====== notifyMe ======*/
    public void NotifyMeDialog(String product_id) {
        // Builds the notify-me form, prefilled from the saved profile. The newest dialog from
        // this instance is the one closed on response.
        dialogNotify = new Dialog(activity);
        dialogNotify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNotify.setContentView(R.layout.dialog_notify);
        // Full width, with the height wrapping the form's content.
        dialogNotify.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button btn_notify_me = (Button) dialogNotify.findViewById(R.id.btn_notify_me);
        AppCompatEditText ed_firstname = (AppCompatEditText) dialogNotify.findViewById(R.id.ed_firstname);
        AppCompatEditText ed_email = (AppCompatEditText) dialogNotify.findViewById(R.id.ed_email);
        ed_mobile = (AppCompatEditText) dialogNotify.findViewById(R.id.ed_mobile);
        tv_cpp = (TextView) dialogNotify.findViewById(R.id.tv_cpp);
        LinearLayout llMobileContryCode = (LinearLayout) dialogNotify.findViewById(R.id.llMobileContryCode);
        btn_notify_me.setText(labelPref.getValue("BTN_NOTIFY_ME"));
        ed_firstname.setHint(labelPref.getValue("NOTIFY_LBL_NAME"));
        ed_email.setHint(labelPref.getValue("PH_EP_EMAIL_ADDRESS"));
        ed_mobile.setHint(labelPref.getValue("PH_SIGNUP_MOBILE_NUMBER"));

        // Each field is filled only when the saved profile value is non-null and non-empty, so
        // blank profile data leaves the hint visible.
        if (prefManager.getfirstname() != null && !prefManager.getfirstname().isEmpty()) {
            ed_firstname.setText("" + prefManager.getfirstname());
        }
        // When both names exist, they replace the first-name-only text and are joined with a space
        // between them.
        if (prefManager.getfirstname() != null && !prefManager.getfirstname().isEmpty() && prefManager.getlastname() != null && !prefManager.getlastname().isEmpty()) {
            ed_firstname.setText(prefManager.getfirstname() + " " + prefManager.getlastname());
        }

        if (prefManager.getemailid() != null && !prefManager.getemailid().isEmpty()) {
            ed_email.setText("" + prefManager.getemailid());
        }

        if (prefManager.getphone() != null && !prefManager.getphone().isEmpty()) {
            ed_mobile.setText("" + prefManager.getphone());
        }
        if (prefManager.getCountryCode() != null && !prefManager.getCountryCode().isEmpty()) {
            // The country code is parsed as an integer and shown after a plus sign, so a stored
            // "044" appears as "+44". A non-numeric stored code makes parseInt throw.
            tv_cpp.setText("+" + Integer.parseInt(prefManager.getCountryCode().toString()));
        }
        llMobileContryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only after the country request has returned at least one
                // country. Before that, taps on the code row are ignored.
                if (countrylist != null && countrylist.size() > 0) {
                    ContryCodePicker();
                }
            }
        });

        btn_notify_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in order: name, then email presence, then email format, then
                // mobile presence, then mobile length. The first failing field gets focus and an
                // error, and nothing is sent.
                if (ed_firstname.getText().toString().trim().isEmpty()) {
                    ed_firstname.requestFocus();
                    ed_firstname.setError(labelPref.getValue("NOTIFY_MSG_PLEASE_ENTER_NAME"));
                } else if (ed_email.getText().toString().trim().isEmpty()) {
                    ed_email.setError(null);
                    ed_email.requestFocus();
                    ed_email.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_EMAIL"));
                } else if (!Patterns.EMAIL_ADDRESS.matcher(ed_email.getText().toString()).matches()) {
                    ed_email.requestFocus();
                    ed_email.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_VALID_EMAIL"));
                } else if (ed_mobile.getText().toString().trim().isEmpty()) {
                    ed_mobile.setError(null);
                    ed_mobile.requestFocus();
                    ed_mobile.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_MOBILE_NUMBER"));
                } else if (ed_mobile.getText().toString().length() != contry_mobile_lenth) {
                    ed_mobile.requestFocus();
                    ed_mobile.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_VALID_MOBILE_NUMBER"));
                } else {
                    // The country code is sent as the text shown in tv_cpp: the plus-prefixed
                    // stored code, or the picked country's code text after a selection.
                    addProductNotifyMeApi(product_id, ed_firstname.getText().toString(), ed_email.getText().toString(), ed_mobile.getText().toString(), tv_cpp.getText().toString());
                }
            }
        });

        dialogNotify.show();
    }

    /*====== select country for mobile====*/
    public void ContryCodePicker() {
        // Full-screen country list. A new adapter is built from the full countrylist on each open,
        // so earlier search filtering does not carry over. Callers must make sure countrylist is
        // non-null.
        countryDialog = new Dialog(activity);
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setContentView(R.layout.layout_contry_code_picker_dialog);
        countryDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView country_recy = (RecyclerView) countryDialog.findViewById(R.id.country_recy);
        TextView empty_recy_msg = (TextView) countryDialog.findViewById(R.id.empty_recy_msg);
        TextView tvSelectCountry = (TextView) countryDialog.findViewById(R.id.tvSelectCountry);
        tvSelectCountry.setText(labelPref.getValue("LBL_SL_SELECT_COUNTRY"));
        SearchView search = (SearchView) countryDialog.findViewById(R.id.search);
        search.setQueryHint(labelPref.getValue("LBL_SEARCH_SEARCH"));
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering starts again from the full countrylist on every change, so deleting
                // characters widens the results. It runs once the country list has arrived.
                if (countrylist != null && !countrylist.isEmpty()) {
                    filteredDataList = filter(countrylist, newText);
                    countryAdapter.setFilter(filteredDataList);
                }
                return false;
            }
        });
        country_recy.setLayoutManager(new LinearLayoutManager(activity));
        // The caller already requires a non-empty countrylist. This check also stops the search
        // listener from reaching countryAdapter before the adapter exists.
        if (countrylist.size() > 0) {
            countryAdapter = new MobileCountryCodeAdapter(activity, this, countrylist, prefManager);
            country_recy.setAdapter(countryAdapter);
        }
        countryDialog.show();
    }

    private Call<CountryResponse> countryApi;

    /**
     * Loads the countries for the given language into countrylist and filteredDataList. HTTP
     * errors go to the shared handler, while transport failures are only logged and leave both
     * lists null.
     */
    private void CountryApi(String lang) {
        WebApiClient.getInstance(getContext());
        countryApi = WebApiClient.getbaseApi().getCountrylist(lang);
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            // Both lists are rebuilt from the payload rather than appended to, so
                            // a repeated response does not duplicate countries.
                            countrylist = new ArrayList<>();
                            filteredDataList = new ArrayList<>();
                            countrylist.addAll(response.body().getPayload());
                            filteredDataList.addAll(response.body().getPayload());
                        }
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CountryResponse> call, Throwable t) {
                Log.e("WebApiClient", "countryApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Keeps the countries whose lower-cased name contains the lower-cased query anywhere. An empty
     * query matches every country. It also replaces the filteredDataList field with the new
     * result.
     */
    private List<CountryResponse.Payload> filter(List<CountryResponse.Payload> models, String query) {
        query = query.toLowerCase();
        filteredDataList = new ArrayList<>();

        for (CountryResponse.Payload profileModel : models) {
            final String text = profileModel.getName().toLowerCase();
            // A substring match, so "an" matches every name containing those letters anywhere, not
            // only names that start with them.
            if (text.contains(query)) {
                filteredDataList.add(profileModel);
            }
        }
        return filteredDataList;
    }

    @Override
    public void itemOnClick(int position, List<CountryResponse.Payload> countrylist) {
        countryDialog.dismiss();
        InputFilter[] fArray = new InputFilter[1];
        // The new array replaces every input filter on the mobile field with this single length
        // filter.
        fArray[0] = new InputFilter.LengthFilter(countrylist.get(position).getMobileLength());
        ed_mobile.setFilters(fArray);
        tv_cpp.setText(countrylist.get(position).getMobileCountryCode());
        ed_mobile.setText("");
        // Updated together with the input filter, so the length cap and the validation length stay
        // the same.
        contry_mobile_lenth = countrylist.get(position).getMobileLength();
    }
}
