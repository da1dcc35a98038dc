/*
 * Runs the offers screen: a banner carousel, a row of categories, and below them either a brand
 * grid or a paged list of offer products, chosen by the selected category's product flag.
 * onViewCreated starts the banner, category and country requests; the category response makes the
 * first category current and loads its brands or the first offer page. Paging state lives in
 * page_no and loading, which the scroll listener, a category tap and the favourite and notify-me
 * responses all reset or advance. An offer row's add-to-cart sends the main product first, then
 * uses the returned cart id to add that offer's "get" products. The notify-me form checks the
 * mobile length against contry_mobile_lenth, which the country picker can change.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.drararo.model.OfferListDetailApi;
import com.drararo.model.addtocartapiresponse.AddtoCartResponse;
import com.drararo.model.bannerlistresponse.BannerListResponse;
import com.drararo.model.bannerlistresponse.PayloadBannerListResponse;
import com.drararo.model.brandsresponse.BrandsApiResponse;
import com.drararo.model.brandsresponse.PayloadBrandsResponse;
import com.drararo.model.cardcountapi.CardCountApiResponse;
import com.drararo.model.categioryapiresponse.CategoryApiResponse;
import com.drararo.model.categioryapiresponse.PayloadCategoryApiResponse;
import com.drararo.model.favoriteproductapi.FavotiteProductApiResponse;
import com.drararo.model.offerapiresponse.PayloadOfferListApiResponse;
import com.drararo.model.productlistapiresponse.AttributJosn;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.ColoredLenseAdapter;
import com.drararo.ui.adapters.MobileCountryCodeAdapter;
import com.drararo.ui.adapters.OfferCategoryAdapter;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the country picker adapter's click listener, so MobileCountryCodeAdapter is given
 * this fragment and calls itemOnClick when a country row is tapped. Most state is held in fields
 * because the Retrofit callbacks, the scroll listener and the dialogs below all read and change it
 * after onViewCreated has returned.
 */
public class BrandsOfferFragment extends BaseFragment implements MobileCountryCodeAdapter.CountryClickListener {
    //Define Variable
    private BottomSheetDialog dialog;

    //define Required TextView
    private TextView empty_recy_msg, empty_recy_msg_offer, empty_recy_pager;

    //recycler
    private RecyclerView offers_category_list, offerlistRecycler;
   /**
    * Brand grid that getBrandsListApi fills. It shares linear_recycler with empty_recy_msg, and
    * only one of the two is made visible per response.
    */
   private RecyclerView ColoredLenseRecyclerView;

    /**
     * Created in ContryCodePicker only when countrylist has entries. The search box then pushes
     * filtered lists into it through setFilter.
     */
    private MobileCountryCodeAdapter countryAdapter;
    //pager
    private OffersPagerAdapter pagerAdapter;
    //Required Adapter
    private ColoredLenseAdapter adapter;

    //add var
    private boolean isViewWithList = true;
    private OfferListViewAdapter offerListViewAdapter;
    /**
     * Set up on page 0 of the offer list and kept for later pages, which only call
     * notifyDataSetChanged on it because it shares the offerList instance.
     */
    OfferListHomeAdapter offerAdapter;
    private List<PayloadOfferListApiResponse> payloadOfferListApiResponses = new ArrayList<>();
    /**
     * Holds the most recent notify-me request so the call object outlives addProductNotifyMeApi.
     */
    private Call<CommanSuccessApiResponse> addProductNotifyMeCall;
    /**
     * Dot indicator bound to the banner pager once banners arrive, through setupWithViewPager.
     */
    private TabLayout tabLayout;

    /**
     * Small progress bar shown while page 1 or later of the offer list loads. Page 0 uses the full
     * progress dialog instead.
     */
    private ProgressBar progressBar;
    /**
     * Cleared and refilled on each banner response. The pager adapter and the banner click handler
     * both index into this same list, so a position from the adapter maps straight to an entry
     * here.
     */
    List<PayloadBannerListResponse> bannerList = new ArrayList<>();
    /**
     * Categories from the last non-empty category response. Entry 0 decides what the screen shows
     * first.
     */
    List<PayloadCategoryApiResponse> arrayList = new ArrayList<>();
    /**
     * Holds the brands of the current category, not categories, filled by getBrandsListApi and
     * optionally sorted by title. The brand click handler reads it by position.
     */
    List<PayloadBrandsResponse> categoryList = new ArrayList<>();
    private Boolean sorting_status_added = false;
    private Boolean sorting_status_peice = false;
    private Boolean sorting_status_radio = false;
    private Boolean sorting_status_all = false;
    /**
     * Titles of the categories in arrayList, rebuilt in the same order every time arrayList is
     * refilled.
     */
    List<String> categoryListTitle = new ArrayList<>();

    /**
     * Id of the current category. It starts empty, takes entry 0 of the category response, and
     * changes when a category is tapped. getOfferListApi sends it and the banner handlers pass it
     * on, so a banner tapped before categories load passes an empty id.
     */
    private String category_id = "";

    /**
     * Held per fragment instance. itemOnClick dismisses whichever picker was opened last.
     */
    private Dialog countryDialog;
    /**
     * Holds the country list request started from onViewCreated.
     */
    private Call<CountryResponse> countryApi;

    /**
     * Stays null until the country response succeeds, then holds the full list. The mobile code
     * picker only opens once it has entries, and the search filter reads from it rather than from
     * the filtered copy.
     */
    List<CountryResponse.Payload> countrylist;

    /**
     * Held as a field because itemOnClick changes its input length filter and text after the
     * picker closes. Each NotifyMeDialog call points it at the newest dialog's field.
     */
    AppCompatEditText ed_mobile;
    /**
     * Shows the dialling code that is sent as the country code. Stored as a field so the picker
     * callback can overwrite it.
     */
    TextView tv_cpp;
    /**
     * The exact mobile length required by the notify form: the stored country's, or the country
     * picked in ContryCodePicker.
     */
    private int contry_mobile_lenth;
    /**
     * The open notify-me dialog. Any HTTP response to the notify request dismisses it; a network
     * failure leaves it open.
     */
    private Dialog dialogNotify;

    /**
     * Holds the banner request built in getBannerListApi.
     */
    private Call<BannerListResponse> bannerListCall;

    /**
     * Holds the latest brand list request. Each category switch that leads to brands overwrites
     * it.
     */
    private Call<BrandsApiResponse> brandsListCall;

    /**
     * Containers for the brand grid and the offer list. Every path that picks a mode hides one and
     * shows the other.
     */
    private LinearLayout linear_recycler, linear_recycler_offer;

    /**
     * Its scroll position drives offer paging in scrollListener.
     */
    NestedScrollView nestScrollview;

    /**
     * All offer pages loaded so far for the current category. Page 0 clears it and later pages
     * append, and the offer adapter and its click handlers index into it by position.
     */
    List<OfferListDetailApi.Payload> offerList = new ArrayList<>();
    /**
     * The "get" products of the offer whose add-to-cart was tapped last. It is cleared and
     * refilled on each tap, and the second cart batch sends one item per entry.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct> getCustomerGetQuantity = new ArrayList<>();
    /**
     * Discount type sent with each get product: "percentages" when the offer has a percentage
     * value, otherwise "free".
     */
    private String customer_discount_type_getY = "";
    /**
     * Percentage value sent with the get products. It is reset to empty at the start of each
     * add-to-cart tap, so a "free" item sends an empty value.
     */
    private String customer_discount_value_getY = "";
    /**
     * Attribute id and value pairs built from hashMapGety and serialized into the
     * product_attributes field of every get-product cart item.
     */
    List<AttributJosn> arrayJosnGety = new ArrayList<>();
    /**
     * Keeps insertion order, so the serialized attributes list values first and then
     * sub-attributes. If the same id is put twice, the later value wins but the key keeps its
     * first position.
     */
    LinkedHashMap<String, String> hashMapGety = new LinkedHashMap<>();
    /**
     * Sub-attributes with at least one subvalue, gathered across every get product's value-less
     * attributes during the split.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute.SubAttribute> reqsubAttributesGety = new ArrayList<>();
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute> attributesGetY = new ArrayList<>();
    /**
     * Get-product attributes that carry their own values. Each contributes its id and first value
     * to hashMapGety.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute> reqattributesproGety = new ArrayList<>();
    /**
     * Get-product attributes without values of their own. Their sub-attributes are checked for
     * subvalues.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute> reqattributesGety = new ArrayList<>();
    /**
     * Scratch list for one attribute's sub-attributes, cleared and refilled for each value-less
     * attribute during the scan.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute.SubAttribute> subAttributesGety = new ArrayList<>();


    /**
     * Sets the toolbar before inflating, so the shared activity chrome is already in its offers
     * state when the layout appears.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupToolBar();
        return inflater.inflate(R.layout.fragment_brand_offers, container, false);
    }

    /**
     * Main cart item discount, filled from the tapped offer's discount type. The tap handler
     * resets it first so a previous offer's discount is not reused.
     */
    private String customer_discount_type="";
    private String  customer_discount_value = "";
    /**
     * Not read or written by any method of this fragment.
     */
    private String  bodyData ="";
    /**
     * Cart id returned for the main item of the last add-to-cart. It is sent as parent_cart_id on
     * each get-product item.
     */
    private String parentcardid ="";

    /**
     * Binds every view before any request is made, because the Retrofit callbacks write to these
     * fields as soon as responses arrive.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ColoredLenseRecyclerView = view.findViewById(R.id.recycler_access);
        pager = view.findViewById(R.id.myViewPager_offers);
        tabLayout = view.findViewById(R.id.tabLayout);
        linear_recycler = view.findViewById(R.id.linear_recycler);
        linear_recycler_offer = view.findViewById(R.id.linear_recycler_offer);
        offers_category_list = view.findViewById(R.id.offers_category_list);
        offerlistRecycler = view.findViewById(R.id.offers_recycler_list);
        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);
        empty_recy_msg_offer = view.findViewById(R.id.empty_recy_msg_offer);
        empty_recy_pager = view.findViewById(R.id.empty_recy_pager);
        progressBar = view.findViewById(R.id.prLorderOffer);
        nestScrollview = view.findViewById(R.id.nestScrollview);
        // Loads data only when a connection is available. Offline, only a toast appears and none
        // of the lists or banners are filled until the fragment's view is created again.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            getBannerListApi();
            //get category api
            getCategoryListApi(prefManager.getLangSelected(), "");
            // Loads the countries early so the notify-me picker has data before the user opens it.
            CountryApi(prefManager.getLangSelected());

        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));

        }
        // Texts for the empty states are set every time, whatever the connection, since the
        // callbacks only toggle their visibility.
        empty_recy_pager.setText(labelPref.getValue("MSG_NO_BANNERS_AVAILABEL"));

        empty_recy_msg.setText(labelPref.getValue("MSG_OFFER_NO_OFFER_FOUND"));
        empty_recy_msg_offer.setText(labelPref.getValue("MSG_OFFER_NO_OFFER_FOUND"));
        // Reads the stored mobile length. If it is missing or not numeric, the exception is
        // swallowed and the field stays at 0. A 0 length means no non-empty number passes the
        // notify-me length check until a country is picked.
        try {
            contry_mobile_lenth = Integer.parseInt(Utility.getStringSharedPreferences(activity, "contry_mobile_lenth"));
        } catch (Exception e) {
        }
        // Registers the paging listener once per view; the listener reads page_no and loading when
        // it fires.
        scrollListener();
    }

    /**
     * Configures views held by BaseFragment: it shows the title, notifications and cart, and hides
     * search, bookmark, back, share and the home logo. Each group is null-checked, so it does
     * nothing for views the base class did not provide.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            toolbarTitle.setText(labelPref.getValue("LBL_OFFER_OFFERS"));
            notification.setVisibility(View.VISIBLE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            cart_product.setVisibility(View.VISIBLE);
            backbutton.setVisibility(View.GONE);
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
     * Banner carousel. The banner response sets its adapter, page transformer and auto scroll.
     */
    AutoScrollViewPager pager;

    //Pager Method
    private void getBannerListApi() {
        // Shows the blocking progress dialog. Error and failure paths stop it, and so does a 200
        // response whose body is present.
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // Asks for banners of the "offer" type in the selected language.
        bannerListCall = WebApiClient.getUserApi().getBannerList(prefManager.getLangSelected(), "offer");
        bannerListCall.enqueue(new Callback<BannerListResponse>() {
            // A banner is shown only when the HTTP status and the body's own code are both 200 and
            // the payload is non-null. A body code other than 200 only stops the dialog.
            @Override
            public void onResponse(Call<BannerListResponse> call, Response<BannerListResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // Cleared before adding, so a repeated response replaces the
                                // banners rather than doubling them.
                                bannerList.clear();
                                bannerList.addAll(response.body().getPayload());
                                /****  Check Data is Come or Not ****/
                                if (bannerList.size() > 0) {
                                    // When the list is empty, the empty banner message takes the
                                    // pager's place. The adapter is still created with the empty
                                    // list.
                                    empty_recy_pager.setVisibility(View.GONE);
                                    pager.setVisibility(View.VISIBLE);
                                } else {
                                    empty_recy_pager.setVisibility(View.VISIBLE);
                                    pager.setVisibility(View.GONE);
                                }
                                /****  Create adapter ****/
                                pagerAdapter = new OffersPagerAdapter(activity, bannerList);
                                /****  Set adapter ****/
                                pager.setAdapter(pagerAdapter);

                                //for margin offer menu Imags
                                final float pageMargin = activity.getResources().getDimensionPixelOffset(R.dimen._2sdp);
                                // Pixel offset from the layout dimensions, used with the page
                                // margin to slide neighbour pages toward the centre.
                                final float pageOffset = activity.getResources().getDimensionPixelOffset(R.dimen._22sdp);
                                // Installed with reverse drawing off. It runs for each visible
                                // page on every scroll frame.
                                pager.setPageTransformer(false, new ViewPager.PageTransformer() {
                                    @Override
                                    public void transformPage(@NonNull View page, float position) {
                                        // Translation is position times -(2 * pageOffset +
                                        // pageMargin). For example, with pageOffset 22 and
                                        // pageMargin 2 the factor is 46, so position 1 moves by
                                        // -46 and position 0 stays put.
                                        float myOffset = position * -(2 * pageOffset + pageMargin);
                                        // Pages further left than one page width move by the
                                        // opposite sign of myOffset.
                                        if (position < -1) {
                                            page.setTranslationX(-myOffset);
                                        } else if (position <= 1) {
                                            // Scale is 1 minus the distance from 0.14285715, with
                                            // 0.7 as the floor. Position 0 and position 1 both
                                            // give about 0.857, while position -1 drops to the 0.7
                                            // floor. The scale is applied only to height.
                                            float scaleFactor = Math.max(0.7f, 1 - Math.abs(position - 0.14285715f));
                                            page.setTranslationX(myOffset);
                                            page.setScaleY(scaleFactor);
                                        } else {
                                            // Pages beyond one width on the right get the
                                            // translation with no scaling.
                                            page.setTranslationX(myOffset);
                                        }
                                    }
                                });

                                /****  Set circle Indicator  ****/
                                tabLayout.setupWithViewPager(pager, true);

                                /*****   Auto Scroll Start  ******/
                                pager.setClipChildren(false);
                                // Auto scroll starts only after the adapter and indicator are in
                                // place. 3000 is passed to AutoScrollViewPager unchanged.
                                pager.startAutoScroll(3000);
                                // Keeps every banner page alive off screen. With zero banners,
                                // ViewPager treats a limit below 1 as its default of 1.
                                pager.setOffscreenPageLimit(bannerList.size());

                                /****  Pager Click ****/
                                pagerAdapter.setHomeOfferClickListener(new OffersPagerAdapter.OnSelectOfferBanner() {
                                    // Routes a banner tap by its redirect type: "category",
                                    // "brand", "collection" or "product". Any other type does
                                    // nothing.
                                    @Override
                                    public void onSelectBannerat(int position) {
                                        /***   Offer Banner List1(categ) Click  ***/
                                        if (bannerList.get(position).getRedirectType().equals("category")) {
                                            // The category flag is compared as the string "1". A
                                            // category with products opens a product list marked
                                            // as coming from a category; otherwise it opens the
                                            // brand screen with the banner's id and title.
                                            if (bannerList.get(position).getIsCategoryHaveProduct().equals("1")) {
                                                ProductFragment productFragment = new ProductFragment();
                                                Bundle args = new Bundle();
                                                args.putString("category_id", bannerList.get(position).getRedirectId());
                                                args.putString("name", bannerList.get(position).getTitle());
                                                args.putBoolean("category_to_product", true);
                                                productFragment.setArguments(args);
                                                activity.replaceFragment(productFragment);

                                            } else {
                                                BrandFragment brandFragment = new BrandFragment();
                                                Bundle arg = new Bundle();
                                                arg.putString("id", "" + bannerList.get(position).getRedirectId());
                                                arg.putString("title", "" + bannerList.get(position).getTitle());
                                                brandFragment.setArguments(arg);
                                                activity.replaceFragment(brandFragment);
                                            }
                                        }

                                         /***   Offer Banner List2(brand) Click  ***/
                                        else if (bannerList.get(position).getRedirectType().equals("brand")) {
                                            // On banners the brand flag is a Boolean, unlike the
                                            // String flag on brand grid items. False opens the
                                            // collection screen; true opens a product list flagged
                                            // both brand_to_product and brand_to_offer.
                                            if (!bannerList.get(position).getIsBrandHaveProduct()) {
                                                CollectionFragment collFrag = new CollectionFragment();
                                                Bundle args = new Bundle();
                                                // Passes the current category_id, not an id from the
                                                // banner, so the result depends on which category is
                                                // selected at tap time.
                                                args.putString("cat_id", category_id);
                                                args.putString("brand_id", bannerList.get(position).getRedirectId());
                                                args.putString("name", bannerList.get(position).getTitle());
                                                collFrag.setArguments(args);
                                                activity.replaceFragment(collFrag);
                                            } else {
                                                if (bannerList.get(position).getIsBrandHaveProduct()) {
                                                    ProductFragment productFragment = new ProductFragment();
                                                    Bundle args = new Bundle();
                                                    args.putString("category_id", category_id);
                                                    args.putString("brand_id", bannerList.get(position).getRedirectId());
                                                    args.putString("name", bannerList.get(position).getTitle());
                                                    args.putBoolean("brand_to_product", true);
                                                    args.putBoolean("brand_to_offer", true);
                                                    productFragment.setArguments(args);
                                                    activity.replaceFragment(productFragment);
                                                }
                                            }
                                        }

                                         /***   Offer Banner List3(collection) Click  ***/
                                        else if (bannerList.get(position).getRedirectType().equals("collection")) {
                                            // A collection banner opens the product list filtered
                                            // by the banner's collection id within the current
                                            // category.
                                            ProductFragment productFragment = new ProductFragment();
                                            Bundle args = new Bundle();
                                            args.putString("category_id", category_id);
                                            args.putString("collection_id", bannerList.get(position).getRedirectId());
                                            args.putString("name", bannerList.get(position).getTitle());
                                            productFragment.setArguments(args);
                                            activity.replaceFragment(productFragment);

                                        }

                                         /***   Offer Banner List4(Product) Click  ***/
                                        else if (bannerList.get(position).getRedirectType().equals("product")) {
                                            // A product banner opens that product's detail screen
                                            // directly.
                                            ProductDetailFragment productDetailFragment = new ProductDetailFragment();
                                            Bundle args = new Bundle();
                                            args.putString("product_id", bannerList.get(position).getRedirectId());
                                            args.putString("name", bannerList.get(position).getTitle());
                                            productDetailFragment.setArguments(args);
                                            activity.replaceFragment(productDetailFragment);
                                        }
                                    }
                                });
                            }
                        }
                        // Reached for any non-null body, including one whose code is not 200, so
                        // the dialog is stopped on those paths too.
                        stopProgressDialog(activity);
                    }
                } else {
                    // For a non-200 HTTP status, the error body text goes to the shared error
                    // handler. If reading it throws, for example because there is no error body, a
                    // generic server error dialog is shown.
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

            // A network failure only stops the dialog and logs, with no message shown to the user.
            @Override
            public void onFailure(Call<BannerListResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads categories for the language and currency and picks the screen mode from the first
     * category. The isOffer argument is not used by the request.
     */
    private void getCategoryListApi(String lang, String isOffer) {
        Log.e("currency", "currencyid =" + prefManager.getCurrencyId());
        Log.e("currency", "contry id =" + prefManager.getCountryId());
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // Categories are requested per language and currency, so prices or availability in the
        // response follow the current currency.
        WebApiClient.getUserApi().getCategoryList(lang, prefManager.getCurrencyId()).enqueue(new Callback<CategoryApiResponse>() {
            @Override
            public void onResponse(Call<CategoryApiResponse> call, Response<CategoryApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            // The dialog is stopped before the brand or offer request starts its
                            // own.
                            stopProgressDialog(activity);
                            // An empty or null payload leaves the previous categories, mode and
                            // lists untouched.
                            if (response.body().getPayload() != null && response.body().getPayload().size() > 0) {
                                arrayList.clear();
                                categoryListTitle.clear();
                                arrayList.addAll(response.body().getPayload());
                                // Titles are copied in payload order, so index i in
                                // categoryListTitle matches index i in arrayList.
                                int cat_size = arrayList.size();
                                for (int i = 0; i < cat_size; i++) {
                                    String title = arrayList.get(i).getTitle().toString();
                                    categoryListTitle.add(title);
                                }
                                // The first category becomes current, so the offer request and
                                // banner handlers have an id to send before any tap.
                                category_id = response.body().getPayload().get(0).getCategoryId();
                                // A flag of "1" shows the offer product list. Any other value, or
                                // a null flag, shows the brand grid for that category.
                                if (response.body().getPayload().get(0).getIsCategoryHaveProduct() != null) {
                                    if (response.body().getPayload().get(0).getIsCategoryHaveProduct().equals("1")) {
                                        //offer product
                                        linear_recycler.setVisibility(View.GONE);
                                        linear_recycler_offer.setVisibility(View.VISIBLE);
                                        // Runs with the current page_no, which is 0 on first load,
                                        // so the offer list and its adapter are created fresh.
                                        getOfferListApi();
                                    } else {
                                        //brand
                                        linear_recycler_offer.setVisibility(View.GONE);
                                        linear_recycler.setVisibility(View.VISIBLE);
                                        // An empty sort_type means the brands stay in server
                                        // order.
                                        getBrandsListApi(prefManager.getLangSelected(), category_id, "");

                                    }
                                } else {
                                    linear_recycler_offer.setVisibility(View.GONE);
                                    linear_recycler.setVisibility(View.VISIBLE);
                                    getBrandsListApi(prefManager.getLangSelected(), category_id, "");
                                }

                                /****** Create Adpater and Set ***/
                                OfferCategoryAdapter adapter = new OfferCategoryAdapter(arrayList);
                                // A tap makes the category current and loads its content using the
                                // same flag rule as the first category.
                                adapter.setCategoryClickListener(new OfferCategoryAdapter.OnSelectCategory() {
                                    @Override
                                    public void onSelectCategoryAt(PayloadCategoryApiResponse categoryApiResponse) {
                                        Log.e("Title", "PositionCategory==>" + categoryApiResponse.getTitle());
                                        category_id = categoryApiResponse.getCategoryId();
                                        if (categoryApiResponse.getIsCategoryHaveProduct() != null) {
                                            if (categoryApiResponse.getIsCategoryHaveProduct().equals("1")) {
                                                //offer product
                                                linear_recycler.setVisibility(View.GONE);
                                                linear_recycler_offer.setVisibility(View.VISIBLE);
                                                // Paging is reset before the reload, so page 0
                                                // clears offerList and a new adapter replaces the
                                                // previous category's rows.
                                                page_no = 0;
                                                loading = true;
                                                getOfferListApi();
                                            } else {
                                                //brand
                                                linear_recycler_offer.setVisibility(View.GONE);
                                                linear_recycler.setVisibility(View.VISIBLE);
                                                // The brand branch passes the tapped id directly,
                                                // which is the same value just stored in
                                                // category_id.
                                                getBrandsListApi(prefManager.getLangSelected(), categoryApiResponse.getCategoryId(), "");

                                            }
                                        } else {
                                            linear_recycler_offer.setVisibility(View.GONE);
                                            linear_recycler.setVisibility(View.VISIBLE);
                                            getBrandsListApi(prefManager.getLangSelected(), categoryApiResponse.getCategoryId(), "");
                                        }
                                    }
                                });


                                /***  Set Adapter And linearLayout and girdview ***/
                                offers_category_list.setAdapter(adapter);
                            }
                        } else {
                            // A body code other than 200 only stops the dialog and leaves the
                            // screen unchanged.
                            stopProgressDialog(activity);
                        }
                    }
                } else {
                    // The dialog is stopped before the error is read, and again in the fallback if
                    // reading fails.
                    stopProgressDialog(activity);
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches the offer brands of one category for the signed-in customer and currency, then sorts
     * them by title when sort_type is "asc" or "desc". Every call in this class passes an empty
     * sort_type, which leaves the server order. The category_id parameter shadows the field, so
     * the click handler below captures the id this grid was loaded for.
     */
    private void getBrandsListApi(String language, String category_id, final String sort_type) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // Sends the stored customer id and the "offer" type along with the language, category and
        // currency.
        brandsListCall = WebApiClient.getUserApi().getBrandsList(language, category_id, Utility.getStringSharedPreferences(activity, "customer_id"),"offer",prefManager.getCurrencyId());
        brandsListCall.enqueue(new Callback<BrandsApiResponse>() {
            @Override
            public void onResponse(Call<BrandsApiResponse> call, Response<BrandsApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            categoryList.clear();
                            // Starts from an empty list each time, so the grid never mixes brands
                            // from two categories.
                            categoryList.addAll(response.body().getPayload());
                            //for sorting Ascending
                            Comparator<PayloadBrandsResponse> ComparatorVal = (o1, o2) -> o1.getTitle().compareTo(o2.getTitle());
                            // Sorting uses String.compareTo, which is case-sensitive: every
                            // uppercase initial sorts before any lowercase one, so "Z" comes
                            // before "a".
                            if (sort_type.equals("asc")) {
                                Collections.sort(categoryList, ComparatorVal);
                                //for sorting Desending
                            } else if (sort_type.equals("desc")) {
                                Collections.sort(categoryList, ComparatorVal.reversed());
                            }
                            //Check Data is Come or not
                            if (categoryList.size() > 0) {
                                // Only visibility is toggled here; a new adapter is set even for
                                // an empty list.
                                empty_recy_msg.setVisibility(View.GONE);
                                ColoredLenseRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                empty_recy_msg.setVisibility(View.VISIBLE);
                                ColoredLenseRecyclerView.setVisibility(View.GONE);
                            }


                            adapter = new ColoredLenseAdapter(getContext(), categoryList, activity);
                            adapter.setBransGridClickListener(new ColoredLenseAdapter.BrandListener() {
                                @Override
                                public void onItemClick(int position, List<PayloadBrandsResponse> list) {
                                    if (categoryList.get(position).getIsBrandHaveProduct().equals("1")) {
                                        OffersFragment offersFragment = new OffersFragment();
                                        Bundle bundle = new Bundle();
                                        // This is the method parameter, the category the grid was
                                        // loaded for, even if category_id has changed since.
                                        bundle.putString("category_id", category_id);
                                        bundle.putString("brand_id", categoryList.get(position).getBrandId());
                                        bundle.putString("name", categoryList.get(position).getTitle());
                                        bundle.putBoolean("brand_to_offer", true);
                                        offersFragment.setArguments(bundle);
                                        activity.replaceFragment(offersFragment);
                                    } else {
                                        //collection
                                        CollectionFragment collFrag = new CollectionFragment();
                                        Bundle args = new Bundle();
                                        args.putString("cat_id", category_id);
                                        args.putBoolean("from_offer", true);
                                        args.putString("brand_id", categoryList.get(position).getBrandId());
                                        args.putString("name", categoryList.get(position).getTitle());
                                        collFrag.setArguments(args);
                                        activity.replaceFragment(collFrag);
                                    }


                                }
                            });
                            /***  Set adapter  ***/
                            ColoredLenseRecyclerView.setAdapter(adapter);
                        } else {
                            // A body code other than 200 shows the empty message but keeps the old
                            // adapter and its data.
                            empty_recy_msg.setVisibility(View.VISIBLE);
                            ColoredLenseRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    // Stops the dialog for any 200 HTTP response, including one with a null body.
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
     * Zero-based page index of the offer list. Page 0 decides whether the dialog or the small bar
     * is shown, whether offerList is cleared first, and whether a new adapter is created.
     */
    Integer page_no = 0;
    /**
     * True when another page may be requested. The scroll listener sets it false before fetching,
     * and an empty page keeps it false, which stops further paging until something resets it.
     */
    Boolean loading = true;

    /**
     * Loads one page of offers for category_id and either starts the list or appends to it.
     * Several triggers reset paging and call it again: a category tap, a favourite change and a
     * notify-me success. Each of those sets page_no to 0 and loading to true first.
     */
    private void getOfferListApi() {
        if (page_no == 0) {
            startProgressDialog(activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        WebApiClient.getInstance(getContext());
        // Requests the "list" view for the customer, category and currency, passing 10 and page_no
        // as the last two arguments.
        Call<OfferListDetailApi> all_offer = WebApiClient.getUserApi().getOfferCategoryCategoryListApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), category_id, "list", prefManager.getCurrencyId(), 10, page_no);
        all_offer.enqueue(new Callback<OfferListDetailApi>() {
            @Override
            public void onResponse(@NonNull Call<OfferListDetailApi> call, @NonNull Response<OfferListDetailApi> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        if (response.body().getPayload() != null) {
                            // A non-empty page lets scrolling ask for the next one. For example,
                            // if pages 0 and 1 return rows and page 2 returns none, loading stays
                            // false and page_no stays at 2.
                            if (response.body().getPayload().size() > 0) {
                                loading = true;
                            } else {
                                loading = false;
                            }

                            // Only the first page clears, so later pages append to what is already
                            // shown.
                            if (page_no == 0) {
                                offerList.clear();
                            }

                            offerList.addAll(response.body().getPayload());
                            // Checks the accumulated list, not the new page. An empty later page
                            // keeps the earlier rows on screen.
                            if (offerList.size() > 0) {
                                offerlistRecycler.setVisibility(View.VISIBLE);
                                empty_recy_msg_offer.setVisibility(View.GONE);
                                /****** Create Adpater and Set ***/
                                if (page_no == 0) {
                                    // The adapter is given offerList itself, so appended pages
                                    // appear after notifyDataSetChanged without a new adapter. The
                                    // handlers below also resolve positions against offerList.
                                    offerAdapter = new OfferListHomeAdapter(offerList, true, activity);
                                    offerlistRecycler.setAdapter(offerAdapter);
                                    offerAdapter.setOfferListener(new OfferListHomeAdapter.OnSelectOffer() {
                                        @Override
                                        public void getOfferClickAt(int position) {
                                            // The saving passed on is old price minus new price.
                                            // For example, 120.0 and 90.0 give 30.0, sent under
                                            // "price" as the string "30.0".
                                            double offer_new_price = offerList.get(position).getNewPrice();
                                            double offer_old_price = offerList.get(position).getOldPrice();

                                            double offer_different = offer_old_price - offer_new_price;
                                            OfferDetailFragment offerDetailFragment = new OfferDetailFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("categoryId", offerList.get(position).getProduct().getCategoryId());
                                            bundle.putString("CouponId", offerList.get(position).getCouponId());
                                            bundle.putString("productId", offerList.get(position).getProduct().getProductId());
                                            bundle.putString("price", String.valueOf(offer_different));
                                            bundle.putString("name", offerList.get(position).getProduct().getTitle());
                                            offerDetailFragment.setArguments(bundle);
                                            activity.replaceFragment(offerDetailFragment);
                                        }

                                        // Adds the offer's product to the cart, then any "get"
                                        // products tied to that cart line. It requires a login;
                                        // otherwise it shows a toast and opens the login screen.
                                        @Override
                                        public void getAddToCartClickAt(int position) {
                                            // every tap starts from no discount
                                            customer_discount_type = ""; customer_discount_value = ""; customer_discount_value_getY = "";
                                            if (prefManager.getKeyIsLoggedIn()) {
                                                // The shared attribute lists are cleared first, so
                                                // attributes from a previously tapped offer are not
                                                // sent again.
                                                reqattributesproGety.clear();
                                                reqsubAttributesGety.clear();
                                                attributesGetY.clear();
                                                reqattributesGety.clear();
                                                subAttributesGety.clear();
                                                getCustomerGetQuantity.clear();
                                                // Copies the offer's get products, which may be
                                                // none. An empty copy later skips the second cart
                                                // batch.
                                                if (offerList.get(position).getCustomerGetProduct() != null) getCustomerGetQuantity.addAll(offerList.get(position).getCustomerGetProduct());
                                                if (offerList.get(position).getCustomerGetProduct() != null && !offerList.get(position).getCustomerGetProduct().isEmpty()) {
                                                    if (offerList.get(position).getCustomerGetProduct().get(0).getProductAttribute() != null && !getCustomerGetQuantity.get(0).getProductAttribute().isEmpty()) {
                                                        attributesGetY.addAll(offerList.get(position).getCustomerGetProduct().get(0).getProductAttribute());
                                                    }
                                                }
                                                // Splits each get product's attributes. Those that
                                                // have no values of their own go
                                                // to reqattributesGety, together with their
                                                // sub-attributes that have subvalues. The rest go to
                                                // reqattributesproGety. Any exception ends the scan
                                                // and keeps whatever was collected up to that point.
                                                try {
                                                    if (getCustomerGetQuantity != null) {
                                                        for (int i = 0; i < getCustomerGetQuantity.size(); i++) {
                                                            int ksize = getCustomerGetQuantity.get(i).getProductAttribute().size();
                                                            for (int j = 0; j < ksize; j++) {
                                                                if (!(getCustomerGetQuantity.get(i).getProductAttribute().get(j).getValues().size() > 0)) {
                                                                    reqattributesGety.add(getCustomerGetQuantity.get(i).getProductAttribute().get(j));
                                                                    //Added sub attribute in subattribute array
                                                                    subAttributesGety.clear();
                                                                    // The scratch list is cleared per attribute, while
                                                                    // reqsubAttributesGety keeps accumulating across
                                                                    // every attribute and product.
                                                                    subAttributesGety.addAll(getCustomerGetQuantity.get(i).getProductAttribute().get(j).getSubAttributes());
                                                                    int subAttributessize = subAttributesGety.size();
                                                                    for (int k = 0; k < subAttributessize; k++) {
                                                                        // A sub-attribute counts only if it has subvalues.
                                                                        // Only its first subvalue is used later.
                                                                        if (!subAttributesGety.get(k).getSubvalues().isEmpty() && subAttributesGety.get(k).getSubvalues().size() > 0) {
                                                                            reqsubAttributesGety.add(getCustomerGetQuantity.get(i).getProductAttribute().get(j).getSubAttributes().get(k));
                                                                        }
                                                                    }
                                                                } else {
                                                                    reqattributesproGety.add(getCustomerGetQuantity.get(i).getProductAttribute().get(j));
                                                                }


                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {

                                                }
                                                // Each get-Y attribute with values is stored under its id with its first value.
                                                hashMapGety.clear();
                                                for (int i = 0; i < reqattributesproGety.size(); i++) {
                                                    // Keys are the attribute id turned into a string,
                                                    // for example id 5 with first value "x" gives the
                                                    // entry "5" to "x".
                                                    hashMapGety.put(reqattributesproGety.get(i).getAttributeId() + "", reqattributesproGety.get(i).getValues().get(0).getValue());
                                                }
                                                // Sub-attributes are written after attributes, keyed
                                                // by sub-attribute id with their first subvalue. An
                                                // id equal to an earlier key replaces that key's
                                                // value.
                                                for (int i = 0; i < reqsubAttributesGety.size(); i++) {
                                                    if (reqsubAttributesGety.get(i).getSubvalues().size() > 0) {
                                                        hashMapGety.put(reqsubAttributesGety.get(i).getSubAttributeId() + "", reqsubAttributesGety.get(i).getSubvalues().get(0).getValue());
                                                    }
                                                }
                                                // Each map entry becomes one AttributJosn in map
                                                // order, giving a list that can be serialized as one
                                                // JSON array.
                                                arrayJosnGety.clear();
                                                for (Map.Entry<String, String> mapElement : hashMapGety.entrySet()) {
                                                    String key = mapElement.getKey();
                                                    String value = mapElement.getValue();
                                                    AttributJosn josnn = new AttributJosn();
                                                    josnn.setAttributeId(key);
                                                    josnn.setValue(value);
                                                    arrayJosnGety.add(josnn);
                                                }
                                                Gson gson = new Gson();
                                                // One JSON string built from the attributes of all
                                                // get products together is reused for every
                                                // get-product cart item.
                                                String strgety = gson.toJson(arrayJosnGety);
                                                // The connection is checked only after the
                                                // attributes are built. Offline, a toast is shown
                                                // and nothing is sent.
                                                if (AndroidUtilities.isInternetAvailable(activity)) {
                                                    if (offerList.get(position) != null) {
                                                        // The offer's "percentage" type is sent as
                                                        // "percentages". Any other type leaves
                                                        // customer_discount_type and customer_discount_value
                                                        // empty.
                                                        if (offerList.get(position).getDiscountType().equals("amount")) {
                                                            // An "amount" discount sends the offer's discount
                                                            // amount as a string.
                                                            customer_discount_type =  "amount";
                                                            customer_discount_value = String.valueOf(offerList.get(position).getDiscountAmount());
                                                            offerList.get(position).getCustomerDiscountType();
                                                        } else if (offerList.get(position).getDiscountType().equals("percentage")) {
                                                            customer_discount_type =  "percentages";
                                                            customer_discount_value = offerList.get(position).getDiscountPercentage();
                                                        }
                                                    }

                                                    // The first batch holds only the main product; get
                                                    // products wait for its cart id.
                                                    ArrayList<HashMap<String, String>> cartRequests = new ArrayList<>();
                                                    // Main cart item
                                                    HashMap<String, String> cartItem = new HashMap<>();
                                                    // The main item is added once, with empty cart_id,
                                                    // price, add_as_new and parent_cart_id. Its discount
                                                    // comes from the fields set just above and its
                                                    // product_price from the unit price.
                                                    cartItem.put("product_id", offerList.get(position).getProduct().getProductId());
                                                    cartItem.put("quantity", String.valueOf(1));
                                                    cartItem.put("action", "add");
                                                    cartItem.put("cart_id", "");
                                                    cartItem.put("coupon_id", offerList.get(position).getCouponId());
                                                    cartItem.put("customer_discount_type", customer_discount_type);
                                                    cartItem.put("customer_discount_value", customer_discount_value);
                                                    cartItem.put("price", "");
                                                    cartItem.put("product_price", "" + offerList.get(position).getProduct().getUnitPrice());
                                                    cartItem.put("add_as_new", "");
                                                    cartItem.put("parent_cart_id","");
                                                    cartRequests.add(cartItem);
                                                    Log.e("LIST_DATA", ":COUNT:"+cartRequests.size());


                                                    // FetchCartData runs the request list and reports
                                                    // through the listener: onSuccess with the list of
                                                    // responses, or onError and onErrorMsg on failure.
                                                    FetchCartData fetchCartData = new FetchCartData(cartRequests,getActivity(),prefManager);
                                                    fetchCartData.execute(new FetchCartData.FetchCartDataListener() {
                                                        @Override
                                                        public void onSuccess(ArrayList<Response<AddtoCartResponse>> responseList) {
                                                            Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                            // Only the last response of the batch is checked,
                                                            // which for this one-item batch is the main
                                                            // product's.
                                                            Response response = responseList.get(responseList.size() - 1);

                                                            if (response.code() == 200) {
                                                                if (response.body() != null) {
                                                                    AddtoCartResponse addToCartResponse = (AddtoCartResponse) response.body();
                                                                    // The main line's cart id is kept as the parent for
                                                                    // every get-product line below.
                                                                    parentcardid = addToCartResponse.getPayload().getCartId();
                                                                    Log.e("LIST_DATA", ":status:" + response.body());
                                                                    Log.e("CartId", ":status:" + parentcardid);

                                                                    // The body code is compared as a string, so "200" in
                                                                    // any form that toString renders that way counts as
                                                                    // success.
                                                                    String status = addToCartResponse.getCode().toString();
                                                                    Log.e("LIST_DATA", ":status:" + status);

                                                                    if (status.equalsIgnoreCase("200")) {
                                                                        Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                        // When the offer has get products, they go in a
                                                                        // second batch. Otherwise the add is reported done
                                                                        // at once.
                                                                        if (getCustomerGetQuantity.size() > 0 && getCustomerGetQuantity != null && !getCustomerGetQuantity.isEmpty()) {
                                                                            ArrayList<HashMap<String, String>> attributesCartRequests = new ArrayList<>();
                                                                            // Builds one cart item per get product, all for the
                                                                            // same offer and all tied to the main line by its
                                                                            // cart id.
                                                                            for (int i = 0; i < getCustomerGetQuantity.size(); i++) {
                                                                                if (offerList.get(position) != null) {
                                                                                    // A non-empty percentage value on the offer gives
                                                                                    // "percentages" with that value. Otherwise the type
                                                                                    // is "free", with the empty value left by the reset
                                                                                    // at the start of the tap.
                                                                                    if (offerList.get(position).getCustomerDiscountPercentageValue() != null && !offerList.get(position).getCustomerDiscountPercentageValue().isEmpty()) {
                                                                                        customer_discount_type_getY= "percentages";
                                                                                        customer_discount_value_getY=offerList.get(position).getCustomerDiscountPercentageValue();
                                                                                    } else {
                                                                                        customer_discount_type_getY="free";
                                                                                    }
                                                                                    HashMap<String, String> attributeItem = new HashMap<>();
                                                                                    attributeItem.put("product_id",  getCustomerGetQuantity.get(i).getProductId());
                                                                                    // Quantity is the get product's own quantity string,
                                                                                    // not 1.
                                                                                    attributeItem.put("quantity", getCustomerGetQuantity.get(i).getCustomerGetQuantity());
                                                                                    attributeItem.put("action", "add");
                                                                                    // Every get product carries the same attribute JSON,
                                                                                    // built from the first value of each attribute found
                                                                                    // across all get products.
                                                                                    attributeItem.put("product_attributes", strgety);
                                                                                    // Both cart_id and parent_cart_id hold the main
                                                                                    // line's cart id.
                                                                                    attributeItem.put("cart_id", addToCartResponse.getPayload().getCartId());
                                                                                    attributeItem.put("coupon_id", offerList.get(position).getCouponId());
                                                                                    attributeItem.put("customer_discount_type", customer_discount_type_getY);
                                                                                    attributeItem.put("customer_discount_value", customer_discount_value_getY);
                                                                                    // Price is the offer's saving, old minus new;
                                                                                    // product_price is the offer's new price. The items
                                                                                    // are marked add_as_new.
                                                                                    attributeItem.put("price", String.valueOf(offerList.get(position).getOldPrice() - offerList.get(position).getNewPrice()));
                                                                                    attributeItem.put("product_price", "" + offerList.get(position).getNewPrice());
                                                                                    attributeItem.put("add_as_new", "add_as_new");
                                                                                    Log.e("get parent",parentcardid);
                                                                                    attributeItem.put("parent_cart_id",parentcardid);
                                                                                    attributesCartRequests.add(attributeItem);
                                                                                }
                                                                                Log.e("customer", "customer qty" + getCustomerGetQuantity.get(i).getCustomerGetQuantity());
                                                                            }
                                                                            Log.e("CartId", ":status -==:" + parentcardid);
                                                                            FetchCartData fetchCartData = new FetchCartData(attributesCartRequests,getActivity(),prefManager);
                                                                            fetchCartData.execute(new FetchCartData.FetchCartDataListener() {
                                                                                @Override
                                                                                public void onSuccess(ArrayList<Response<AddtoCartResponse>> responseAttribList) {
                                                                                    Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                                    { // the last response stands for the whole run
                                                                                        Response responseAttrib = responseAttribList.get(responseAttribList.size() - 1);
                                                                                        if (responseAttrib.code() == 200) {
                                                                                            if (responseAttrib.body() != null) {
                                                                                                AddtoCartResponse addToCartResponse = (AddtoCartResponse) responseAttrib.body();
                                                                                                Log.e("LIST_DATA", ":status:" + responseAttrib.body());
                                                                                                Log.e("CartId", ":status:" + parentcardid);
                                                                                                String status = addToCartResponse.getCode().toString();
                                                                                                Log.e("LIST_DATA", ":status:" + status);
                                                                                                // On success the cart badge is refreshed from the
                                                                                                // server and a confirmation toast is shown.
                                                                                                if (status.equalsIgnoreCase("200")) {
                                                                                                    Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                                                    stopProgressDialog(activity);
                                                                                                    getCardCountApi();
                                                                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                                                }
                                                                                            }
                                                                                            // Stops the dialog again for any 200 response,
                                                                                            // whatever the body code.
                                                                                            stopProgressDialog(activity);
                                                                                        } else {
                                                                                            try {
                                                                                                AndroidUtilities.errorResponsewithprogressbar(activity, responseAttrib.errorBody().string());
                                                                                                stopProgressDialog(activity);
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                stopProgressDialog(activity);
                                                                                                CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onError() {
                                                                                    // A batch error only stops the dialog, with no
                                                                                    // message.
                                                                                    stopProgressDialog(activity);
                                                                                }

                                                                                @Override
                                                                                public void onErrorMsg(Response<AddtoCartResponse> response) {
                                                                                    stopProgressDialog(activity);
                                                                                    // Shows the server's message from the failing
                                                                                    // response body.
                                                                                    CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                                                }
                                                                            });
                                                                        } else {
                                                                            // With no get products, the single main item
                                                                            // completes the add.
                                                                            stopProgressDialog(activity);
                                                                            getCardCountApi();
                                                                            AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                // A non-200 main response goes to the shared error
                                                                // handler, or to a generic dialog if reading the
                                                                // error body fails.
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
                                                        public void onError() {
                                                            stopProgressDialog(activity);
                                                        }
                                                        @Override
                                                        public void onErrorMsg(Response<AddtoCartResponse> response) {
                                                            stopProgressDialog(activity);
                                                            CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                        }
                                                    });


                                                } else {
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                }


                                            } else {
                                                // Logged-out users are sent to the login screen
                                                // instead of adding.
                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                activity.replaceFragment(new LoginFragment());
                                            }
                                        }

                                        // Opens the notify-me form for the row's product when
                                        // logged in. The "offer" tag makes a successful notify
                                        // reload the offer list from page 0.
                                        @Override
                                        public void getIsNotifyClickAt(int position) {
                                            if (prefManager.getKeyIsLoggedIn()) {
                                                NotifyMeDialog(offerList.get(position).getProduct().getProductId(), "offer");
                                            } else {
                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                activity.replaceFragment(new LoginFragment());
                                            }

                                        }

                                        //add and delete
                                        @Override
                                        public void getWishListClickAt(int pos, boolean IsLoveClick) {
                                            // The connection and the login are checked first. The
                                            // love flag then picks "add" or "remove" for the
                                            // favourite call, whose success reloads the list.
                                            if (AndroidUtilities.isInternetAvailable(activity)) {
                                                if (prefManager.getKeyIsLoggedIn()) {
                                                    if (IsLoveClick) {
                                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                                            apiFavProduct(offerList.get(pos).getProduct().getProductId(), "add", "offer");
                                                        } else {
                                                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                        }
                                                    } else {
                                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                                            apiFavProduct(offerList.get(pos).getProduct().getProductId(), "remove", "offer");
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
                                    // Later pages reuse the adapter, whose list is offerList, so a
                                    // data change notice is enough.
                                    offerAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Hidden only when no page has produced any offer.
                                offerlistRecycler.setVisibility(View.GONE);
                                empty_recy_msg_offer.setVisibility(View.VISIBLE);
                            }
                        }

                        // Hides whichever indicator this call started: the dialog on page 0, the
                        // small bar on later pages.
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // A body code other than 200 only clears the indicator and leaves the list
                        // as it was.
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // A non-200 HTTP status hides the list and shows the empty message, on any
                    // page.
                    offerlistRecycler.setVisibility(View.GONE);
                    empty_recy_msg_offer.setVisibility(View.VISIBLE);
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The fallback stops the dialog whatever the page, so the small bar on
                        // later pages stays as it is.
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }

                }
            }

            @Override
            public void onFailure(Call<OfferListDetailApi> call, Throwable t) {
                // A failure hides the list and shows the empty message, even when earlier pages
                // had rows.
                if (page_no == 0) {
                    stopProgressDialog(activity);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                offerlistRecycler.setVisibility(View.GONE);
                empty_recy_msg_offer.setVisibility(View.VISIBLE);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Registers a scroll observer on the nested scroll view that loads the next offer page when
     * the bottom is reached. It is called once, from onViewCreated.
     */
    public void scrollListener() {
        // Fires on every scroll change of the nested scroll view, whichever mode is showing.
        nestScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last child of the scroll view is its content. Its bottom is compared with
                // the bottom of the visible area.
                View view = nestScrollview.getChildAt(nestScrollview.getChildCount() - 1);
                // Space left below the viewport: content bottom minus (viewport height plus
                // scrollY). For example, 2400 - (800 + 1600) = 0 means the end is reached.
                int diff = (view.getBottom() - (nestScrollview.getHeight() + nestScrollview.getScrollY()));
                //if diff is zero, then the bottom has been reached
                if (diff == 0) {
                    // Number of rows the layout manager currently has attached, compared below
                    // with the total item count.
                    Integer diffrence = offerlistRecycler.getLayoutManager().getChildCount();
                    Integer i = offerlistRecycler.getLayoutManager().getItemCount();

                    LinearLayoutManager layoutManager = (LinearLayoutManager) offerlistRecycler.getLayoutManager();
                    // The cast assumes the offer list uses a LinearLayoutManager, and throws
                    // otherwise.
                    Integer position = layoutManager.findFirstVisibleItemPosition();
                    // Loads more when the attached rows from the first visible one reach the
                    // total. For example, first visible 4 with 6 attached and 10 items gives 10 >=
                    // 10, so the next page is requested.
                    if (loading && (diffrence + position >= i)) {
                        // Cleared before the request so further scroll events cannot start the
                        // same page twice while it is in flight.
                        loading = false;
                        page_no++;
                        getOfferListApi();
                    }
                }
            }
        });


    }


    private Call<CardCountApiResponse> cardCountApiResponseCall;

    /**
     * Reads the cart count for the customer and currency and writes it to the toolbar badge and to
     * preferences. Add-to-cart calls it after a successful add.
     */
    public void getCardCountApi() {
        WebApiClient.getInstance(getActivity());
        cardCountApiResponseCall = WebApiClient.getUserApi().getCardCount(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), prefManager.getCurrencyId());
        cardCountApiResponseCall.enqueue(new Callback<CardCountApiResponse>() {
            @Override
            public void onResponse(Call<CardCountApiResponse> call, Response<CardCountApiResponse> response) {
                if (response.code() == 200) {
                    if ((response.body() != null)) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // count_cart_product is the toolbar badge from BaseFragment. The
                                // stored count is updated with it.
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
                        // Unlike the other fallbacks, this dialog uses a fixed "OK" label instead
                        // of the MSG_OK text.
                        CustomDialogs.Dialog(activity, "Server Error", "OK", 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CardCountApiResponse> call, Throwable t) {
                // A failure only logs, so the badge keeps its previous value.
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }


    //Custom Dialog
    public void NotifyMeDialog(String productId, String toFrom) {
        // Builds a new dialog on every call. Only the newest one is kept in dialogNotify,
        // ed_mobile and tv_cpp.
        dialogNotify = new Dialog(activity);
        dialogNotify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNotify.setContentView(R.layout.dialog_notify);
        // Sets the window width to the full screen, with the height fitted to the content.
        dialogNotify.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Button btn_notify_me = dialogNotify.findViewById(R.id.btn_notify_me);
        AppCompatEditText ed_firstname = dialogNotify.findViewById(R.id.ed_firstname);
        AppCompatEditText ed_email = dialogNotify.findViewById(R.id.ed_email);
        ed_mobile = dialogNotify.findViewById(R.id.ed_mobile);
        tv_cpp = dialogNotify.findViewById(R.id.tv_cpp);
        LinearLayout llMobileContryCode = dialogNotify.findViewById(R.id.llMobileContryCode);

        //Set Labels
        btn_notify_me.setText(labelPref.getValue("BTN_NOTIFY_ME"));
        ed_firstname.setHint(labelPref.getValue("NOTIFY_LBL_NAME"));
        ed_email.setHint(labelPref.getValue("PH_EP_EMAIL_ADDRESS"));
        ed_mobile.setHint(labelPref.getValue("PH_SIGNUP_MOBILE_NUMBER"));

        // Fields are prefilled from stored profile data, and the user can edit them before
        // sending.
        if (prefManager.getfirstname() != null && !prefManager.getfirstname().isEmpty()) {
            ed_firstname.setText("" + prefManager.getfirstname());
        }

        // When both names are stored, this replaces the first-name fill with both names joined
        // by a space, e.g. "first" and "last" give "first last".
        if (prefManager.getfirstname() != null && !prefManager.getfirstname().isEmpty() && prefManager.getlastname() != null && !prefManager.getlastname().isEmpty()) {
            ed_firstname.setText("" + prefManager.getfirstname() + " " + prefManager.getlastname());
        }

        if (prefManager.getemailid() != null && !prefManager.getemailid().isEmpty()) {
            ed_email.setText("" + prefManager.getemailid());
        }

        if (prefManager.getphone() != null && !prefManager.getphone().isEmpty()) {
            ed_mobile.setText("" + prefManager.getphone());
        }

        if (prefManager.getCountryCode() != null && !prefManager.getCountryCode().isEmpty()) {
            // The stored code is parsed as an int before "+" is added, so leading zeros drop:
            // "044" becomes "+44". A non-numeric code throws here.
            tv_cpp.setText("+" + Integer.parseInt(prefManager.getCountryCode().toString()));
        }

        // The picker opens only once the country list has loaded and is non-empty. Otherwise the
        // tap does nothing.
        llMobileContryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countrylist != null && countrylist.size() > 0) {
                    ContryCodePicker();
                }
            }
        });

        // Fields are validated in order: name, email present, email format, mobile present, mobile
        // length. The first field that fails gets focus and an error, and later fields are not
        // checked on that tap.
        btn_notify_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                    // The country code is whatever tv_cpp shows: the "+"-prefixed stored code or
                    // the code set by the picker.
                    addProductNotifyMeApi(productId, toFrom, ed_firstname.getText().toString(), ed_email.getText().toString(), ed_mobile.getText().toString(), tv_cpp.getText().toString());
                }
            }
        });

        dialogNotify.show();
    }


    /**
     * Builds a full-screen country list dialog with a search box. It relies on countrylist being
     * loaded, which the mobile code click handler checks before calling it.
     */
    public void ContryCodePicker() {
        countryDialog = new Dialog(activity);
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setContentView(R.layout.layout_contry_code_picker_dialog);
        countryDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        RecyclerView country_recy = countryDialog.findViewById(R.id.country_recy);
        TextView empty_recy_msg = countryDialog.findViewById(R.id.empty_recy_msg);
        TextView tvSelectCountry = countryDialog.findViewById(R.id.tvSelectCountry);
        tvSelectCountry.setText(labelPref.getValue("LBL_SL_SELECT_COUNTRY"));

        //Custom Search
        SearchView searchView2 = countryDialog.findViewById(R.id.search);
        searchView2.setQueryHint(labelPref.getValue("LBL_SEARCH_SEARCH"));
        // Filtering runs on each text change; submitting the search does nothing extra.
        searchView2.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (countrylist != null && !countrylist.isEmpty()) {
                    // Filters from the full countrylist each time, so deleting characters brings
                    // countries back.
                    filteredDataList = filter(countrylist, newText);
                    countryAdapter.setFilter(filteredDataList);
                }
                return false;
            }
        });

        country_recy.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is made only for a non-empty list, with this fragment as its click listener.
        if (countrylist.size() > 0) {
            countryAdapter = new MobileCountryCodeAdapter(activity, this, countrylist, prefManager);
            country_recy.setAdapter(countryAdapter);
        }
        countryDialog.show();
    }


    List<CountryResponse.Payload> filteredDataList;

    /**
     * Loads countries through getbaseApi, a different API client from the other requests here.
     */
    private void CountryApi(String lang) {
        WebApiClient.getInstance(getContext());
        countryApi = WebApiClient.getbaseApi().getCountrylist(lang);
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {

                        // Fresh lists replace the old ones on each success, so the picker and the
                        // search see the new data.
                        countrylist = new ArrayList<CountryResponse.Payload>();
                        filteredDataList = new ArrayList<CountryResponse.Payload>();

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
                // A failure only logs; countrylist stays null or keeps its previous value, and the
                // picker will not open if it is null.
                Log.e("WebApiClient", "countryApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    //Search
    private List<CountryResponse.Payload> filter(List<CountryResponse.Payload> pl, String query) {
        // Case-insensitive substring match on the country name, using the default locale. An empty
        // query matches every country, since any string contains "".
        query = query.toLowerCase();
        // Replaces the field with a new list on each call rather than changing the previous one.
        filteredDataList = new ArrayList<>();
        for (CountryResponse.Payload dataList : pl) {
            String text = dataList.getName().toLowerCase();
            if (text.contains(query)) {
                filteredDataList.add(dataList);
            }
        }
        return filteredDataList;
    }

    /**
     * Receives the position within the list the adapter currently shows, which may be filtered, so
     * it reads from the countryList argument and not from countrylist.
     */
    @Override
    public void itemOnClick(int pos, List<CountryResponse.Payload> countryList) {
        countryDialog.dismiss();
        // A length filter caps typing at the country's mobile length. For example, a length of 9
        // caps input at 9 and the notify form then requires exactly 9.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(countryList.get(pos).getMobileLength());
        ed_mobile.setFilters(FilterArray);
        tv_cpp.setText(countryList.get(pos).getMobileCountryCode());
        // The number is cleared because it may not fit the newly picked country's length.
        ed_mobile.setText("");
        contry_mobile_lenth = countryList.get(pos).getMobileLength();
    }

    //favOutApi
    private Call<FavotiteProductApiResponse> favotiteProductApiResponseCall;

    /**
     * Adds or removes a favourite for the signed-in customer. When called from "offer", success
     * reloads the offer list from page 0 so the rows show the new state.
     */
    private void apiFavProduct(String productId, String action, String fromtoo) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        favotiteProductApiResponseCall = WebApiClient.getUserApi().favProductManageApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), productId, action, prefManager.getCurrencyId());
        favotiteProductApiResponseCall.enqueue(new Callback<FavotiteProductApiResponse>() {
            @Override
            public void onResponse(Call<FavotiteProductApiResponse> call, Response<FavotiteProductApiResponse> response) {
                if (response.code() == 200) {
                    // Success needs the body code to read "200" as a string. Any other code leaves
                    // the dialog showing.
                    if (response.body() != null && response.body().getCode().toString().equalsIgnoreCase("200")) {
                        stopProgressDialog(activity);
                        if (fromtoo.equals("offer")) {
                            // The reset sends the reload down the page-0 path, which clears
                            // offerList and replaces the adapter.
                            page_no = 0;
                            loading = true;
                            getOfferListApi();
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

    //AddtoNOtifyMe

    private void addProductNotifyMeApi(String productId, String toFrom, String name, String email, String phoneNo, String countryCode) {
        // Sends the notify-me request through getApi, a third API client, with the form's name,
        // email, phone and country code.
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        addProductNotifyMeCall = WebApiClient.getApi().addProductNotifyMeApi(
                Utility.getStringSharedPreferences(activity, "customer_id"),
                productId, countryCode, name, email, phoneNo, prefManager.getLangSelected(), prefManager.getCurrencyId()
        );
        addProductNotifyMeCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call, Response<CommanSuccessApiResponse> response) {
                // The dialog is dismissed on any HTTP response, before the status is checked.
                dialogNotify.dismiss();
                if (response.code() == 200) {
                    stopProgressDialog(activity);
                    if (response.body() != null && response.body().getCode().equalsIgnoreCase("200")) {
                        AndroidUtilities.showToast(labelPref.getValue("MSG_NOTIFY_SUCCESSFULLY"));

                        // Only "offer" requests reload the list from page 0 after a successful
                        // notify.
                        if (toFrom.equals("offer")) {
                            page_no = 0;
                            loading = true;
                            getOfferListApi();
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
                // On network failure the form stays open, so the user can try again.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });

    }

}
