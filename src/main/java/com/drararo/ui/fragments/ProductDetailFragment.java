/*
 * Shows one product's detail screen. When the view is created it loads the product, its
 * recommended products and a country list from the web API, then fills the image pager, price,
 * offer label, texts and attribute pickers. Each attribute choice is written into a shared map
 * from attribute or sub-attribute id to value. The add-to-cart button turns that map into a JSON
 * array and sends one cart line through FetchCartData; when the product's first discount lists
 * get-Y products and that call succeeds, a second run adds those lines, tied to the returned cart
 * id. Recommended cards can be opened, added with quantity one, wished for, or subscribed to
 * through a notify-me dialog with a country-code picker. Add to cart reads productPayload, which
 * is set only in the detail callback, so that call must have finished first.
 */
package com.drararo.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.drararo.R;
import com.drararo.model.CommanSuccessApiResponse;
import com.drararo.model.addtocartapiresponse.AddToCartApi;
import com.drararo.model.addtocartapiresponse.AddtoCartResponse;
import com.drararo.model.bannerlistresponse.BannerListResponse;
import com.drararo.model.cardcountapi.CardCountApiResponse;
import com.drararo.model.favoriteproductapi.FavotiteProductApiResponse;
import com.drararo.model.productlistapiresponse.AttributJosn;
import com.drararo.model.productlistapiresponse.ProductDetail;
import com.drararo.model.productlistapiresponse.RecommendedProductsApiResponse;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.ui.BaseActivity;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.LenseInnerAdapter;
import com.drararo.ui.adapters.LenseInnerPagerAdapter;
import com.drararo.ui.adapters.MobileCountryCodeAdapter;
import com.drararo.ui.adapters.ProductListAdapter;
import com.drararo.ui.adapters.ProductListAttributeAdapter;
import com.drararo.ui.model.Datum;
import com.drararo.ui.model.FetchCartData;
import com.drararo.ui.model.Image;
import com.drararo.ui.model.RecProduct;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailFragment extends BaseFragment implements View.OnClickListener, MobileCountryCodeAdapter.CountryClickListener {
    private TextView product_desc, package_detail, material_detail;
    private ViewPager pager;
    private TabLayout tabLayout;
    private Button addToCart;
    private RecyclerView recyclerView, recycler_attribute, recycler_subattribute;
    private ImageView tv_lense_inc, tv_lense_dec, img_share_lense_inner;
    /**
     * Both come from the fragment arguments; product_id is sent to every product call and built
     * into the shared link, and title fills the toolbar.
     */
    private String product_id, title;
    private String productTitle, productSortDesc;
    private Call<BannerListResponse> bannerListCall;
    /**
     * Grows page by page as the horizontal list scrolls; a page-0 response clears it first, so
     * reloading after a wishlist or notify-me change starts from an empty list.
     */
    List<RecommendedProductsApiResponse.Payload> recommendedProducts = new ArrayList<>();
    List<ProductDetail.Payload> payloadArrayList = new ArrayList<>();
    /** The product shown (payloadArrayList holds it once per image, for the pager). */
    ProductDetail.Payload productPayload;
    private TextView empty_recy_msg, tv_offer_type;
    private TextView tv_package_detail;
    private TextView empty_recy_pager, tv_price;
    private TextView tv_name;
    private TextView base_curve, diameter;
    private ProgressBar progressBar;
    /**
     * Set by checkOffer as unit price times quantity on each call, so it holds the figure from the
     * most recent check, whether for this product or for a recommended card.
     */
    private double totalPrice = 0;
    /**
     * First image address from the detail payload; stays null when the product has no images.
     */
    private String productImageUrl;
    AppCompatEditText ed_mobile;
    private TextView tv_material_detail;
    LenseInnerAdapter lenseInnerAdapter;
    LenseInnerPagerAdapter lenseInnerPagerAdapter;
    private ToggleButton wishlist;
    private Spinner left_eye, right_eye, replacement_spinner;
    private ArrayList<String> arrayList = new ArrayList<>();
    private ArrayList<String> powerArrayList = new ArrayList<>();
    TextView tv_cpp;
    ArrayAdapter spinnerArrayAdapter;
    ArrayAdapter powerArrayAdapter;
    ArrayAdapter powerAdapter;
    private TextView tv_power;
    private LinearLayout linear_left_eye, linear_right_eye;
    /**
     * Units sent with the main product's cart line; starts at 1 and moves by quantity_inc_dec,
     * which is either 1 or 2.
     */
    private int quantity = 1;
    /**
     * Step used by the plus and minus icons; the power-attribute logic in the value picker sets it
     * to 2 when the two eyes need a pair, otherwise 1.
     */
    private int quantity_inc_dec = 1;
    private TextView tv_lense_quantity;
    private ProductListAdapter productListAdapter;
    private ProductListAttributeAdapter attributeAdapter;
    private String currencySymbol;
    /**
     * First discount of the shown product, set in the detail callback; null while the product has
     * no discount, which makes add to cart send empty discount fields.
     */
    ProductDetail.Payload.Discount offerDetailItems;
    /**
     * First discount of the recommended card whose add-to-cart was tapped; reset to null before
     * each tap so a card without discount does not reuse the previous card's offer.
     */
    RecommendedProductsApiResponse.Payload.Discount offerDetailItemsRecomanded;
    private ArrayList<Datum> datumArrayList;
    private ArrayList<Image> imageArrayList;
    private ArrayList<RecProduct> recProductArrayList;
    /**
     * HTML of the size chart from the detail payload; empty means the size chart label is hidden
     * and tapping it does nothing.
     */
    private String bodyData = "";
    private String response_code;
    private ProgressDialog progressDialog;
    /**
     * Comparison copy of the attribute map; a LinkedHashMap keeps insertion order, so its Gson
     * output lists ids in the same order as hashMap's and the two JSON strings can be compared as
     * text.
     */
    LinkedHashMap<String, String> hashMapCompare = new LinkedHashMap<>();
    private Call<FavotiteProductApiResponse> favotiteProductApiResponseCall;
    private Call<FavotiteProductApiResponse> favotiteProductRecApiResponseCall;
    private Call<ProductDetail> productDetailFragmentCall;
    private Call<RecommendedProductsApiResponse> recommendedProductCall;
    private Call<AddToCartApi> addToCartApiCall;
    private Call<CardCountApiResponse> cardCountApiResponseCall;
    List<ProductDetail.Payload.Attribute> attributes = new ArrayList<>();
    List<ProductDetail.Payload.Attribute> reqattributes = new ArrayList<>();
    List<ProductDetail.Payload.Attribute> reqattributespro = new ArrayList<>();
    List<ProductDetail.Payload.Attribute.SubAttribute> subAttributes = new ArrayList<>();
    List<ProductDetail.Payload.Attribute.SubAttribute> subAttributespro = new ArrayList<>();
    List<ProductDetail.Payload.Attribute.SubAttribute> reqsubAttributespro = new ArrayList<>();
    List<ProductDetail.Payload.Attribute.SubAttribute> reqsubAttributes = new ArrayList<>();
    List<AttributJosn> arrayJosnGety = new ArrayList<>();
    List<ProductDetail.Payload.Discount.CustomerGetProduct.ProductAttribute> attributesGetY = new ArrayList<>();
    List<ProductDetail.Payload.Discount.CustomerGetProduct.ProductAttribute> reqattributesGety = new ArrayList<>();
    List<ProductDetail.Payload.Discount.CustomerGetProduct.ProductAttribute> reqattributesproGety = new ArrayList<>();
    List<ProductDetail.Payload.Discount.CustomerGetProduct.ProductAttribute.SubAttribute> subAttributesGety = new ArrayList<>();
    List<ProductDetail.Payload.Discount.CustomerGetProduct.ProductAttribute.SubAttribute> reqsubAttributesGety = new ArrayList<>();
    List<AttributJosn> arrayJosn = new ArrayList<>();
    List<AttributJosn> arrayJosnOffer = new ArrayList<>();
    /**
     * Attribute or sub-attribute id to chosen value, in insertion order; seeded with each
     * attribute's first value when the detail loads, then overwritten by every pick, and
     * serialised into product_attributes.
     */
    LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
    /**
     * Id to value map for get-Y product attributes, rebuilt from scratch before each add to cart,
     * both for the main product and for a recommended card.
     */
    LinkedHashMap<String, String> hashMapGety = new LinkedHashMap<>();
    /**
     * Discount fields put on cart lines; the main product's pair stays empty when there is no
     * offer, while the get-Y pair is either "percentages" with a value or "free" with an empty
     * value.
     */
    private String customer_discount_type = "", customer_discount_value = "", customer_discount_type_getY = "", customer_discount_value_getY = "";
    /**
     * Cart id returned by the first add; sent as parent_cart_id on get-Y lines so the server can
     * link the free or discounted items to the bought one.
     */
    private String token, parentcardid = "";
    private Dialog dialog, dialogNotify;
    private TextView tvSizeChartLBL;
    private Call<CommanSuccessApiResponse> addProductNotifyMeCall;
    private Call<CommanSuccessApiResponse> productAttributeRemainingQuantity;
    Boolean attSelectVal = false;
    Boolean attPower = false;
    Boolean attReplacement = false;
    /**
     * Indexes of the first unpicked list attribute and the last attribute with an unpicked
     * sub-attribute, used only to name the missing choice in a toast.
     */
    int valAttListPos, valAttSubPos;
    // Country Picker
    List<CountryResponse.Payload> filteredDataList;
    List<CountryResponse.Payload> countrylist;
    private Call<CountryResponse> countryApi;
    private MobileCountryCodeAdapter countryAdapter;
    private Dialog countryDialog;
    /**
     * Number of digits the notify-me mobile field must have; read from preferences at start and
     * replaced when a country is picked.
     */
    private int contry_mobile_lenth;
    /**
     * Offer rules of the main product, copied from its first discount. With these empty or zero
     * defaults checkOffer falls to its last branch and returns true.
     */
    String discountType = "";
    String customerBuyXgetYType = "";
    String minimumRequirement = "";
    Double customerBuyMinimumPurchaseAmount = 0.0;
    Double minimumPurchaseAmount = 0.0;
    Double minimumQuantityItems = 0.0;
    Double productPrice = 0.0;
    Integer customerBuyMinimumQuantityItem = 0;
    List<AttributJosn> arrayJosnCompare = new ArrayList<>();
    /**
     * Results of the latest selection check: false means some attribute with more than one choice
     * still has no pick.
     */
    Boolean attIsSelectionList = true;
    Boolean attIsSelectionSub = true;
    Boolean powerAttribute = true;
    /**
     * Scratch lists for a recommended card's get-Y products, cleared at the start of each tap on
     * that card's add-to-cart.
     */
    List<RecommendedProductsApiResponse.Payload.Discount.CustomerGetProduct> getCustomerGetQuantityTreading = new ArrayList<>();
    List<RecommendedProductsApiResponse.Payload.Discount.CustomerGetProduct.ProductAttribute.SubAttribute> reqsubAttributesGetyTreading = new ArrayList<>();
    List<RecommendedProductsApiResponse.Payload.Discount.CustomerGetProduct.ProductAttribute> attributesGetYTreading = new ArrayList<>();
    List<RecommendedProductsApiResponse.Payload.Discount.CustomerGetProduct.ProductAttribute> reqattributesproGetyTreading = new ArrayList<>();
    List<RecommendedProductsApiResponse.Payload.Discount.CustomerGetProduct.ProductAttribute> reqattributesGetyTreading = new ArrayList<>();
    List<RecommendedProductsApiResponse.Payload.Discount.CustomerGetProduct.ProductAttribute.SubAttribute> subAttributesGetyTreading = new ArrayList<>();
    /**
     * Paging guard: true lets the scroll listener request the next page; set false while a page
     * loads and left false once an empty page arrives.
     */
    Boolean loading = true;
    /**
     * Zero-based page index for the recommended list; the request asks for 10 items per page at
     * this index.
     */
    Integer page_no = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout and reads product_id and name from the arguments; without arguments both
     * stay null and the detail call is sent with a null id. Paging state is reset here so a view
     * rebuilt from the back stack starts again from page 0.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_products_inner,
                container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            product_id = bundle.getString("product_id");
            title = bundle.getString("name");
            // toolbarTitle belongs to the base fragment; setupToolBar sets it again, so the title
            // is shown even when arguments are missing only as null text.
            toolbarTitle.setText(title);
        }
        setupToolBar();
        datumArrayList = new ArrayList<>();
        imageArrayList = new ArrayList<>();
        recProductArrayList = new ArrayList<>();
        page_no = 0;
        loading = true;
        return view;
    }

    /**
     * Binds the views, applies localised labels and starts the three network calls; view lookups
     * must come before the calls, since their callbacks write into these views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.prLorder);
        replacement_spinner = view.findViewById(R.id.spiner_replacement);
        tv_offer_type = view.findViewById(R.id.tv_discount_offer_detail);
        pager = view.findViewById(R.id.myViewPager_lense_inner);
        tabLayout = view.findViewById(R.id.tabLayout);
        tv_name = view.findViewById(R.id.product_collection_name_lense_inner);
        tv_price = view.findViewById(R.id.price_value_lense_inner);
        product_desc = view.findViewById(R.id.product_description_lense_inner);
        package_detail = view.findViewById(R.id.package_detail_desc);
        addToCart = view.findViewById(R.id.btn_add_to_cart_lense_inner);
        tv_lense_quantity = view.findViewById(R.id.tv_quantity_lense_product_inner);
        tv_lense_inc = view.findViewById(R.id.tv_increase_lense_inner);
        tv_lense_dec = view.findViewById(R.id.tv_decrease_lense_inner);
        wishlist = view.findViewById(R.id.img_heart_lense_inner);
        tv_package_detail = view.findViewById(R.id.package_detail);
        tv_power = view.findViewById(R.id.power);
        material_detail = view.findViewById(R.id.material_detail_desc_product_detail);
        tv_material_detail = view.findViewById(R.id.material_detail_product_inner);
        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);
        img_share_lense_inner = view.findViewById(R.id.img_share_lense_inner);
        tvSizeChartLBL = view.findViewById(R.id.tvSizeChartLBL);
        // Adds the underline flag to the existing paint flags instead of replacing them, so the
        // label keeps its other text styles.
        tvSizeChartLBL.setPaintFlags(tvSizeChartLBL.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        recycler_attribute = view.findViewById(R.id.recycler_attribute);
        recycler_subattribute = view.findViewById(R.id.recycler_subattribute);
        recyclerView = view.findViewById(R.id.recycler_product_lense_recomend);
        empty_recy_pager = view.findViewById(R.id.empty_recy_pager);
        empty_recy_pager.setText(labelPref.getValue("MSG_NO_BANNERS_AVAILABEL"));
        tvSizeChartLBL.setOnClickListener(this);
        tvSizeChartLBL.setText(labelPref.getValue("BTN_SIZE_CHART"));
        tv_material_detail.setText(String.format("%s : ", labelPref.getValue("LBL_OFFERDE_MATERIAL_DETAILS")));
        tv_package_detail.setText(String.format("%s : ", labelPref.getValue("LBL_OFFERDE_PACKAGE_DETAILS")));
        addToCart.setText(labelPref.getValue("BTN_ADD_TO_CART"));
        ((TextView) view.findViewById(R.id.recommended)).setText(labelPref.getValue("LBL_RECOMMENDED_PRODUCTS"));
        lenseInnerPagerAdapter = new LenseInnerPagerAdapter(activity);
        pager.setAdapter(lenseInnerPagerAdapter);
        // Passing true makes the tab dots follow adapter changes, so the dots appear once the
        // detail callback hands the images to the pager adapter.
        tabLayout.setupWithViewPager(pager, true);
        tv_lense_dec.setOnClickListener(this);
        tv_lense_inc.setOnClickListener(this);
        addToCart.setOnClickListener(this);
        wishlist.setOnClickListener(this);
        // Detail, recommended list and countries are requested in parallel; without a connection
        // only a toast is shown and none of them is retried later.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            getProductDetailApi(prefManager.getLangSelected(), product_id);
            getRecomandedApi(prefManager.getLangSelected(), product_id);
            CountryApi(prefManager.getLangSelected());
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }
        img_share_lense_inner.setOnClickListener(this);
        // Integer.parseInt throws a NumberFormatException unless the stored preference holds a
        // decimal integer, so that preference must be set before this screen opens.
        contry_mobile_lenth = Integer.parseInt(Utility.getStringSharedPreferences(activity, "contry_mobile_lenth"));
        // Registered after recyclerView is bound; the listener is what loads recommended pages
        // after the first.
        scrollListener();

    }


    /**
     * Handles the quantity icons, add to cart, wishlist, share and size chart taps by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_increase_lense_inner:
                // Adds the current step; with step 2 a quantity of 2 becomes 4, with step 1 it
                // becomes 3.
                quantity = quantity + quantity_inc_dec;
                tv_lense_quantity.setText("" + quantity);
                break;
            case R.id.tv_decrease_lense_inner:
                // Keeps the quantity at least 1, and at least 2 while stepping by 2. Example: step
                // 2 takes 4 to 2 and then leaves 2 unchanged; step 1 takes 2 to 1 and then stays
                // at 1.
                if (quantity > 1) {
                    if (quantity_inc_dec == 2) {
                        if (quantity == 2) {
                            tv_lense_quantity.setText("" + quantity);
                        } else {
                            quantity = (quantity - quantity_inc_dec);
                            tv_lense_quantity.setText("" + quantity);
                        }
                    } else {
                        quantity = (quantity - quantity_inc_dec);
                        tv_lense_quantity.setText("" + quantity);
                    }
                } else {
                    tv_lense_quantity.setText("" + quantity);
                }
                break;

            // Add to cart: checks that every attribute with a choice has a pick, rebuilds the
            // attribute JSON, then sends either an offer line (plus get-Y lines) or a plain line
            // depending on checkOffer.
            case R.id.btn_add_to_cart_lense_inner:
                attIsSelectionList = true;
                attIsSelectionSub = true;
                // An attribute with exactly one value needs no pick; otherwise a defaultValue of
                // -1 means the user has not chosen yet, and the first such index is kept for the
                // toast.
                if (reqattributespro.size() > 0) {
                    for (int i = 0; i < reqattributespro.size(); i++) {
                        if (reqattributespro.get(i).getAttvalues().size() != 1) {
                            if (reqattributespro.get(i).getDefaultValue() == -1) {
                                attIsSelectionList = false;
                                valAttListPos = i;
                                break;
                            }
                        }
                    }
                }
                // The size test is on the number of sub-attributes, not their values; break leaves
                // only the inner loop, so valAttSubPos ends up at the last attribute that still
                // has an unpicked sub-attribute.
                if (reqattributes.size() > 0) {
                    for (int i = 0; i < reqattributes.size(); i++) {
                        if (reqattributes.get(i).getSubAttributes().size() > 0) {
                            for (int j = 0; j < reqattributes.get(i).getSubAttributes().size(); j++) {
                                if (reqattributes.get(i).getSubAttributes().size() != 1) {
                                    if (reqattributes.get(i).getSubAttributes().get(j).getDefaultValue() == -1) {
                                        attIsSelectionSub = false;
                                        valAttSubPos = i;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                arrayJosn.clear();
                arrayJosnOffer.clear();
                // The get-Y lines carry the main product's get-Y attributes (first value of each).
                hashMapGety.clear();
                arrayJosnGety.clear();
                // Each get-Y attribute contributes its first value, and each of its sub-attributes
                // its first sub-value; later ids overwrite earlier equal ones in the map.
                if (offerDetailItems != null) {
                    for (ProductDetail.Payload.Discount.CustomerGetProduct getProduct : offerDetailItems.getCustomerGetProduct()) {
                        for (ProductDetail.Payload.Discount.CustomerGetProduct.ProductAttribute attribute : getProduct.getProductAttribute()) {
                            if (!attribute.getValues().isEmpty()) {
                                hashMapGety.put(attribute.getAttributeId(), attribute.getValues().get(0).getValue());
                            }
                            for (ProductDetail.Payload.Discount.CustomerGetProduct.ProductAttribute.SubAttribute sub : attribute.getSubAttributes()) {
                                if (!sub.getSubvalues().isEmpty()) {
                                    hashMapGety.put(sub.getSubAttributeId(), sub.getSubvalues().get(0).getValue());
                                }
                            }
                        }
                    }
                }
                // Entries come out in LinkedHashMap insertion order, so the JSON lists attributes
                // in the order they were seeded when the detail loaded.
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    AttributJosn attributJosn = new AttributJosn();
                    attributJosn.setAttributeId(entry.getKey());
                    attributJosn.setValue(entry.getValue());
                    arrayJosn.add(attributJosn);
                }
                for (Map.Entry<String, String> entry : hashMapGety.entrySet()) {
                    AttributJosn attributJosn = new AttributJosn();
                    attributJosn.setAttributeId(entry.getKey());
                    attributJosn.setValue(entry.getValue());
                    arrayJosnGety.add(attributJosn);
                }
                // Gson turns an empty list into the text "[]", which is why the cart lines below
                // omit product_attributes when the JSON equals "[]".
                final Gson gson = new Gson();
                final String str_json = gson.toJson(arrayJosn);
                final String str_json_getY = gson.toJson(arrayJosnGety);
                Log.e("str_json", str_json);
                Log.e("str_json gety", str_json_getY);
                Log.e("str_json", "json data" + str_json);

                try {
                    if (prefManager.getKeyIsLoggedIn()) {
                        if (!str_json.equals("")) {
                            // Uses the main product's offer rules with the current quantity; a
                            // false result sends a plain line without any discount fields.
                            if (checkOffer()) {
                                if (AndroidUtilities.isInternetAvailable(activity)) {
                                    attIsSelectionSub = true;
                                    if (attIsSelectionList && attIsSelectionSub) {
                                        addToCart.setClickable(false);
                                        // Maps the discount type to the cart's wording: "amount"
                                        // keeps the amount, "percentage" becomes "percentages"
                                        // with the percentage text; any other type leaves the
                                        // previous values.
                                        if (offerDetailItems != null) {
                                            if (offerDetailItems.getDiscountType().equals("amount")) {
                                                customer_discount_type = "amount";
                                                customer_discount_value = String.valueOf(offerDetailItems.getDiscountAmount());
                                                offerDetailItems.getCustomerDiscountType();
                                            } else if (offerDetailItems.getDiscountType().equals("percentage")) {
                                                customer_discount_type = "percentages";
                                                customer_discount_value = offerDetailItems.getDiscountPercentage();
                                            }
                                        }
                                        // One cart line as string pairs; empty cart_id and
                                        // parent_cart_id ask for a fresh line, and product_price
                                        // is the base unit price from the payload, not the
                                        // discounted price.
                                        ArrayList<HashMap<String, String>> productArrayListOfer = new ArrayList<>();
                                        HashMap<String, String> ofers = new HashMap<>();
                                        ofers.put("product_id", product_id);
                                        ofers.put("quantity", String.valueOf(quantity));
                                        ofers.put("action", "add");
                                        if (!str_json.equals("[]")) {
                                            ofers.put("product_attributes", str_json);
                                        }
                                        ofers.put("cart_id", "");
                                        ofers.put("coupon_id", "");
                                        ofers.put("customer_discount_type", customer_discount_type);
                                        ofers.put("customer_discount_value", customer_discount_value);
                                        ofers.put("price", "");
                                        // productPayload is null until the detail call has
                                        // returned, so this line depends on that call having
                                        // completed.
                                        ofers.put("product_price", productPayload.getUnitPrice() + "");
                                        ofers.put("add_as_new", "");
                                        ofers.put("parent_cart_id", "");
                                        productArrayListOfer.add(ofers);
                                        Log.e("LIST_DATA", ":COUNT:" + productArrayListOfer.size());
                                        // FetchCartData runs the given lines and hands back their
                                        // responses; only the last response is inspected, so with
                                        // one line it is that line's result.
                                        new FetchCartData(productArrayListOfer, getActivity(),
                                                prefManager).execute(new FetchCartData.FetchCartDataListener() {

                                            @Override
                                            public void onSuccess(ArrayList<Response<AddtoCartResponse>> list) {
                                                Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                Response<AddtoCartResponse> response = list.get(list.size() - 1);
                                                if (response.code() == 200) {
                                                    if (response.body() != null) {
                                                        // Kept in a field so the get-Y lines below can name
                                                        // it as their parent.
                                                        parentcardid = response.body().getPayload().getCartId();
                                                        Log.e("LIST_DATA", ":status:" + response.body());
                                                        Log.e("CartId", ":status:" + parentcardid);
                                                        String status = response.body().getCode().toString();
                                                        Log.e("LIST_DATA", ":status:" + status);
                                                        if (status.equalsIgnoreCase("200")) {
                                                            Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                            // Reads the first discount straight from the
                                                            // payload, the same entry stored in
                                                            // offerDetailItems, and adds get-Y lines only when
                                                            // it lists at least one customer get product.
                                                            if (productPayload.getDiscount().size() > 0) {
                                                                if (productPayload.getDiscount().get(0).getCustomerGetProduct().size() > 0) {
                                                                    ArrayList<HashMap<String, String>> productArrayListGety = new ArrayList<>();
                                                                    // One line per get-Y product, each with its own
                                                                    // product id and the get quantity the server
                                                                    // supplied as text.
                                                                    for (int j = 0; j < productPayload.getDiscount().get(0).getCustomerGetProduct().size(); j++) {
                                                                        if (offerDetailItems != null) {
                                                                            // A non-empty customer percentage marks the get-Y
                                                                            // items as discounted by that percentage; otherwise
                                                                            // they are added as free.
                                                                            if (offerDetailItems.getCustomerDiscountPercentageValue() != null
                                                                                    && !offerDetailItems.getCustomerDiscountPercentageValue().isEmpty()) {
                                                                                customer_discount_type_getY = "percentages";
                                                                                customer_discount_value_getY = offerDetailItems.getCustomerDiscountPercentageValue();
                                                                            } else {
                                                                                customer_discount_type_getY = "free";
                                                                                customer_discount_value_getY = "";
                                                                            }
                                                                        }
                                                                        // Cart api Call
                                                                        HashMap<String, String> ofersnomal = new HashMap<>();
                                                                        ofersnomal.put("product_id", productPayload.getDiscount().get(0).getCustomerGetProduct().get(j).getProductId());
                                                                        ofersnomal.put("quantity", productPayload.getDiscount().get(0).getCustomerGetProduct().get(j).getCustomerGetQuantity());
                                                                        ofersnomal.put("action", "add");
                                                                        if (!str_json_getY.equals("[]")) {
                                                                            ofersnomal.put("product_attributes", str_json_getY);
                                                                        }
                                                                        // These lines reuse the cart id from the first
                                                                        // response and carry add_as_new plus parent_cart_id,
                                                                        // so they are stored as separate lines linked to the
                                                                        // bought item.
                                                                        ofersnomal.put("cart_id", response.body().getPayload().getCartId());
                                                                        ofersnomal.put("coupon_id", offerDetailItems.getCouponId());
                                                                        ofersnomal.put("customer_discount_type", customer_discount_type_getY);
                                                                        ofersnomal.put("customer_discount_value", customer_discount_value_getY);
                                                                        ofersnomal.put("price", "");
                                                                        ofersnomal.put("product_price", productPayload.getUnitPrice() + "");
                                                                        ofersnomal.put("add_as_new", "add_as_new");
                                                                        ofersnomal.put("parent_cart_id", parentcardid);
                                                                        productArrayListGety.add(ofersnomal);
                                                                    }
                                                                    new FetchCartData(productArrayListGety, getActivity(),
                                                                            prefManager).execute(new FetchCartData.FetchCartDataListener() {

                                                                        @Override
                                                                        public void onSuccess(ArrayList<Response<AddtoCartResponse>> list) {
                                                                            Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                                            { // the last response stands for the whole run
                                                                                Response<AddtoCartResponse> response = list.get(list.size() - 1);
                                                                                if (response.code() == 200) {
                                                                                    if (response.body() != null) {
                                                                                        Log.e("LIST_DATA", ":status:" + response.body());
                                                                                        Log.e("CartId", ":status:" + parentcardid);
                                                                                        String status = response.body().getCode().toString();
                                                                                        Log.e("LIST_DATA", ":status:" + status);
                                                                                        if (status.equalsIgnoreCase("200")) {
                                                                                            Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                                                            // On success the button is re-enabled and the cart
                                                                                            // badge refreshed through getCardCountApi before the
                                                                                            // toast.
                                                                                            stopProgressDialog(activity);
                                                                                            addToCart.setClickable(true);
                                                                                            getCardCountApi();
                                                                                            AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                                        }
                                                                                    }
                                                                                    stopProgressDialog(activity);
                                                                                } else {
                                                                                    try {
                                                                                        // The server's error body is passed to the shared
                                                                                        // handler; if reading it throws, a generic server
                                                                                        // error dialog is shown instead.
                                                                                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                                                                                        stopProgressDialog(activity);
                                                                                    } catch (Exception exception) {
                                                                                        stopProgressDialog(activity);
                                                                                        exception.printStackTrace();
                                                                                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onError() {
                                                                            // The button was disabled before the request, so
                                                                            // every error path re-enables it to allow another
                                                                            // try.
                                                                            CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                            addToCart.setClickable(true);
                                                                            stopProgressDialog(activity);
                                                                        }

                                                                        @Override
                                                                        public void onErrorMsg(Response<AddtoCartResponse> response) {
                                                                            addToCart.setClickable(true);
                                                                            stopProgressDialog(activity);
                                                                            CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                                        }
                                                                    });
                                                                } else {
                                                                    // No get-Y products: the first add is the whole
                                                                    // result, so success is reported here.
                                                                    stopProgressDialog(activity);
                                                                    addToCart.setClickable(true);
                                                                    getCardCountApi();
                                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                }
                                                            } else {
                                                                stopProgressDialog(activity);
                                                                addToCart.setClickable(true);
                                                                getCardCountApi();
                                                                AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    try {
                                                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                                                        stopProgressDialog(activity);
                                                    } catch (Exception exception) {
                                                        exception.printStackTrace();
                                                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                        stopProgressDialog(activity);
                                                    }
                                                }
                                                // Closes the progress dialog once more after any
                                                // branch, so a non-200 body code still ends the
                                                // spinner.
                                                stopProgressDialog(activity);
                                            }

                                            @Override
                                            public void onError() {
                                                CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                addToCart.setClickable(true);
                                                stopProgressDialog(activity);
                                            }

                                            @Override
                                            public void onErrorMsg(Response<AddtoCartResponse> response) {
                                                addToCart.setClickable(true);
                                                stopProgressDialog(activity);
                                                CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                            }
                                        });
                                    } else {
                                        // Names the missing choice: sub-attribute first, then list
                                        // attribute, otherwise a generic attributes label.
                                        if (!attIsSelectionSub) {
                                            AndroidUtilities.showToast(labelPref.getValue("LBL_PLEASE_SELECT") + " " + reqattributes.get(valAttSubPos).getTitle());
                                        } else if (!attIsSelectionList) {
                                            AndroidUtilities.showToast(labelPref.getValue("LBL_PLEASE_SELECT") + " " + reqattributespro.get(valAttListPos).getTitle());
                                        } else {
                                            AndroidUtilities.showToast(labelPref.getValue("LBL_PLEASE_SELECT") + " " + labelPref.getValue("LBL_ATTRIBUTES"));
                                        }
                                    }
                                } else {
                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                }
                            } else {
                                // Offer minimum not met: sends the product alone with empty
                                // discount fields. Example: a minimum of 3 items with quantity 2
                                // lands here.
                                attIsSelectionSub = true;
                                if (attIsSelectionList && attIsSelectionSub) {
                                    addToCart.setClickable(false);
                                    ArrayList<HashMap<String, String>> productArrayList = new ArrayList<>();
                                    HashMap<String, String> hashMapz = new HashMap<>();
                                    hashMapz.put("product_id", product_id);
                                    hashMapz.put("quantity", String.valueOf(quantity));
                                    hashMapz.put("action", "add");
                                    if (!str_json.equals("[]")) {
                                        hashMapz.put("product_attributes", str_json);
                                    }
                                    hashMapz.put("cart_id", "");
                                    hashMapz.put("coupon_id", "");
                                    hashMapz.put("customer_discount_type", "");
                                    hashMapz.put("customer_discount_value", "");
                                    hashMapz.put("price", "");
                                    hashMapz.put("product_price", productPayload.getUnitPrice() + "");
                                    hashMapz.put("add_as_new", "");
                                    hashMapz.put("parent_cart_id", "");
                                    productArrayList.add(hashMapz);
                                    Log.e("LIST_DATA", "product_id=" + product_id + " quantity=" + String.valueOf(quantity) + " product_attributes=" + str_json + " customer_discount_type=" + customer_discount_type + " customer_discount_value=" + customer_discount_value);
                                    new FetchCartData(productArrayList, getActivity(),
                                            prefManager).execute(new FetchCartData.FetchCartDataListener() {

                                        @Override
                                        public void onSuccess(ArrayList<Response<AddtoCartResponse>> list) {
                                            Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                            Response<AddtoCartResponse> response = list.get(list.size() - 1);
                                            if (response.code() == 200) {
                                                if (response.body() != null) {
                                                    parentcardid = response.body().getPayload().getCartId();
                                                    Log.e("LIST_DATA", ":status:" + response.body());
                                                    Log.e("CartId", ":status:" + parentcardid);
                                                    String status = response.body().getCode().toString();
                                                    Log.e("LIST_DATA", ":status:" + status);
                                                    if (status.equalsIgnoreCase("200")) {
                                                        Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                        stopProgressDialog(activity);
                                                        addToCart.setClickable(true);
                                                        getCardCountApi();
                                                        AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                    }
                                                }
                                                stopProgressDialog(activity);
                                            } else {
                                                try {
                                                    AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                                                    stopProgressDialog(activity);
                                                } catch (Exception exception) {
                                                    stopProgressDialog(activity);
                                                    exception.printStackTrace();
                                                    CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError() {
                                            CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                            addToCart.setClickable(true);
                                            stopProgressDialog(activity);
                                        }

                                        @Override
                                        public void onErrorMsg(Response<AddtoCartResponse> response) {
                                            addToCart.setClickable(true);
                                            stopProgressDialog(activity);
                                            CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                        }
                                    });
                                } else {
                                    if (!attIsSelectionSub) {
                                        AndroidUtilities.showToast(labelPref.getValue("LBL_PLEASE_SELECT") + " " + reqattributes.get(valAttSubPos).getTitle());
                                    } else if (!attIsSelectionList) {
                                        AndroidUtilities.showToast(labelPref.getValue("LBL_PLEASE_SELECT") + " " + reqattributespro.get(valAttListPos).getTitle());
                                    } else {
                                        AndroidUtilities.showToast(labelPref.getValue("LBL_PLEASE_SELECT") + " " + labelPref.getValue("LBL_ATTRIBUTES"));
                                    }
                                }
                            }
                        } else {
                            // Message shown when the attribute JSON text is empty.
                            AndroidUtilities.showToast(labelPref.getValue("MSG_NO_ITEMS_IN_CART"));
                        }
                    } else {
                        // Guests are sent to the login screen instead of adding to the cart.
                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                        activity.replaceFragment(new LoginFragment());
                    }
                } catch (IndexOutOfBoundsException e) {
                    AndroidUtilities.showAlertDialog(labelPref.getValue("MSG_GM_SOMETHING_WENT_WRONG"), getContext());
                }
                break;
            // A ToggleButton flips its checked state before the click listener runs, so isChecked
            // already holds the state the user asked for: checked adds, unchecked removes.
            case R.id.img_heart_lense_inner:
                if (prefManager.getKeyIsLoggedIn()) {
                    if (wishlist.isChecked()) {
                        if (AndroidUtilities.isInternetAvailable(activity)) {
                            apiFavProduct(product_id, "add");
                        } else {
                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                        }
                    } else {
                        if (AndroidUtilities.isInternetAvailable(activity)) {
                            apiFavProduct(product_id, "remove");
                        } else {
                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                        }
                    }
                } else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                    activity.replaceFragment(new LoginFragment());
                }
                break;
            case R.id.img_share_lense_inner:
                // shareTextUrl re-enables the icon straight away; the disable only covers the time
                // until the chooser is started.
                img_share_lense_inner.setClickable(false);
                shareTextUrl();
                break;
            // Opens the size chart HTML in the full-screen view with no image list; when the
            // product has no chart the tap is ignored.
            case R.id.tvSizeChartLBL:
                if (bodyData != null && !bodyData.isEmpty()) {
                    FullScreenViewFragment fullScreenViewFragment = new FullScreenViewFragment(null, bodyData);
                    Bundle args = new Bundle();
                    fullScreenViewFragment.setArguments(args);
                    activity.replaceFragment(fullScreenViewFragment);
                }
                break;
        }
    }

    /**
     * Shares a plain-text message made of the localised share label and a product link built from
     * product_id, through the system chooser.
     */
    private void shareTextUrl() {
        img_share_lense_inner.setClickable(true);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "Shop");
        share.putExtra(Intent.EXTRA_TEXT, labelPref.getValue("MSG_GM_SHARE_APP") + "\n" + " \n" + "https://www.shop.example/product/" + product_id);
        startActivity(Intent.createChooser(share, "Share link!"));
    }

    private void shareTextWithImage() {
        startProgressDialog(activity);
        if (!productImageUrl.isEmpty() && !productTitle.isEmpty() && !productSortDesc.isEmpty()) {
            Picasso.get().load(productImageUrl).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    String shareBody = productTitle + "\n" + productSortDesc + "\n" + labelPref.getValue("MSG_GM_SHARE_APP") + "\n" +
                            "https://www.lensapp.example/products/" + product_id;
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                    sharingIntent.setType("image/*");
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                    stopProgressDialog(activity);
                    img_share_lense_inner.setClickable(true);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    stopProgressDialog(activity);
                    img_share_lense_inner.setClickable(true);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        }
    }

    private Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            // Save the bitmap to a file in external storage with FileProvider
            File imagesFolder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream outputStream = new FileOutputStream(imagesFolder);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bmpUri = FileProvider.getUriForFile(activity, "com.drararo.provider", imagesFolder);
            } else {
                bmpUri = Uri.fromFile(imagesFolder);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Refreshes the cart badge and the stored cart count; called after each successful add. A
     * network failure is only logged and leaves the badge as it was.
     */
    public void getCardCountApi() {

        WebApiClient.getInstance(getActivity());
        cardCountApiResponseCall = WebApiClient.getUserApi().getCardCount(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), prefManager.getCurrencyId());
        cardCountApiResponseCall.enqueue(new Callback<CardCountApiResponse>() {
            @Override
            public void onResponse(Call<CardCountApiResponse> call, Response<CardCountApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200 && response.body().getPayload() != null) {
                        // count_cart_product is the base fragment's badge view; the count is also
                        // saved so other screens can read it from preferences.
                        count_cart_product.setText("" + response.body().getPayload().getCartCount());
                        prefManager.setCartCount(response.body().getPayload().getCartCount());
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", "OK", 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CardCountApiResponse> call, Throwable t) {
                Log.e("WebApiClient", "product detail==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads the product and builds the whole detail screen from it: pager images, offer label,
     * price, texts, wishlist state and the two attribute pickers with their selection callbacks.
     */
    private void getProductDetailApi(String language_code, String product_id) {
        // The progress dialog opened here is closed after any HTTP 200 response and on every error
        // or failure path.
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        productDetailFragmentCall = WebApiClient.getUserApi().
                getProductDetailList(language_code, product_id, Utility.getStringSharedPreferences(activity, "customer_id"), prefManager.getCurrencyId());
        productDetailFragmentCall.enqueue(new Callback<ProductDetail>() {
            @Override
            public void onResponse(Call<ProductDetail> call, Response<ProductDetail> response) {
                if (response.code() == 200) {

                    if (response.body() != null && response.body().getCode() == 200) {
                        if (response.body().getPayload() != null) {
                            // Clears the attribute lists so a repeated load does not append the
                            // same attributes twice.
                            if (attributes != null) {
                                attributes.clear();
                            }
                            if (subAttributes != null) {
                                subAttributes.clear();
                            }
                            if (subAttributespro != null) {
                                subAttributespro.clear();
                            }
                            if (reqattributes != null) {
                                reqattributes.clear();
                            }
                            if (reqattributespro != null) {
                                reqattributespro.clear();
                            }
                            if (reqsubAttributes != null) {
                                reqsubAttributes.clear();
                            }
                            if (reqsubAttributespro != null) {
                                reqsubAttributespro.clear();
                            }
                            payloadArrayList.clear();

                            // Stays as it was when the payload has an empty or null discount list.
                            if (response.body().getPayload().getDiscount() != null) {
                                if (!response.body().getPayload().getDiscount().isEmpty()) {
                                    offerDetailItems = response.body().getPayload().getDiscount().get(0);
                                }
                            }
                            if (response.body().getPayload().getAttributes() != null) {
                                attributes.addAll(response.body().getPayload().getAttributes());
                            }
                            ProductDetail.Payload payloadList = response.body().getPayload();
                            productPayload = payloadList;
                            // A non-empty chart both shows the label and stores the HTML the label
                            // opens.
                            if (response.body().getPayload().getSize_chart() != null && !response.body().getPayload().getSize_chart().isEmpty()) {
                                tvSizeChartLBL.setVisibility(View.VISIBLE);
                                bodyData = response.body().getPayload().getSize_chart();
                            } else {
                                tvSizeChartLBL.setVisibility(View.GONE);
                            }
                            if (payloadList != null) {
                                if (payloadList.getImages() != null) {
                                    if (payloadList.getImages().size() > 0) {
                                        empty_recy_pager.setVisibility(View.GONE);
                                        pager.setVisibility(View.VISIBLE);
                                        // The same payload object is added once per image, so the
                                        // pager shows one page per image; 3 images give 3 entries
                                        // pointing at one payload.
                                        int sizearrayImage = payloadList.getImages().size();
                                        for (int i = 0; i < sizearrayImage; i++) {
                                            payloadArrayList.add(payloadList);
                                        }
                                    } else {
                                        empty_recy_pager.setVisibility(View.VISIBLE);
                                        pager.setVisibility(View.GONE);
                                    }
                                    if (!response.body().getPayload().getImages().isEmpty()) {
                                        productImageUrl = response.body().getPayload().getImages().get(0);// image used when sharing
                                    }
                                } else {
                                    empty_recy_pager.setVisibility(View.VISIBLE);
                                    pager.setVisibility(View.GONE);
                                }
                            } else {
                                empty_recy_pager.setVisibility(View.VISIBLE);
                                pager.setVisibility(View.GONE);
                            }
                            // Offer label from the first discount: type "amount" with 5 shows the
                            // discount label, a line break and "5" plus the currency symbol;
                            // "percentage" with 10 shows "10%"; any other type shows the coupon
                            // title without changing visibility.
                            if (response.body().getPayload().getDiscount() != null && response.body().getPayload().getDiscount().size() > 0) {
                                if (response.body().getPayload().getDiscount().get(0).getDiscountType().equals("amount")) {
                                    tv_offer_type.setVisibility(View.VISIBLE);
                                    tv_offer_type.setText(labelPref.getValue("LBL_DISCOUNT") + ":\n" + response.body().getPayload().getDiscount().get(0).getDiscountAmount() + " " + response.body().getPayload().getCurrencySymbol());
                                } else if (response.body().getPayload().getDiscount().get(0).getDiscountType().equals("percentage")) {
                                    tv_offer_type.setVisibility(View.VISIBLE);
                                    tv_offer_type.setText(labelPref.getValue("LBL_DISCOUNT") + ":\n" + response.body().getPayload().getDiscount().get(0).getDiscountPercentage() + "%");
                                } else {
                                    tv_offer_type.setText(response.body().getPayload().getDiscount().get(0).getCouponTitle());
                                }
                            }
                            lenseInnerPagerAdapter.setdata(payloadArrayList);
                            // Tapping a pager page opens the full-screen gallery at that page,
                            // using the per-image payload list.
                            lenseInnerPagerAdapter.setOnClickListener(new LenseInnerPagerAdapter.ClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    FullScreenViewFragment fullScreenViewFragment = new FullScreenViewFragment(payloadArrayList, null);
                                    fullScreenViewFragment.pos = position;
                                    Bundle args = new Bundle();
                                    fullScreenViewFragment.setArguments(args);
                                    activity.replaceFragment(fullScreenViewFragment);
                                }
                            });

                            // Title and short description are kept for sharing; the currency
                            // symbol is also passed to the recommended list adapter.
                            productTitle = response.body().getPayload().getTitle();
                            currencySymbol = response.body().getPayload().getCurrencySymbol();
                            productSortDesc = response.body().getPayload().getShortDescription();
                            tv_name.setText(response.body().getPayload().getTitle());
                            product_desc.setText(response.body().getPayload().getShortDescription());
                            // Price shown: for a non-buyXgetY discount the new price when above 0,
                            // else the discount's unit price; for buyXgetY the new price; with an
                            // empty discount list the base unit price. A null discount list leaves
                            // the price text untouched.
                            if (response.body().getPayload().getDiscount() != null) {
                                if (response.body().getPayload().getDiscount().size() > 0) {
                                    if (!(response.body().getPayload().getDiscount().get(0).getDiscountType().equals("buyXgetY"))) {
                                        if (response.body().getPayload().getDiscount().get(0).getNewPrice() > 0) {
                                            tv_price.setText(BaseActivity.round(response.body().getPayload().getDiscount().get(0).getNewPrice(), 2) + " " + response.body().getPayload().getCurrencySymbol());
                                        } else {
                                            tv_price.setText(BaseActivity.round(response.body().getPayload().getDiscount().get(0).getUnitPrice(), 2) + " " + response.body().getPayload().getCurrencySymbol());
                                        }
                                    } else {
                                        if (response.body().getPayload().getDiscount().get(0).getDiscountType().equals("buyXgetY")) {
                                            tv_price.setText(BaseActivity.round(response.body().getPayload().getDiscount().get(0).getNewPrice(), 2) + " " + response.body().getPayload().getCurrencySymbol());
                                        }
                                    }

                                    // Copies the first discount's offer rules into the fields read
                                    // by checkOffer; string amounts go through Double.parseDouble,
                                    // which throws on text that is not a number.
                                    if (response.body().getPayload().getDiscount().get(0).getDiscountType() != null) {
                                        discountType = response.body().getPayload().getDiscount().get(0).getDiscountType();
                                    }
                                    if (response.body().getPayload().getDiscount().get(0).getCustomerBuyXgetYType() != null) {
                                        customerBuyXgetYType = response.body().getPayload().getDiscount().get(0).getCustomerBuyXgetYType();
                                    }
                                    if (response.body().getPayload().getDiscount().get(0).getCustomerBuyMinimumQuantityItem() > 0) {
                                        customerBuyMinimumQuantityItem = response.body().getPayload().getDiscount().get(0).getCustomerBuyMinimumQuantityItem();
                                    }
                                    if (response.body().getPayload().getDiscount().get(0).getCustomerBuyMinimumPurchaseAmount() != null) {
                                        customerBuyMinimumPurchaseAmount = Double.parseDouble(response.body().getPayload().getDiscount().get(0).getCustomerBuyMinimumPurchaseAmount());
                                    }
                                    if (response.body().getPayload().getDiscount().get(0).getMinimumRequirement() != null) {
                                        minimumRequirement = response.body().getPayload().getDiscount().get(0).getMinimumRequirement();
                                    }
                                    if (response.body().getPayload().getDiscount().get(0).getMinimumPurchaseAmount() != null) {
                                        minimumPurchaseAmount = Double.parseDouble(response.body().getPayload().getDiscount().get(0).getMinimumPurchaseAmount());
                                    }
                                    if (response.body().getPayload().getDiscount().get(0).getMinimumQuantityItems() != null) {
                                        minimumQuantityItems = Double.parseDouble(response.body().getPayload().getDiscount().get(0).getMinimumQuantityItems());
                                    }
                                } else {
                                    tv_price.setText(BaseActivity.round(Double.parseDouble(response.body().getPayload().getUnitPrice()), 2) + " " + response.body().getPayload().getCurrencySymbol());
                                }
                            }
                            // Base unit price used by checkOffer; parseDouble throws if the
                            // payload's price is not numeric text.
                            productPrice = Double.parseDouble(response.body().getPayload().getUnitPrice());
                            if (response.body().getPayload().getPackageDetail() != null) {
                                if (!response.body().getPayload().getPackageDetail().equals("")) {
                                    package_detail.setVisibility(View.VISIBLE);
                                    tv_package_detail.setVisibility(View.VISIBLE);
                                    package_detail.setText(response.body().getPayload().getPackageDetail());
                                } else {
                                    tv_package_detail.setVisibility(View.GONE);
                                    package_detail.setVisibility(View.GONE);
                                }
                            } else {
                                tv_package_detail.setVisibility(View.GONE);
                                package_detail.setVisibility(View.GONE);
                            }
                            if (response.body().getPayload().getMaterialInfo() != null) {
                                if (!response.body().getPayload().getMaterialInfo().equals("")) {
                                    material_detail.setVisibility(View.VISIBLE);
                                    tv_material_detail.setVisibility(View.VISIBLE);
                                    material_detail.setText(response.body().getPayload().getMaterialInfo());
                                } else {
                                    tv_material_detail.setVisibility(View.GONE);
                                    material_detail.setVisibility(View.GONE);
                                }
                            } else {
                                tv_material_detail.setVisibility(View.GONE);
                                material_detail.setVisibility(View.GONE);
                            }
                            if (response.body().getPayload().isFavorite()) {
                                wishlist.setChecked(true);
                            } else {
                                wishlist.setChecked(false);
                            }
                            // Splits the attributes: one with its own values goes to the list
                            // picker, one with only sub-attributes goes to the grid picker, and
                            // each of its sub-attributes that has values is collected for that
                            // picker.
                            if (response.body().getPayload().getAttributes() != null) {
                                int attributeSize = response.body().getPayload().getAttributes().size();
                                for (int i = 0; i < attributeSize; i++) {
                                    // subAttributes is scratch space per attribute, so it is
                                    // emptied before each attribute's sub-attributes are copied
                                    // in.
                                    subAttributes.clear();
                                    Log.e("string", "subAttribute ==" + attributes);
                                    if (attributes.get(i).getAttvalues().size() > 0 && !attributes.get(i).getAttvalues().isEmpty() && attributes.get(i).getAttvalues() != null) {
                                        reqattributespro.add(response.body().getPayload().getAttributes().get(i));
                                    } else if (response.body().getPayload().getAttributes().get(i).getSubAttributes().size() > 0 && !response.body().getPayload().getAttributes().get(i).getSubAttributes().isEmpty() &&
                                            response.body().getPayload().getAttributes().get(i).getSubAttributes() != null) {
                                        reqattributes.add(response.body().getPayload().getAttributes().get(i));
                                        Log.e("string", "subAttribute t==" + reqattributes.size() + "size=" + i);
                                        subAttributes.addAll(response.body().getPayload().getAttributes().get(i).getSubAttributes());
                                        int subAttributeSize = subAttributes.size();
                                        for (int k = 0; k < subAttributeSize; k++) {
                                            Log.e("string", "subAttribute product=" + reqsubAttributes);
                                            if (!subAttributes.get(k).getSubvalues().isEmpty() && subAttributes.get(k).getSubvalues().size() > 0
                                                    && response.body().getPayload().getAttributes().size() > 0 && response.body().getPayload().getAttributes().get(i).getSubAttributes().size() > 0
                                            ) {
                                                reqsubAttributes.add(response.body().getPayload().getAttributes().get(i).getSubAttributes().get(k));
                                            }
                                        }
                                    }
                                }
                            }
                            // Seeds both maps with each attribute's first value, so an attribute
                            // the user never touches is still sent. Example: attribute 12 with
                            // values A and B maps "12" to "A" until B is picked.
                            for (int k = 0; k < reqattributespro.size(); k++) {
                                if (reqattributespro.get(k).getAttvalues().size() > 0) {
                                    hashMapCompare.put(reqattributespro.get(k).getAttributeId() + "", reqattributespro.get(k).getAttvalues().get(0).getValue());
                                    hashMap.put(reqattributespro.get(k).getAttributeId() + "", reqattributespro.get(k).getAttvalues().get(0).getValue());
                                }
                            }
                            for (int l = 0; l < reqsubAttributes.size(); l++) {
                                if (reqsubAttributes.get(l).getSubvalues().size() > 0) {
                                    hashMapCompare.put(reqsubAttributes.get(l).getSubAttributeId() + "", reqsubAttributes.get(l).getSubvalues().get(0).getValue());
                                    hashMap.put(reqsubAttributes.get(l).getSubAttributeId() + "", reqsubAttributes.get(l).getSubvalues().get(0).getValue());
                                }
                            }
                            // Marks every sub-attribute unpicked with -1 so the add-to-cart check
                            // requires a choice; the adapter callback stores the chosen index
                            // there.
                            if (reqattributes.size() > 0) {
                                for (int j = 0; j < reqattributes.size(); j++) {
                                    if (reqattributes.get(j).getSubAttributes().size() > 0) {
                                        for (int s = 0; s < reqattributes.get(j).getSubAttributes().size(); s++) {
                                            reqattributes.get(j).getSubAttributes().get(s).setDefaultValue(-1);
                                        }
                                    }
                                }
                                Log.e("subatt", "==" + reqsubAttributes);
                                attributeAdapter = new ProductListAttributeAdapter(getContext(), reqattributes, reqsubAttributes, productPayload.getCurrencySymbol());
                                attributeAdapter.setAttributeListClickListener(new ProductListAttributeAdapter.ItemClickListener() {
                                    // Position is the attribute index, position the sub-attribute
                                    // index and mainpos the chosen sub-value index; the pick
                                    // replaces the seeded first value in hashMap.
                                    @Override
                                    public void onItemClick(int Position, int position, int mainpos, String attName) {
                                        reqattributes.get(Position).getSubAttributes().get(position).setDefaultValue(mainpos);
                                        hashMap.put(reqattributes.get(Position).getSubAttributes().get(position).getSubAttributeId() + "", reqattributes.get(Position).getSubAttributes().get(position).getSubvalues().get(mainpos).getValue());
                                    }
                                });
                                recycler_attribute.setAdapter(attributeAdapter);
                            }
                            // Every list attribute starts unpicked, whatever the payload said.
                            if (reqattributespro.size() > 0) {
                                for (int i = 0; i < reqattributespro.size(); i++) {
                                    reqattributespro.get(i).setDefaultValue(-1);
                                }
                                productListAdapter = new ProductListAdapter(getContext(), reqattributespro, productPayload.getCurrencySymbol());
                                productListAdapter.setProductListClickListener(new ProductListAdapter.ItemClickListener() {
                                    // Position is the attribute index and position the index of
                                    // the chosen value within it.
                                    @Override
                                    public void onItemClick(int Position, int position, String attName) {
                                        // Builds the comparison map by giving every power
                                        // attribute the value at the tapped index, so it shows
                                        // what the JSON would be if all power attributes matched
                                        // this pick.
                                        try {
                                            for (int k = 0; k < reqattributespro.size(); k++) {
                                                if (reqattributespro.get(k).getAttvalues().size() > 0) {
                                                    if (reqattributespro.get(k).isPower() == 1) {
                                                        hashMapCompare.put(reqattributespro.get(k).getAttributeId() + "", reqattributespro.get(k).getAttvalues().get(position).getValue());
                                                    }

                                                }
                                            }
                                        } catch (IndexOutOfBoundsException e) {
                                            // a power attribute has no value at this position
                                        }

                                        // This first pass runs before the tap is recorded, so
                                        // powerAttribute is false whenever a power attribute with
                                        // several values, possibly the tapped one itself, had no
                                        // pick before this tap.
                                        attIsSelectionList = true;
                                        attIsSelectionSub = true;
                                        if (reqattributespro.size() > 0) {
                                            for (int i = 0; i < reqattributespro.size(); i++) {
                                                if (reqattributespro.get(i).getAttvalues().size() != 1) {
                                                    if (reqattributespro.get(i).getDefaultValue() == -1) {
                                                        attIsSelectionList = false;
                                                        valAttListPos = i;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        powerAttribute = true;
                                        if (reqattributespro.size() > 0) {
                                            for (int i = 0; i < reqattributespro.size(); i++) {
                                                if (reqattributespro.get(i).getAttvalues().size() != 1) {
                                                    if (reqattributespro.get(i).isPower() == 1) {
                                                        if (reqattributespro.get(i).getDefaultValue() == -1) {
                                                            powerAttribute = false;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (reqattributes.size() > 0) {
                                            for (int i = 0; i < reqattributes.size(); i++) {
                                                if (reqattributes.get(i).getSubAttributes().size() > 0) {
                                                    for (int j = 0; j < reqattributes.get(i).getSubAttributes().size(); j++) {
                                                        if (reqattributes.get(i).getSubAttributes().size() != 1) {
                                                            if (reqattributes.get(i).getSubAttributes().get(j).getDefaultValue() == -1) {
                                                                attIsSelectionSub = false;
                                                                valAttSubPos = i;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Records the pick both as the selected index and as the
                                        // value sent to the cart.
                                        reqattributespro.get(Position).setDefaultValue(position);
                                        hashMap.put(reqattributespro.get(Position).getAttributeId() + "", reqattributespro.get(Position).getAttvalues().get(position).getValue());
                                        arrayJosnCompare.clear();
                                        for (Map.Entry<String, String> entry : hashMapCompare.entrySet()) {
                                            AttributJosn attributJosn = new AttributJosn();
                                            attributJosn.setAttributeId(entry.getKey());
                                            attributJosn.setValue(entry.getValue());
                                            arrayJosnCompare.add(attributJosn);
                                        }
                                        final Gson gson = new Gson();
                                        final String str_json_compare = gson.toJson(arrayJosnCompare);
                                        Log.e("str_json", "json data compare" + str_json_compare);
                                        arrayJosn.clear();
                                        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                                            AttributJosn attributJosn = new AttributJosn();
                                            attributJosn.setAttributeId(entry.getKey());
                                            attributJosn.setValue(entry.getValue());
                                            arrayJosn.add(attributJosn);
                                        }
                                        final Gson gson1 = new Gson();
                                        final String str_json_new = gson1.toJson(arrayJosn);
                                        Log.e("str_json", "json data ========" + str_json_new);
                                        // The texts differ when the power attributes hold
                                        // different values. Example, other entries being equal:
                                        // two power attributes picked at index 3 give equal JSON
                                        // and step 1; picked at 3 and 5 they differ, so a quantity
                                        // of 3 becomes 4 and the step becomes 2.
                                        if (!str_json_new.equals(str_json_compare)) {
                                            if (reqattributespro.get(Position).isPower() == 1) {
                                                if (powerAttribute) {
                                                    if (reqattributespro.get(Position).getDefaultValue() != -1) {
                                                        if (quantity % 2 != 0) {
                                                            quantity = quantity + 1;
                                                            tv_lense_quantity.setText("" + quantity);
                                                            quantity_inc_dec = 2;
                                                        } else {
                                                            attIsSelectionSub = true;
                                                            if (attIsSelectionList && attIsSelectionSub) {
                                                                quantity_inc_dec = 2;
                                                            } else {
                                                                quantity_inc_dec = 1;
                                                            }
                                                        }
                                                    } else {
                                                        quantity_inc_dec = 1;
                                                    }
                                                }
                                            }
                                        } else {
                                            quantity_inc_dec = 1;
                                        }

                                        Log.e("selected", "select attribut name" + attName);
                                        // Recomputed after recording the pick, so this pass
                                        // decides whether the remaining-quantity call is made.
                                        attIsSelectionList = true;
                                        attIsSelectionSub = true;
                                        if (reqattributespro.size() > 0) {
                                            for (int i = 0; i < reqattributespro.size(); i++) {
                                                if (reqattributespro.get(i).getAttvalues().size() != 1) {
                                                    if (reqattributespro.get(i).getDefaultValue() == -1) {
                                                        attIsSelectionList = false;
                                                        valAttListPos = i;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        if (reqattributes.size() > 0) {
                                            for (int i = 0; i < reqattributes.size(); i++) {
                                                if (reqattributes.get(i).getSubAttributes().size() > 0) {
                                                    for (int j = 0; j < reqattributes.get(i).getSubAttributes().size(); j++) {
                                                        if (reqattributes.get(i).getSubAttributes().size() != 1) {
                                                            if (reqattributes.get(i).getSubAttributes().get(j).getDefaultValue() == -1) {
                                                                attIsSelectionSub = false;
                                                                valAttSubPos = i;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (attIsSelectionList && attIsSelectionSub == true) {
                                            // Sent only once every attribute that needs a choice
                                            // has one, with the up-to-date attribute JSON.
                                            getProductAttributeRemainingQuantityApi(product_id, str_json_new);
                                        }
                                        Log.e("SelectionList", "attIsSelectionList==> " + attIsSelectionList);
                                        Log.e("SelectionList", "attIsSelectionSub==> " + attIsSelectionSub);
                                    }
                                });
                                recycler_subattribute.setAdapter(productListAdapter);
                            }
                        } else {
                            empty_recy_pager.setVisibility(View.VISIBLE);
                            pager.setVisibility(View.GONE);
                        }
                    }
                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductDetail> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "product list==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads one page of 10 recommended products; page 0 uses the blocking progress dialog, later
     * pages the inline progress bar.
     */
    private void getRecomandedApi(String languageCode, String product_id) {
        if (page_no == 0) {
            startProgressDialog(activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        WebApiClient.getInstance(getContext());
        recommendedProductCall = WebApiClient.getUserApi().getRecommendedList(languageCode, product_id, Utility.getStringSharedPreferences(activity, "customer_id"), prefManager.getCurrencyId(), 10, page_no);
        recommendedProductCall.enqueue(new Callback<RecommendedProductsApiResponse>() {
            @Override
            public void onResponse(Call<RecommendedProductsApiResponse> call, Response<RecommendedProductsApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        if (response.body().getPayload() != null) {
                            // An empty page sets loading false, which stops the scroll listener
                            // from asking for more.
                            if (response.body().getPayload().size() > 0) {
                                loading = true;
                            } else {
                                loading = false;
                            }
                            if (page_no == 0) {
                                recommendedProducts.clear();
                            }
                            recommendedProducts.addAll(response.body().getPayload());
                            if (recommendedProducts.size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                empty_recy_msg.setVisibility(View.GONE);
                                // The adapter and its click listener are created on page 0 only;
                                // later pages reuse it and just notify it of the grown list.
                                if (page_no == 0) {
                                    // currencySymbol is set by the detail call, so the list gets
                                    // whatever that call has stored by the time page 0 arrives.
                                    lenseInnerAdapter = new LenseInnerAdapter(getContext(), recommendedProducts, currencySymbol, activity);
                                    lenseInnerAdapter.setProductGridClickListener(new LenseInnerAdapter.ItemClickListener() {
                                        @Override
                                        public void onItemClick(int position, List<RecommendedProductsApiResponse.Payload> payload) {
                                            ProductDetailFragment toFragment = new ProductDetailFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("product_id", payload.get(position).getProductId());
                                            bundle.putString("name", payload.get(position).getTitle());
                                            toFragment.setArguments(bundle);
                                            activity.replaceFragment(toFragment);
                                        }

                                        @Override
                                        public void getAddToCartClickAt(int position) {
                                            // the card's own offer rules, apart from the main product's
                                            String discountType = "", customerBuyXgetYType = "", minimumRequirement = "", customer_discount_type = "", customer_discount_value = "";
                                            Double customerBuyMinimumPurchaseAmount = 0.0, minimumPurchaseAmount = 0.0, minimumQuantityItems = 0.0, productPrice;
                                            Integer customerBuyMinimumQuantityItem = 0;
                                            offerDetailItemsRecomanded = null;
                                            if (recommendedProducts.get(position).getDiscount() != null) {
                                                if (!recommendedProducts.get(position).getDiscount().isEmpty()) {
                                                    offerDetailItemsRecomanded = recommendedProducts.get(position).getDiscount().get(0);
                                                }
                                            }
                                            if (recommendedProducts.get(position).getDiscount() != null && recommendedProducts.get(position).getDiscount().size() > 0) {
                                                if (!(recommendedProducts.get(position).getDiscount().get(0).getDiscountType().equals("buyXgetY"))) {
                                                    if (recommendedProducts.get(position).getDiscount().get(0).getNewPrice() > 0) {
                                                    } else {
                                                    }
                                                } else {
                                                    if (recommendedProducts.get(position).getDiscount().get(0).getDiscountType().equals("buyXgetY")) {

                                                    }
                                                }

                                                // Card's offer rules, copied the same way as the
                                                // main product's but into locals, so the main
                                                // product's fields stay untouched.
                                                if (recommendedProducts.get(position).getDiscount().get(0).getDiscountType() != null) {
                                                    discountType = recommendedProducts.get(position).getDiscount().get(0).getDiscountType();
                                                }
                                                if (recommendedProducts.get(position).getDiscount().get(0).getCustomerBuyXgetYType() != null) {
                                                    customerBuyXgetYType = recommendedProducts.get(position).getDiscount().get(0).getCustomerBuyXgetYType();
                                                }
                                                if (recommendedProducts.get(position).getDiscount().get(0).getCustomerBuyMinimumQuantityItem() > 0) {
                                                    customerBuyMinimumQuantityItem = recommendedProducts.get(position).getDiscount().get(0).getCustomerBuyMinimumQuantityItem();
                                                }
                                                if (recommendedProducts.get(position).getDiscount().get(0).getCustomerBuyMinimumPurchaseAmount() != null) {
                                                    customerBuyMinimumPurchaseAmount = Double.parseDouble(recommendedProducts.get(position).getDiscount().get(0).getCustomerBuyMinimumPurchaseAmount());
                                                }
                                                if (recommendedProducts.get(position).getDiscount().get(0).getMinimumRequirement() != null) {
                                                    minimumRequirement = recommendedProducts.get(position).getDiscount().get(0).getMinimumRequirement();
                                                }
                                                if (recommendedProducts.get(position).getDiscount().get(0).getMinimumPurchaseAmount() != null) {
                                                    minimumPurchaseAmount = Double.parseDouble(recommendedProducts.get(position).getDiscount().get(0).getMinimumPurchaseAmount());
                                                }
                                                if (recommendedProducts.get(position).getDiscount().get(0).getMinimumQuantityItems() != null) {
                                                    minimumQuantityItems = Double.parseDouble(recommendedProducts.get(position).getDiscount().get(0).getMinimumQuantityItems());
                                                }
                                            }
                                            // Card's unit price for the offer check; parseDouble
                                            // throws if it is not numeric text.
                                            productPrice = Double.parseDouble(recommendedProducts.get(position).getUnitPrice());
                                            try {
                                                if (prefManager.getKeyIsLoggedIn()) {

                                                    // Scratch lists are shared across taps, so they are
                                                    // emptied before this card's get-Y data is
                                                    // collected.
                                                    reqattributesproGetyTreading.clear();
                                                    reqsubAttributesGetyTreading.clear();
                                                    attributesGetYTreading.clear();
                                                    reqattributesGetyTreading.clear();
                                                    subAttributesGetyTreading.clear();
                                                    getCustomerGetQuantityTreading.clear();

                                                    if (recommendedProducts.get(position).getDiscount() != null && !recommendedProducts.get(position).getDiscount().isEmpty() &&
                                                            recommendedProducts.get(position).getDiscount().size() > 0) {
                                                        if (recommendedProducts.get(position).getDiscount().get(0).getCustomerGetProduct() != null) {
                                                            getCustomerGetQuantityTreading.addAll(recommendedProducts.get(position).getDiscount().get(0).getCustomerGetProduct());
                                                            if (!recommendedProducts.get(position).getDiscount().get(0).getCustomerGetProduct().isEmpty()) {
                                                                if (recommendedProducts.get(position).getDiscount().get(0).getCustomerGetProduct().get(0).getProductAttribute() != null) {
                                                                    if (!getCustomerGetQuantityTreading.get(0).getProductAttribute().isEmpty()) {
                                                                        attributesGetYTreading.addAll(recommendedProducts.get(position).getDiscount().get(0).getCustomerGetProduct().get(0).getProductAttribute());
                                                                    }
                                                                }
                                                            }

                                                        }
                                                    }

                                                    String str_json_getY = "";
                                                    try {
                                                    // Splits each get-Y product's attributes: those with
                                                    // values keep their first value, and for the rest
                                                    // every sub-attribute with sub-values is collected.
                                                    // Any exception here is swallowed, leaving whatever
                                                    // was collected so far.
                                                    if (getCustomerGetQuantityTreading != null) {
                                                        for (int treadingLoop = 0; treadingLoop < getCustomerGetQuantityTreading.size(); treadingLoop++) {
                                                                int treadingSize = getCustomerGetQuantityTreading.get(treadingLoop).getProductAttribute().size();
                                                                for (int k = 0; k < treadingSize; k++) {
                                                                    if (getCustomerGetQuantityTreading.get(treadingLoop).getProductAttribute().get(k).getValues().size() > 0) {
                                                                        reqattributesproGetyTreading.add(getCustomerGetQuantityTreading.get(treadingLoop).getProductAttribute().get(k));
                                                                    } else {
                                                                        reqattributesGetyTreading.add(getCustomerGetQuantityTreading.get(treadingLoop).getProductAttribute().get(k));
                                                                        subAttributesGetyTreading.clear();
                                                                        subAttributesGetyTreading.addAll(getCustomerGetQuantityTreading.get(treadingLoop).getProductAttribute().get(k).getSubAttributes());
                                                                        int subAttributeSize = subAttributesGetyTreading.size();
                                                                        for (int l = 0; l < subAttributeSize; l++) {
                                                                            if (!subAttributesGetyTreading.get(l).getSubvalues().isEmpty() && subAttributesGetyTreading.get(l).getSubvalues().size() > 0) {
                                                                                reqsubAttributesGetyTreading.add(getCustomerGetQuantityTreading.get(treadingLoop).getProductAttribute().get(k).getSubAttributes().get(l));
                                                                            }
                                                                        }

                                                                    }

                                                                }

                                                            }
                                                        }
                                                    }catch (Exception e){}

                                                    // Builds the get-Y id to value map from first
                                                    // values, then its JSON; an empty map gives "[]",
                                                    // which later leaves product_attributes off the
                                                    // get-Y lines.
                                                    hashMapGety.clear();
                                                    for (int m = 0; m < reqattributesproGetyTreading.size(); m++) {
                                                        hashMapGety.put(reqattributesproGetyTreading.get(m).getAttributeId() + "", reqattributesproGetyTreading.get(m).getValues().get(0).getValue());
                                                    }
                                                    for (int n = 0; n < reqsubAttributesGetyTreading.size(); n++) {
                                                        if (reqsubAttributesGetyTreading.get(n).getSubvalues().size() > 0) {
                                                            hashMapGety.put(reqsubAttributesGetyTreading.get(n).getSubAttributeId() + "", reqsubAttributesGetyTreading.get(n).getSubvalues().get(0).getValue());
                                                        }
                                                    }
                                                    arrayJosnGety.clear();
                                                    for (Map.Entry<String, String> entry : hashMapGety.entrySet()) {
                                                        AttributJosn attributJosn = new AttributJosn();
                                                        attributJosn.setAttributeId(entry.getKey());
                                                        attributJosn.setValue(entry.getValue());
                                                        arrayJosnGety.add(attributJosn);
                                                    }
                                                    final Gson gsongety = new Gson();
                                                    str_json_getY = gsongety.toJson(arrayJosnGety);

                                                    // Quantity is fixed at 1 for cards. Example: a
                                                    // minimum of 2 items fails, so the card is added as
                                                    // a plain line; a minimum purchase of 20 with a unit
                                                    // price of 25 passes.
                                                    if (checkOffer(discountType, customerBuyXgetYType, customerBuyMinimumQuantityItem, customerBuyMinimumPurchaseAmount, minimumRequirement, minimumPurchaseAmount, minimumQuantityItems, productPrice, 1)) {
                                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                                            if (offerDetailItemsRecomanded != null) {
                                                                if (offerDetailItemsRecomanded.getDiscountType().equals("amount")) {
                                                                    customer_discount_type = "amount";
                                                                    customer_discount_value = String.valueOf(offerDetailItemsRecomanded.getDiscountAmount());
                                                                    offerDetailItemsRecomanded.getCustomerDiscountType();
                                                                } else if (offerDetailItemsRecomanded.getDiscountType().equals("percentage")) {
                                                                    customer_discount_type = "percentages";
                                                                    customer_discount_value = offerDetailItemsRecomanded.getDiscountPercentage();
                                                                }
                                                            }
                                                            ArrayList<HashMap<String, String>> productArrayListOfer = new ArrayList<>();
                                                            HashMap<String, String> ofers = new HashMap<>();
                                                            ofers.put("product_id", recommendedProducts.get(position).getProductId());
                                                            // The card line carries no product_attributes key,
                                                            // so the card is added without attribute choices.
                                                            ofers.put("quantity", String.valueOf(1));
                                                            ofers.put("action", "add");
                                                            ofers.put("cart_id", "");
                                                            ofers.put("coupon_id", "");
                                                            ofers.put("customer_discount_type", customer_discount_type);
                                                            ofers.put("customer_discount_value", customer_discount_value);
                                                            ofers.put("price", "");
                                                            ofers.put("product_price", recommendedProducts.get(position).getUnitPrice() + "");
                                                            ofers.put("add_as_new", "");
                                                            ofers.put("parent_cart_id", "");
                                                            productArrayListOfer.add(ofers);
                                                            // Copy in an effectively final local so the
                                                            // anonymous listener below can read it.
                                                            String finalStr_json_getY = str_json_getY;
                                                            Log.e("LIST_DATA", ":COUNT:" + productArrayListOfer.size());
                                                            new FetchCartData(productArrayListOfer, getActivity(),
                                                                    prefManager).execute(new FetchCartData.FetchCartDataListener() {

                                                                @Override
                                                                public void onSuccess(ArrayList<Response<AddtoCartResponse>> list) {
                                                                    Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                                    Response<AddtoCartResponse> response = list.get(list.size() - 1);
                                                                    if (response.code() == 200) {
                                                                        if (response.body() != null) {
                                                                            parentcardid = response.body().getPayload().getCartId();
                                                                            Log.e("LIST_DATA", ":status:" + response.body());
                                                                            Log.e("CartId", ":status:" + parentcardid);
                                                                            String status = response.body().getCode().toString();
                                                                            Log.e("LIST_DATA", ":status:" + status);
                                                                            if (status.equalsIgnoreCase("200")) {
                                                                                // The badge is refreshed right after the first add,
                                                                                // and again after the get-Y lines succeed.
                                                                                getCardCountApi();
                                                                                Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                                                // Same get-Y flow as the main product, using the
                                                                                // card's first discount, its coupon id and the cart
                                                                                // id just returned.
                                                                                if (recommendedProducts.get(position).getDiscount().size() > 0) {
                                                                                    if (recommendedProducts.get(position).getDiscount().get(0).getCustomerGetProduct().size() > 0) {
                                                                                        ArrayList<HashMap<String, String>> productArrayListGety = new ArrayList<>();
                                                                                        for (int j = 0; j < recommendedProducts.get(position).getDiscount().get(0).getCustomerGetProduct().size(); j++) {
                                                                                            if (offerDetailItemsRecomanded != null) {
                                                                                                if (offerDetailItemsRecomanded.getCustomerDiscountPercentageValue() != null
                                                                                                        && !offerDetailItemsRecomanded.getCustomerDiscountPercentageValue().isEmpty()) {
                                                                                                    customer_discount_type_getY = "percentages";
                                                                                                    customer_discount_value_getY = offerDetailItemsRecomanded.getCustomerDiscountPercentageValue();
                                                                                                } else {
                                                                                                    customer_discount_type_getY = "free";
                                                                                                    customer_discount_value_getY = "";
                                                                                                }
                                                                                            }
                                                                                            // Cart api Call
                                                                                            HashMap<String, String> ofersnomal = new HashMap<>();
                                                                                            ofersnomal.put("product_id", recommendedProducts.get(position).getDiscount().get(0).getCustomerGetProduct().get(j).getProductId());
                                                                                            ofersnomal.put("quantity", recommendedProducts.get(position).getDiscount().get(0).getCustomerGetProduct().get(j).getCustomerGetQuantity());
                                                                                            ofersnomal.put("action", "add");
                                                                                            if (!finalStr_json_getY.equals("[]")) {
                                                                                                ofersnomal.put("product_attributes", finalStr_json_getY);
                                                                                            }
                                                                                            ofersnomal.put("cart_id", response.body().getPayload().getCartId());
                                                                                            ofersnomal.put("coupon_id", offerDetailItemsRecomanded.getCouponId());
                                                                                            ofersnomal.put("customer_discount_type", customer_discount_type_getY);
                                                                                            ofersnomal.put("customer_discount_value", customer_discount_value_getY);
                                                                                            ofersnomal.put("price", "");
                                                                                            ofersnomal.put("product_price", recommendedProducts.get(position).getUnitPrice() + "");
                                                                                            ofersnomal.put("add_as_new", "add_as_new");
                                                                                            ofersnomal.put("parent_cart_id", parentcardid);
                                                                                            productArrayListGety.add(ofersnomal);
                                                                                        }
                                                                                        new FetchCartData(productArrayListGety, getActivity(),
                                                                                                prefManager).execute(new FetchCartData.FetchCartDataListener() {

                                                                                            @Override
                                                                                            public void onSuccess(ArrayList<Response<AddtoCartResponse>> list) {
                                                                                                Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                                                                { // the last response stands for the whole run
                                                                                                    Response<AddtoCartResponse> response = list.get(list.size() - 1);
                                                                                                    if (response.code() == 200) {
                                                                                                        if (response.body() != null) {
                                                                                                            Log.e("LIST_DATA", ":status:" + response.body());
                                                                                                            Log.e("CartId", ":status:" + parentcardid);
                                                                                                            String status = response.body().getCode().toString();
                                                                                                            Log.e("LIST_DATA", ":status:" + status);
                                                                                                            if (status.equalsIgnoreCase("200")) {
                                                                                                                Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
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
                                                                                                        } catch (Exception exception) {
                                                                                                            stopProgressDialog(activity);
                                                                                                            exception.printStackTrace();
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
                                                                                    // With no discount on the card, the first add is the
                                                                                    // whole result.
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
                                                                        } catch (Exception exception) {
                                                                            exception.printStackTrace();
                                                                            CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                            stopProgressDialog(activity);
                                                                        }
                                                                    }
                                                                    stopProgressDialog(activity);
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
                                                        // Offer minimum not met: the card goes in as a plain
                                                        // line with empty discount fields.
                                                        ArrayList<HashMap<String, String>> productArrayListOfer = new ArrayList<>();
                                                        HashMap<String, String> ofers = new HashMap<>();
                                                        ofers.put("product_id", recommendedProducts.get(position).getProductId());
                                                        ofers.put("quantity", String.valueOf(1));
                                                        ofers.put("action", "add");
                                                        ofers.put("cart_id", "");
                                                        ofers.put("coupon_id", "");
                                                        ofers.put("customer_discount_type", "");
                                                        ofers.put("customer_discount_value", "");
                                                        ofers.put("price", "");
                                                        ofers.put("product_price", recommendedProducts.get(position).getUnitPrice() + "");
                                                        ofers.put("add_as_new", "");
                                                        ofers.put("parent_cart_id", "");
                                                        productArrayListOfer.add(ofers);
                                                        new FetchCartData(productArrayListOfer, getActivity(),
                                                                prefManager).execute(new FetchCartData.FetchCartDataListener() {

                                                            @Override
                                                            public void onSuccess(ArrayList<Response<AddtoCartResponse>> list) {
                                                                Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                                Response<AddtoCartResponse> response = list.get(list.size() - 1);
                                                                if (response.code() == 200) {
                                                                    if (response.body() != null) {
                                                                        parentcardid = response.body().getPayload().getCartId();
                                                                        Log.e("LIST_DATA", ":status:" + response.body());
                                                                        Log.e("CartId", ":status:" + parentcardid);
                                                                        String status = response.body().getCode().toString();
                                                                        Log.e("LIST_DATA", ":status:" + status);
                                                                        if (status.equalsIgnoreCase("200")) {
                                                                            Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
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
                                                                    } catch (Exception exception) {
                                                                        stopProgressDialog(activity);
                                                                        exception.printStackTrace();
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
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                    activity.replaceFragment(new LoginFragment());
                                                }

                                            } catch (IndexOutOfBoundsException e) {
                                                AndroidUtilities.showAlertDialog(labelPref.getValue("MSG_GM_SOMETHING_WENT_WRONG"), getContext());
                                            }
                                        }

                                        // Guests go to login; logged-in users get the notify-me
                                        // dialog for that card's product.
                                        @Override
                                        public void getIsNotifyClickAt(int position) {
                                            if (prefManager.getKeyIsLoggedIn()) {
                                                NotifyMeDialog(recommendedProducts.get(position).getProductId());
                                            } else {
                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                activity.replaceFragment(new LoginFragment());
                                            }
                                        }

                                        // Adds or removes the card from the wishlist according to
                                        // the toggle state the adapter passes in.
                                        @Override
                                        public void getWishListClickAt(int position, boolean aBoolean) {
                                            if (AndroidUtilities.isInternetAvailable(activity)) {
                                                if (prefManager.getKeyIsLoggedIn()) {
                                                    if (aBoolean) {
                                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                                            apiFavProductRecomanded(recommendedProducts.get(position).getProductId(), "add");
                                                        } else {
                                                            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                        }
                                                    } else {
                                                        if (AndroidUtilities.isInternetAvailable(activity)) {
                                                            apiFavProductRecomanded(recommendedProducts.get(position).getProductId(), "remove");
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


                                    recyclerView.setAdapter(lenseInnerAdapter);
                                    lenseInnerAdapter.notifyDataSetChanged();
                                } else {
                                    lenseInnerAdapter.notifyDataSetChanged();
                                }
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                empty_recy_msg.setVisibility(View.VISIBLE);
                            }

                        } else {
                            empty_recy_pager.setVisibility(View.VISIBLE);
                            pager.setVisibility(View.GONE);
                        }
                        // Closes whichever progress indicator was opened for this page.
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            // A failed later page steps page_no back and reopens loading, so the next scroll asks
            // for the same page again. Example: page 2 fails, page_no returns to 1, and the next
            // scroll requests page 2.
            @Override
            public void onFailure(Call<RecommendedProductsApiResponse> call, Throwable t) {
                if (page_no == 0) {
                    stopProgressDialog(activity);
                } else {
                    progressBar.setVisibility(View.GONE);
                    page_no = page_no - 1;
                    loading = true;
                }
                Log.e("WebApiClient", "recomanded==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends the chosen attribute JSON for this product; the response body is not read, a 200 only
     * closes the progress dialog and other codes go to the shared error handler.
     */
    private void getProductAttributeRemainingQuantityApi(String productId, String productAttributes) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        productAttributeRemainingQuantity = WebApiClient.getUserApi().productAttributeRemainingQuantityApi(prefManager.getLangSelected(),
                productId, productAttributes);
        productAttributeRemainingQuantity.enqueue(new Callback<CommanSuccessApiResponse>() {

            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call, Response<CommanSuccessApiResponse> response) {
                if (response.code() == 200) {
                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception exception) {
                        exception.printStackTrace();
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
     * Sends an "add" or "remove" for this product's wishlist entry; the toggle already shows the
     * new state, so success only closes the progress dialog.
     */
    private void apiFavProduct(String product_id, String status) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        favotiteProductApiResponseCall = WebApiClient.getUserApi().favProductManageApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), product_id, status, prefManager.getCurrencyId());
        favotiteProductApiResponseCall.enqueue(new Callback<FavotiteProductApiResponse>() {
            @Override
            public void onResponse(Call<FavotiteProductApiResponse> call, Response<FavotiteProductApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode().toString().equalsIgnoreCase("200")) {
                        stopProgressDialog(activity);
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception exception) {
                        exception.printStackTrace();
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

    /**
     * Configures the base fragment's toolbar for a detail screen: back button, title, bookmark and
     * cart visible, search, logo, notification and share hidden. Each view group is null-checked
     * because the base fragment may not have them.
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
            bookmarkImage.setVisibility(View.VISIBLE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null)
            bottomFrameStrip.setVisibility(View.VISIBLE);
        if (tab_main != null)
            tab_main.setVisibility(View.VISIBLE);
    }

    /**
     * Offer check for the main product with its stored rules and the current quantity.
     */
    public Boolean checkOffer() {
        return checkOffer(discountType, customerBuyXgetYType, customerBuyMinimumQuantityItem, customerBuyMinimumPurchaseAmount, minimumRequirement, minimumPurchaseAmount, minimumQuantityItems, productPrice, quantity);
    }

    /**
     * Returns whether the quantity or total meets the offer's minimum, and stores price times
     * quantity in totalPrice. For buyXgetY the buy type picks the rule; any other buy type passes.
     * For other discounts the minimum requirement picks the rule, and none passes. Example:
     * minimum purchase 100 with price 30 and quantity 4 gives 120 and passes; minimum quantity 3
     * with quantity 2 fails. The string and boxed arguments must be non-null, since they are
     * compared or unboxed.
     */
    public Boolean checkOffer(String discountType, String customerBuyXgetYType, Integer customerBuyMinimumQuantityItem, Double customerBuyMinimumPurchaseAmount,
                              String minimumRequirement, Double minimumPurchaseAmount, Double minimumQuantityItems, Double productPrice, int quantity) {
        totalPrice = productPrice * quantity;

        if (discountType.equals("buyXgetY")) {
            if (customerBuyXgetYType.equals("minimum_quantity_items")) {
                if (quantity < customerBuyMinimumQuantityItem) {
                    return false;
                } else {
                    return true;
                }
            } else if (customerBuyXgetYType.equals("minimum_purchase_amount")) {
                if (totalPrice < customerBuyMinimumPurchaseAmount) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            if (minimumRequirement.equals("minimum_purchase_amount")) {
                if (totalPrice < minimumPurchaseAmount) {
                    return false;
                } else {
                    return true;
                }
            } else if (minimumRequirement.equals("minimum_quantity_items")) {
                if (quantity < minimumQuantityItems) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
        return true;
    }

    public void SizeChart() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_size_chart);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button btn_okay = dialog.findViewById(R.id.btn_okay);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        WebView webView = dialog.findViewById(R.id.web_view);

        btn_okay.setText(labelPref.getValue("BTN_GM_OKAY"));
        tvTitle.setText(labelPref.getValue("BTN_SIZE_CHART"));
        Log.e("body", "==" + bodyData);
        webView.loadDataWithBaseURL(null, bodyData, "text/html", "UTF-8", null);

        btn_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same wishlist call as for the main product, but a success reloads the recommended list from
     * page 0 so the cards show the new wishlist state. ProductDetailFragment.this.product_id is
     * needed because the parameter hides the field.
     */
    private void apiFavProductRecomanded(String product_id, String status) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        favotiteProductRecApiResponseCall = WebApiClient.getUserApi().favProductManageApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), product_id, status, prefManager.getCurrencyId());
        favotiteProductRecApiResponseCall.enqueue(new Callback<FavotiteProductApiResponse>() {
            @Override
            public void onResponse(Call<FavotiteProductApiResponse> call, Response<FavotiteProductApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode().toString().equalsIgnoreCase("200")) {
                        stopProgressDialog(activity);
                        page_no = 0;
                        loading = true;
                        getRecomandedApi(prefManager.getLangSelected(), ProductDetailFragment.this.product_id);
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception exception) {
                        exception.printStackTrace();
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

    /**
     * Sends the notify-me request with the customer id and the dialog's fields; the dialog is
     * dismissed on any response, and a success reloads the recommended list from page 0 so the
     * cards show the new state.
     */
    private void addProductNotifyMeApi(String product_id, String name, String email, String mobileNo, String countryCode) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        addProductNotifyMeCall = WebApiClient.getApi().addProductNotifyMeApi(Utility.getStringSharedPreferences(activity,
                        "customer_id"), product_id, countryCode, name, email, mobileNo, prefManager.getLangSelected(),
                prefManager.getCurrencyId());
        addProductNotifyMeCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call, Response<CommanSuccessApiResponse> response) {
                dialogNotify.dismiss();
                if (response.code() == 200) {
                    stopProgressDialog(activity);
                    if (response.body() != null && response.body().getCode().equalsIgnoreCase("200")) {
                        AndroidUtilities.showToast(labelPref.getValue("MSG_NOTIFY_SUCCESSFULLY"));
                        page_no = 0;
                        loading = true;
                        getRecomandedApi(prefManager.getLangSelected(), ProductDetailFragment.this.product_id);
                    }
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception exception) {
                        exception.printStackTrace();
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
     * Requests the next page when a rightward scroll shows the last item. Example: 3 visible items
     * starting at position 7 of 10 gives 3 + 7 = 10, which triggers page_no + 1. Setting loading
     * false first keeps one page request in flight at a time. The cast requires a
     * LinearLayoutManager on this list.
     */
    public void scrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("scale", "dx ==" + dx);
                Log.e("scale", "dy ==" + dy);

                if (dx > 0) {
                    Integer pastVisibleItems, visibleItemCount, totalItemCount;
                    visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (loading) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = false;
                            page_no++;
                            getRecomandedApi(prefManager.getLangSelected(), product_id);
                        }
                    }
                }
            }
        });
    }

    /**
     * Resets three selection flags each time the screen comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        attSelectVal = false;
        attReplacement = false;
        attPower = false;
    }

    /**
     * Builds the notify-me form, prefilled from the stored profile, and sends it only after the
     * name, email and mobile checks pass.
     */
    public void NotifyMeDialog(String product_id) {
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
        // A stored last name replaces the first-name-only text with the full name.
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
            // Parsing to int drops leading zeros before adding "+", e.g. a stored "007" shows
            // "+7"; non-numeric text would throw.
            tv_cpp.setText("+" + Integer.parseInt(prefManager.getCountryCode().toString()));
        }

        llMobileContryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only after the country list has loaded, so taps before that do
                // nothing.
                if (countrylist != null && countrylist.size() > 0) {
                    ContryCodePicker();
                }
            }
        });

        btn_notify_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: name, email present, email
                // format, mobile present, mobile length.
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
                    // The country code is sent as shown, including the leading "+".
                    addProductNotifyMeApi(product_id, ed_firstname.getText().toString(), ed_email.getText().toString(), ed_mobile.getText().toString(), tv_cpp.getText().toString());
                }
            }
        });
        dialogNotify.show();
    }

    /**
     * Full-screen country list with a search box; selecting a row calls itemOnClick on this
     * fragment, which updates the mobile field.
     */
    public void ContryCodePicker() {
        countryDialog = new Dialog(activity);
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setContentView(R.layout.layout_contry_code_picker_dialog);
        countryDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RecyclerView recycler = countryDialog.findViewById(R.id.country_recy);
        TextView empty_recy_msg = countryDialog.findViewById(R.id.empty_recy_msg);
        TextView tvSelectCountry = countryDialog.findViewById(R.id.tvSelectCountry);

        tvSelectCountry.setText(labelPref.getValue("LBL_SL_SELECT_COUNTRY"));

        SearchView sv = countryDialog.findViewById(R.id.search);
        sv.setQueryHint(labelPref.getValue("LBL_SEARCH_SEARCH"));

        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filtering replaces the adapter's list on every keystroke; the full list is kept
                // in countrylist, so deleting text brings countries back.
                if (countrylist != null && !countrylist.isEmpty()) {
                    filteredDataList = filter(countrylist, newText);
                    countryAdapter.setFilter(filteredDataList);
                }

                return false;
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(activity));
        if (countrylist.size() > 0) {
            countryAdapter = new MobileCountryCodeAdapter(activity, this, countrylist, prefManager);
            recycler.setAdapter(countryAdapter);
        }
        countryDialog.show();
    }

    /**
     * Loads the countries for the picker once; both lists are replaced, not appended, on success.
     * Errors reach the shared handler and failures are only logged.
     */
    private void CountryApi(String languageCode) {
        WebApiClient.getInstance(getContext());
        countryApi = WebApiClient.getbaseApi().getCountrylist(languageCode);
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
                    } catch (Exception exception) {
                        exception.printStackTrace();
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
     * Case-insensitive substring match on country names, building a new list that also becomes
     * filteredDataList. An empty query matches every country, since any name contains the empty
     * string.
     */
    private List<CountryResponse.Payload> filter(List<CountryResponse.Payload> filterList, String newText) {
        String query = newText.toLowerCase();

        filteredDataList = new ArrayList<>();

        for (CountryResponse.Payload item : filterList) {
            final String text = item.getName().toLowerCase();
            if (text.contains(query)) {
                filteredDataList.add(item);
            }
        }
        return filteredDataList;
    }

    /**
     * Applies the chosen country: closes the picker, caps typed input at the country's mobile
     * length, shows its code, clears the number and stores the length for validation. Example: a
     * length of 9 stops input at 9 digits and the submit check then requires exactly 9.
     */
    @Override
    public void itemOnClick(int position, List<CountryResponse.Payload> payloadListCont) {
        countryDialog.dismiss();
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(payloadListCont.get(position).getMobileLength());
        ed_mobile.setFilters(filterArray);
        tv_cpp.setText(payloadListCont.get(position).getMobileCountryCode());
        ed_mobile.setText("");
        contry_mobile_lenth = payloadListCont.get(position).getMobileLength();
    }

}
