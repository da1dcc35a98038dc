/*
 * Builds the shop's home screen and handles every tap on it. When the view is created it starts
 * parallel Retrofit requests for banners, categories, trending items, offers, newly added items,
 * videos and the country list. Each reply refills its own list field and, except for countries,
 * attaches a new adapter whose listener sends taps to other fragments through
 * activity.replaceFragment or starts cart, wish-list and notify-me requests. Adding to cart copies
 * the tapped item's first discount into shared fields, has checkOffer test its minimum, and posts
 * the main line through FetchCartData; any get-Y lines follow only after that reply supplies a
 * cart id. The attribute and discount fields are shared by all add-to-cart handlers, which clear
 * them at the start of each tap, and the three dialogs keep their latest instance in fields that
 * later callbacks read.
 */
package com.drararo.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.drararo.R;
import com.drararo.ui.fragments.dialogfragments.DialogCallBack;
import com.drararo.model.CommanSuccessApiResponse;
import com.drararo.model.GuestRegisterApiResponse;
import com.drararo.model.OfferListDetailApi;
import com.drararo.model.TreadingDetailListApi;
import com.drararo.model.VideoListApiResponse;
import com.drararo.model.addtocartapiresponse.AddtoCartResponse;
import com.drararo.model.bannerlistresponse.BannerListResponse;
import com.drararo.model.bannerlistresponse.PayloadBannerListResponse;
import com.drararo.model.cardcountapi.CardCountApiResponse;
import com.drararo.model.categioryapiresponse.CategoryApiResponse;
import com.drararo.model.categioryapiresponse.PayloadCategoryApiResponse;
import com.drararo.model.favoriteproductapi.FavotiteProductApiResponse;
import com.drararo.model.productlistapiresponse.AttributJosn;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.CustomPagerAdapter;
import com.drararo.ui.adapters.HomeCategoryAdapter;
import com.drararo.ui.adapters.MobileCountryCodeAdapter;
import com.drararo.ui.adapters.OfferHomeAdapter;
import com.drararo.ui.adapters.ProductHomeAdapter;
import com.drararo.ui.adapters.VideoListAdapter;
import com.drararo.ui.model.FetchCartData;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.AutoScrollViewPager.AutoScrollViewPager;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.utils.ValidationHelper;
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
 * Listens for clicks on the call-back button and the four see-all labels, and is passed to the
 * country picker's adapter so that a chosen row comes back through itemOnClick. The toolbar views,
 * activity, prefManager, labelPref and the progress dialog helpers used throughout are inherited
 * rather than declared here. Every visible text is looked up in labelPref by key.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, MobileCountryCodeAdapter.CountryClickListener {
    /**
     * Handle of the banner request. Each getBannerListApi call replaces it just before enqueueing.
     */
    private Call<BannerListResponse> bannerListCall;
    private Call<FavotiteProductApiResponse> favotiteProductApiResponseCall;
    /**
     * Category rows shown in the category strip. The click listener reads a tapped row from here
     * by adapter position, and each non-empty reply clears and refills it.
     */
    List<PayloadCategoryApiResponse> categoryList = new ArrayList<>();
    private Call<CategoryApiResponse> categoryApiCall;
    private Call<CardCountApiResponse> cardCountApiResponseCall;
    /**
     * Dialogs held by this fragment. Opening a dialog replaces the reference that later
     * callbacks dismiss.
     */
    private Dialog dialog, countryDialog, dialogVideo;
    private Call<CommanSuccessApiResponse> addProductNotifyMeCall;
    private Call<GuestRegisterApiResponse> guestRegister;
    /**
     * Banner carousel. Every banner reply gives it a new adapter, a page transformer, a tab
     * indicator binding and an auto-scroll start.
     */
    private AutoScrollViewPager pager;
    /**
     * Player of the most recent video dialog. That dialog's dismiss listener stops and releases it
     * and sets this field back to null.
     */
    SimpleExoPlayer exoPlayer;
    /**
     * Country code label of the latest notify-me dialog. itemOnClick writes the picked code here,
     * and the submit button sends its text as the country code.
     */
    TextView tv_cpp;
    /**
     * Mobile field of the latest notify-me dialog. When a country is picked, itemOnClick caps its
     * length and clears it.
     */
    AppCompatEditText ed_mobile;
    /**
     * Adapter for the newly added videos, built again on each non-empty video reply.
     */
    VideoListAdapter videoListAdapter;
    private Call<CountryResponse> countryApi;
    /**
     * Mobile input taken from the fragment's own layout, not from the notify-me dialog. validation
     * reads it when btn_submit is tapped.
     */
    private EditText edittext_mobile_dialog;
    /**
     * Dot indicator that the banner callback binds to the pager.
     */
    private TabLayout tabLayout;
    /**
     * empty_recy_msg is one shared empty-state view. The category callback shows it for an empty
     * list, while the product, offer, trending and video callbacks hide it whenever their payload
     * arrives. Its final state therefore depends on which reply lands last.
     */
    private TextView tvTrendingLBL, tvCategoryLBL, empty_recy_msg;
    /**
     * Banner rows. The field is final, so the pager adapter and the banner click listener keep
     * reading the same list object, which each reply clears and refills.
     */
    final List<PayloadBannerListResponse> bannerList = new ArrayList<>();
    private CustomPagerAdapter adapter;
    private HomeCategoryAdapter homeCategoryAdapter;
    private RecyclerView rvHomeCategory;
    /**
     * Section containers. Each list callback makes its own container visible once it has items;
     * only the video callback also hides its container for an empty list.
     */
    private LinearLayout llTrending, llOffer, llVideo, llProduct;
    private RecyclerView rvTrending, rvOffer, rvVideo, rvProduct;
    /**
     * empty_recy_pager holds the no-banners text, which is shown in place of the pager when the
     * banner reply has an empty list.
     */
    private TextView tvOfferLBL, tvProductLBL, tvVideoLBL, empty_recy_pager;
    /**
     * The see-all labels go through onClick to the full-list screen for their section.
     */
    private TextView tvSeeAllLBL, tvSeeAllProductLBL, tvSeeAllVideoLBL, tvSeeAllOfferLBL, text_enter_mobile;
    /**
     * Newly added items for rvProduct. Each product reply clears and refills this list, and the
     * product click handlers read from it by position.
     */
    List<TreadingDetailListApi.Payload> productList = new ArrayList<>();
    /**
     * Trending items for rvTrending. Each trending reply refills this list, and the trending click
     * handlers index into it.
     */
    List<TreadingDetailListApi.Payload> trendingList = new ArrayList<>();
    /**
     * Offers for rvOffer. The offer handlers read the tapped offer, its product and its get-Y
     * products from here.
     */
    List<OfferListDetailApi.Payload> offerList = new ArrayList<>();
    /**
     * Videos for rvVideo. The video adapter receives this list object.
     */
    List<VideoListApiResponse.Payload> videoList = new ArrayList<>();
    /**
     * Both stay null until the country reply succeeds. After that, filter reassigns
     * filteredDataList on every search keystroke.
     */
    List<CountryResponse.Payload> countrylist, filteredDataList;
    /**
     * Created only when the picker opens with a non-empty country list. The search listener calls
     * setFilter on it behind the same non-empty check.
     */
    private MobileCountryCodeAdapter countryAdapter;
    /**
     * Adapter for the trending strip. It reads trendingList, and its listener handles the trending
     * taps.
     */
    ProductHomeAdapter trendingAdapter;
    /**
     * First discount of the item last tapped for add-to-cart in the product or trending strip, or
     * null when that item has none. The cart callbacks read it after the main request returns, to
     * fill in the get-Y lines' coupon and discount type.
     */
    TreadingDetailListApi.Payload.Discount offerDetailItems;//discount
    OfferHomeAdapter offerAdapter;
    ProductHomeAdapter productAdapter;
    /**
     * Discount type and value sent on the main cart line. The type is "amount" with the amount,
     * "percentages" with the percentage, or both are empty when no rule applies.
     */
    private String customer_discount_type = "", customer_discount_value = "", bodyData = "";
    /**
     * Cart id returned for the main cart line. Every get-Y line sent after it carries this value
     * as parent_cart_id.
     */
    private String parentcardid = "";
    /**
     * Get-Y products of the tapped offer. They are copied here so that the split loops and the
     * later cart callback can read them.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct> getCustomerGetQuantity = new ArrayList<>();
    /**
     * Get-Y products of the first discount of a tapped product or trending item. Both of those
     * handlers share this list and the other Treading lists below.
     */
    List<TreadingDetailListApi.Payload.Discount.CustomerGetProduct> getCustomerGetQuantityTreading = new ArrayList<>();
    /**
     * Discount type and value for each get-Y line. The type is "percentages" with the customer
     * percentage when one is set, otherwise "free" with an empty value.
     */
    private String customer_discount_type_getY = "", customer_discount_value_getY = "";
    /**
     * Attribute id and value pairs built from hashMapGety. Gson turns them into the
     * product_attributes JSON sent on get-Y lines.
     */
    List<AttributJosn> arrayJosnGety = new ArrayList<>();
    /**
     * Insertion-ordered, so the JSON lists attributes first and sub-attributes after, each in the
     * order found. A repeated id keeps its first place but takes the later value.
     */
    LinkedHashMap<String, String> hashMapGety = new LinkedHashMap<String, String>();
    /**
     * Offer-side split results. reqattributesproGety holds attributes that carry their own values,
     * reqattributesGety those without values, and reqsubAttributesGety the sub-attributes of the
     * latter that carry subvalues.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute.SubAttribute> reqsubAttributesGety = new ArrayList<>();
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute> attributesGetY = new ArrayList<>();
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute> reqattributesproGety = new ArrayList<>();
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute> reqattributesGety = new ArrayList<>();
    /**
     * Scratch list, reloaded with one attribute's sub-attributes at a time inside the offer split
     * loop.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute.SubAttribute> subAttributesGety = new ArrayList<>();
    /**
     * Treading counterparts of the offer-side split lists, filled from a product or trending
     * item's first discount.
     */
    List<TreadingDetailListApi.Payload.Discount.CustomerGetProduct.ProductAttribute.SubAttribute> reqsubAttributesGetyTreading = new ArrayList<>();
    List<TreadingDetailListApi.Payload.Discount.CustomerGetProduct.ProductAttribute> attributesGetYTreading = new ArrayList<>();
    List<TreadingDetailListApi.Payload.Discount.CustomerGetProduct.ProductAttribute> reqattributesproGetyTreading = new ArrayList<>();
    List<TreadingDetailListApi.Payload.Discount.CustomerGetProduct.ProductAttribute> reqattributesGetyTreading = new ArrayList<>();
    /**
     * Scratch list for the Treading split, reloaded with one attribute's sub-attributes at a time.
     */
    List<TreadingDetailListApi.Payload.Discount.CustomerGetProduct.ProductAttribute.SubAttribute> subAttributesGetyTreading = new ArrayList<>();
    /**
     * Exact mobile length the notify-me form requires. onViewCreated reads it from shared
     * preferences and itemOnClick replaces it when a country is picked. If the preference cannot
     * be parsed, the field keeps its earlier value, which is 0 on a new fragment.
     */
    private int contry_mobile_lenth;
    /**
     * Price of the single unit being added. checkOffer sets it from productPrice and compares it
     * with minimum purchase amounts.
     */
    private double totalPrice = 0;  //for offer
    /**
     * This field and the discount fields below are reset on each product or trending add-to-cart
     * tap, filled from the item's first discount, and read by checkOffer.
     */
    String discountType = "";//discount
    String customerBuyXgetYType = "";//discount
    String minimumRequirement = "";//discount
    Double customerBuyMinimumPurchaseAmount = 0.0;//discount
    Double minimumPurchaseAmount = 0.0;//discount
    Double minimumQuantityItems = 0.0;//discount
    /**
     * Unit price of the tapped item, parsed from its string form before checkOffer runs.
     */
    Double productPrice = 0.0;//discount
    /**
     * Minimum item count of a buyXgetY rule. It stays 0 unless the discount supplies a positive
     * count.
     */
    Integer customerBuyMinimumQuantityItem = 0;//discount

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolBar();
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Shows the home logo, search, bookmark, notification and cart icons, and hides the title,
     * back and share buttons. Only toolbar, bottomFrameStrip and tab_main are null-checked; the
     * other toolbar views are used whenever toolbar is present.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.GONE);
            home_logo_title.setVisibility(View.VISIBLE);
            searchview.setVisibility(View.VISIBLE);
            bookmarkImage.setVisibility(View.VISIBLE);
            notification.setVisibility(View.VISIBLE);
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
     * On the home screen, Back runs the base handling and then finishes the host activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids without a case fall through with no effect.
        switch (v.getId()) {
            case R.id.fab_call_back_home:
                // The call-back dialog receives the activity through setData before it is shown
                // with the activity's framework fragment manager from getFragmentManager.
                DialogCallBack dialogCallBack = new DialogCallBack();
                dialogCallBack.setData(activity);
                dialogCallBack.show(activity.getFragmentManager(), "DialogCallBack");
                break;
            case R.id.btn_submit:
                // Hides the keyboard, then validates the mobile field of the fragment layout. When
                // there is no connection, it shows the no-internet toast.
                AndroidUtilities.hideKeyboard(v);
                if (validation()) {
                    if (AndroidUtilities.isInternetAvailable(activity)) {
                    } else {
                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                    }
                }
                break;
            case R.id.tvSeeAllLBL:
                // Each see-all label opens the full list for its section by passing the section
                // name, "Trending", "Product" or "Offer", to ViewAllFragment.
                activity.replaceFragment(new ViewAllFragment("Trending"));
                break;
            case R.id.tvSeeAllProductLBL:
                activity.replaceFragment(new ViewAllFragment("Product"));
                break;
            case R.id.tvSeeAllOfferLBL:
                activity.replaceFragment(new ViewAllFragment("Offer"));
                break;
            case R.id.tvSeeAllVideoLBL:
                // Videos have their own full-list fragment, which takes no section name.
                activity.replaceFragment(new ViewAllVideoFragment());
                break;

        }
    }

    /**
     * Returns ValidationHelper's verdict on edittext_mobile_dialog, which is the field in the
     * fragment layout, not the mobile field of the notify-me dialog.
     */
    public boolean validation() {
        return ValidationHelper.isValidPhone_number(edittext_mobile_dialog, activity);
    }

    /**
     * Runs after onCreateView has returned the inflated home layout, so every findViewById below
     * searches that layout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up once here. The request callbacks started below later write into
        // these fields.
        llTrending = view.findViewById(R.id.llTrending);
        tvOfferLBL = view.findViewById(R.id.tvOfferLBL);
        tvSeeAllLBL = view.findViewById(R.id.tvSeeAllLBL);
        tvSeeAllProductLBL = view.findViewById(R.id.tvSeeAllProductLBL);
        tvSeeAllVideoLBL = view.findViewById(R.id.tvSeeAllVideoLBL);
        tvSeeAllOfferLBL = view.findViewById(R.id.tvSeeAllOfferLBL);
        rvTrending = view.findViewById(R.id.rvTrending);
        rvOffer = view.findViewById(R.id.rvOffer);
        llOffer = view.findViewById(R.id.llOffer);
        tvTrendingLBL = view.findViewById(R.id.tvTrendingLBL);
        tvCategoryLBL = view.findViewById(R.id.tvCategoryLBL);
        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);
        tvProductLBL = view.findViewById(R.id.tvProductLBL);
        tvVideoLBL = view.findViewById(R.id.tvVideoLBL);
        empty_recy_pager = view.findViewById(R.id.empty_recy_pager);
        text_enter_mobile = view.findViewById(R.id.text_enter_mobile);
        pager = view.findViewById(R.id.myViewPager);
        llProduct = view.findViewById(R.id.llProduct);
        llVideo = view.findViewById(R.id.llVideo);
        tabLayout = view.findViewById(R.id.tabLayout);
        edittext_mobile_dialog = view.findViewById(R.id.edittext_mobile_dialog);
        rvHomeCategory = view.findViewById(R.id.rvHomeCategory);
        rvProduct = view.findViewById(R.id.rvProduct);
        rvVideo = view.findViewById(R.id.rvVideo);
        // The call-back button and the see-all labels route to onClick. The three section
        // containers register the same listener.
        view.findViewById(R.id.fab_call_back_home).setOnClickListener(this);
        llProduct.setOnClickListener(this);
        llVideo.setOnClickListener(this);
        llOffer.setOnClickListener(this);
        tvSeeAllLBL.setOnClickListener(this);
        tvSeeAllVideoLBL.setOnClickListener(this);
        tvSeeAllProductLBL.setOnClickListener(this);
        tvSeeAllOfferLBL.setOnClickListener(this);
        // The stored length is a string preference. A missing or non-numeric value is caught and
        // ignored, and the field keeps its previous value, 0 on a fresh fragment.
        try {
            contry_mobile_lenth = Integer.parseInt(Utility.getStringSharedPreferences(activity, "contry_mobile_lenth"));
        } catch (Exception e) {
        }
        // All home requests start together, and only when a connection is available; they run in
        // parallel and their replies may arrive in any order. Offline, only the toast is shown and
        // every section keeps its layout defaults.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            // A device with neither the logged-in nor the guest flag set is registered as a guest
            // first. The list requests below still pick their endpoints from the flag as it stands
            // now, so on that first launch they use the guest variants.
            if (!prefManager.getKeyIsLoggedIn() && !prefManager.getKeyIsGuestLoggedIn()) {
                getGuestRegisterApi();
            }
            getBannerListApi();
            // Categories and countries receive the language as an argument; the other requests
            // read it from prefManager themselves.
            getCategoryListApi(prefManager.getLangSelected());
            getTrendingListApi();
            getOfferListApi();
            getProductListApi();
            getVideoListApi();
            CountryApi(prefManager.getLangSelected());
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }
        // Labels come from labelPref keys and are set whether or not the requests started.
        empty_recy_pager.setText(labelPref.getValue("MSG_NO_BANNERS_AVAILABEL"));
        tvProductLBL.setText(labelPref.getValue("LBL_NEWLY_ADDED_ITEMS"));
        tvVideoLBL.setText(labelPref.getValue("LBL_NEWLY_ADDED_VIDEOS"));
        tvTrendingLBL.setText(labelPref.getValue("LBL_TRENDING_OF_THE_DAY"));
        tvCategoryLBL.setText(labelPref.getValue("LBL_CATEGORIES"));
        tvOfferLBL.setText(labelPref.getValue("LBL_OFFER_OF_THE_DAY"));
        tvSeeAllVideoLBL.setText(labelPref.getValue("LBL_HOME_SEE_ALL"));
        tvSeeAllLBL.setText(labelPref.getValue("LBL_HOME_SEE_ALL"));
        tvSeeAllProductLBL.setText(labelPref.getValue("LBL_HOME_SEE_ALL"));
        tvSeeAllOfferLBL.setText(labelPref.getValue("LBL_HOME_SEE_ALL"));
    }

    /**
     * Registers this device as a guest with the language, device id, device model, the platform
     * string "android" and the stored token. Only a reply with HTTP 200, body code 200 and a
     * payload changes state: both login flags are set, the customer id is stored, and the id is
     * passed on to updatePlayerIdApi.
     */
    private void getGuestRegisterApi() {
        startProgressDialog(activity);
        String deviceModelName = android.os.Build.MODEL;
        WebApiClient.getInstance(getContext());
        guestRegister = WebApiClient.getUserApi().GuestRegister(prefManager.getLangSelected(), AndroidUtilities.getDeviceId(),
                deviceModelName, "android", Utility.getStringSharedPreferences(activity, "token"));
        guestRegister.enqueue(new Callback<GuestRegisterApiResponse>() {
            @Override
            public void onResponse(Call<GuestRegisterApiResponse> call, Response<GuestRegisterApiResponse> response) {
                // The progress dialog is closed first, so every branch below leaves it closed,
                // including a 200 reply with an unexpected body code.
                stopProgressDialog(activity);
                // A 200 reply whose body code is not 200, or whose payload is null, ends here
                // silently.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // Both flags are set, so later getKeyIsLoggedIn checks treat the
                                // guest as logged in and use the customer-id endpoints.
                                prefManager.setKeyIsLoggedIn(true);
                                prefManager.setKeyIsGuestLoggedIn(true);
                                // The id is stored as a string under customer_id, where later
                                // requests read it.
                                Utility.setStringSharedPreference(activity, "customer_id", "" + response.body().getPayload().getCustomerId());
                                updatePlayerIdApi("" + response.body().getPayload().getCustomerId());
                            }
                        }
                    }
                } else {
                    // Replies other than 200 pass their error body text to
                    // errorResponsewithprogressbar. If reading that body throws, the generic
                    // server-error dialog is shown instead.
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
            public void onFailure(Call<GuestRegisterApiResponse> call, Throwable t) {
                // A network failure only closes the progress dialog and logs the message; the
                // flags stay unset.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }


    /**
     * Fetches banners with the "home" argument in the selected language and rebuilds the carousel
     * from them. A 200 reply with another body code or a null payload leaves the carousel as it
     * was.
     */
    private void getBannerListApi() {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        bannerListCall = WebApiClient.getUserApi().getBannerList(prefManager.getLangSelected(), "home");
        bannerListCall.enqueue(new Callback<BannerListResponse>() {
            @Override
            public void onResponse(Call<BannerListResponse> call, Response<BannerListResponse> response) {
                // The progress dialog closes first, which covers every reply branch.
                stopProgressDialog(activity);
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // The list is refilled in place because the pager adapter and the
                                // banner click listener both hold this final list object.
                                bannerList.clear();
                                bannerList.addAll(response.body().getPayload());
                                // An empty list shows the no-banners text instead of the pager.
                                // The adapter, transformer and listener are still attached to the
                                // empty list.
                                if (bannerList.size() > 0) {
                                    empty_recy_pager.setVisibility(View.GONE);
                                    pager.setVisibility(View.VISIBLE);
                                } else {
                                    empty_recy_pager.setVisibility(View.VISIBLE);
                                    pager.setVisibility(View.GONE);
                                }
                                // A new adapter is made for each reply rather than refreshing the
                                // old one.
                                adapter = new CustomPagerAdapter(activity, bannerList);
                                pager.setAdapter(adapter);
                                try {
                                    // negativeOffsetPx is the page margin plus twice the negative
                                    // offset dimension; dimensions of 50 px and 4 px would give
                                    // 104 px. These lookups throw once the fragment is detached,
                                    // and the try then leaves the pager with its default
                                    // transition.
                                    float negativeOffset = getResources().getDimensionPixelOffset(R.dimen._22sdp);
                                    final float pageMargin = requireContext().getResources().getDimensionPixelOffset(R.dimen._2sdp);
                                    final float negativeOffsetPx = pageMargin + (negativeOffset * 2);
                                    // reverseDrawingOrder is false, so the pages draw in their
                                    // normal order.
                                    pager.setPageTransformer(false, new ViewPager.PageTransformer() {
                                        @Override
                                        public void transformPage(@NonNull View view, float position) {
                                            // position is the page's place relative to the centred
                                            // page: 0 is centred, 1 is one page to the right, and
                                            // -1 one page to the left. The translation moves each
                                            // page toward the centre by negativeOffsetPx per page
                                            // of distance.
                                            float offset = position * -(negativeOffsetPx);
                                            // A page more than one place to the left is pushed the
                                            // other way. At -2 with 104 px the offset is 208, and
                                            // the translation becomes -208, moving the page
                                            // further left.
                                            if (position < -1f) {
                                                view.setTranslationX(-offset);
                                            } else if (position <= 1f) {
                                                float scaleFactor = Math.max(0.7f, 1 - Math.abs(position - 0.14285715f));
                                                view.setTranslationX(offset);
                                                view.setScaleY(scaleFactor);
                                            } else {
                                                view.setTranslationX(offset);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                }

                                // With autoRefresh set to true, the tab indicator follows later
                                // changes to the pager's adapter.
                                tabLayout.setupWithViewPager(pager, true);
                                // With child clipping turned off, the pages can draw outside their
                                // own bounds, so the shifted and scaled neighbours stay visible.
                                pager.setClipChildren(false);
                                pager.startAutoScroll(3000);
                                // The offscreen limit equals the banner count, which keeps every
                                // banner page alive. ViewPager raises any limit below 1, including
                                // 0 for an empty list, to 1.
                                pager.setOffscreenPageLimit(bannerList.size());
                                // Routes a tapped banner by its redirect type. A type other than
                                // category, brand, collection or product does nothing.
                                adapter.setHomeBannerClickListener(new CustomPagerAdapter.OnSelectHomeBanner() {
                                    @Override
                                    public void onSelectBannerat(int position) {
                                        // A category banner opens the product list when
                                        // isCategoryHaveProduct is "1", with category_id, the
                                        // title and the category_to_product flag. Any other value
                                        // opens the brand list for that category.
                                        if (bannerList.get(position).getRedirectType().equals("category")) {
                                            if (bannerList.get(position).getIsCategoryHaveProduct().equals("1")) {
                                                ProductFragment account = new ProductFragment();
                                                Bundle args = new Bundle();
                                                args.putString("category_id", bannerList.get(position).getRedirectId());
                                                args.putString("name", bannerList.get(position).getTitle());
                                                args.putBoolean("category_to_product", true);
                                                account.setArguments(args);
                                                activity.replaceFragment(account);
                                            } else {
                                                BrandFragment account = new BrandFragment();
                                                Bundle args = new Bundle();
                                                // The brand list receives the category id under "id"
                                                // and the title under "title", both converted to
                                                // strings.
                                                args.putString("id", "" + bannerList.get(position).getRedirectId());
                                                args.putString("title", "" + bannerList.get(position).getTitle());
                                                account.setArguments(args);
                                                activity.replaceFragment(account);
                                            }
                                        } else if (bannerList.get(position).getRedirectType().equals("brand")) {
                                            if (!bannerList.get(position).getIsBrandHaveProduct()) {
                                                CollectionFragment collectionFragment = new CollectionFragment();
                                                Bundle args = new Bundle();
                                                args.putString("cat_id", "category_id");
                                                args.putString("brand_id", bannerList.get(position).getRedirectId());
                                                args.putString("name", bannerList.get(position).getTitle());
                                                collectionFragment.setArguments(args);
                                                activity.replaceFragment(collectionFragment);
                                            } else {
                                                if (bannerList.get(position).getIsBrandHaveProduct()) {
                                                    ProductFragment account = new ProductFragment();
                                                    Bundle args = new Bundle();
                                                    args.putString("category_id", "category_id");
                                                    args.putString("brand_id", bannerList.get(position).getRedirectId());
                                                    args.putString("name", bannerList.get(position).getTitle());
                                                    args.putBoolean("brand_to_product", true);
                                                    args.putBoolean("brand_to_offer", true);
                                                    account.setArguments(args);
                                                    activity.replaceFragment(account);
                                                }
                                            }
                                        } else if (bannerList.get(position).getRedirectType().equals("collection")) {
                                            ProductFragment account = new ProductFragment();
                                            Bundle args = new Bundle();
                                            args.putString("category_id", "category_id");
                                            args.putString("collection_id", bannerList.get(position).getRedirectId());
                                            args.putString("name", bannerList.get(position).getTitle());
                                            account.setArguments(args);
                                            activity.replaceFragment(account);
                                        } else if (bannerList.get(position).getRedirectType().equals("product")) {
                                            ProductDetailFragment account = new ProductDetailFragment();
                                            Bundle args = new Bundle();
                                            args.putString("product_id", bannerList.get(position).getRedirectId());
                                            args.putString("name", bannerList.get(position).getTitle());
                                            account.setArguments(args);
                                            activity.replaceFragment(account);
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // A reply other than 200 passes its error body to
                    // errorResponsewithprogressbar. If reading the body fails, the generic
                    // server-error dialog is shown and progress is closed in both cases.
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
            public void onFailure(Call<BannerListResponse> call, Throwable t) {
                // A network failure closes progress and logs; the carousel stays as it was.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads categories for the given language and the selected currency. A non-empty payload
     * replaces categoryList and shows the strip. An empty payload shows the empty message and
     * hides the label and list. A null payload or a body code other than 200 changes nothing.
     */
    private void getCategoryListApi(String langSelected) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        categoryApiCall = WebApiClient.getUserApi().getCategoryList(langSelected, prefManager.getCurrencyId());
        categoryApiCall.enqueue(new Callback<CategoryApiResponse>() {
            @Override
            public void onResponse(Call<CategoryApiResponse> call, Response<CategoryApiResponse> response) {
                // Here the progress dialog closes only after a 200 reply has been handled; other
                // codes close it in the error branch.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                if (response.body().getPayload().size() > 0) {
                                    categoryList.clear();
                                    categoryList.addAll(response.body().getPayload());
                                    empty_recy_msg.setVisibility(View.GONE);
                                    tvCategoryLBL.setVisibility(View.VISIBLE);
                                    rvHomeCategory.setVisibility(View.VISIBLE);
                                    // The adapter receives the language code as well as the rows.
                                    homeCategoryAdapter = new HomeCategoryAdapter(categoryList, prefManager.getLangSelected());
                                    homeCategoryAdapter.setCategoryClickListener(new HomeCategoryAdapter.OnSelectCategory() {
                                        @Override
                                        public void onSelectCategoryAt(int position) {
                                            if (categoryList.get(position).getIsCategoryHaveProduct() != null) {
                                                if (categoryList.get(position).getIsCategoryHaveProduct().equals("1")) {
                                                    ProductFragment account = new ProductFragment();
                                                    Bundle args = new Bundle();
                                                    args.putString("category_id", categoryList.get(position).getCategoryId());
                                                    args.putString("name", categoryList.get(position).getTitle());
                                                    args.putBoolean("category_to_product", true);
                                                    account.setArguments(args);
                                                    activity.replaceFragment(account);
                                                } else {
                                                    Log.e("Position", "PositionCategory==>" + position);
                                                    BrandFragment account = new BrandFragment();
                                                    Bundle args = new Bundle();
                                                    args.putString("id", "" + categoryList.get(position).getCategoryId());
                                                    args.putString("title", "" + categoryList.get(position).getTitle());
                                                    account.setArguments(args);
                                                    activity.replaceFragment(account);
                                                }
                                            } else {
                                                Log.e("Position", "PositionCategory==>" + position);
                                                BrandFragment account = new BrandFragment();
                                                Bundle args = new Bundle();
                                                args.putString("id", "" + categoryList.get(position).getCategoryId());
                                                args.putString("title", "" + categoryList.get(position).getTitle());
                                                account.setArguments(args);
                                                activity.replaceFragment(account);
                                            }
                                        }
                                    });
                                    rvHomeCategory.setAdapter(homeCategoryAdapter);
                                } else {
                                    empty_recy_msg.setVisibility(View.VISIBLE);
                                    tvCategoryLBL.setVisibility(View.GONE);
                                    rvHomeCategory.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    stopProgressDialog(activity);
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
            public void onFailure(Call<CategoryApiResponse> call, Throwable t) {
                // A network failure closes progress and logs; the category strip keeps its current
                // state.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches the cart count for the stored customer id and currency, writes it into the toolbar
     * badge and saves it in prefManager. It shows no progress dialog; the add-to-cart paths call
     * it after a successful add.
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
                                // count_cart_product is the inherited toolbar badge. The count is
                                // shown as plain text.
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
                        // Here the dialog button uses the literal "OK" rather than a labelPref
                        // value.
                        CustomDialogs.Dialog(activity, "Server Error", "OK", 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CardCountApiResponse> call, Throwable t) {
                // A failure only logs, and the badge keeps its last value.
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads the newly added items. Guests use the guest endpoint and logged-in users the one that
     * takes their customer id, and both pass "new", "5" and 0. The reply fills productList and
     * builds the product strip with all its tap handlers.
     */
    private void getProductListApi() {
        startProgressDialog(activity);
        Call<TreadingDetailListApi> productListApi;
        // The flag is read when the request starts, so a guest registration that completes later
        // does not change this call.
        if (!prefManager.getKeyIsLoggedIn()) {
            WebApiClient.getInstance(getContext());
            productListApi = WebApiClient.getUserApi().getProductGuestListApi(prefManager.getLangSelected(), prefManager.getCurrencyId(), "new", "5", 0);
        } else {
            WebApiClient.getInstance(getContext());
            productListApi = WebApiClient.getUserApi().getProductListApi(prefManager.getLangSelected(),
                    prefManager.getCurrencyId(), Utility.getStringSharedPreferences(activity, "customer_id"), "new", "5", 0);
        }
        productListApi.enqueue(new Callback<TreadingDetailListApi>() {
            @Override
            public void onResponse(Call<TreadingDetailListApi> call, Response<TreadingDetailListApi> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // The progress dialog closes as soon as a 200 reply has a body, before the
                        // body code is checked.
                        stopProgressDialog(activity);
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                empty_recy_msg.setVisibility(View.GONE);
                                // The list is refilled in place. An empty payload leaves
                                // llProduct's visibility and rvProduct's existing adapter
                                // unchanged.
                                productList.clear();
                                productList.addAll(response.body().getPayload());
                                if (productList.size() > 0) {
                                    llProduct.setVisibility(View.VISIBLE);
                                    // A new adapter is built for each reply. The listener methods
                                    // below read rows from productList by adapter position.
                                    productAdapter = new ProductHomeAdapter(productList, true, activity);
                                    productAdapter.setProductListener(new ProductHomeAdapter.OnSelectProduct() {
                                        @Override
                                        public void getProductAt(Integer position) {
                                            ProductDetailFragment account = new ProductDetailFragment();
                                            Bundle args = new Bundle();
                                            args.putString("product_id", productList.get(position).getProductId());
                                            args.putString("name", productList.get(position).getTitle());
                                            account.setArguments(args);
                                            activity.replaceFragment(account);
                                        }

                                        // Adds one unit of the tapped item to the cart. If the
                                        // item's first discount passes checkOffer and lists get-Y
                                        // products, those are then added as child lines tied to
                                        // the returned cart id. The reset below matters because
                                        // the same fields are also written by the trending
                                        // handler.
                                        @Override
                                        public void getAddToCartClickAt(int position) {
                                            // every tap starts from no discount
                                            offerDetailItems = null; discountType = ""; customerBuyXgetYType = ""; minimumRequirement = ""; customerBuyMinimumQuantityItem = 0; customerBuyMinimumPurchaseAmount = 0.0; minimumPurchaseAmount = 0.0; minimumQuantityItems = 0.0; customer_discount_type = ""; customer_discount_value = "";

                                            // offerDetailItems becomes the first discount when the
                                            // list is non-empty, and stays null otherwise. While
                                            // it is null, the amount and percentage mapping below
                                            // is skipped.
                                            if (response.body().getPayload().get(position).getDiscount() != null) {
                                                if (!response.body().getPayload().get(position).getDiscount().isEmpty()) {
                                                    offerDetailItems = response.body().getPayload().get(position).getDiscount().get(0);
                                                }
                                            }
                                            if (response.body().getPayload().get(position).getDiscount() != null) {
                                                if (response.body().getPayload().get(position).getDiscount().size() > 0) {
                                                    if (!response.body().getPayload().get(position).getDiscount().get(0).getDiscountType().equals("buyXgetY")) {
                                                        if (response.body().getPayload().get(position).getDiscount().get(0).getNewPrice() == 0.0 | response.body().getPayload().get(position).getDiscount().get(0).getNewPrice() > 0.0) {
                                                        }
                                                    } else {
                                                        if (response.body().getPayload().get(position).getDiscount().get(0).getDiscountType().equals("buyXgetY")) {
                                                        }
                                                    }
                                                    // Each rule field is copied only when the discount
                                                    // supplies it, so an absent value keeps the reset
                                                    // default. For example, a null minimum purchase
                                                    // amount leaves minimumPurchaseAmount at 0.0, which
                                                    // checkOffer then always meets.
                                                    if (response.body().getPayload().get(position).getDiscount().get(0).getDiscountType() != null) {
                                                        discountType = response.body().getPayload().get(position).getDiscount().get(0).getDiscountType();
                                                    }
                                                    if (response.body().getPayload().get(position).getDiscount().get(0).getCustomerBuyXgetYType() != null) {
                                                        customerBuyXgetYType = response.body().getPayload().get(position).getDiscount().get(0).getCustomerBuyXgetYType();
                                                    }
                                                    // A minimum quantity of zero or less is not copied,
                                                    // so the field keeps 0.
                                                    if (response.body().getPayload().get(position).getDiscount().get(0).getCustomerBuyMinimumQuantityItem() > 0) {
                                                        customerBuyMinimumQuantityItem = response.body().getPayload().get(position).getDiscount().get(0).getCustomerBuyMinimumQuantityItem();
                                                    }
                                                    if (response.body().getPayload().get(position).getDiscount().get(0).getCustomerBuyMinimumPurchaseAmount() != null) {
                                                        // Thresholds arrive as strings and are parsed to
                                                        // doubles, so "100" becomes 100.0.
                                                        customerBuyMinimumPurchaseAmount = Double.parseDouble(response.body().getPayload().get(position).getDiscount().get(0).getCustomerBuyMinimumPurchaseAmount());
                                                    }
                                                    if (response.body().getPayload().get(position).getDiscount().get(0).getMinimumRequirement() != null) {
                                                        minimumRequirement = response.body().getPayload().get(position).getDiscount().get(0).getMinimumRequirement();
                                                    }
                                                    if (response.body().getPayload().get(position).getDiscount().get(0).getMinimumPurchaseAmount() != null) {
                                                        minimumPurchaseAmount = Double.parseDouble(response.body().getPayload().get(position).getDiscount().get(0).getMinimumPurchaseAmount());
                                                    }
                                                    if (response.body().getPayload().get(position).getDiscount().get(0).getMinimumQuantityItems() != null) {
                                                        minimumQuantityItems = Double.parseDouble(response.body().getPayload().get(position).getDiscount().get(0).getMinimumQuantityItems());
                                                    }
                                                }
                                            }
                                            // The unit price also arrives as a string; "80.00"
                                            // becomes 80.0, which checkOffer uses as the total for
                                            // the single unit.
                                            productPrice = Double.parseDouble(response.body().getPayload().get(position).getUnitPrice());

                                            // An IndexOutOfBoundsException anywhere in the block
                                            // below is caught at the end and shows the
                                            // something-went-wrong alert.
                                            try {
                                                // The logged-in flag is also set by the guest
                                                // registration reply, so a registered guest passes
                                                // here. Otherwise the user sees the login prompt and
                                                // is sent to LoginFragment without any request.
                                                if (prefManager.getKeyIsLoggedIn()) {
                                                    // The shared Treading lists are emptied first, so
                                                    // nothing from an earlier tap in either strip
                                                    // carries into this tap's attributes.
                                                    reqattributesproGetyTreading.clear();
                                                    reqsubAttributesGetyTreading.clear();
                                                    attributesGetYTreading.clear();
                                                    reqattributesGetyTreading.clear();
                                                    subAttributesGetyTreading.clear();
                                                    getCustomerGetQuantityTreading.clear();
                                                    Log.e("find", "hear ==> 11");
                                                    if ((productList.get(position).getDiscount() != null && !productList.get(position).getDiscount().isEmpty())) {
                                                        if (productList.get(position).getDiscount().size() > 0) {
                                                            // Only the first discount's get-Y products are
                                                            // collected. attributesGetYTreading receives the
                                                            // first get-Y product's attribute list.
                                                            if (productList.get(position).getDiscount().get(0).getCustomerGetProduct() != null) {
                                                                getCustomerGetQuantityTreading.addAll(productList.get(position).getDiscount().get(0).getCustomerGetProduct());
                                                            }
                                                            if (productList.get(position).getDiscount().get(0).getCustomerGetProduct() != null && !productList.get(position).getDiscount().get(0).getCustomerGetProduct().isEmpty() && productList.get(position).getDiscount().get(0).getCustomerGetProduct().get(0).getProductAttribute() != null && !getCustomerGetQuantityTreading.get(0).getProductAttribute().isEmpty()) {
                                                                attributesGetYTreading.addAll(productList.get(position).getDiscount().get(0).getCustomerGetProduct().get(0).getProductAttribute());
                                                            }
                                                        }
                                                    }
                                                    Log.e("find", "hear ==> 1");
                                                    // This splits every get-Y product's attributes into
                                                    // two groups. If the attribute has direct values, it
                                                    // goes to reqattributesproGetyTreading.
                                                    // Otherwise it goes to reqattributesGetyTreading and
                                                    // contributes its sub-attributes that have
                                                    // sub-values. Any exception ends the split silently
                                                    // and keeps what was added so far.
                                                    try {
                                                        // As an example, a get-Y product might have a colour
                                                        // attribute with two values and a size attribute
                                                        // with no values but one sub-attribute holding
                                                        // subvalues. Colour then goes to
                                                        // reqattributesproGetyTreading, size to
                                                        // reqattributesGetyTreading, and that sub-attribute
                                                        // to reqsubAttributesGetyTreading.
                                                        if (getCustomerGetQuantityTreading != null) {
                                                            for (int i = 0; i < getCustomerGetQuantityTreading.size(); i++) {
                                                                int sizeAtt = getCustomerGetQuantityTreading.get(i).getProductAttribute().size();
                                                                for (int k = 0; k < sizeAtt; k++) {
                                                                    // Every get-Y product is classified by its own
                                                                    // attribute at position k.
                                                                    if (getCustomerGetQuantityTreading.get(i).getProductAttribute().get(k).getValues().size() > 0) {
                                                                        reqattributesproGetyTreading.add(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(k));
                                                                    } else {
                                                                        reqattributesGetyTreading.add(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(k));
                                                                        subAttributesGetyTreading.clear();
                                                                        subAttributesGetyTreading.addAll(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(k).getSubAttributes());
                                                                        // The list holds only the current attribute's own
                                                                        // sub-attributes, which kk indexes.
                                                                        int sizeSubAtt = subAttributesGetyTreading.size();
                                                                        for (int kk = 0; kk < sizeSubAtt; kk++) {
                                                                            // A sub-attribute counts only when its subvalues
                                                                            // list is non-empty; one with an empty list is
                                                                            // dropped.
                                                                            if (!subAttributesGetyTreading.get(kk).getSubvalues().isEmpty() && subAttributesGetyTreading.get(kk).getSubvalues().size() > 0) {
                                                                                reqsubAttributesGetyTreading.add(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(k).getSubAttributes().get(kk));
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                    Log.e("find", "hear ==> 2");
                                                    // Each get-Y attribute with values is stored under its id with its first value.
                                                    hashMapGety.clear();
                                                    for (int j = 0; j < reqattributesproGetyTreading.size(); j++) {
                                                        hashMapGety.put("" + reqattributesproGetyTreading.get(j).getAttributeId(), reqattributesproGetyTreading.get(j).getValues().get(0).getValue());
                                                    }
                                                    // Sub-attributes then add their own id with their
                                                    // first subvalue. If a sub-attribute id equals an
                                                    // attribute id already in the map, it replaces that
                                                    // value in place. Attribute 7 with "Red" and
                                                    // sub-attribute 12 with "M" give {7=Red, 12=M}.
                                                    for (int j = 0; j < reqsubAttributesGetyTreading.size(); j++) {
                                                        if (reqsubAttributesGetyTreading.get(j).getSubvalues().size() > 0) {
                                                            hashMapGety.put("" + reqsubAttributesGetyTreading.get(j).getSubAttributeId(), reqsubAttributesGetyTreading.get(j).getSubvalues().get(0).getValue());
                                                        }
                                                    }
                                                    Log.e("find", "hear ==> 3");
                                                    // Each map entry becomes one AttributJosn object, in
                                                    // map order.
                                                    arrayJosnGety.clear();
                                                    for (Map.Entry<String, String> entry : hashMapGety.entrySet()) {
                                                        AttributJosn sample = new AttributJosn();
                                                        sample.setAttributeId(entry.getKey());
                                                        sample.setValue(entry.getValue());
                                                        arrayJosnGety.add(sample);
                                                    }
                                                    // Gson serialises the list to a JSON array, which is
                                                    // "[]" when no attribute was collected. The same
                                                    // array goes on every get-Y line, merged from all
                                                    // get-Y products of the discount.
                                                    String attributes = new Gson().toJson(arrayJosnGety);
                                                    // checkOffer tests the discount fields filled above
                                                    // against one unit. If the unit misses a minimum,
                                                    // the else branch adds it as a plain line with no
                                                    // discount and no get-Y lines.
                                                    if (checkOffer()) {
                                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                                            if (offerDetailItems != null) {
                                                                // A discount of type "amount" sends its amount. A
                                                                // "percentage" discount sends its percentage under
                                                                // the type "percentages". Any other type, such as
                                                                // buyXgetY, keeps the empty values from the reset.
                                                                if (offerDetailItems.getDiscountType().equals("amount")) {
                                                                    customer_discount_type = "amount";
                                                                    customer_discount_value = String.valueOf(offerDetailItems.getDiscountAmount());
                                                                    String customerDiscountType = offerDetailItems.getCustomerDiscountType();
                                                                } else if (offerDetailItems.getDiscountType().equals("percentage")) {
                                                                    customer_discount_type = "percentages";
                                                                    customer_discount_value = offerDetailItems.getDiscountPercentage();
                                                                }
                                                            }
                                                            // The main line is always one unit with an empty
                                                            // cart id, coupon, price, add_as_new and parent.
                                                            // product_price carries the item's unit price
                                                            // string.
                                                            ArrayList<HashMap<String, String>> qtydata = new ArrayList<>();
                                                            HashMap<String, String> hashMap = new HashMap<>();
                                                            hashMap.put("product_id", productList.get(position).getProductId());
                                                            hashMap.put("quantity", String.valueOf(1));
                                                            hashMap.put("action", "add");
                                                            hashMap.put("cart_id", "");
                                                            hashMap.put("coupon_id", "");
                                                            hashMap.put("customer_discount_type", customer_discount_type);
                                                            hashMap.put("customer_discount_value", customer_discount_value);
                                                            hashMap.put("price", "");
                                                            hashMap.put("product_price", "" + productList.get(position).getUnitPrice());
                                                            hashMap.put("add_as_new", "");
                                                            hashMap.put("parent_cart_id", "");
                                                            qtydata.add(hashMap);
                                                            Log.e("LIST_DATA", ":COUNT:" + qtydata.size());
                                                            // FetchCartData runs the batch and reports through
                                                            // this listener. In onSuccess, only the last
                                                            // response in the returned list is examined.
                                                            new FetchCartData(qtydata, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                @Override
                                                                public void onSuccess(ArrayList<Response<AddtoCartResponse>> responseslist) {
                                                                    Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                    Response<AddtoCartResponse> response = responseslist.get(responseslist.size() - 1);
                                                                    if (response.code() == 200) {
                                                                        if (response.body() != null) {
                                                                            // The returned cart id is saved before the status
                                                                            // check. Each get-Y line below sends it as both
                                                                            // cart_id and parent_cart_id.
                                                                            parentcardid = response.body().getPayload().getCartId();
                                                                            Log.e("LIST_DATA", ":status:" + response.body());
                                                                            Log.e("CartId", ":status:" + parentcardid);
                                                                            String status = response.body().getCode().toString();
                                                                            Log.e("LIST_DATA", ":status:" + status);
                                                                            // A body code of 200 moves on to the get-Y step when
                                                                            // the first discount lists get-Y products. With no
                                                                            // get-Y products, an empty discount list or a null
                                                                            // one, the add ends with progress closed, the badge
                                                                            // refreshed and the success toast.
                                                                            if (status.equalsIgnoreCase("200")) {
                                                                                // The badge is refreshed once the last line is in
                                                                                // (a refresh here could answer after the final one).
                                                                                Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                                if (productList.get(position).getDiscount() != null) {
                                                                                    if (!productList.get(position).getDiscount().isEmpty()) {
                                                                                        if (productList.get(position).getDiscount().size() > 0 && productList.get(position).getDiscount().get(0).getCustomerGetProduct() != null && !productList.get(position).getDiscount().get(0).getCustomerGetProduct().isEmpty()) {
                                                                                            if (productList.get(position).getDiscount().get(0).getCustomerGetProduct().size() > 0) {
                                                                                                // add the offer's free ("get Y") products linked to the parent cart item
                                                                                                ArrayList<HashMap<String, String>> qtygetYdata = new ArrayList<>();
                                                                                                // Builds one cart line per get-Y product, with that
                                                                                                // product's id and its get quantity.
                                                                                                for (int i = 0; i < productList.get(position).getDiscount().get(0).getCustomerGetProduct().size(); i++) {
                                                                                                    if (offerDetailItems != null) {
                                                                                                        // A non-empty customer percentage makes the line a
                                                                                                        // "percentages" discount with that value; otherwise
                                                                                                        // the line is "free" with an empty value. For
                                                                                                        // example, "50" gives percentages and 50.
                                                                                                        if (offerDetailItems.getCustomerDiscountPercentageValue() != null && !offerDetailItems.getCustomerDiscountPercentageValue().isEmpty()) {
                                                                                                            customer_discount_type_getY = "percentages";
                                                                                                            customer_discount_value_getY = offerDetailItems.getCustomerDiscountPercentageValue();
                                                                                                        } else {
                                                                                                            customer_discount_type_getY = "free";
                                                                                                            customer_discount_value_getY = "";
                                                                                                        }
                                                                                                    }
                                                                                                    HashMap<String, String> hashMaps = new HashMap<>();
                                                                                                    hashMaps.put("product_id", productList.get(position).getDiscount().get(0).getCustomerGetProduct().get(i).getProductId());
                                                                                                    hashMaps.put("quantity", productList.get(position).getDiscount().get(0).getCustomerGetProduct().get(i).getCustomerGetQuantity());
                                                                                                    hashMaps.put("action", "add");
                                                                                                    // product_attributes is left out when nothing was
                                                                                                    // collected, that is when the JSON is "[]".
                                                                                                    if (!attributes.equals("[]")) {
                                                                                                        hashMaps.put("product_attributes", attributes);
                                                                                                    }
                                                                                                    hashMaps.put("cart_id", response.body().getPayload().getCartId());
                                                                                                    // The coupon id comes from the first discount,
                                                                                                    // whereas the main line sent an empty coupon.
                                                                                                    hashMaps.put("coupon_id", offerDetailItems.getCouponId());
                                                                                                    hashMaps.put("customer_discount_type", customer_discount_type_getY);
                                                                                                    hashMaps.put("customer_discount_value", customer_discount_value_getY);
                                                                                                    hashMaps.put("price", "");
                                                                                                    hashMaps.put("product_price", "" + productList.get(position).getUnitPrice());
                                                                                                    // add_as_new is the literal "add_as_new" here, where
                                                                                                    // the main line sent an empty string. parent_cart_id
                                                                                                    // carries the main line's cart id.
                                                                                                    hashMaps.put("add_as_new", "add_as_new");
                                                                                                    hashMaps.put("parent_cart_id", parentcardid);

                                                                                                    qtygetYdata.add(hashMaps);
                                                                                                }
                                                                                                // The get-Y lines go out only after the main line's
                                                                                                // reply, because each of them needs its cart id.
                                                                                                new FetchCartData(qtygetYdata, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                                                    @Override
                                                                                                    public void onSuccess(ArrayList<Response<AddtoCartResponse>> responseslist) {
                                                                                                        Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                                                        { // the last response stands for the whole run
                                                                                                            Response<AddtoCartResponse> response = responseslist.get(responseslist.size() - 1);
                                                                                                            if (response.code() == 200) {
                                                                                                                if (response.body() != null) {
                                                                                                                    Log.e("LIST_DATA", ":status:" + response.body());
                                                                                                                    Log.e("CartId", ":status:" + parentcardid);
                                                                                                                    String status = response.body().getCode().toString();
                                                                                                                    Log.e("LIST_DATA", ":status:" + status);
                                                                                                                    // Only a body code of 200 refreshes the badge and
                                                                                                                    // shows the toast. Progress is closed for every 200
                                                                                                                    // reply.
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
                                                                                                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                                                        stopProgressDialog(activity);
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onErrorMsg(Response<AddtoCartResponse> response) {
                                                                                                        stopProgressDialog(activity);
                                                                                                        CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                                                                    }
                                                                                                });
                                                                                            }
                                                                                        } else {
                                                                                            // No get-Y products were listed, so the main line
                                                                                            // alone completes the add.
                                                                                            stopProgressDialog(activity);
                                                                                            getCardCountApi();
                                                                                            AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                                        }
                                                                                    } else {
                                                                                        stopProgressDialog(activity);
                                                                                        getCardCountApi();
                                                                                        AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                                    }

                                                                                } else {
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
                                                                }

                                                                @Override
                                                                public void onError() {
                                                                    CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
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
                                                        // One unit misses the discount's minimum, so the
                                                        // item goes in as a plain one-unit line with empty
                                                        // discount fields and no get-Y lines.
                                                        ArrayList<HashMap<String, String>> qtydata = new ArrayList<>();
                                                        HashMap<String, String> hashMap = new HashMap<>();
                                                        hashMap.put("product_id", productList.get(position).getProductId());
                                                        hashMap.put("quantity", String.valueOf(1));
                                                        hashMap.put("action", "add");
                                                        hashMap.put("cart_id", "");
                                                        hashMap.put("coupon_id", "");
                                                        hashMap.put("customer_discount_type", "");
                                                        hashMap.put("customer_discount_value", "");
                                                        hashMap.put("price", "");
                                                        hashMap.put("product_price", "" + productList.get(position).getUnitPrice());
                                                        hashMap.put("add_as_new", "");
                                                        hashMap.put("parent_cart_id", "");
                                                        qtydata.add(hashMap);
                                                        new FetchCartData(qtydata, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                            @Override
                                                            public void onSuccess(ArrayList<Response<AddtoCartResponse>> responseslist) {
                                                                Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                Response<AddtoCartResponse> response = responseslist.get(responseslist.size() - 1);
                                                                if (response.code() == 200) {
                                                                    if (response.body() != null) {
                                                                        parentcardid = response.body().getPayload().getCartId();
                                                                        Log.e("LIST_DATA", ":status:" + response.body());
                                                                        Log.e("CartId", ":status:" + parentcardid);
                                                                        String status = response.body().getCode().toString();
                                                                        Log.e("LIST_DATA", ":status:" + status);
                                                                        // A body code of 200 closes progress, refreshes the
                                                                        // cart badge and shows the success toast.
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
                                                            public void onErrorMsg(Response<AddtoCartResponse> response) {
                                                                stopProgressDialog(activity);
                                                                CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                            }
                                                        });
                                                    }
                                                    Log.e("find", "hear ==> 4");

                                                } else {
                                                    // Without the logged-in flag, nothing is sent: the
                                                    // user sees the prompt and the login screen opens.
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                    activity.replaceFragment(new LoginFragment());
                                                }
                                            } catch (IndexOutOfBoundsException e) {
                                                AndroidUtilities.showAlertDialog(labelPref.getValue("MSG_GM_SOMETHING_WENT_WRONG"), getContext());
                                                return;
                                            }

                                        }

                                        @Override
                                        public void getIsNotifyClickAt(int position) {
                                            if (prefManager.getKeyIsLoggedIn()) {
                                                NotifyMeDialog(productList.get(position).getProductId(), "product");
                                            } else {
                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                activity.replaceFragment(new LoginFragment());
                                            }
                                        }

                                        @Override
                                        public void getWishListClickAt(int position, boolean status) {
                                            boolean connectedToInternet = AndroidUtilities.isInternetAvailable(activity);
                                            if (connectedToInternet) {
                                                if (prefManager.getKeyIsLoggedIn()) {
                                                    if (status) {
                                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                                            apiFavProduct(productList.get(position).getProductId(), "add", "product");
                                                        } else {
                                                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                        }
                                                    } else {
                                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                                            apiFavProduct(productList.get(position).getProductId(), "remove", "product");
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
                                    // The adapter is attached only after its listener is set, and
                                    // only when the list has items.
                                    rvProduct.setAdapter(productAdapter);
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
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<TreadingDetailListApi> call, Throwable t) {
                // A network failure closes progress and logs; the strip keeps its current rows.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads the offer strip. The guest or customer endpoint is chosen by the logged-in flag at
     * call time, and "list", "5" and 0 are passed.
     */
    private void getOfferListApi() {
        startProgressDialog(activity);
        Call<OfferListDetailApi> offerListApi;
        if (!prefManager.getKeyIsLoggedIn()) {
            WebApiClient.getInstance(getContext());
            offerListApi = WebApiClient.getUserApi().getOfferHomeGeustListApi(prefManager.getLangSelected() + "", "list",
                    prefManager.getCurrencyId() + "", "5", 0);
        } else {
            WebApiClient.getInstance(getContext());
            offerListApi = WebApiClient.getUserApi().getOfferHomeListApi(prefManager.getLangSelected() + "",
                    Utility.getStringSharedPreferences(activity, "customer_id"), "list", prefManager.getCurrencyId() + "", "5", 0);
        }
        offerListApi.enqueue(new Callback<OfferListDetailApi>() {
            @Override
            public void onResponse(Call<OfferListDetailApi> call, Response<OfferListDetailApi> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // The progress dialog closes once a 200 reply has a body.
                        stopProgressDialog(activity);
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // Cleared and refilled in place. An empty payload leaves llOffer,
                                // rvOffer and the old adapter unchanged.
                                offerList.clear();
                                empty_recy_msg.setVisibility(View.GONE);
                                offerList.addAll(response.body().getPayload());
                                if (offerList.size() > 0) {
                                    llOffer.setVisibility(View.VISIBLE);
                                    rvOffer.setVisibility(View.VISIBLE);
                                    // Here the adapter is attached before its listener is set,
                                    // unlike in the product and trending strips.
                                    offerAdapter = new OfferHomeAdapter(offerList, true, activity);
                                    rvOffer.setAdapter(offerAdapter);
                                    offerAdapter.setOfferListener(new OfferHomeAdapter.OnSelectOffer() {
                                        @Override
                                        public void getOfferClickAt(int position) {
                                            double newPrice = offerList.get(position).getNewPrice();
                                            double oldPrice = offerList.get(position).getOldPrice();
                                            double price = oldPrice - newPrice;
                                            OfferDetailFragment offerdetailfrgment = new OfferDetailFragment();
                                            Bundle args = new Bundle();
                                            args.putString("categoryId", offerList.get(position).getProduct().getCategoryId());
                                            args.putString("CouponId", offerList.get(position).getCouponId());
                                            args.putString("productId", offerList.get(position).getProduct().getProductId());
                                            args.putString("price", String.valueOf(price));
                                            args.putString("name", offerList.get(position).getProduct().getTitle());
                                            offerdetailfrgment.setArguments(args);
                                            activity.replaceFragment(offerdetailfrgment);

                                        }

                                        @Override
                                        public void getAddToCartClickAt(int position) {
                                            if (prefManager.getKeyIsLoggedIn()) {
                                                // The offer-side lists are emptied first. They are
                                                // separate from the Treading lists used by the other
                                                // two strips.
                                                reqattributesproGety.clear();
                                                reqsubAttributesGety.clear();
                                                attributesGetY.clear();
                                                reqattributesGety.clear();
                                                subAttributesGety.clear();
                                                getCustomerGetQuantity.clear();
                                                // The get-Y products come straight from the offer,
                                                // not from a discount entry.
                                                if (offerList.get(position).getCustomerGetProduct() != null)
                                                    getCustomerGetQuantity.addAll(offerList.get(position).getCustomerGetProduct());
                                                if (offerList.get(position).getCustomerGetProduct() != null && !offerList.get(position).getCustomerGetProduct().isEmpty() && offerList.get(position).getCustomerGetProduct().get(0).getProductAttribute() != null && !getCustomerGetQuantity.get(0).getProductAttribute().isEmpty()) {
                                                    attributesGetY.addAll(offerList.get(position).getCustomerGetProduct().get(0).getProductAttribute());
                                                }
                                                // This is the same split as in the product strip's
                                                // handler, written into the offer-side lists; an
                                                // exception stops it silently.
                                                try {
                                                    if (getCustomerGetQuantity != null) {
                                                        for (int i = 0; i < getCustomerGetQuantity.size(); i++) {
                                                            int sizeAtt = getCustomerGetQuantity.get(i).getProductAttribute().size();
                                                            for (int k = 0; k < sizeAtt; k++) {
                                                                // k indexes this get-Y product's own attributes.
                                                                if (getCustomerGetQuantity.get(i).getProductAttribute().get(k).getValues().size() > 0) {
                                                                    reqattributesproGety.add(getCustomerGetQuantity.get(i).getProductAttribute().get(k));
                                                                } else {
                                                                    reqattributesGety.add(getCustomerGetQuantity.get(i).getProductAttribute().get(k));
                                                                    subAttributesGety.clear();
                                                                    subAttributesGety.addAll(getCustomerGetQuantity.get(i).getProductAttribute().get(k).getSubAttributes());
                                                                    int sizeSubAtt = subAttributesGety.size();
                                                                    for (int kk = 0; kk < sizeSubAtt; kk++) {
                                                                        if (!subAttributesGety.get(kk).getSubvalues().isEmpty() && subAttributesGety.get(kk).getSubvalues().size() > 0) {
                                                                            reqsubAttributesGety.add(getCustomerGetQuantity.get(i).getProductAttribute().get(k).getSubAttributes().get(kk));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                }
                                                // The map is built as in the product strip: the
                                                // first value for each attribute id, then the first
                                                // subvalue for each sub-attribute id.
                                                hashMapGety.clear();
                                                for (int j = 0; j < reqattributesproGety.size(); j++) {
                                                    hashMapGety.put("" + reqattributesproGety.get(j).getAttributeId(), reqattributesproGety.get(j).getValues().get(0).getValue());
                                                }
                                                for (int j = 0; j < reqsubAttributesGety.size(); j++) {
                                                    if (reqsubAttributesGety.get(j).getSubvalues().size() > 0) {
                                                        hashMapGety.put("" + reqsubAttributesGety.get(j).getSubAttributeId(), reqsubAttributesGety.get(j).getSubvalues().get(0).getValue());
                                                    }
                                                }
                                                arrayJosnGety.clear();
                                                for (Map.Entry<String, String> entry : hashMapGety.entrySet()) {
                                                    AttributJosn sample = new AttributJosn();
                                                    sample.setAttributeId(entry.getKey());
                                                    sample.setValue(entry.getValue());
                                                    arrayJosnGety.add(sample);
                                                }
                                                // In this handler the JSON goes on every get-Y line,
                                                // even when it is "[]".
                                                String attributes = new Gson().toJson(arrayJosnGety);
                                                if (AndroidUtilities.isInternetAvailable(activity)) {
                                                    // Type and value are reset here because the product
                                                    // and trending handlers may have left values in
                                                    // them.
                                                    customer_discount_type = "";
                                                    customer_discount_value = "";
                                                    if (offerList.get(position) != null) {
                                                        // An "amount" offer sends its amount. A "percentage"
                                                        // offer sends its percentage under "percentages".
                                                        // Other types send empty values.
                                                        if (offerList.get(position).getDiscountType().equals("amount")) {
                                                            customer_discount_type = "amount";
                                                            customer_discount_value = String.valueOf(offerList.get(position).getDiscountAmount());
                                                            String customerDiscountType = offerList.get(position).getCustomerDiscountType();
                                                        } else if (offerList.get(position).getDiscountType().equals("percentage")) {
                                                            customer_discount_type = "percentages";
                                                            customer_discount_value = offerList.get(position).getDiscountPercentage();
                                                        }
                                                    }
                                                    // The main line carries the offer's coupon id, one
                                                    // unit, and the unit price of the offer's product.
                                                    ArrayList<HashMap<String, String>> qtydata = new ArrayList<>();
                                                    HashMap<String, String> hashMap = new HashMap<>();
                                                    hashMap.put("product_id", offerList.get(position).getProduct().getProductId());
                                                    hashMap.put("quantity", String.valueOf(1));
                                                    hashMap.put("action", "add");
                                                    hashMap.put("cart_id", "");
                                                    hashMap.put("coupon_id", offerList.get(position).getCouponId());
                                                    hashMap.put("customer_discount_type", customer_discount_type);
                                                    hashMap.put("customer_discount_value", customer_discount_value);
                                                    hashMap.put("price", "");
                                                    hashMap.put("product_price", "" + offerList.get(position).getProduct().getUnitPrice());
                                                    hashMap.put("add_as_new", "");
                                                    hashMap.put("parent_cart_id", "");
                                                    qtydata.add(hashMap);
                                                    Log.e("LIST_DATA", ":COUNT:" + qtydata.size());
                                                    new FetchCartData(qtydata, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                        @Override
                                                        public void onSuccess(ArrayList<Response<AddtoCartResponse>> responseslist) {
                                                            Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                            // Only the last response in the returned list is
                                                            // examined.
                                                            Response<AddtoCartResponse> response = responseslist.get(responseslist.size() - 1);
                                                            if (response.code() == 200) {
                                                                if (response.body() != null) {
                                                                    // parentcardid takes the returned cart id before the
                                                                    // status check, for the child lines below.
                                                                    parentcardid = response.body().getPayload().getCartId();
                                                                    Log.e("LIST_DATA", ":status:" + response.body());
                                                                    Log.e("CartId", ":status:" + parentcardid);
                                                                    String status = response.body().getCode().toString();
                                                                    Log.e("LIST_DATA", ":status:" + status);
                                                                    if (status.equalsIgnoreCase("200")) {
                                                                        Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                        // Child lines are sent only when the offer listed
                                                                        // get-Y products.
                                                                        if (getCustomerGetQuantity.size() > 0 && getCustomerGetQuantity != null && !getCustomerGetQuantity.isEmpty()) {
                                                                            ArrayList<HashMap<String, String>> qtygetYdata = new ArrayList<>();
                                                                            for (int i = 0; i < getCustomerGetQuantity.size(); i++) {
                                                                                if (offerList.get(position) != null) {
                                                                                    // Each get-Y line is a percentage discount when the
                                                                                    // offer has a customer percentage value, otherwise
                                                                                    // "free" with an empty value.
                                                                                    if (offerList.get(position).getCustomerDiscountPercentageValue() != null && !offerList.get(position).getCustomerDiscountPercentageValue().isEmpty()) {
                                                                                        customer_discount_type_getY = "percentages";
                                                                                        customer_discount_value_getY = offerList.get(position).getCustomerDiscountPercentageValue();
                                                                                    } else {
                                                                                        customer_discount_type_getY = "free";
                                                                                        customer_discount_value_getY = "";
                                                                                    }
                                                                                    HashMap<String, String> hashMaps = new HashMap<>();
                                                                                    hashMaps.put("product_id", getCustomerGetQuantity.get(i).getProductId());
                                                                                    hashMaps.put("quantity", getCustomerGetQuantity.get(i).getCustomerGetQuantity());
                                                                                    hashMaps.put("action", "add");
                                                                                    hashMaps.put("product_attributes", attributes);
                                                                                    hashMaps.put("cart_id", response.body().getPayload().getCartId());
                                                                                    hashMaps.put("coupon_id", offerList.get(position).getCouponId());
                                                                                    hashMaps.put("customer_discount_type", customer_discount_type_getY);
                                                                                    hashMaps.put("customer_discount_value", customer_discount_value_getY);
                                                                                    // Get-Y lines here send a price, the offer's old
                                                                                    // price minus its new price, as text; 120.0 and 90.0
                                                                                    // give "30.0". The main line sends an empty price.
                                                                                    double price = offerList.get(position).getOldPrice() - offerList.get(position).getNewPrice();
                                                                                    hashMaps.put("price", String.valueOf(price));
                                                                                    hashMaps.put("product_price", "" + offerList.get(position).getProduct().getUnitPrice());
                                                                                    hashMaps.put("add_as_new", "add_as_new");
                                                                                    Log.e("get parent", parentcardid);
                                                                                    hashMaps.put("parent_cart_id", parentcardid);
                                                                                    qtygetYdata.add(hashMaps);
                                                                                }
                                                                                Log.e("customer", "customer qty" + getCustomerGetQuantity.get(i).getCustomerGetQuantity());
                                                                            }
                                                                            Log.e("CartId", ":status -==:" + parentcardid);
                                                                            // The child batch starts only after the main line's
                                                                            // reply, because each child needs its cart id.
                                                                            new FetchCartData(qtygetYdata, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                                @Override
                                                                                public void onSuccess(ArrayList<Response<AddtoCartResponse>> responseslist) {
                                                                                    Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                                    { // the last response stands for the whole run
                                                                                        Response<AddtoCartResponse> response = responseslist.get(responseslist.size() - 1);
                                                                                        if (response.code() == 200) {
                                                                                            if (response.body() != null) {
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
                                                                                                e.printStackTrace();
                                                                                                stopProgressDialog(activity);
                                                                                                CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                                            }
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
                                                                            // An offer without get-Y products finishes with the
                                                                            // badge refresh and the success toast.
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
                                                // Without the logged-in flag, nothing is sent and
                                                // the login screen opens.
                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                activity.replaceFragment(new LoginFragment());
                                            }
                                        }

                                        @Override
                                        public void getIsNotifyClickAt(int position) {
                                            if (prefManager.getKeyIsLoggedIn()) {
                                                NotifyMeDialog(offerList.get(position).getProduct().getProductId(), "offer");
                                            } else {
                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                activity.replaceFragment(new LoginFragment());
                                            }
                                        }

                                        @Override
                                        public void getWishListClickAt(int position, boolean status) {
                                            boolean connectedToInternet = AndroidUtilities.isInternetAvailable(activity);
                                            if (connectedToInternet) {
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
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<OfferListDetailApi> call, Throwable t) {
                // A network failure closes progress and logs.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads the trending strip, choosing the guest or customer endpoint at call time. Its
     * arguments are "5", "new" and 0, in a different order from the product request.
     */
    private void getTrendingListApi() {
        startProgressDialog(activity);
        Call<TreadingDetailListApi> trendingListApi;
        if (!prefManager.getKeyIsLoggedIn()) {
            WebApiClient.getInstance(getContext());
            trendingListApi = WebApiClient.getUserApi().getTrendingGuestProductApi(prefManager.getLangSelected() + "",
                    prefManager.getCurrencyId() + "", "5", "new", 0);
        } else {
            WebApiClient.getInstance(getContext());
            trendingListApi = WebApiClient.getUserApi().getTrendingProductApi(prefManager.getLangSelected() + "",
                    Utility.getStringSharedPreferences(activity, "customer_id"),
                    prefManager.getCurrencyId() + "", "5", "new", 0);
        }
        trendingListApi.enqueue(new Callback<TreadingDetailListApi>() {
            @Override
            public void onResponse(Call<TreadingDetailListApi> call, Response<TreadingDetailListApi> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        stopProgressDialog(activity);
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                empty_recy_msg.setVisibility(View.GONE);
                                // Refilled in place. An empty payload leaves llTrending and
                                // rvTrending's adapter unchanged.
                                trendingList.clear();
                                trendingList.addAll(response.body().getPayload());
                                if (trendingList.size() > 0) {
                                    llTrending.setVisibility(View.VISIBLE);
                                    // Trending rows use the same adapter class as the newly added
                                    // items, with their own listener below.
                                    trendingAdapter = new ProductHomeAdapter(trendingList, true, activity);
                                    trendingAdapter.setProductListener(new ProductHomeAdapter.OnSelectProduct() {
                                        @Override
                                        public void getProductAt(Integer position) {
                                            ProductDetailFragment account = new ProductDetailFragment();
                                            Bundle args = new Bundle();
                                            args.putString("product_id", trendingList.get(position).getProductId());
                                            args.putString("name", trendingList.get(position).getTitle());
                                            account.setArguments(args);
                                            activity.replaceFragment(account);
                                        }

                                        @Override
                                        public void getAddToCartClickAt(int position) {
                                            // every tap starts from no discount
                                            offerDetailItems = null; discountType = ""; customerBuyXgetYType = ""; minimumRequirement = ""; customerBuyMinimumQuantityItem = 0; customerBuyMinimumPurchaseAmount = 0.0; minimumPurchaseAmount = 0.0; minimumQuantityItems = 0.0; customer_discount_type = ""; customer_discount_value = "";
                                            // offerDetailItems holds the first discount, or stays
                                            // null when the discount list is empty or null.
                                            if (response.body().getPayload().get(position).getDiscount() != null) {
                                                if (!response.body().getPayload().get(position).getDiscount().isEmpty()) {
                                                    offerDetailItems = response.body().getPayload().get(position).getDiscount().get(0);
                                                }
                                            }
                                            if (response.body().getPayload().get(position).getDiscount() != null) {
                                                if (response.body().getPayload().get(position).getDiscount().size() > 0) {
                                                    if (!response.body().getPayload().get(position).getDiscount().get(0).getDiscountType().equals("buyXgetY")) {
                                                        if (response.body().getPayload().get(position).getDiscount().get(0).getNewPrice() == 0.0 | response.body().getPayload().get(position).getDiscount().get(0).getNewPrice() > 0.0) {
                                                        }
                                                    } else {
                                                        if (response.body().getPayload().get(position).getDiscount().get(0).getDiscountType().equals("buyXgetY")) {
                                                        }
                                                    }
                                                    // Each rule field is copied only when present.
                                                    // Thresholds are parsed from strings, so "2" becomes
                                                    // 2.0.
                                                    if (response.body().getPayload().get(position).getDiscount().get(0).getDiscountType() != null) {
                                                        discountType = response.body().getPayload().get(position).getDiscount().get(0).getDiscountType();
                                                    }
                                                    if (response.body().getPayload().get(position).getDiscount().get(0).getCustomerBuyXgetYType() != null) {
                                                        customerBuyXgetYType = response.body().getPayload().get(position).getDiscount().get(0).getCustomerBuyXgetYType();
                                                    }
                                                    if (response.body().getPayload().get(position).getDiscount().get(0).getCustomerBuyMinimumQuantityItem() > 0) {
                                                        customerBuyMinimumQuantityItem = response.body().getPayload().get(position).getDiscount().get(0).getCustomerBuyMinimumQuantityItem();
                                                    }
                                                    if (response.body().getPayload().get(position).getDiscount().get(0).getCustomerBuyMinimumPurchaseAmount() != null) {
                                                        customerBuyMinimumPurchaseAmount = Double.parseDouble(response.body().getPayload().get(position).getDiscount().get(0).getCustomerBuyMinimumPurchaseAmount());
                                                    }
                                                    if (response.body().getPayload().get(position).getDiscount().get(0).getMinimumRequirement() != null) {
                                                        minimumRequirement = response.body().getPayload().get(position).getDiscount().get(0).getMinimumRequirement();
                                                    }
                                                    if (response.body().getPayload().get(position).getDiscount().get(0).getMinimumPurchaseAmount() != null) {
                                                        minimumPurchaseAmount = Double.parseDouble(response.body().getPayload().get(position).getDiscount().get(0).getMinimumPurchaseAmount());
                                                    }
                                                    if (response.body().getPayload().get(position).getDiscount().get(0).getMinimumQuantityItems() != null) {
                                                        minimumQuantityItems = Double.parseDouble(response.body().getPayload().get(position).getDiscount().get(0).getMinimumQuantityItems());
                                                    }
                                                }
                                            }

                                            // productPrice feeds checkOffer as the price of the
                                            // single unit being added.
                                            productPrice = Double.parseDouble(response.body().getPayload().get(position).getUnitPrice());
                                            try {
                                                // Registered guests pass here too, because guest
                                                // registration sets the logged-in flag.
                                                if (prefManager.getKeyIsLoggedIn()) {
                                                    // These Treading lists are shared with the product
                                                    // strip and are emptied before each tap.
                                                    reqattributesproGetyTreading.clear();
                                                    reqsubAttributesGetyTreading.clear();
                                                    attributesGetYTreading.clear();
                                                    reqattributesGetyTreading.clear();
                                                    subAttributesGetyTreading.clear();
                                                    getCustomerGetQuantityTreading.clear();
                                                    // Only the first discount's get-Y products are
                                                    // gathered. attributesGetYTreading copies the first
                                                    // get-Y product's attributes when it has any.
                                                    if ((trendingList.get(position).getDiscount() != null && !trendingList.get(position).getDiscount().isEmpty())) {
                                                        if (trendingList.get(position).getDiscount().size() > 0) {
                                                            if (trendingList.get(position).getDiscount().get(0).getCustomerGetProduct() != null)
                                                                getCustomerGetQuantityTreading.addAll(trendingList.get(position).getDiscount().get(0).getCustomerGetProduct());
                                                            if (trendingList.get(position).getDiscount().get(0).getCustomerGetProduct() != null && !trendingList.get(position).getDiscount().get(0).getCustomerGetProduct().isEmpty() && trendingList.get(position).getDiscount().get(0).getCustomerGetProduct().get(0).getProductAttribute() != null && !getCustomerGetQuantityTreading.get(0).getProductAttribute().isEmpty()) {
                                                                attributesGetYTreading.addAll(trendingList.get(position).getDiscount().get(0).getCustomerGetProduct().get(0).getProductAttribute());
                                                            }
                                                        }
                                                    }
                                                    try {
                                                        if (getCustomerGetQuantityTreading != null) {
                                                            for (int i = 0; i < getCustomerGetQuantityTreading.size(); i++) {
                                                                int sizeAtt = getCustomerGetQuantityTreading.get(i).getProductAttribute().size();
                                                                for (int k = 0; k < sizeAtt; k++) {
                                                                    // Each get-Y product is classified by its own
                                                                    // attributes, as in the product handler.
                                                                    if (getCustomerGetQuantityTreading.get(i).getProductAttribute().get(k).getValues().size() > 0) {
                                                                        reqattributesproGetyTreading.add(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(k));
                                                                    } else {
                                                                        reqattributesGetyTreading.add(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(k));
                                                                        subAttributesGetyTreading.clear();
                                                                        subAttributesGetyTreading.addAll(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(k).getSubAttributes());
                                                                        int sizeSubAtt = subAttributesGetyTreading.size();
                                                                        for (int kk = 0; kk < sizeSubAtt; kk++) {
                                                                            // Sub-attributes with an empty subvalues list are
                                                                            // skipped.
                                                                            if (!subAttributesGetyTreading.get(kk).getSubvalues().isEmpty() && subAttributesGetyTreading.get(kk).getSubvalues().size() > 0) {
                                                                                reqsubAttributesGetyTreading.add(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(k).getSubAttributes().get(kk));
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                    // Attribute ids map to their first value, then
                                                    // sub-attribute ids to their first subvalue. A later
                                                    // equal id overwrites the value but keeps its place.
                                                    hashMapGety.clear();
                                                    for (int j = 0; j < reqattributesproGetyTreading.size(); j++) {
                                                        hashMapGety.put("" + reqattributesproGetyTreading.get(j).getAttributeId(), reqattributesproGetyTreading.get(j).getValues().get(0).getValue());
                                                    }
                                                    for (int j = 0; j < reqsubAttributesGetyTreading.size(); j++) {
                                                        if (reqsubAttributesGetyTreading.get(j).getSubvalues().size() > 0) {
                                                            hashMapGety.put("" + reqsubAttributesGetyTreading.get(j).getSubAttributeId(), reqsubAttributesGetyTreading.get(j).getSubvalues().get(0).getValue());
                                                        }
                                                    }
                                                    arrayJosnGety.clear();
                                                    for (Map.Entry<String, String> entry : hashMapGety.entrySet()) {
                                                        AttributJosn sample = new AttributJosn();
                                                        sample.setAttributeId(entry.getKey());
                                                        sample.setValue(entry.getValue());
                                                        arrayJosnGety.add(sample);
                                                    }
                                                    // One JSON array serves every get-Y line; "[]" means
                                                    // nothing was collected.
                                                    String attributes = new Gson().toJson(arrayJosnGety);
                                                    // When one unit misses the first discount's minimum,
                                                    // the plain branch below adds it with no discount
                                                    // and no get-Y lines.
                                                    if (checkOffer()) {
                                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                                            if (offerDetailItems != null) {
                                                                // Amount discounts send their amount, and percentage
                                                                // discounts their percentage under "percentages".
                                                                // buyXgetY and other types keep the empty reset
                                                                // values.
                                                                if (offerDetailItems.getDiscountType().equals("amount")) {
                                                                    customer_discount_type = "amount";
                                                                    customer_discount_value = String.valueOf(offerDetailItems.getDiscountAmount());
                                                                    String customerDiscountType = offerDetailItems.getCustomerDiscountType();
                                                                } else if (offerDetailItems.getDiscountType().equals("percentage")) {
                                                                    customer_discount_type = "percentages";
                                                                    customer_discount_value = offerDetailItems.getDiscountPercentage();
                                                                }
                                                            }
                                                            // Main line: one unit, empty cart and coupon ids,
                                                            // and product_price from the trending row.
                                                            ArrayList<HashMap<String, String>> qtydata = new ArrayList<>();
                                                            HashMap<String, String> hashMap = new HashMap<>();
                                                            hashMap.put("product_id", trendingList.get(position).getProductId());
                                                            hashMap.put("quantity", String.valueOf(1));
                                                            hashMap.put("action", "add");
                                                            hashMap.put("cart_id", "");
                                                            hashMap.put("coupon_id", "");
                                                            hashMap.put("customer_discount_type", customer_discount_type);
                                                            hashMap.put("customer_discount_value", customer_discount_value);
                                                            hashMap.put("price", "");
                                                            hashMap.put("product_price", "" + trendingList.get(position).getUnitPrice());
                                                            hashMap.put("add_as_new", "");
                                                            hashMap.put("parent_cart_id", "");
                                                            qtydata.add(hashMap);
                                                            Log.e("LIST_DATA", ":COUNT:" + qtydata.size());
                                                            new FetchCartData(qtydata, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                @Override
                                                                public void onSuccess(ArrayList<Response<AddtoCartResponse>> responseslist) {
                                                                    Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                    // Only the last response in the returned list is
                                                                    // examined.
                                                                    Response<AddtoCartResponse> response = responseslist.get(responseslist.size() - 1);
                                                                    if (response.code() == 200) {
                                                                        if (response.body() != null) {
                                                                            // The returned cart id is saved for the get-Y lines'
                                                                            // parent_cart_id.
                                                                            parentcardid = response.body().getPayload().getCartId();
                                                                            Log.e("LIST_DATA", ":status:" + response.body());
                                                                            Log.e("CartId", ":status:" + parentcardid);
                                                                            String status = response.body().getCode().toString();
                                                                            Log.e("LIST_DATA", ":status:" + status);
                                                                            if (status.equalsIgnoreCase("200")) {
                                                                                Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                                // Get-Y lines follow only when the first discount
                                                                                // lists get-Y products. Otherwise the add ends here
                                                                                // with the badge refresh and the success toast.
                                                                                if (trendingList.get(position).getDiscount() != null) {
                                                                                    if (!trendingList.get(position).getDiscount().isEmpty()) {
                                                                                        if (trendingList.get(position).getDiscount().size() > 0 && trendingList.get(position).getDiscount().get(0).getCustomerGetProduct() != null && !trendingList.get(position).getDiscount().get(0).getCustomerGetProduct().isEmpty()) {
                                                                                            if (trendingList.get(position).getDiscount().get(0).getCustomerGetProduct().size() > 0) {
                                                                                                // add the offer's free ("get Y") products linked to the parent cart item
                                                                                                ArrayList<HashMap<String, String>> qtygetYdata = new ArrayList<>();
                                                                                                // One child line per get-Y product, with its own id
                                                                                                // and get quantity, the discount's coupon id, and
                                                                                                // the main line's cart id as both cart_id and
                                                                                                // parent_cart_id.
                                                                                                for (int i = 0; i < trendingList.get(position).getDiscount().get(0).getCustomerGetProduct().size(); i++) {
                                                                                                    if (offerDetailItems != null) {
                                                                                                        // A non-empty customer percentage makes the child a
                                                                                                        // "percentages" line with that value; otherwise it
                                                                                                        // is "free".
                                                                                                        if (offerDetailItems.getCustomerDiscountPercentageValue() != null && !offerDetailItems.getCustomerDiscountPercentageValue().isEmpty()) {
                                                                                                            customer_discount_type_getY = "percentages";
                                                                                                            customer_discount_value_getY = offerDetailItems.getCustomerDiscountPercentageValue();
                                                                                                        } else {
                                                                                                            customer_discount_type_getY = "free";
                                                                                                            customer_discount_value_getY = "";
                                                                                                        }
                                                                                                    }
                                                                                                    HashMap<String, String> hashMaps = new HashMap<>();
                                                                                                    hashMaps.put("product_id", trendingList.get(position).getDiscount().get(0).getCustomerGetProduct().get(i).getProductId());
                                                                                                    hashMaps.put("quantity", trendingList.get(position).getDiscount().get(0).getCustomerGetProduct().get(i).getCustomerGetQuantity());
                                                                                                    hashMaps.put("action", "add");
                                                                                                    // product_attributes is omitted when the JSON is
                                                                                                    // "[]".
                                                                                                    if (!attributes.equals("[]")) {
                                                                                                        hashMaps.put("product_attributes", attributes);
                                                                                                    }
                                                                                                    hashMaps.put("cart_id", response.body().getPayload().getCartId());
                                                                                                    hashMaps.put("coupon_id", offerDetailItems.getCouponId());
                                                                                                    hashMaps.put("customer_discount_type", customer_discount_type_getY);
                                                                                                    hashMaps.put("customer_discount_value", customer_discount_value_getY);
                                                                                                    hashMaps.put("price", "");
                                                                                                    hashMaps.put("product_price", "" + trendingList.get(position).getUnitPrice());
                                                                                                    hashMaps.put("add_as_new", "add_as_new");
                                                                                                    hashMaps.put("parent_cart_id", parentcardid);
                                                                                                    qtygetYdata.add(hashMaps);
                                                                                                }
                                                                                                // Sent only after the main line has succeeded,
                                                                                                // because each child needs its cart id.
                                                                                                new FetchCartData(qtygetYdata, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                                                    @Override
                                                                                                    public void onSuccess(ArrayList<Response<AddtoCartResponse>> responseslist) {
                                                                                                        Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                                                        { // the last response stands for the whole run
                                                                                                            Response<AddtoCartResponse> response = responseslist.get(responseslist.size() - 1);
                                                                                                            if (response.code() == 200) {
                                                                                                                if (response.body() != null) {
                                                                                                                    Log.e("LIST_DATA", ":status:" + response.body());
                                                                                                                    Log.e("CartId", ":status:" + parentcardid);
                                                                                                                    String status = response.body().getCode().toString();
                                                                                                                    Log.e("LIST_DATA", ":status:" + status);
                                                                                                                    // A body code of 200 refreshes the badge and shows
                                                                                                                    // the success toast.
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
                                                                                                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                                                        stopProgressDialog(activity);
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onErrorMsg(Response<AddtoCartResponse> response) {
                                                                                                        stopProgressDialog(activity);
                                                                                                        CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                                                                    }
                                                                                                });
                                                                                            }
                                                                                        } else {
                                                                                            // With no get-Y products listed, the main line alone
                                                                                            // completes the add.
                                                                                            stopProgressDialog(activity);
                                                                                            getCardCountApi();
                                                                                            AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                                        }
                                                                                    } else {
                                                                                        stopProgressDialog(activity);
                                                                                        getCardCountApi();
                                                                                        AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                                    }
                                                                                } else {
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
                                                                }

                                                                @Override
                                                                public void onError() {
                                                                    CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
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
                                                        // One unit misses the minimum, so the item goes in
                                                        // as one plain unit with empty discount fields.
                                                        ArrayList<HashMap<String, String>> qtydata = new ArrayList<>();
                                                        HashMap<String, String> hashMap = new HashMap<>();
                                                        hashMap.put("product_id", trendingList.get(position).getProductId());
                                                        hashMap.put("quantity", String.valueOf(1));
                                                        hashMap.put("action", "add");
                                                        hashMap.put("cart_id", "");
                                                        hashMap.put("coupon_id", "");
                                                        hashMap.put("customer_discount_type", "");
                                                        hashMap.put("customer_discount_value", "");
                                                        hashMap.put("price", "");
                                                        hashMap.put("product_price", "" + trendingList.get(position).getUnitPrice());
                                                        hashMap.put("add_as_new", "");
                                                        hashMap.put("parent_cart_id", "");
                                                        qtydata.add(hashMap);
                                                        new FetchCartData(qtydata, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                            @Override
                                                            public void onSuccess(ArrayList<Response<AddtoCartResponse>> responseslist) {
                                                                Log.e("LIST_DATA", ":COUNT:ListenerCalled");
                                                                Response<AddtoCartResponse> response = responseslist.get(responseslist.size() - 1);
                                                                if (response.code() == 200) {
                                                                    if (response.body() != null) {
                                                                        parentcardid = response.body().getPayload().getCartId();
                                                                        Log.e("LIST_DATA", ":status:" + response.body());
                                                                        Log.e("CartId", ":status:" + parentcardid);
                                                                        String status = response.body().getCode().toString();
                                                                        Log.e("LIST_DATA", ":status:" + status);
                                                                        // A body code of 200 closes progress, refreshes the
                                                                        // badge and shows the success toast.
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
                                                            public void onErrorMsg(Response<AddtoCartResponse> response) {
                                                                stopProgressDialog(activity);
                                                                CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    // Without the logged-in flag, nothing is sent and
                                                    // the login screen opens.
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                    activity.replaceFragment(new LoginFragment());
                                                }
                                            } catch (IndexOutOfBoundsException e) {
                                                AndroidUtilities.showAlertDialog(labelPref.getValue("MSG_GM_SOMETHING_WENT_WRONG"), getContext());
                                                return;
                                            }
                                        }

                                        @Override
                                        public void getIsNotifyClickAt(int position) {
                                            if (prefManager.getKeyIsLoggedIn()) {
                                                NotifyMeDialog(trendingList.get(position).getProductId(), "treading");
                                            } else {
                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                activity.replaceFragment(new LoginFragment());
                                            }
                                        }

                                        @Override
                                        public void getWishListClickAt(int position, boolean status) {
                                            boolean connectedToInternet = AndroidUtilities.isInternetAvailable(activity);
                                            if (connectedToInternet) {
                                                if (prefManager.getKeyIsLoggedIn()) {
                                                    if (status) {
                                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                                            apiFavProduct(trendingList.get(position).getProductId(), "add", "treading");
                                                        } else {
                                                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                        }
                                                    } else {
                                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                                            apiFavProduct(trendingList.get(position).getProductId(), "remove", "treading");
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
                                    // The adapter is attached only when the list has items, after
                                    // its listener is set.
                                    rvTrending.setAdapter(trendingAdapter);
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
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<TreadingDetailListApi> call, Throwable t) {
                // A network failure closes progress and logs.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads the video strip with the selected language, 0 and "10". It shows no progress dialog
     * and, unlike the other strips, hides its container when the list is empty.
     */
    private void getVideoListApi() {
        WebApiClient.getInstance(getContext());
        // The call is enqueued directly, without keeping a handle.
        WebApiClient.getUserApi().getVideoListApi(prefManager.getLangSelected(), 0, "10").enqueue(new Callback<VideoListApiResponse>() {
            @Override
            public void onResponse(Call<VideoListApiResponse> call, Response<VideoListApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                empty_recy_msg.setVisibility(View.GONE);
                                videoList.clear();
                                videoList.addAll(response.body().getPayload());
                                if (videoList.size() > 0) {
                                    llVideo.setVisibility(View.VISIBLE);
                                    videoListAdapter = new VideoListAdapter(activity, videoList);
                                    videoListAdapter.setVideoClickListener(new VideoListAdapter.VideoClickListener() {
                                        @Override
                                        public void onVideoItemClick(List<VideoListApiResponse.Payload> videoListData, int position) {
                                            VideoDialog(videoListData.get(position).getUrl());
                                        }
                                    });
                                    rvVideo.setAdapter(videoListAdapter);
                                } else {
                                    llVideo.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else {
                    // A reply other than 200 goes to errorResponsewithprogressbar, or to the
                    // server-error dialog if the body cannot be read.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoListApiResponse> call, Throwable t) {
                // A failure only logs; the video section keeps its current state.
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Every call builds a new full-screen dialog and a new player. The exoPlayer field holds the
     * latest player, which the dismiss listener stops and releases.
     */
    public void VideoDialog(String link) {
        // A new dialog replaces dialogVideo on each call. The close button dismisses the dialog
        // that dialogVideo holds at tap time.
        dialogVideo = new Dialog(activity, R.style.full_screen_dialog);
        // The no-title feature is requested before setContentView, because Android rejects window
        // features once content has been set.
        dialogVideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogVideo.setContentView(R.layout.layout_video_dialog);
        // After the content is set, the window is stretched to fill the screen in both directions.
        dialogVideo.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PlayerView videoView = dialogVideo.findViewById(R.id.ep_video_view);
        ImageView imgClose = dialogVideo.findViewById(R.id.imgClose);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogVideo.dismiss();
            }
        });

        try {
            // The track selector chooses tracks adaptively from the bandwidth meter's estimates.
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // A new player is built for each dialog. The field points at it so that the dismiss
            // listener can release it.
            exoPlayer = new SimpleExoPlayer.Builder(requireContext()).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
            Uri videoURI = Uri.parse(link);
            // The HTTP data source sends "exoplayer_video" as its user agent.
            DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // ProgressiveMediaSource plays regular media files rather than adaptive streaming
            // manifests. No event listener is added, so no load events are reported.
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(videoURI);
            videoView.setPlayer(exoPlayer);
            // prepare starts loading the source, and setPlayWhenReady(true) starts playback as
            // soon as enough is buffered.
            exoPlayer.prepare(mediaSource);
            exoPlayer.setPlayWhenReady(true);
        } catch (Exception e) {
            // Any setup error is only logged. The dialog still opens, without playback.
            Log.e("TAG", "Error : " + e.toString());
        }

        dialogVideo.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The null check skips the release when no player is held.
                if (exoPlayer != null) {
                    exoPlayer.stop();
                    exoPlayer.release();
                    exoPlayer = null;
                }
            }
        });
        dialogVideo.show();
    }

    /**
     * Sends a notify-me request for the product with the stored customer id, the country code,
     * name, email, mobile, language and currency, using getApi rather than getUserApi. On body
     * code "200" it shows a toast and reloads the strip named by toFrom.
     */
    private void addProductNotifyMeApi(String productNotifyId, String toFrom, String firstname, String email, String mobile, String cc) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        addProductNotifyMeCall = WebApiClient.getApi().addProductNotifyMeApi(Utility.getStringSharedPreferences(activity, "customer_id"), productNotifyId, cc, firstname, email, mobile, prefManager.getLangSelected(), prefManager.getCurrencyId());
        addProductNotifyMeCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call, Response<CommanSuccessApiResponse> response) {
                // The form dialog is dismissed as soon as any reply arrives; after a network
                // failure it stays open.
                dialog.dismiss();
                if (response.code() == 200) {
                    stopProgressDialog(activity);
                    if (response.body() != null) {
                        // The body code is a string here and is compared with "200".
                        if (response.body().getCode().equalsIgnoreCase("200")) {
                            AndroidUtilities.showToast(labelPref.getValue("MSG_NOTIFY_SUCCESSFULLY"));
                            // A toFrom value other than "offer", "product" or "treading" reloads
                            // nothing.
                            if (toFrom.equals("offer")) {
                                getOfferListApi();
                            } else if (toFrom.equals("product")) {
                                getProductListApi();
                            } else if (toFrom.equals("treading")) {
                                getTrendingListApi();
                            }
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
     * Opens the notify-me form for a product, prefilled from the saved profile. tv_cpp and
     * ed_mobile are kept in fields so that itemOnClick can update them when a country is picked,
     * and toFrom is passed through to the request.
     */
    public void NotifyMeDialog(String productNotifyId, String toFrom) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notify);
        // The width fills the screen and the height wraps the form.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button btn_notify_me = dialog.findViewById(R.id.btn_notify_me);
        AppCompatEditText ed_firstname = dialog.findViewById(R.id.ed_firstname);
        AppCompatEditText ed_email = dialog.findViewById(R.id.ed_email);
        ed_mobile = dialog.findViewById(R.id.ed_mobile);
        tv_cpp = dialog.findViewById(R.id.tv_cpp);
        LinearLayout llMobileContryCode = dialog.findViewById(R.id.llMobileContryCode);

        btn_notify_me.setText(labelPref.getValue("BTN_NOTIFY_ME"));
        ed_firstname.setHint(labelPref.getValue("NOTIFY_LBL_NAME"));
        ed_email.setHint(labelPref.getValue("PH_EP_EMAIL_ADDRESS"));
        ed_mobile.setHint(labelPref.getValue("PH_SIGNUP_MOBILE_NUMBER"));

        // Profile values fill the fields only when they are set and non-empty; otherwise the hints
        // from labelPref show.
        if (prefManager.getfirstname() != null && !prefManager.getfirstname().isEmpty())
            ed_firstname.setText("" + prefManager.getfirstname());
        // This replaces the first-name fill with first and last name joined with a space.
        // Example: "Ana" and "Lee" give "Ana Lee".
        if (prefManager.getfirstname() != null && !prefManager.getfirstname().isEmpty() && prefManager.getlastname() != null && !prefManager.getlastname().isEmpty())
            ed_firstname.setText(prefManager.getfirstname() + " " + prefManager.getlastname());
        if (prefManager.getemailid() != null && !prefManager.getemailid().isEmpty())
            ed_email.setText("" + prefManager.getemailid());
        if (prefManager.getphone() != null && !prefManager.getphone().isEmpty())
            ed_mobile.setText("" + prefManager.getphone());
        // The stored code goes through Integer.parseInt, which drops leading zeros, so "044" shows
        // as "+44".
        if (prefManager.getCountryCode() != null && !prefManager.getCountryCode().isEmpty())
            tv_cpp.setText("+" + Integer.parseInt(prefManager.getCountryCode().toString()));

        // The country row opens the picker only once the country list has loaded with at least one
        // entry.
        llMobileContryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // countrylist is assigned only when the country request succeeds.
                if (countrylist != null && countrylist.size() > 0) {
                    ContryCodePicker();
                }
            }
        });

        btn_notify_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failing field: name present, email
                // present, email pattern, mobile present, then mobile length.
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
                } else if (!(ed_mobile.getText().toString().length() == contry_mobile_lenth)) {
                    ed_mobile.requestFocus();
                    ed_mobile.setError(labelPref.getValue("MSG_SIGNUP_PLEASE_ENTER_VALID_MOBILE_NUMBER"));
                } else {
                    // The country code sent is tv_cpp's text, either the "+" form from the profile
                    // or the code set by itemOnClick.
                    addProductNotifyMeApi(productNotifyId, toFrom, ed_firstname.getText().toString(), ed_email.getText().toString(), ed_mobile.getText().toString(), tv_cpp.getText().toString());
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a full-screen, searchable list of countries from countrylist. The only caller opens it
     * after checking that countrylist is non-null and non-empty, because the size check below
     * reads the list directly.
     */
    public void ContryCodePicker() {
        countryDialog = new Dialog(activity);
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setContentView(R.layout.layout_contry_code_picker_dialog);
        countryDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView country_recy = countryDialog.findViewById(R.id.country_recy);
        TextView empty_recy_msg = countryDialog.findViewById(R.id.empty_recy_msg);
        TextView tvSelectCountry = countryDialog.findViewById(R.id.tvSelectCountry);

        tvSelectCountry.setText(labelPref.getValue("LBL_SL_SELECT_COUNTRY"));
        SearchView search = (SearchView) countryDialog.findViewById(R.id.search);
        search.setQueryHint(labelPref.getValue("LBL_SEARCH_SEARCH"));

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering happens as
                // the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change filters the full countrylist, not the previous result, so deleting
                // characters widens the list again.
                if (countrylist != null && !countrylist.isEmpty()) {
                    filteredDataList = filter(countrylist, newText);
                    countryAdapter.setFilter(filteredDataList);
                }
                return false;
            }
        });

        country_recy.setLayoutManager(new LinearLayoutManager(activity));
        if (countrylist.size() > 0) {
            // The adapter gets this fragment as its click listener, so a picked row reaches
            // itemOnClick.
            countryAdapter = new MobileCountryCodeAdapter(activity, HomeFragment.this, countrylist, prefManager);
            country_recy.setAdapter(countryAdapter);
        }
        countryDialog.show();

    }

    @Override
    public void itemOnClick(int position, List<CountryResponse.Payload> countryData) {
        // Closes the picker, then applies the picked country to the notify-me form. A country with
        // length 9 limits input to 9 characters and makes the form reject an 8-digit number.
        countryDialog.dismiss();
        InputFilter[] FilterArray = new InputFilter[1];
        // setFilters replaces every existing input filter on the field with this single length
        // filter.
        FilterArray[0] = new InputFilter.LengthFilter(countryData.get(position).getMobileLength());
        ed_mobile.setFilters(FilterArray);
        tv_cpp.setText(countryData.get(position).getMobileCountryCode());
        // The typed number is cleared, since it was entered for the previous country's length.
        ed_mobile.setText("");
        // The form's exact-length check now uses the picked country's length.
        contry_mobile_lenth = countryData.get(position).getMobileLength();

    }

    /**
     * Loads the country list through getbaseApi. On body code 200, countrylist and
     * filteredDataList become new lists holding the same payload. A failure only logs, so the
     * picker cannot open until a load succeeds.
     */
    private void CountryApi(String langId) {
        WebApiClient.getInstance(getContext());
        countryApi = WebApiClient.getbaseApi().getCountrylist(langId);
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            // New lists are made on each success, so an adapter built earlier
                            // keeps its old list.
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
     * Returns the countries whose name contains the query, ignoring case under the default locale,
     * and also stores the result in filteredDataList. An empty query matches every country. For
     * example, "ger" matches "Germany", "Niger" and "Nigeria".
     */
    private List<CountryResponse.Payload> filter(List<CountryResponse.Payload> models, String query) {
        query = query.toLowerCase();
        filteredDataList = new ArrayList<>();
        for (CountryResponse.Payload model : models) {
            final String text = model.getName().toLowerCase();
            if (text.contains(query)) {
                filteredDataList.add(model);
            }
        }
        return filteredDataList;
    }

    /**
     * Adds or removes a wish-list entry: actionCall is "add" or "remove", sent with the stored
     * customer id, product id, language and currency. toFrom names the strip to reload on success.
     */
    private void apiFavProduct(String productId, String actionCall, String toFrom) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        favotiteProductApiResponseCall = WebApiClient.getUserApi().favProductManageApi(prefManager.getLangSelected(),
                Utility.getStringSharedPreferences(activity, "customer_id"), productId, actionCall, prefManager.getCurrencyId());
        favotiteProductApiResponseCall.enqueue(new Callback<FavotiteProductApiResponse>() {
            @Override
            public void onResponse(Call<FavotiteProductApiResponse> call, Response<FavotiteProductApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // Progress closes once a 200 reply has a body.
                        stopProgressDialog(activity);
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            // When the body code is "200", the list named by toFrom is reloaded
                            // so the hearts reflect the server's state.
                            if (toFrom.equals("offer")) {
                                getOfferListApi();
                            } else if (toFrom.equals("product")) {
                                getProductListApi();
                            } else if (toFrom.equals("treading")) {
                                getTrendingListApi();
                            }
                        }
                    }
                } else {
                    try {
                        // A reply other than 200 goes to errorResponsewithprogressbar, or to the
                        // generic dialog if the body cannot be read.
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
                // A network failure closes progress and logs, without reloading any strip.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Reports whether buying one unit meets the minimum of the rule held in the discount fields.
     * It returns false only when a threshold is missed, and true otherwise, including when no
     * discount was captured. It also stores productPrice as totalPrice.
     */
    public Boolean checkOffer() {
        // The quantity is fixed at one, so the total equals the unit price.
        totalPrice = productPrice * 1;
        // buyXgetY rules use the customer-buy thresholds. Every other type, including the empty
        // type of an item without a discount, uses the general minimum requirement.
        if (discountType.equals("buyXgetY")) {
            if (customerBuyXgetYType.equals("minimum_quantity_items")) {
                // One item fails when more are required: a minimum of 2 returns false, while 1 or
                // the default 0 passes.
                if ((1 < customerBuyMinimumQuantityItem)) {
                    return false;
                }
            }
            if (customerBuyXgetYType.equals("minimum_purchase_amount")) {
                // A unit price of 80.0 against a minimum purchase of 100.0 returns false, and
                // 120.0 passes.
                if ((totalPrice < customerBuyMinimumPurchaseAmount)) {
                    return false;
                }
            }
        } else {
            // With no requirement set, minimumRequirement is empty and neither check applies.
            if (minimumRequirement.equals("minimum_purchase_amount")) {
                if ((totalPrice < minimumPurchaseAmount)) {
                    return false;
                }
            }
            if (minimumRequirement.equals("minimum_quantity_items")) {
                // minimumQuantityItems is a double, so 2.0 fails here and 1.0 passes.
                if ((1 < minimumQuantityItems)) {
                    return false;
                }
            }
        }
        // Reached when the rule has no threshold or when one unit meets it.
        return true;
    }
}
