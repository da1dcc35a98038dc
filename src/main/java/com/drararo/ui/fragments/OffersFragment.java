/*
 * Shows an offers screen with two parts: an auto-scrolling banner carousel whose banner type
 * depends on how the screen was opened, and an offer list loaded ten items per page as the user
 * scrolls to the bottom. onCreateView reads the arguments that choose the banner type and the
 * offer endpoint. onViewCreated finds the views, starts the banner, offer and country requests,
 * and installs the scroll listener. Tapping a row can open the offer detail screen, add the
 * product and its get-Y products to the cart in two batched requests, toggle a wish-list entry, or
 * open a notify-me form whose country picker sets the required mobile length. The scroll listener
 * and the offer response share page_no and loading, and a successful notify or wish-list call
 * resets both to reload from page 0.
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
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.drararo.model.OfferListDetailApi;
import com.drararo.model.addtocartapiresponse.AddtoCartResponse;
import com.drararo.model.bannerlistresponse.BannerListResponse;
import com.drararo.model.bannerlistresponse.PayloadBannerListResponse;
import com.drararo.model.cardcountapi.CardCountApiResponse;
import com.drararo.model.categioryapiresponse.PayloadCategoryApiResponse;
import com.drararo.model.favoriteproductapi.FavotiteProductApiResponse;
import com.drararo.model.offerapiresponse.PayloadOfferListApiResponse;
import com.drararo.model.productlistapiresponse.AttributJosn;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.MobileCountryCodeAdapter;
import com.drararo.ui.adapters.OfferListHomeAdapter;
import com.drararo.ui.adapters.OfferListViewAdapter;
import com.drararo.ui.adapters.OffersPagerAdapter;
import com.drararo.ui.model.FetchCartData;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.AutoScrollViewPager.AutoScrollViewPager;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the country click callback, so MobileCountryCodeAdapter reports the picked country
 * through itemOnClick. Most other state lives in fields that the request callbacks and the row
 * listeners both read and write.
 */
public class OffersFragment extends BaseFragment implements MobileCountryCodeAdapter.CountryClickListener {
    private TabLayout tabLayout;
    private RecyclerView offerlistRecycler, offers_category_list;
    private OfferListViewAdapter offerListViewAdapter;
    private List<PayloadOfferListApiResponse> payloadOfferListApiResponses = new ArrayList<>();
    private boolean isViewWithList = true;
    private OffersPagerAdapter pagerAdapter;
    AutoScrollViewPager pager;
    /**
     * Refilled in place from each successful banner response. The pager adapter and the banner
     * click handler both index into this list, so a position reported by the adapter maps to the
     * same banner.
     */
    List<PayloadBannerListResponse> bannerList = new ArrayList<>();
    private TextView textview_offers, empty_recy_msg, empty_recy_pager;
    List<PayloadCategoryApiResponse> arrayList = new ArrayList<>();
    List<String> categoryListTitle = new ArrayList<>();
    private Bundle bundle;
    private String title, collection_id;
    private String brand_id = "";
    private String category_id = "";
    Boolean brand_to_offer = false, category_to_product = false;
    NestedScrollView nestScrollview;
    /**
     * Accumulates offers across pages. It is cleared only when a response arrives while page_no is
     * 0, and otherwise appended to. Row listeners index into it by adapter position, so it must
     * stay the list handed to OfferListHomeAdapter.
     */
    List<OfferListDetailApi.Payload> offerList = new ArrayList<>();
    OfferListHomeAdapter offerAdapter;
    static String categoryid = "";
    private Call<BannerListResponse> bannerListCall;
    private Call<CardCountApiResponse> cardCountApiResponseCall;
    private Call<FavotiteProductApiResponse> favotiteProductApiResponseCall;

    /**
     * Holds the get-Y products of the offer most recently tapped for add-to-cart. The cart
     * callbacks read it again later, so at callback time it holds whatever the latest tap put
     * there.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct> getCustomerGetQuantity = new ArrayList<>();
    private String customer_discount_type_getY = "";
    private String customer_discount_value_getY = "";
    List<AttributJosn> arrayJosnGety = new ArrayList<>();
    /**
     * Attribute id to chosen value for the get-Y lines. A LinkedHashMap keeps entries in insertion
     * order, so the JSON array built from it lists attributes before sub-attributes.
     */
    LinkedHashMap<String, String> hashMapGety = new LinkedHashMap<>();
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute.SubAttribute> reqsubAttributesGety = new ArrayList<>();
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute> attributesGetY = new ArrayList<>();
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute> reqattributesproGety = new ArrayList<>();
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute> reqattributesGety = new ArrayList<>();
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute.SubAttribute> subAttributesGety = new ArrayList<>();
    private String customer_discount_type = "";
    private String customer_discount_value = "";
    private String bodyData = "";
    /**
     * Holds the cart id from the first cart batch's last response. It is sent as parent_cart_id on
     * every get-Y line of the second batch.
     */
    private String parentcardid = "";
    /**
     * Gate for paging: true means another page may be requested. The scroll listener sets it false
     * before requesting. A response with a non-empty payload sets it true again, and an empty
     * payload leaves it false so that scrolling stops asking.
     */
    Boolean loading = true;
    /**
     * Zero-based page index, sent with a page size of 10. Page 0 also means a first load: it uses
     * the blocking progress dialog instead of the inline progressBar, clears offerList and builds
     * a new adapter.
     */
    Integer page_no = 0;
    private ProgressBar progressBar;
    /**
     * These belong to this fragment instance and are replaced each time a dialog is built.
     */
    private Dialog dialogNotify, countryDialog;
    AppCompatEditText ed_mobile;
    TextView tv_cpp;
    private Call<CommanSuccessApiResponse> addProductNotifyMeCall;
    private Call<CountryResponse> countryApi;
    private MobileCountryCodeAdapter countryAdapter;
    /**
     * Exact length the notify-me mobile number must have. It starts from a shared preference and
     * is replaced whenever a country is picked.
     */
    private int contry_mobile_lenth;
    private BottomSheetDialog dialog;
    /**
     * Null until the country request succeeds. The picker opens only after this list holds
     * entries.
     */
    List<CountryResponse.Payload> countrylist;
    /**
     * Reassigned by filter on every query, and handed to the adapter through setFilter.
     */
    List<CountryResponse.Payload> filteredDataList;


    /**
     * Reads the arguments before inflating. Bundle.getString returns null for a missing key, so
     * brand_id or category_id can become null here even though both start as empty strings, and
     * getOfferListApi branches on that null. page_no and loading are reset so that a re-created
     * view starts paging again from the first page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("name");
            collection_id = bundle.getString("collection_id");
            brand_id = bundle.getString("brand_id");
            category_id = bundle.getString("category_id");
            brand_to_offer = bundle.getBoolean("brand_to_offer");
            category_to_product = bundle.getBoolean("category_to_product");
            // When toolbar is non-null, setupToolBar runs next and replaces this title with the
            // offers label.
            toolbarTitle.setText(title);
        }
        page_no = 0;
        loading = true;
        setupToolBar();
        View rootView = inflater.inflate(R.layout.fragment_offers, container, false);

        return rootView;
    }

    /**
     * Views are looked up before the requests start because every callback writes to them. The
     * three requests run independently, with no order among their responses. Without a connection
     * only a toast is shown, and no list is loaded.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nestScrollview = view.findViewById(R.id.nestScrollview);
        pager = view.findViewById(R.id.myViewPager_offers);
        tabLayout = view.findViewById(R.id.tabLayout);
        offers_category_list = view.findViewById(R.id.offers_category_list);
        offerlistRecycler = view.findViewById(R.id.offers_recycler_list);
        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);
        empty_recy_pager = view.findViewById(R.id.empty_recy_pager);
        textview_offers = view.findViewById(R.id.textview_offers);
        progressBar = view.findViewById(R.id.prLorder);
        if (AndroidUtilities.isInternetAvailable(activity)) {
            getBannerListApi(brand_to_offer, category_to_product);
            getOfferListApi();
            CountryApi(prefManager.getLangSelected());
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }
        // Parses the stored length as an int; the notify-me form requires this length until
        // another country is picked. A stored value that is not a decimal integer makes parseInt
        // throw NumberFormatException.
        contry_mobile_lenth = Integer.parseInt(Utility.getStringSharedPreferences(activity, "contry_mobile_lenth"));
        empty_recy_pager.setText(labelPref.getValue("MSG_NO_BANNERS_AVAILABEL"));
        empty_recy_msg.setText(labelPref.getValue("MSG_OFFER_NO_OFFER_FOUND"));
        // Installed after the first page request has started. Paging depends on loading being
        // true, which onCreateView set.
        scrollListener();

    }

    /**
     * The toolbar views belong to BaseFragment. Each group is null-checked on its own, so a
     * missing toolbar does not stop the bottom strip and the tab bar from being shown.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            toolbarTitle.setText(labelPref.getValue("LBL_OFFER_OFFERS"));
            notification.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.VISIBLE);
            cart_product.setVisibility(View.VISIBLE);
            backbutton.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.GONE);

        }
        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.VISIBLE);
        }

        if (tab_main != null) {
            tab_main.setVisibility(View.VISIBLE);
        }

    }

    // 1. banners list api
    private void getBannerListApi(Boolean brand_to_offer, Boolean category_to_product) {
        // Starts a blocking progress dialog, then picks the banner type from the two flags.
        // brand_to_offer true asks for "brand". False with category_to_product true asks for
        // "category". Anything else, including a null brand_to_offer, asks for "collection". For
        // example, opening with brand_to_offer false and category_to_product true loads category
        // banners. The parameters shadow the fields of the same name, and the click handler below
        // reads the captured parameter.
        startProgressDialog(activity);
        if (brand_to_offer != null) {
            if (brand_to_offer) {
                bannerListCall = WebApiClient.getInstance(getContext()).getUserApi().getBannerList(prefManager.getLangSelected(), "brand");
            } else {
                if (category_to_product) {
                    bannerListCall = WebApiClient.getInstance(getContext()).getUserApi().getBannerList(prefManager.getLangSelected(), "category");
                } else {
                    bannerListCall = WebApiClient.getInstance(getContext()).getUserApi().getBannerList(prefManager.getLangSelected(), "collection");
                }
            }
        } else {
            bannerListCall = WebApiClient.getInstance(getContext()).getUserApi().getBannerList(prefManager.getLangSelected(), "collection");
        }
        bannerListCall.enqueue(new Callback<BannerListResponse>() {
            @Override
            public void onResponse(Call<BannerListResponse> call, Response<BannerListResponse> response) {
                // Three gates must pass before the banners change: HTTP 200, a non-null body, and
                // a body code of 200 with a payload. The progress dialog is stopped whenever a
                // body exists, even if the inner gate fails. A non-200 HTTP status goes to the
                // error branch instead.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200 && response.body().getPayload() != null) {
                            // Cleared and refilled rather than reassigned, so the click handler's
                            // lookups and the new adapter read one and the same list.
                            bannerList.clear();
                            bannerList.addAll(response.body().getPayload());
                            // An empty payload still builds the adapter, transformer and
                            // auto-scroll below, but the pager is hidden behind the no-banners
                            // message.
                            if (bannerList.size() > 0) {
                                empty_recy_pager.setVisibility(View.GONE);
                                pager.setVisibility(View.VISIBLE);
                            } else {
                                empty_recy_pager.setVisibility(View.VISIBLE);
                                pager.setVisibility(View.GONE);
                            }
                            pagerAdapter = new OffersPagerAdapter(activity, bannerList);
                            pager.setAdapter(pagerAdapter);
                            // Both dimensions are read as pixel offsets and stay fixed for as long
                            // as this transformer lives.
                            final float pageMargin = activity.getResources().getDimensionPixelOffset(R.dimen._2sdp);
                            final float pageOffset = activity.getResources().getDimensionPixelOffset(R.dimen._22sdp);
                            pager.setPageTransformer(false, new ViewPager.PageTransformer() {

                                @Override
                                public void transformPage(View page, float position) {
                                    // Each page is shifted against its slide by (2 * pageOffset +
                                    // pageMargin) per unit of position, which pulls the
                                    // neighbouring pages into view. Suppose pageOffset is 22 px
                                    // and pageMargin is 2 px. The factor is then 46, so a page at
                                    // position 0.5 gets translationX -23 and a page at -1 gets 46.
                                    float myOffset = position * -(2 * pageOffset + pageMargin);
                                    // More than one page to the left, the shift is mirrored. At
                                    // position -2, myOffset is 92 with the numbers above, and the
                                    // page moves to -92.
                                    if (position < -1) {
                                        page.setTranslationX(-myOffset);
                                    } else if (position <= 1) {
                                        // Modify the default slide transition to shrink the page as well
                                        float scaleFactor = Math.max(0.7f, 1 - Math.abs(position - 0.14285715f));
                                        // Height is 1 when position equals 0.14285715 and falls
                                        // off linearly with the distance from it, with a floor of
                                        // 0.7. At position 0 the scale is about 0.857. At 0.5 it
                                        // would be about 0.643, so the floor gives 0.7. At -1 it
                                        // is also 0.7.
                                        page.setTranslationX(myOffset);
                                        page.setScaleY(scaleFactor);

                                    } else {
                                        // Pages right of position 1 get only the linear shift and
                                        // keep whatever scaleY they were last given.
                                        page.setTranslationX(myOffset);
                                    }
                                }
                            });
                            // Binds the dot indicator to the pager. The true flag makes the tabs
                            // refresh when the adapter's content changes.
                            tabLayout.setupWithViewPager(pager, true);
                            pager.setClipChildren(false);
                            pager.startAutoScroll(3000);
                            // Keeps every banner page alive off screen, so the side pages shown by
                            // the transformer and by clipChildren(false) are not torn down
                            // mid-scroll. An empty list passes 0, which ViewPager raises to its
                            // minimum of 1.
                            pager.setOffscreenPageLimit(bannerList.size());
                            pagerAdapter.setHomeOfferClickListener(new OffersPagerAdapter.OnSelectOfferBanner() {
                                @Override
                                public void onSelectBannerat(int position) {
                                    // Routes by redirect type using string equality, so a type
                                    // matching none of the four values does nothing on tap. For
                                    // "category", the text "1" means the category has products and
                                    // opens the product list. Any other value opens the brand list
                                    // under that category id.
                                    if (bannerList.get(position).getRedirectType().equals("category")) {
                                        if (bannerList.get(position).getIsCategoryHaveProduct().equals("1")) {
                                            ProductFragment fragment = new ProductFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("category_id", bannerList.get(position).getRedirectId());
                                            bundle.putString("name", bannerList.get(position).getTitle());
                                            bundle.putBoolean("category_to_product", true);
                                            fragment.setArguments(bundle);
                                            activity.replaceFragment(fragment);
                                        } else {
                                            BrandFragment fragment = new BrandFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", "" + bannerList.get(position).getRedirectId());
                                            bundle.putString("title", "" + bannerList.get(position).getTitle());
                                            fragment.setArguments(bundle);
                                            activity.replaceFragment(fragment);
                                        }

                                    } else if (bannerList.get(position).getRedirectType().equals("brand")) {
                                        // Here brand_to_offer is the captured method parameter.
                                        // The tap opens the product list, passing both brand
                                        // flags, only when that flag is true and the brand reports
                                        // products. Every other case opens the collection list
                                        // with this screen's category_id as cat_id.
                                        if (brand_to_offer != null) {
                                            if (brand_to_offer) {
                                                if (!bannerList.get(position).getIsBrandHaveProduct()) {
                                                    CollectionFragment fragment = new CollectionFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("cat_id", category_id);
                                                    bundle.putString("brand_id", bannerList.get(position).getRedirectId());
                                                    bundle.putString("name", bannerList.get(position).getTitle());
                                                    fragment.setArguments(bundle);
                                                    activity.replaceFragment(fragment);
                                                } else {
                                                    ProductFragment fragment = new ProductFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("category_id", category_id);
                                                    bundle.putString("brand_id", bannerList.get(position).getRedirectId());
                                                    bundle.putString("name", bannerList.get(position).getTitle());
                                                    bundle.putBoolean("brand_to_product", true);
                                                    bundle.putBoolean("brand_to_offer", true);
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
                                        // A collection banner opens the product list for the
                                        // banner's collection together with this screen's
                                        // category_id, which may be empty or null.
                                        ProductFragment fragment = new ProductFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("category_id", category_id);
                                        bundle.putString("collection_id", bannerList.get(position).getRedirectId());
                                        bundle.putString("name", bannerList.get(position).getTitle());
                                        fragment.setArguments(bundle);
                                        activity.replaceFragment(fragment);
                                    } else if (bannerList.get(position).getRedirectType().equals("product")) {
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
                        BaseFragment.stopProgressDialog(activity);
                    }
                } else {
                    try {
                        // errorBody().string() reads the raw error body for the shared error
                        // handler. If reading it throws, a generic server error dialog is shown
                        // instead.
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        BaseFragment.stopProgressDialog(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseFragment.stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerListResponse> call, Throwable t) {
                // A network failure only stops the dialog and logs, so the pager keeps whatever
                // banners it had before.
                BaseFragment.stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    // 2. get offer list api
    private void getOfferListApi() {
        // The first page blocks the screen with the progress dialog. Later pages show only the
        // inline bar under the list.
        if (page_no == 0) {
            startProgressDialog(activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        Call<OfferListDetailApi> offerListDetailApiCall;
        // Endpoint choice: a non-empty brand_id queries by brand, and an empty brand_id queries by
        // collection_id. A null brand_id queries by category_id unless that is null or empty, in
        // which case collection_id is used. For example, arguments holding only category_id "5"
        // leave brand_id null, so the category endpoint is used. With no arguments at all,
        // brand_id stays "" and the collection endpoint is called with a null collection_id.
        if (brand_id != null) {
            if (!brand_id.isEmpty()) {
                offerListDetailApiCall = WebApiClient.getInstance(getContext()).getUserApi().getOfferCategoryBrandListApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), brand_id, "list", prefManager.getCurrencyId(), 10, page_no);
            } else {
                offerListDetailApiCall = WebApiClient.getInstance(getContext()).getUserApi().getOfferCategoryCollectionListApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), collection_id, "list", prefManager.getCurrencyId(), 10, page_no);
            }
        } else {
            if (category_id == null || category_id.isEmpty()) {
                offerListDetailApiCall = WebApiClient.getInstance(getContext()).getUserApi().getOfferCategoryCollectionListApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), collection_id, "list", prefManager.getCurrencyId(), 10, page_no);
            } else {
                offerListDetailApiCall = WebApiClient.getInstance(getContext()).getUserApi().getOfferCategoryCategoryListApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), category_id, "list", prefManager.getCurrencyId(), 10, page_no);
            }
        }
        offerListDetailApiCall.enqueue(new Callback<OfferListDetailApi>() {
            @Override
            public void onResponse(Call<OfferListDetailApi> call, Response<OfferListDetailApi> response) {
                // A null body or payload, or a body code other than 200, leaves loading and the
                // list untouched, but the spinner for the current page is still cleared below.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // An empty page marks the end of the data. loading stays false,
                                // and no later scroll requests another page until something resets
                                // it.
                                if (response.body().getPayload().size() > 0) {
                                    loading = true;
                                } else {
                                    loading = false;
                                }

                                // Only the first page replaces the list. Later pages append, so
                                // rows already shown keep their positions.
                                if (page_no == 0) {
                                    offerList.clear();
                                }
                                offerList.addAll(response.body().getPayload());
                                if (offerList.size() > 0) {
                                    empty_recy_msg.setVisibility(View.GONE);
                                    offerlistRecycler.setVisibility(View.VISIBLE);

                                    // The adapter and its listeners are built only for page 0, and
                                    // later pages just notify a data change. A reload from page 0
                                    // after a notify or wish-list success builds a fresh adapter
                                    // over the refilled list.
                                    if (page_no == 0) {
                                        offerAdapter = new OfferListHomeAdapter(offerList, true, activity);
                                        offerlistRecycler.setAdapter(offerAdapter);
                                        offerAdapter.setOfferListener(new OfferListHomeAdapter.OnSelectOffer() {
                                            @Override
                                            public void getOfferClickAt(int i) {
                                                // The price passed on is the saving, old price minus
                                                // new price. An old price of 120.0 and a new price
                                                // of 90.0 send "30.0".
                                                double price = offerList.get(i).getNewPrice();
                                                double price_diff = offerList.get(i).getOldPrice() - price;
                                                OfferDetailFragment fragment = new OfferDetailFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("categoryId", offerList.get(i).getProduct().getCategoryId());
                                                bundle.putString("CouponId", offerList.get(i).getCouponId());
                                                bundle.putString("productId", offerList.get(i).getProduct().getProductId());
                                                bundle.putString("price", String.valueOf(price_diff));
                                                bundle.putString("name", offerList.get(i).getProduct().getTitle());
                                                fragment.setArguments(bundle);
                                                activity.replaceFragment(fragment);
                                            }

                                            @Override
                                            public void getAddToCartClickAt(int position) {
                                                // every tap starts from no discount
                                                customer_discount_type = ""; customer_discount_value = ""; customer_discount_value_getY = "";
                                                // Guests get a toast and the login screen. A
                                                // logged-in user goes on to build and send the cart
                                                // requests.
                                                if (prefManager.getKeyIsLoggedIn()) {
                                                    // The scratch lists (and hashMapGety below) are
                                                    // emptied on each tap, so attributes from a
                                                    // previously tapped offer are not sent again.
                                                    reqattributesproGety.clear();
                                                    reqsubAttributesGety.clear();
                                                    attributesGetY.clear();
                                                    reqattributesGety.clear();
                                                    subAttributesGety.clear();
                                                    getCustomerGetQuantity.clear();
                                                    // Copies the offer's get-Y products. A null list
                                                    // leaves getCustomerGetQuantity empty, and the
                                                    // second cart batch is then skipped.
                                                    if (offerList.get(position).getCustomerGetProduct() != null) {
                                                        getCustomerGetQuantity.addAll(offerList.get(position).getCustomerGetProduct());
                                                    }
                                                    if (offerList.get(position).getCustomerGetProduct() != null && !offerList.get(position).getCustomerGetProduct().isEmpty()) {
                                                        if (offerList.get(position).getCustomerGetProduct().get(0).getProductAttribute() != null && !getCustomerGetQuantity.get(0).getProductAttribute().isEmpty()) {
                                                            attributesGetY.addAll(offerList.get(position).getCustomerGetProduct().get(0).getProductAttribute());
                                                        }
                                                    }
                                                    // This splits the get-Y products' attributes. An
                                                    // attribute goes to reqattributesproGety when it
                                                    // has values of its own. Otherwise it goes to
                                                    // reqattributesGety, and its sub-attributes that
                                                    // have sub-values are collected. Any exception
                                                    // inside is swallowed, leaving the lists as far as
                                                    // they got.
                                                    try {
                                                        if (getCustomerGetQuantity != null) {
                                                            for (int i = 0; i < getCustomerGetQuantity.size(); i++) {
                                                                for (int j = 0; j < getCustomerGetQuantity.get(i).getProductAttribute().size(); j++) {
                                                                    // Example: a get-Y product whose attribute A has
                                                                    // values, and whose attribute B has none but has a
                                                                    // sub-attribute S with sub-values. A goes to
                                                                    // reqattributesproGety, B to reqattributesGety, and
                                                                    // S to reqsubAttributesGety.
                                                                    if (getCustomerGetQuantity.get(i).getProductAttribute().get(j).getValues().size() > 0) {
                                                                        reqattributesproGety.add(getCustomerGetQuantity.get(i).getProductAttribute().get(j));
                                                                    } else {
                                                                        reqattributesGety.add(getCustomerGetQuantity.get(i).getProductAttribute().get(j));
                                                                        // Emptied for each attribute, so while k walks it,
                                                                        // it holds only the current attribute's
                                                                        // sub-attributes.
                                                                        subAttributesGety.clear();
                                                                        subAttributesGety.addAll(getCustomerGetQuantity.get(i).getProductAttribute().get(j).getSubAttributes());
                                                                        for (int k = 0; k < subAttributesGety.size(); k++) {
                                                                            if (!subAttributesGety.get(k).getSubvalues().isEmpty()) {
                                                                                if (subAttributesGety.get(k).getSubvalues().size() > 0) {
                                                                                    reqsubAttributesGety.add(getCustomerGetQuantity.get(i).getProductAttribute().get(j).getSubAttributes().get(k));
                                                                                }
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
                                                    // Only the first value of each attribute is used.
                                                    // Attributes and sub-attributes share one key space:
                                                    // a sub-attribute id equal to an attribute id
                                                    // overwrites that value. The key keeps its first
                                                    // position, because a LinkedHashMap keeps insertion
                                                    // order when a key is put again.
                                                    for (int i = 0; i < reqattributesproGety.size(); i++) {
                                                        hashMapGety.put("" + reqattributesproGety.get(i).getAttributeId(), reqattributesproGety.get(i).getValues().get(0).getValue());
                                                    }
                                                    for (int i = 0; i < reqsubAttributesGety.size(); i++) {
                                                        if (reqsubAttributesGety.get(i).getSubvalues().size() > 0) {
                                                            hashMapGety.put("" + reqsubAttributesGety.get(i).getSubAttributeId(), reqsubAttributesGety.get(i).getSubvalues().get(0).getValue());
                                                        }
                                                    }
                                                    // Rebuilt from the map on each tap. Gson turns the
                                                    // list into one JSON array string, and that same
                                                    // string goes with every get-Y line in the second
                                                    // batch.
                                                    arrayJosnGety.clear();
                                                    for (Map.Entry<String, String> entry : hashMapGety.entrySet()) {
                                                        AttributJosn attributJosn = new AttributJosn();
                                                        attributJosn.setAttributeId(entry.getKey());
                                                        attributJosn.setValue(entry.getValue());
                                                        arrayJosnGety.add(attributJosn);
                                                    }
                                                    Gson gsongety = new Gson();
                                                    String strgety = gsongety.toJson(arrayJosnGety);
                                                    if (AndroidUtilities.isInternetAvailable(activity)) {
                                                        if (offerList.get(position) != null) {
                                                            // "percentage" is sent as "percentages". A discount
                                                            // type other than amount or percentage leaves
                                                            // customer_discount_type and customer_discount_value
                                                            // empty. A null discount type throws here.
                                                            if (offerList.get(position).getDiscountType().equals("amount")) {
                                                                customer_discount_type = "amount";
                                                                customer_discount_value = String.valueOf(offerList.get(position).getDiscountAmount());
                                                                offerList.get(position).getCustomerDiscountType();
                                                            } else if (offerList.get(position).getDiscountType().equals("percentage")) {
                                                                customer_discount_type = "percentages";
                                                                customer_discount_value = offerList.get(position).getDiscountPercentage();
                                                            }
                                                        }

                                                        // The first batch has a single line: one unit of the
                                                        // offer's product, with the offer coupon, the main
                                                        // discount fields and the product's unit price.
                                                        // cart_id and parent_cart_id are empty; the cart id
                                                        // comes back in the response and feeds the second
                                                        // batch.
                                                        ArrayList<HashMap<String, String>> cartList = new ArrayList<>();
                                                        HashMap<String, String> map = new HashMap<>();
                                                        map.put("product_id", offerList.get(position).getProduct().getProductId());
                                                        map.put("quantity", String.valueOf(1));
                                                        map.put("action", "add");
                                                        map.put("cart_id", "");
                                                        map.put("coupon_id", offerList.get(position).getCouponId());
                                                        map.put("customer_discount_type", customer_discount_type);
                                                        map.put("customer_discount_value", customer_discount_value);
                                                        map.put("price", "");
                                                        map.put("product_price", "" + offerList.get(position).getProduct().getUnitPrice());
                                                        map.put("add_as_new", "");
                                                        map.put("parent_cart_id", "");
                                                        cartList.add(map);
                                                        Log.e("LIST_DATA", ":COUNT:" + cartList.size());
                                                        // FetchCartData sends the lines and reports through
                                                        // one of three callbacks. onSuccess inspects only
                                                        // the last response, which for this one-line batch
                                                        // is the response for the product itself.
                                                        new FetchCartData(cartList, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                            @Override
                                                            public void onSuccess(ArrayList<Response<AddtoCartResponse>> responseList) {
                                                                Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                Response<AddtoCartResponse> response = responseList.get(responseList.size() - 1);
                                                                if (response.code() == 200) {
                                                                    if (response.body() != null) {
                                                                        if (response.body().getPayload() != null) {
                                                                            // The cart id is saved before the status check, so
                                                                            // it is kept even when the body code is not 200.
                                                                            parentcardid = response.body().getPayload().getCartId();
                                                                        }
                                                                        Log.e("LIST_DATA", ":status:" + response.body());
                                                                        Log.e("CartId", ":status:" + parentcardid);

                                                                        String status = response.body().getCode().toString();
                                                                        Log.e("LIST_DATA", ":status:" + status);
                                                                        // The body code is compared as text. Only "200" goes
                                                                        // on to the get-Y lines or to the success toast.
                                                                        if (status.equalsIgnoreCase("200")) {
                                                                            Log.e("LIST_DATA", ":COUNT:ListenerCalled");

                                                                            // Quantity Get This Attribut
                                                                            if (getCustomerGetQuantity.size() > 0 && getCustomerGetQuantity != null && !getCustomerGetQuantity.isEmpty()) {
                                                                                // Builds one line for each get-Y product. Each line
                                                                                // takes its quantity from that product's
                                                                                // customer-get quantity, is marked add_as_new, and
                                                                                // carries the main line's cart id as parent_cart_id.
                                                                                ArrayList<HashMap<String, String>> hashMapArrayList = new ArrayList<>();
                                                                                for (int i = 0; i < getCustomerGetQuantity.size(); i++) {
                                                                                    if (offerList.get(position) != null) {
                                                                                        // A non-empty customer percentage sends
                                                                                        // "percentages" with that value. Otherwise "free" is
                                                                                        // sent with an empty value.
                                                                                        if (offerList.get(position).getCustomerDiscountPercentageValue() != null && !offerList.get(position).getCustomerDiscountPercentageValue().isEmpty()) {
                                                                                            customer_discount_type_getY = "percentages";
                                                                                            customer_discount_value_getY = offerList.get(position).getCustomerDiscountPercentageValue();
                                                                                        } else {
                                                                                            customer_discount_type_getY = "free";
                                                                                            customer_discount_value_getY = "";
                                                                                        }
                                                                                        HashMap<String, String> map = new HashMap<>();
                                                                                        map.put("product_id", getCustomerGetQuantity.get(i).getProductId());
                                                                                        map.put("quantity", getCustomerGetQuantity.get(i).getCustomerGetQuantity());
                                                                                        map.put("action", "add");
                                                                                        map.put("product_attributes", strgety);
                                                                                        // cart_id is read again from this first-batch
                                                                                        // response payload, the same payload parentcardid
                                                                                        // was taken from.
                                                                                        map.put("cart_id", response.body().getPayload().getCartId());
                                                                                        map.put("coupon_id", offerList.get(position).getCouponId());
                                                                                        map.put("customer_discount_type", customer_discount_type_getY);
                                                                                        map.put("customer_discount_value", customer_discount_value_getY);
                                                                                        // price carries the offer saving and product_price
                                                                                        // the new price. An old price of 50.0 and a new
                                                                                        // price of 35.0 give "15.0" and "35.0".
                                                                                        map.put("price", String.valueOf(offerList.get(position).getOldPrice() - offerList.get(position).getNewPrice()));
                                                                                        map.put("product_price", "" + offerList.get(position).getNewPrice());
                                                                                        map.put("add_as_new", "add_as_new");
                                                                                        Log.e("get parent", parentcardid);
                                                                                        map.put("parent_cart_id", parentcardid);
                                                                                        hashMapArrayList.add(map);
                                                                                    }
                                                                                    Log.e("customer", "customer qty" + getCustomerGetQuantity.get(i).getCustomerGetQuantity());
                                                                                }
                                                                                Log.e("CartId", ":status -==:" + parentcardid);
                                                                                // The second batch reports through its own
                                                                                // callbacks. On success it refreshes the cart badge
                                                                                // and shows the added toast, the same end state as
                                                                                // an offer without get-Y products.
                                                                                new FetchCartData(hashMapArrayList, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                                    @Override
                                                                                    public void onSuccess(ArrayList<Response<AddtoCartResponse>> responses) {
                                                                                        Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                                        { // the last response stands for the whole run
                                                                                            Response<AddtoCartResponse> response = responses.get(responses.size() - 1);
                                                                                            if (response.code() == 200) {
                                                                                                if (response.body() != null) {
                                                                                                    Log.e("LIST_DATA", ":status:" + response.body());
                                                                                                    Log.e("CartId", ":status:" + parentcardid);

                                                                                                    String status = response.body().getCode().toString();
                                                                                                    Log.e("LIST_DATA", ":status:" + status);
                                                                                                    if (status.equalsIgnoreCase("200")) {
                                                                                                        Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                                                        BaseFragment.stopProgressDialog(activity);
                                                                                                        getCardCountApi();
                                                                                                        AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                                                    }
                                                                                                }
                                                                                                BaseFragment.stopProgressDialog(activity);
                                                                                            } else {
                                                                                                try {
                                                                                                    AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                                                                                                    BaseFragment.stopProgressDialog(activity);
                                                                                                } catch (Exception e) {
                                                                                                    e.printStackTrace();
                                                                                                    BaseFragment.stopProgressDialog(activity);
                                                                                                    CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void onError() {
                                                                                        BaseFragment.stopProgressDialog(activity);
                                                                                    }

                                                                                    @Override
                                                                                    public void onErrorMsg(Response<AddtoCartResponse> response) {
                                                                                        BaseFragment.stopProgressDialog(activity);
                                                                                        // The message shown in the dialog is read from the
                                                                                        // response body.
                                                                                        CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                                                    }
                                                                                });
                                                                            } else {
                                                                                // With no get-Y products, the first batch alone
                                                                                // completes the add.
                                                                                BaseFragment.stopProgressDialog(activity);
                                                                                getCardCountApi();
                                                                                AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                            }

                                                                        }
                                                                    }
                                                                } else {
                                                                    try {
                                                                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                                                                        BaseFragment.stopProgressDialog(activity);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                        BaseFragment.stopProgressDialog(activity);
                                                                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onError() {
                                                                BaseFragment.stopProgressDialog(activity);
                                                            }

                                                            @Override
                                                            public void onErrorMsg(Response<AddtoCartResponse> response) {
                                                                BaseFragment.stopProgressDialog(activity);
                                                                CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                            }
                                                        });
                                                    } else {
                                                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                    }
                                                } else {
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                    activity.replaceFragment(new LoginFragment());
                                                }
                                            }

                                            @Override
                                            public void getIsNotifyClickAt(int i) {
                                                if (prefManager.getKeyIsLoggedIn()) {
                                                    // Opens the notify form for the row's product,
                                                    // tagged "offer", so a successful request reloads
                                                    // this list.
                                                    NotifyMeDialog(offerList.get(i).getProduct().getProductId(), "offer");
                                                } else {
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                    activity.replaceFragment(new LoginFragment());
                                                }
                                            }

                                            @Override
                                            public void getWishListClickAt(int position, boolean status) {
                                                // The connection is checked before the login check
                                                // and again inside it. status true adds the product
                                                // to favourites and false removes it. Both are
                                                // tagged "offer", so success reloads the list from
                                                // page 0.
                                                if (AndroidUtilities.isInternetAvailable(activity)) {
                                                    if (prefManager.getKeyIsLoggedIn()) {
                                                        if (status) {
                                                            if (AndroidUtilities.isInternetAvailable(activity)) {
                                                                apiFavProduct(offerList.get(position).getProduct().getProductId(), "add", "offer");
                                                            } else {
                                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                            }
                                                        } else {
                                                            if (AndroidUtilities.isInternetAvailable(activity)) {
                                                                apiFavProduct(offerList.get(position).getProduct().getProductId(), "remove", "offer");
                                                            } else {
                                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                            }
                                                        }
                                                    } else {
                                                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                        activity.replaceFragment(new LoginFragment());
                                                    }
                                                } else {
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                }
                                            }
                                        });
                                    } else {
                                        offerAdapter.notifyDataSetChanged();
                                    }

                                } else {
                                    offerlistRecycler.setVisibility(View.GONE);
                                    empty_recy_msg.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }
                    // Whenever HTTP 200 arrives, the spinner that matches the page is cleared,
                    // whatever the body holds.
                    if (page_no == 0) {
                        BaseFragment.stopProgressDialog(activity);
                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A non-200 HTTP status hides the whole list behind the empty message,
                    // including pages loaded earlier.
                    offerlistRecycler.setVisibility(View.GONE);
                    empty_recy_msg.setVisibility(View.VISIBLE);
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        if (page_no == 0) {
                            BaseFragment.stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseFragment.stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<OfferListDetailApi> call, Throwable t) {

                if (page_no == 0) {
                    BaseFragment.stopProgressDialog(activity);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                offerlistRecycler.setVisibility(View.GONE);
                empty_recy_msg.setVisibility(View.VISIBLE);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());

            }
        });
    }

    /**
     * Sends the notify-me details for product id, with the customer id, language and currency. The
     * dialog is dismissed as soon as any HTTP response arrives, before the status is checked. A
     * network failure leaves it open. The body code is compared here as text.
     */
    private void addProductNotifyMeApi(String id, String toFrom, String tvName, String tvEmail, String tvMobile, String tvCountryCode) {
        startProgressDialog(activity);
        addProductNotifyMeCall = WebApiClient.getInstance(getContext()).getApi().addProductNotifyMeApi(Utility.getStringSharedPreferences(activity, "customer_id"), id, tvCountryCode, tvName, tvEmail, tvMobile, prefManager.getLangSelected(), prefManager.getCurrencyId());
        addProductNotifyMeCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call, Response<CommanSuccessApiResponse> response) {
                dialogNotify.dismiss();
                if (response.code() == 200) {
                    BaseFragment.stopProgressDialog(activity);
                    if (response.body() != null && response.body().getCode().equalsIgnoreCase("200")) {
                        AndroidUtilities.showToast(labelPref.getValue("MSG_NOTIFY_SUCCESSFULLY"));
                        // On success from the offer screen, the offers are requested again from
                        // page 0.
                        if (toFrom.equals("offer")) {
                            page_no = 0;
                            loading = true;
                            getOfferListApi();
                        }
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        BaseFragment.stopProgressDialog(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseFragment.stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommanSuccessApiResponse> call, Throwable t) {
                BaseFragment.stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Adds or removes the product from favourites according to favmode, which the row listener
     * passes as "add" or "remove". A body code of 200, compared as text, triggers a reload from
     * page 0 when called from the offer list. That reload clears offerList and builds a new
     * adapter, so the rows show the new state.
     */
    private void apiFavProduct(String id, String favmode, String toFrom) {
        startProgressDialog(activity);
        favotiteProductApiResponseCall = WebApiClient.getInstance(getContext()).getUserApi().favProductManageApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), id, favmode, prefManager.getCurrencyId());
        favotiteProductApiResponseCall.enqueue(new Callback<FavotiteProductApiResponse>() {
            @Override
            public void onResponse(Call<FavotiteProductApiResponse> call, Response<FavotiteProductApiResponse> response) {
                if (response.code() == 200) {
                    BaseFragment.stopProgressDialog(activity);
                    if (response.body() != null) {
                        String status = response.body().getCode().toString();
                        if (status.equalsIgnoreCase("200")) {
                            BaseFragment.stopProgressDialog(activity);
                            if (toFrom.equals("offer")) {
                                page_no = 0;
                                loading = true;
                                getOfferListApi();
                            }
                        }
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        BaseFragment.stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseFragment.stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<FavotiteProductApiResponse> call, Throwable t) {
                BaseFragment.stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());

            }
        });
    }

    /**
     * Fetches the cart count and writes it to the BaseFragment toolbar badge and to prefManager.
     * It shows no progress dialog. A network failure only logs, and an unreadable error body shows
     * a dialog with a literal "OK".
     */
    public void getCardCountApi() {
        cardCountApiResponseCall = WebApiClient.getInstance(getActivity()).getUserApi().getCardCount(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), prefManager.getCurrencyId());
        cardCountApiResponseCall.enqueue(new Callback<CardCountApiResponse>() {
            @Override
            public void onResponse(Call<CardCountApiResponse> call, Response<CardCountApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode().intValue() == 200 && response.body().getPayload() != null) {
                        count_cart_product.setText("" + response.body().getPayload().getCartCount());
                        prefManager.setCartCount(response.body().getPayload().getCartCount());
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

    public void scrollListener() {
        nestScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when the last child's bottom equals the viewport height
                // plus scrollY. For example, a child bottom of 2400 with a height of 800 and
                // scrollY of 1600 gives 0. The test is exact equality, so a scroll position even
                // one pixel short does not count.
                if ((nestScrollview.getChildAt(nestScrollview.getChildCount() - 1).getBottom() - (nestScrollview.getHeight()
                        + nestScrollview.getScrollY())) == 0) {
                    // totalItemCount is the number of child views the layout manager holds, not
                    // the adapter count. With 10 children, first visible 0 and 10 items, 10 + 0 >=
                    // 10 requests the next page.
                    Integer totalItemCount = offerlistRecycler.getLayoutManager().getChildCount();
                    Integer totaltotalItemCount = offerlistRecycler.getLayoutManager().getItemCount();
                    Integer pastVisibleItems = ((LinearLayoutManager) offerlistRecycler.getLayoutManager()).findFirstVisibleItemPosition();
                    // loading is cleared before the request, so further scroll events at the
                    // bottom do not start a second request for the same page. If the request
                    // fails, loading stays false and paging stays stopped until a notify or
                    // favourite success resets it.
                    if (loading && (totalItemCount + pastVisibleItems) >= totaltotalItemCount) {
                        loading = false;
                        page_no = page_no + 1;
                        getOfferListApi();
                    }
                }
            }
        });
    }

    /**
     * Builds a new dialog on each call. ed_mobile and tv_cpp are kept in fields so that
     * itemOnClick can update them after a country is picked. Fields are filled in from the stored
     * profile wherever a value is present.
     */
    public void NotifyMeDialog(String id, String toFrom) {
        dialogNotify = new Dialog(activity);
        dialogNotify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNotify.setContentView(R.layout.dialog_notify);
        dialogNotify.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button btn_notify_me = dialogNotify.findViewById(R.id.btn_notify_me);
        AppCompatEditText ed_firstname = dialogNotify.findViewById(R.id.ed_firstname);
        AppCompatEditText ed_email = dialogNotify.findViewById(R.id.ed_email);
        ed_mobile = dialogNotify.findViewById(R.id.ed_mobile);
        tv_cpp = dialogNotify.findViewById(R.id.tv_cpp);
        LinearLayout llMobileContryCode = dialogNotify.findViewById(R.id.llMobileContryCode);
        btn_notify_me.setText(labelPref.getValue("BTN_NOTIFY_ME"));
        ed_firstname.setHint(labelPref.getValue("NOTIFY_LBL_NAME"));
        ed_email.setHint(labelPref.getValue("PH_EP_EMAIL_ADDRESS"));
        ed_mobile.setHint(labelPref.getValue("PH_SIGNUP_MOBILE_NUMBER"));

        if (prefManager.getfirstname() != null && !prefManager.getfirstname().isEmpty()) {
            ed_firstname.setText("" + prefManager.getfirstname());
        }
        // When both names are present, the first-name-only text is replaced by the two names
        // joined with a space: "A" and "B" give "A B".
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
            // The stored code is parsed as an int, which drops leading zeros: "091" shows as
            // "+91". A value that is not a decimal integer makes parseInt throw.
            tv_cpp.setText("+" + Integer.parseInt(prefManager.getCountryCode().toString()));
        }
        llMobileContryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only after CountryApi has delivered a non-empty list. Before
                // that, the tap does nothing.
                if (countrylist != null && countrylist.size() > 0) {
                    ContryCodePicker();
                }
            }
        });
        btn_notify_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, focusing that field: name
                // present, email present, email format by Patterns.EMAIL_ADDRESS, mobile present,
                // then exact mobile length. With contry_mobile_lenth 10, the entry "98765" fails
                // the last check. The empty checks trim the text, but the length check uses the
                // untrimmed text.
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
                    // Sends the texts as typed. The country code is tv_cpp's text as shown: either
                    // the "+"-prefixed form set from the profile or the code string set by
                    // itemOnClick.
                    addProductNotifyMeApi(id, toFrom, ed_firstname.getText().toString(), ed_email.getText().toString(), ed_mobile.getText().toString(), tv_cpp.getText().toString());
                }
            }
        });
        dialogNotify.show();
    }

    /**
     * Builds a full-screen country dialog over countrylist. Its only caller has already checked
     * that the list is non-empty. Each change to the query runs filter and pushes the result to
     * the adapter.
     */
    public void ContryCodePicker() {
        countryDialog = new Dialog(activity);
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setContentView(R.layout.layout_contry_code_picker_dialog);
        countryDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView country_recy = countryDialog.findViewById(R.id.country_recy);
        // This local TextView shadows the field of the same name, so the offers empty message is
        // not touched here.
        TextView empty_recy_msg = countryDialog.findViewById(R.id.empty_recy_msg);
        TextView tvSelectCountry = countryDialog.findViewById(R.id.tvSelectCountry);
        tvSelectCountry.setText(labelPref.getValue("LBL_SL_SELECT_COUNTRY"));
        SearchView mSearchView = countryDialog.findViewById(R.id.search);
        mSearchView.setQueryHint(labelPref.getValue("LBL_SEARCH_SEARCH"));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (countrylist != null && !countrylist.isEmpty()) {
                    filteredDataList = filter(countrylist, newText);
                    countryAdapter.setFilter(filteredDataList);
                }
                return false;
            }
        });
        country_recy.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is given this fragment as its click listener, so a pick arrives in
        // itemOnClick.
        if (countrylist.size() > 0) {
            countryAdapter = new MobileCountryCodeAdapter(activity, this, countrylist, prefManager);
            country_recy.setAdapter(countryAdapter);
        }
        countryDialog.show();
    }

    /**
     * Loads the countries for the selected language. On success both lists are replaced by fresh
     * copies of the payload. On failure they keep their previous value, which is null on a first
     * load, so the picker stays closed.
     */
    private void CountryApi(String languageCode) {
        countryApi = WebApiClient.getInstance(getContext()).getbaseApi().getCountrylist(languageCode);
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {

                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        countrylist = new ArrayList<>();
                        filteredDataList = new ArrayList<>();
                        countrylist.addAll(response.body().getPayload());
                        filteredDataList.addAll(response.body().getPayload());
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
     * Case-insensitive substring match on the country name: "ind" keeps "India" and "Indonesia",
     * and an empty query keeps every country. It also reassigns filteredDataList, so that field
     * always holds the latest result. toLowerCase uses the default locale.
     */
    private List<CountryResponse.Payload> filter(List<CountryResponse.Payload> test, String query) {
        query = query.toLowerCase();
        filteredDataList = new ArrayList<>();
        for (CountryResponse.Payload searchModel : test) {
            final String text = searchModel.getName().toLowerCase();
            if (text.contains(query)) {
                filteredDataList.add(searchModel);
            }
        }
        return filteredDataList;
    }

    /**
     * Applies the chosen country to the open notify form. It caps ed_mobile input at that
     * country's mobile length, shows the country's code in tv_cpp, clears the typed number, and
     * makes the same length the exact requirement. A country with mobile length 9 limits typing to
     * 9 characters and rejects any other length on submit. position indexes into payloadList as
     * the adapter passes it, which may be a filtered list.
     */
    @Override
    public void itemOnClick(int position, List<CountryResponse.Payload> payloadList) {
        countryDialog.dismiss();
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(payloadList.get(position).getMobileLength());
        ed_mobile.setFilters(FilterArray);
        tv_cpp.setText(payloadList.get(position).getMobileCountryCode());
        ed_mobile.setText("");
        contry_mobile_lenth = payloadList.get(position).getMobileLength();
    }
}
