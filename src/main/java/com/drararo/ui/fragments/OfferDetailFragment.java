/*
 * Shows one product under a coupon offer and lets the user add it to the cart. getProductDetailApi
 * loads the offer payload, fills the image pager, texts, price and discount label, sorts the
 * product's attributes into lists for two recycler adapters, and seeds insertion-ordered selection
 * maps with each attribute's first value. Attribute taps update those maps, can change the step
 * the plus and minus buttons use, and request remaining stock once every multi-value attribute is
 * chosen. The add-to-cart tap checks the selections and the offer minimums in checkOffer, then
 * sends the item through FetchCartData. When the minimums are met it sends the item with the
 * coupon, followed by any get-Y products linked to the returned cart id; otherwise it sends the
 * item without the coupon. The Retrofit requests run asynchronously, and the click paths read
 * fields that only the detail response fills.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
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
import com.drararo.model.cardcountapi.CardCountApiResponse;
import com.drararo.model.favoriteproductapi.FavotiteProductApiResponse;
import com.drararo.model.offerapiresponse.OfferDetail;
import com.drararo.model.productlistapiresponse.AttributJosn;
import com.drararo.ui.BaseActivity;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.OfferDetailPagerAdapter;
import com.drararo.ui.adapters.OfferListAdapter;
import com.drararo.ui.adapters.OfferListAttributeAdapter;
import com.drararo.ui.model.FetchCartData;
import com.drararo.ui.model.OfferDetailImage;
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

/**
 * Receives every click registered in onViewCreated and branches on the view id in onClick; the
 * pager and attribute adapters report their taps through the listeners set in the detail response
 * instead.
 */
public class OfferDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from the "productId" argument; sent with the detail, favorite, remaining-quantity and
     * cart requests and appended to the share link.
     */
    private String productId;
    private String id;
    /**
     * Read from the "CouponId" argument and sent only with the detail request; the cart entries
     * take the coupon id from the payload instead.
     */
    private String CouponId;
    private TextView tv_product_title, tv_product_desc, tv_pacakage_detail, tv_price, tv_offer_type, package_detail,
            tv_material_detail_inner, tv_material_detail, tvSizeChartLBL;
    private Button btn_add_to_cart;
    private ToggleButton wishList;
    private ViewPager pager;
    /**
     * Replaced by the "price" argument whenever arguments exist, so it is null if that key is
     * absent; it is sent only as the price of get-Y cart entries.
     */
    private String price = "";
    private RecyclerView recycler_attribute, recycler_subattribute;
    private String title;
    private String categoryId;
    private String status;
    private TextView tv_offer_quantity;
    private ImageView tv_offer_inc, tv_offer_dec;
    /**
     * Quantity sent with the main cart entry and multiplied by the unit price in checkOffer; it
     * starts at 1, the minus button keeps it at 1 or more, and the power-attribute rule can raise
     * an odd value by one.
     */
    private int quantity = 1;
    /**
     * Step for the plus and minus buttons: 1 by default, 2 after the power-attribute rule in the
     * direct-value tap handler, and back to 1 when the selection JSON equals the baseline JSON.
     */
    private int quantity_inc_dec = 1;
    /**
     * Unit price times quantity, recomputed on every checkOffer call.
     */
    private double totalPrice = 0;
    /**
     * Discount fields for the coupon cart entry; set only for "amount" and "percentage" offers, so
     * other offer types send whatever they held before, which starts empty.
     */
    private String customer_discount_type = "";
    private String customer_discount_value = "";
    /**
     * Size-chart HTML from the payload, read by the size-chart link, the full-screen viewer and
     * SizeChart; it is only assigned when the payload has a non-empty chart.
     */
    private String bodyData = "";
    /**
     * Discount fields for get-Y cart entries, chosen for each entry from the payload's customer
     * discount percentage.
     */
    private String customer_discount_type_getY = "";
    private String customer_discount_value_getY = "";
    /**
     * Cart id returned for the main item; every get-Y entry sends it as parent_cart_id.
     */
    private String parentcardid = "";
    private String response_code;
    private TextView empty_recy_pager;
    private String productTitle;
    private String productSortDesc;

    private LinearLayout linear_package, linear_material, linear_diameter;
    private ProgressDialog progressDialog;
    private String user_id;
    private TextView tv_diameter, tv_base_curve;
    /**
     * Written by the detail response (attPower when there is no sub-attribute group,
     * attReplacement when there is no direct-value attribute, attSelectVal when there is one) and
     * set back to false in onResume.
     */
    Boolean attSelectVal = false, attPower = false, attReplacement = false;
    /**
     * The payload's product added once per image, so the pager adapter gets as many entries as
     * images: three images give three entries, each the same product.
     */
    List<OfferDetail.Payload.Product> payloadArrayList = new ArrayList<>();
    List<OfferDetail.Payload> payloadslist = new ArrayList<>();
    /**
     * Get-Y products of a buy-X-get-Y offer, empty when the payload has none; their attributes are
     * sorted into the Gety lists and each becomes its own cart entry after the main item is added.
     */
    List<OfferDetail.Payload.CustomerGetProduct> getCustomerGetQuantity = new ArrayList<>();
    /**
     * Copy of the product's attributes; the sorting loop reads it by the same index as the
     * response list.
     */
    List<OfferDetail.Payload.Product.Attribute> attributes = new ArrayList<>();
    List<OfferDetail.Payload.CustomerGetProduct.ProductAttribute> attributesGetY = new ArrayList<>();

    private TabLayout tabLayout;
    private OfferDetailPagerAdapter offerDetailPagerAdapter;
    ArrayList<OfferDetailImage> detailImageArrayList;
    private OfferListAdapter productListAdapter;
    private String token;
    private Call<CommanSuccessApiResponse> productAttributeRemainingQuantity;
    /**
     * reqattributespro holds attributes with their own values (shown by OfferListAdapter),
     * reqattributes holds attributes without values but with sub-attributes (shown by
     * OfferListAttributeAdapter), and reqsubAttributes is the flat list of those sub-attributes
     * that have values; the Gety lists do the same for get-Y products.
     */
    List<OfferDetail.Payload.Product.Attribute> reqattributes = new ArrayList<>();
    List<OfferDetail.Payload.CustomerGetProduct.ProductAttribute> reqattributesGety = new ArrayList<>();
    List<OfferDetail.Payload.Product.Attribute> reqattributespro = new ArrayList<>();
    List<OfferDetail.Payload.CustomerGetProduct.ProductAttribute> reqattributesproGety = new ArrayList<>();
    /**
     * subAttributesGety and subAttributes are scratch lists, cleared and refilled for each
     * attribute while sorting.
     */
    List<OfferDetail.Payload.CustomerGetProduct.ProductAttribute.SubAttribute> subAttributesGety = new ArrayList<>();
    List<OfferDetail.Payload.Product.Attribute.SubAttribute> subAttributes = new ArrayList<>();
    List<OfferDetail.Payload.Product.Attribute.SubAttribute> subAttributespro = new ArrayList<>();
    List<OfferDetail.Payload.Product.Attribute.SubAttribute> reqsubAttributespro = new ArrayList<>();
    List<OfferDetail.Payload.Product.Attribute.SubAttribute> reqsubAttributes = new ArrayList<>();
    List<OfferDetail.Payload.CustomerGetProduct.ProductAttribute.SubAttribute> reqsubAttributesGety = new ArrayList<>();
    /**
     * arrayJosn, arrayJosnGety and arrayJosnCompare are cleared and rebuilt from the maps right
     * before each Gson serialization.
     */
    List<AttributJosn> arrayJosn = new ArrayList<>();
    List<AttributJosn> arrayJosnGety = new ArrayList<>();
    /**
     * Current selection, attribute or sub-attribute id mapped to value. Insertion order is kept,
     * so the product_attributes JSON lists entries in seeding order: direct-value attributes
     * first, then sub-attributes. Seeded with first values and overwritten by taps.
     */
    LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
    /**
     * Get-Y selection, seeded with the first values of every get-Y product's attributes; no tap
     * handler here changes it, and one JSON built from it goes with every get-Y entry.
     */
    LinkedHashMap<String, String> hashMapGety = new LinkedHashMap<String, String>();
    /**
     * Baseline compared with hashMap: seeded with the same entries, then each direct-value tap
     * writes the value at the tapped position into every power attribute.
     */
    LinkedHashMap<String, String> hashMapCompare = new LinkedHashMap<String, String>();
    List<AttributJosn> arrayJosnCompare = new ArrayList<>();

    /**
     * Offer rules copied from the payload; a field keeps its default when the payload leaves it
     * null, and checkOffer compares quantity and total against them.
     */
    String discountType = "", customerBuyXgetYType = "",
            minimumRequirement = "";
    /**
     * productPrice is the unit price, not the discounted new price; the two minimum amounts and
     * the minimum item count start at 0.0, which any total or quantity meets.
     */
    Double customerBuyMinimumPurchaseAmount = 0.0, minimumPurchaseAmount = 0.0, minimumQuantityItems = 0.0, productPrice = 0.0;
    Integer customerBuyMinimumQuantityItem = 0;

    /**
     * Results of the latest selection scan: false when some multi-value attribute (List) or
     * sub-attribute (Sub) still has default -1.
     */
    Boolean attIsSelectionList = true, attIsSelectionSub = true;
    Boolean powerAttribute = true;
    /**
     * Index where the latest scan found an unselected entry, used to name it in the "please
     * select" toast.
     */
    int valAttListPos, valAttSubPos;

    private Call<AddToCartApi> addToCartApiCall;
    private Call<CardCountApiResponse> cardCountApiResponseCall;
    private Call<OfferDetail> productDetailFragmentCall;
    private Call<FavotiteProductApiResponse> favotiteProductApiResponseCall;
    /**
     * Payload of the latest detail response, null until one arrives; the coupon add path needs it
     * for coupon id, prices and discount settings.
     */
    OfferDetail.Payload offerDetailItems;
    private OfferListAttributeAdapter attributeAdapter;

    /**
     * First image URL; stays null when the product has no images.
     */
    private String productImageUrl;

    /**
     * Reads the navigation arguments before inflating; without arguments the ids, price and title
     * keep their initial values.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();

        if (bundle != null) {
            categoryId = bundle.getString("categoryId");
            CouponId = bundle.getString("CouponId");
            productId = bundle.getString("productId");
            price = bundle.getString("price");
            title = bundle.getString("name");
            // setupToolBar sets the same title again, but only when the toolbar view exists.
            toolbarTitle.setText(title);
        }
        setupToolBar();
        return inflater.inflate(R.layout.fragment_offfer_detail, container, false);
    }

    /**
     * Binds views and wires their clicks to this fragment, then requests the offer detail; the
     * pager adapter starts empty and the response fills it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tv_product_title = view.findViewById(R.id.product_title_offer_inner);
        tv_product_desc = view.findViewById(R.id.product_description_offer_inner);
        tv_price = view.findViewById(R.id.price_value_offer_inner);
        tv_offer_type = view.findViewById(R.id.tv_discount_offer_detail);
        package_detail = view.findViewById(R.id.package_detail_offer_desc);
        tv_material_detail_inner = view.findViewById(R.id.material_detail_product_inner);
        tv_material_detail = view.findViewById(R.id.material_detail_offer_desc);
        tv_pacakage_detail = view.findViewById(R.id.package_detail);
        tvSizeChartLBL = view.findViewById(R.id.tvSizeChartLBL);
        // OR-ing keeps the existing paint flags and adds underlining.
        tvSizeChartLBL.setPaintFlags(tvSizeChartLBL.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvSizeChartLBL.setText(labelPref.getValue("BTN_SIZE_CHART"));
        pager = view.findViewById(R.id.myViewPager_offer_detail);
        tabLayout = view.findViewById(R.id.tabLayout);
        // With autoRefresh true, setupWithViewPager rebuilds the tabs when the adapter reports a
        // data change, so the indicator can follow the image list set later by setdata.
        offerDetailPagerAdapter = new OfferDetailPagerAdapter(activity);
        pager.setAdapter(offerDetailPagerAdapter);
        tabLayout.setupWithViewPager(pager, true);
        tv_offer_quantity = view.findViewById(R.id.tv_quantity_offer_inner);
        tv_offer_inc = view.findViewById(R.id.tv_increase_offer_inner);
        tv_offer_dec = view.findViewById(R.id.tv_decrease_offer_inner);
        btn_add_to_cart = view.findViewById(R.id.btn_add_to_cart_offer_innner);
        wishList = view.findViewById(R.id.img_heart_offer_inner);
        recycler_subattribute = view.findViewById(R.id.recycler_subattribute);
        recycler_attribute = view.findViewById(R.id.recycler_attribute);
        detailImageArrayList=new ArrayList<>();

        //empty recycler view
        empty_recy_pager = view.findViewById(R.id.empty_recy_pager);
        empty_recy_pager.setText(labelPref.getValue("MSG_NO_BANNERS_AVAILABEL"));

        //clickListener
        tv_offer_dec.setOnClickListener(this);
        tv_offer_inc.setOnClickListener(this);
        tvSizeChartLBL.setOnClickListener(this);
        btn_add_to_cart.setOnClickListener(this);
        wishList.setOnClickListener(this);
        view.findViewById(R.id.img_share_offer_inner).setOnClickListener(this);

        //isInternet Connection
        if (AndroidUtilities.isInternetAvailable(activity)) {
            getProductDetailApi(prefManager.getLangSelected(), productId, CouponId, "detail");
        } else {
            AndroidUtilities.showToast("Check Internet Connection");
        }

        //Langauage Key

        tv_material_detail_inner.setText(String.format("%s : ", labelPref.getValue("LBL_OFFERDE_MATERIAL_DETAILS")));
        tv_pacakage_detail.setText(String.format("%s : ", labelPref.getValue("LBL_OFFERDE_PACKAGE_DETAILS")));
        btn_add_to_cart.setText(labelPref.getValue("BTN_OFFER_ADD_TO_CART"));

    }

    /**
     * Fetches the offer detail for the product and coupon with the stored customer id, language
     * and currency, then rebuilds every list, map seed, adapter and label from the payload. The
     * progress dialog started here is dismissed after any HTTP 200 response or in the error and
     * failure branches.
     */
    private void getProductDetailApi(String lang, String productId, String couponId, String type) {
        startProgressDialog(activity);
        // getInstance is called before getUserApi in every request here; the API object is taken
        // from that client.
        WebApiClient.getInstance(getContext());
        productDetailFragmentCall = WebApiClient.getUserApi().getOfferDetailListApi(lang, Utility.getStringSharedPreferences(activity, "customer_id"), productId, couponId, type, prefManager.getCurrencyId());
        productDetailFragmentCall.enqueue(new Callback<OfferDetail>() {
            // Only HTTP 200 with a body, a body code of 200 and a payload updates the page; a 200
            // that fails one of the inner checks only dismisses the dialog.
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<OfferDetail> call, Response<OfferDetail> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        String code = String.valueOf(response.body().getCode());
                        if (code.equalsIgnoreCase("200")) {
                            if (response.body().getPayload() != null) {
                                Log.e("title", "true success === ");
                                // Clears the lists before refilling so a repeated response does
                                // not duplicate entries. The three selection maps are not cleared;
                                // ids that appear again get their first value written over them by
                                // the seeding below.
                                attributes.clear();
                                attributesGetY.clear();
                                subAttributes.clear();
                                subAttributesGety.clear();
                                subAttributespro.clear();
                                reqattributes.clear();
                                reqattributesGety.clear();
                                reqattributespro.clear();
                                reqattributesproGety.clear();
                                reqsubAttributes.clear();
                                reqsubAttributesGety.clear();
                                reqsubAttributespro.clear();
                                payloadArrayList.clear();
                                payloadslist.clear();
                                getCustomerGetQuantity.clear();
                                offerDetailItems = response.body().getPayload();
                                if (response.body().getPayload().getCustomerGetProduct() != null) {
                                    getCustomerGetQuantity.addAll(response.body().getPayload().getCustomerGetProduct());
                                }
                                attributes.addAll(response.body().getPayload().getProduct().getAttributes());
                                // Only the first get-Y product's attributes are copied into
                                // attributesGetY; the sorting below walks every get-Y product
                                // directly.
                                if (response.body().getPayload().getCustomerGetProduct() != null && !response.body().getPayload().getCustomerGetProduct().isEmpty()) {
                                    if (response.body().getPayload().getCustomerGetProduct().get(0).getProductAttribute() != null && !response.body().getPayload().getCustomerGetProduct().get(0).getProductAttribute().isEmpty()) {
                                        attributesGetY.addAll(response.body().getPayload().getCustomerGetProduct().get(0).getProductAttribute());
                                    }
                                }

                                // The size-chart link is shown only for a non-empty chart; on a
                                // later response without one, bodyData keeps its earlier value,
                                // empty on the first load.
                                if (response.body().getPayload().getSize_chart() != null && !response.body().getPayload().getSize_chart().isEmpty()) {
                                    tvSizeChartLBL.setVisibility(View.VISIBLE);
                                    bodyData = response.body().getPayload().getSize_chart();
                                } else {
                                    tvSizeChartLBL.setVisibility(View.GONE);
                                }

                                if (response.body().getPayload().getProduct() != null) {
                                    if (response.body().getPayload().getProduct().getImages() != null) {
                                        if (response.body().getPayload().getProduct().getImages().size() > 0) {
                                            empty_recy_pager.setVisibility(View.GONE);
                                            pager.setVisibility(View.VISIBLE);
                                            // One pager entry per image, so five images add the
                                            // payload's product five times.
                                            int pagerImageSize = response.body().getPayload().getProduct().getImages().size();
                                            for (int j = 0; j < pagerImageSize; j++) {
                                                payloadArrayList.add(response.body().getPayload().getProduct());
                                            }
                                        } else {
                                            empty_recy_pager.setVisibility(View.VISIBLE);
                                            pager.setVisibility(View.GONE);
                                        }
                                        // The first image is kept for shareTextWithImage.
                                        if (!response.body().getPayload().getProduct().getImages().isEmpty()) {
                                            productImageUrl = response.body().getPayload().getProduct().getImages().get(0);
                                        }


                                    } else {
                                        empty_recy_pager.setVisibility(View.VISIBLE);
                                        pager.setVisibility(View.GONE);
                                    }
                                } else {
                                    empty_recy_pager.setVisibility(View.VISIBLE);
                                    pager.setVisibility(View.GONE);
                                }

                                // The percentage label shows the percentage alone. Any other
                                // discount type shows the coupon title instead of an amount.
                                if (response.body().getPayload().getDiscountType().equals("amount")) {
                                    // An "amount" offer shows the discount label, a colon, a line
                                    // break, then the amount and the currency symbol; an amount of
                                    // 10 gives "10" followed by the symbol on the second line.
                                    tv_offer_type.setText(labelPref.getValue("LBL_DISCOUNT") + ":\n" + response.body().getPayload().getDiscountAmount() + " " + response.body().getPayload().getCurrencySymbol());
                                } else if (response.body().getPayload().getDiscountType().equals("percentage")) {
                                    // A "percentage" offer shows the label and then the percentage
                                    // with a % sign, so 15 gives "15%" on the second line.
                                    tv_offer_type.setText(labelPref.getValue("LBL_DISCOUNT") + ":\n" + response.body().getPayload().getDiscountPercentage() + "%");
                                } else {
                                    tv_offer_type.setText(response.body().getPayload().getCouponTitle());
                                }

                                // setdata hands over the per-image list built above; tapping any
                                // page opens the full-screen viewer with that same list and the
                                // size chart.
                                offerDetailPagerAdapter.setdata(payloadArrayList);
                                offerDetailPagerAdapter.setOnClickListener(new OfferDetailPagerAdapter.ClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        FullScreenViewFragmentOffer fullScreenViewFragment = new FullScreenViewFragmentOffer(payloadArrayList, bodyData);
                                        fullScreenViewFragment.setArguments(new Bundle());
                                        activity.replaceFragment(fullScreenViewFragment);
                                    }
                                });
                                // Title and short description are kept for shareTextWithImage.
                                productTitle = response.body().getPayload().getProduct().getTitle();
                                Log.e("title", "productTitle  === " + productTitle);
                                productSortDesc = response.body().getPayload().getProduct().getShortDescription();

                                tv_product_title.setText(response.body().getPayload().getProduct().getTitle());
                                tv_product_desc.setText(response.body().getPayload().getProduct().getShortDescription());
                                // Buy X get Y offers always show the new price, even zero; other
                                // offers show it only when it is above zero and otherwise fall
                                // back to the unit price. A new price of "0" and a unit price of
                                // "25.5" shows 25.5 passed through BaseActivity.round with 2
                                // places, then the symbol.
                                if (response.body().getPayload().getDiscountType().equals("buyXgetY")) {
                                    if (response.body().getPayload().getDiscountType().equals("buyXgetY")) {
                                        tv_price.setText(BaseActivity.round(Double.parseDouble(response.body().getPayload().getNewPrice()), 2) + " " + response.body().getPayload().getCurrencySymbol());
                                    }
                                } else {
                                    if (Double.parseDouble(response.body().getPayload().getNewPrice()) > 0) {
                                        tv_price.setText(BaseActivity.round(Double.parseDouble(response.body().getPayload().getNewPrice()), 2) + " " + response.body().getPayload().getCurrencySymbol());
                                    } else {
                                        tv_price.setText(BaseActivity.round(Double.parseDouble(response.body().getPayload().getProduct().getUnitPrice()), 2) + " " + response.body().getPayload().getCurrencySymbol());
                                    }
                                }

                                // checkOffer multiplies this unit price, not the new price, by the
                                // quantity: a unit price of 25.0 and quantity 4 give a total of
                                // 100.0.
                                productPrice = Double.parseDouble(response.body().getPayload().getProduct().getUnitPrice());

                                if (response.body().getPayload().getDiscountType() != null) {
                                    discountType = response.body().getPayload().getDiscountType();
                                }

                                if (response.body().getPayload().getCustomerBuyXgetYType() != null) {
                                    customerBuyXgetYType = response.body().getPayload().getCustomerBuyXgetYType();
                                }

                                // A count of zero or less leaves the earlier minimum in place, 0
                                // at first, which every quantity meets.
                                if (response.body().getPayload().getCustomerBuyMinimumQuantityItem() > 0) {
                                    customerBuyMinimumQuantityItem = response.body().getPayload().getCustomerBuyMinimumQuantityItem();
                                }

                                // String amounts are parsed to doubles; a null field keeps the
                                // earlier value, 0.0 at first, which any total meets.
                                if (response.body().getPayload().getCustomerBuyMinimumPurchaseAmount() != null) {
                                    customerBuyMinimumPurchaseAmount = Double.parseDouble(response.body().getPayload().getCustomerBuyMinimumPurchaseAmount());
                                }

                                if (response.body().getPayload().getMinimumRequirement() != null) {
                                    minimumRequirement = response.body().getPayload().getMinimumRequirement();
                                }
                                if (response.body().getPayload().getMinimumPurchaseAmount() != null) {
                                    minimumPurchaseAmount = Double.parseDouble(response.body().getPayload().getMinimumPurchaseAmount());
                                }

                                if (response.body().getPayload().getMinimumQuantityItems() != null) {
                                    minimumQuantityItems = Double.parseDouble(response.body().getPayload().getMinimumQuantityItems());
                                }

                                // Package and material sections, label and text together, are
                                // shown only for non-empty text.
                                if (response.body().getPayload().getProduct().getPackageDetail() != null && !response.body().getPayload().getProduct().getPackageDetail().equals("")) {
                                    package_detail.setVisibility(View.VISIBLE);
                                    tv_pacakage_detail.setVisibility(View.VISIBLE);
                                    package_detail.setText(response.body().getPayload().getProduct().getPackageDetail());
                                } else {
                                    tv_pacakage_detail.setVisibility(View.GONE);
                                    package_detail.setVisibility(View.GONE);
                                }

                                if (response.body().getPayload().getProduct().getMaterialInfo() != null && !response.body().getPayload().getProduct().getMaterialInfo().equals("")) {
                                    tv_material_detail.setVisibility(View.VISIBLE);
                                    tv_material_detail_inner.setVisibility(View.VISIBLE);
                                    tv_material_detail.setText(response.body().getPayload().getProduct().getMaterialInfo());
                                } else {
                                    tv_material_detail_inner.setVisibility(View.GONE);
                                    tv_material_detail.setVisibility(View.GONE);
                                }

                                // The heart toggle mirrors the payload's favorite flag; tapping it
                                // calls apiFavProduct from onClick.
                                if (response.body().getPayload().getProduct().isFavorite()) {
                                    wishList.setChecked(true);
                                } else {
                                    wishList.setChecked(false);
                                }

                                // Sorts each attribute by shape. One with its own values goes to
                                // reqattributespro; one without values but with sub-attributes
                                // goes to reqattributes, and its sub-attributes that have values
                                // join the flat reqsubAttributes list; one with neither is
                                // dropped. Color with three values and Lens with sub-attributes
                                // Sphere (values) and Axis (none) give reqattributespro [Color],
                                // reqattributes [Lens] and reqsubAttributes [Sphere].
                                if (response.body().getPayload().getProduct().getAttributes() != null) {
                                    int respayload = response.body().getPayload().getProduct().getAttributes().size();
                                    // attributes was filled from this same list, so index i
                                    // matches in both; an IndexOutOfBoundsException ends the whole
                                    // loop and leaves later attributes unsorted.
                                    for (int i = 0; i < respayload; i++) {
                                        try {
                                            if (attributes.get(i).getAttvalues().size() > 0) {
                                                reqattributespro.add(response.body().getPayload().getProduct().getAttributes().get(i));
                                                Log.e("string", "stringList offer" + response.body().getPayload().getProduct().getAttributes().get(i));
                                            } else {
                                                if (response.body().getPayload().getProduct().getAttributes().get(i).getSubAttributes().size() > 0 && !response.body().getPayload().getProduct().getAttributes().get(i).getSubAttributes().isEmpty() && response.body().getPayload().getProduct().getAttributes().get(i).getSubAttributes() != null) {
                                                    reqattributes.add(response.body().getPayload().getProduct().getAttributes().get(i));
                                                    // subAttributes only holds this attribute's
                                                    // sub-attributes for the inner loop;
                                                    // reqsubAttributes keeps accumulating across
                                                    // attributes.
                                                    subAttributes.clear();
                                                    subAttributes.addAll(response.body().getPayload().getProduct().getAttributes().get(i).getSubAttributes());
                                                    int subAttributeSize = subAttributes.size();
                                                    for (int j = 0; j < subAttributeSize; j++) {
                                                        Log.e("string", "subAttribute product=" + reqsubAttributes);
                                                        if (!subAttributes.get(j).getSubvalues().isEmpty() && subAttributes.get(j).getSubvalues().size() > 0) {
                                                            reqsubAttributes.add(response.body().getPayload().getProduct().getAttributes().get(i).getSubAttributes().get(j));
                                                        }

                                                    }
                                                }

                                            }
                                        } catch (IndexOutOfBoundsException e) {
                                            break;
                                        }
                                    }
                                }
                                // The get-Y products are sorted the same way, each by its own
                                // attributes. Any exception is swallowed, so the page still renders
                                // with whatever was sorted before it.
                                try {
                                    if (getCustomerGetQuantity != null) {
                                        for (int k = 0; k < getCustomerGetQuantity.size(); k++) {
                                            // A get-Y product with a null attribute list throws
                                            // here, and the catch below then ends sorting for it
                                            // and every later get-Y product.
                                            int getProductAttribute = getCustomerGetQuantity.get(k).getProductAttribute().size();
                                            for (int i = 0; i < getProductAttribute; i++) {
                                                if (getCustomerGetQuantity.get(k).getProductAttribute().get(i).getValues().size() > 0) {
                                                    reqattributesproGety.add(getCustomerGetQuantity.get(k).getProductAttribute().get(i));
                                                    Log.e("string", "stringList offer" + getCustomerGetQuantity.get(k).getProductAttribute().get(i));
                                                } else {
                                                    // Unlike the product loop, a get-Y attribute without
                                                    // values joins reqattributesGety even when it has no
                                                    // sub-attributes.
                                                    reqattributesGety.add(getCustomerGetQuantity.get(k).getProductAttribute().get(i));
                                                    subAttributesGety.clear();
                                                    subAttributesGety.addAll(getCustomerGetQuantity.get(k).getProductAttribute().get(i).getSubAttributes());
                                                    int subAttributeSize = subAttributesGety.size();
                                                    for (int j = 0; j < subAttributeSize; j++) {
                                                        Log.e("string", "subAttribute product=" + reqsubAttributes);
                                                        if (!subAttributesGety.get(j).getSubvalues().isEmpty() && subAttributesGety.get(j).getSubvalues().size() > 0) {
                                                            reqsubAttributesGety.add(getCustomerGetQuantity.get(k).getProductAttribute().get(i).getSubAttributes().get(j));
                                                        }

                                                    }
                                                }
                                            }

                                        }
                                    }
                                } catch (Exception e) {

                                }
                                // Seeds both maps with each direct-value attribute's first value,
                                // so hashMap and hashMapCompare start equal and an add without any
                                // tap sends first values. For Color with values [Red, Blue], both
                                // maps get the Color id mapped to Red.
                                for (int i = 0; i < reqattributespro.size(); i++) {
                                    if (reqattributespro.get(i).getAttvalues().size() > 0) {
                                        hashMap.put(reqattributespro.get(i).getAttributeId(), reqattributespro.get(i).getAttvalues().get(0).getValue());
                                        hashMapCompare.put(reqattributespro.get(i).getAttributeId() + "", reqattributespro.get(i).getAttvalues().get(0).getValue());
                                    }

                                }

                                // Sub-attributes are seeded after the direct-value attributes,
                                // which fixes their later position in the JSON; putting an
                                // existing key again keeps its original slot.
                                for (int i = 0; i < reqsubAttributes.size(); i++) {
                                    if (reqsubAttributes.get(i).getSubvalues().size() > 0) {
                                        hashMap.put(reqsubAttributes.get(i).getSubAttributeId(), reqsubAttributes.get(i).getSubvalues().get(0).getValue());
                                        hashMapCompare.put(reqsubAttributes.get(i).getSubAttributeId() + "", reqsubAttributes.get(i).getSubvalues().get(0).getValue());
                                    }

                                }

                                // Each get-Y attribute with values is stored under its id with its first value.
                                for (int i = 0; i < reqattributesproGety.size(); i++) {
                                    // Index 0 exists here because the sorting loop admitted only
                                    // attributes with at least one value.
                                    hashMapGety.put(reqattributesproGety.get(i).getAttributeId() + "", reqattributesproGety.get(i).getValues().get(0).getValue());

                                }

                                for (int i = 0; i < reqsubAttributesGety.size(); i++) {
                                    if (reqsubAttributesGety.get(i).getSubvalues().size() > 0) {
                                        hashMapGety.put(reqsubAttributesGety.get(i).getSubAttributeId() + "", reqsubAttributesGety.get(i).getSubvalues().get(0).getValue());
                                    }

                                }

                                // A default of -1 means nothing is chosen; the selection scans
                                // treat -1 as unselected in every group with more than one
                                // sub-attribute.
                                if (reqattributes.size() > 0) {
                                    for (int i = 0; i < reqattributes.size(); i++) {
                                        if (reqattributes.get(i).getSubAttributes().size() > 0) {
                                            for (int j = 0; j < reqattributes.get(i).getSubAttributes().size(); j++) {
                                                reqattributes.get(i).getSubAttributes().get(j).setDefaultValue(-1);
                                            }

                                        }
                                    }

                                    // The adapter gets both the groups and the flat sub-attribute
                                    // list, and its callback reports group, sub-attribute and
                                    // value positions.
                                    attributeAdapter = new OfferListAttributeAdapter(getContext(), reqattributes, reqsubAttributes, response.body().getPayload().getCurrencySymbol());
                                    recycler_attribute.setAdapter(attributeAdapter);
                                    attributeAdapter.setAttributeListClickListener(new OfferListAttributeAdapter.ItemClickListener() {
                                        @Override
                                        public void onItemClick(int position, int attributeSubPosition, int attributeSubValuePosition, String selectedVal) {
                                            // Records the chosen value index and replaces the
                                            // sub-attribute's entry in hashMap. Unlike the
                                            // direct-value handler, this neither changes the step
                                            // nor requests remaining stock. If the value index is
                                            // out of range, the default is already set when the
                                            // exception is swallowed and the map keeps its old
                                            // value.
                                            try {
                                                reqattributes.get(position).getSubAttributes().get(attributeSubPosition).setDefaultValue(attributeSubValuePosition);
                                                hashMap.put(reqattributes.get(position).getSubAttributes().get(attributeSubPosition).getSubAttributeId() + "", reqattributes.get(position).getSubAttributes().get(attributeSubPosition).getSubvalues().get(attributeSubValuePosition).getValue());
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                } else {
                                    attPower = true;
                                }

                                // Every direct-value attribute starts unselected; the add-to-cart
                                // scan needs each one with more than one value to have been
                                // tapped.
                                if (reqattributespro.size() > 0) {
                                    attSelectVal = false;
                                    for (int i = 0; i < reqattributespro.size(); i++) {
                                        reqattributespro.get(i).setDefaultValue(-1);
                                    }
                                    productListAdapter = new OfferListAdapter(getContext(), reqattributespro, response.body().getPayload().getCurrencySymbol());
                                    productListAdapter.setProductListClickListener(new OfferListAdapter.ItemClickListener() {
                                        // Runs for each value tap in the direct-value list:
                                        // updates the baseline, scans selections before recording
                                        // the tap, records it, compares the two maps as JSON to
                                        // choose the quantity step, rescans, and requests
                                        // remaining stock once everything is chosen.
                                        @Override
                                        @SuppressLint("NotifyDataSetChanged")
                                        public void onItemClick(int attributePosition, int subAttributePosition, String idFor) {
                                            // Every power attribute in the baseline takes the
                                            // value at the clicked position, whichever attribute
                                            // was clicked. The selection map changes only for the
                                            // clicked attribute. The loop stops at the first
                                            // IndexOutOfBoundsException.
                                            for (int i = 0; i < reqattributespro.size(); i++) {
                                                try {
                                                    if (reqattributespro.get(i).getAttvalues().size() > 0 && reqattributespro.get(i).isPower() == 1) {
                                                        hashMapCompare.put(reqattributespro.get(i).getAttributeId() + "", reqattributespro.get(i).getAttvalues().get(subAttributePosition).getValue());
                                                    }
                                                } catch (IndexOutOfBoundsException e) {
                                                    break;
                                                }
                                            }
                                            // This scan runs before the tap is recorded further
                                            // down, so the tapped attribute still counts as
                                            // unselected on its first tap. Only its list flag and
                                            // powerAttribute feed the step rule; both selection
                                            // flags are recomputed after the tap.
                                            attIsSelectionList = true;
                                            attIsSelectionSub = true;
                                            if (reqattributespro.size() > 0) {
                                                for (int k = 0; k < reqattributespro.size(); k++) {
                                                    // An attribute with a single value needs no tap; its
                                                    // seeded value stands.
                                                    if (reqattributespro.get(k).getAttvalues().size() == 1) {

                                                    } else {
                                                        if (reqattributespro.get(k).getDefaultValue() == -1) {
                                                            attIsSelectionList = false;
                                                            valAttListPos = k;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            // Stays true only if every power attribute with more
                                            // than one value already had a choice before this tap,
                                            // so it is false on the first tap of any such
                                            // attribute.
                                            powerAttribute = true;
                                            if (reqattributespro.size() > 0) {
                                                for (int k = 0; k < reqattributespro.size(); k++) {
                                                    if (reqattributespro.get(k).getAttvalues().size() == 1) {

                                                    } else {
                                                        if (reqattributespro.get(k).isPower() == 1 && reqattributespro.get(k).getDefaultValue() == -1) {
                                                            powerAttribute = false;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            if (reqattributes.size() > 0) {
                                                for (int i = 0; i < reqattributes.size(); i++) {
                                                    if (reqattributes.get(i).getSubAttributes().size() > 0) {
                                                        for (int j = 0; j < reqattributes.get(i).getSubAttributes().size(); j++) {
                                                            // The count checked is the group's number of
                                                            // sub-attributes, so a group with exactly one
                                                            // sub-attribute is never reported. The break leaves
                                                            // only the inner loop, so valAttSubPos ends at the
                                                            // last group with an unselected sub-attribute.
                                                            if (reqattributes.get(i).getSubAttributes().size() == 1) {

                                                            } else {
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
                                            // The tap is recorded only now, both in the
                                            // attribute's default value and in hashMap.
                                            reqattributespro.get(attributePosition).setDefaultValue(subAttributePosition);
                                            hashMap.put(reqattributespro.get(attributePosition).getAttributeId() + "", reqattributespro.get(attributePosition).getAttvalues().get(subAttributePosition).getValue());
                                            arrayJosn.clear();
                                            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                                                AttributJosn attributJosn = new AttributJosn();
                                                attributJosn.setAttributeId(entry.getKey());
                                                attributJosn.setValue(entry.getValue());
                                                arrayJosn.add(attributJosn);
                                            }
                                            // Both maps are serialized the same way, so equal
                                            // strings mean the same ids, order and values.
                                            Gson gson = new Gson();
                                            String str_json = gson.toJson(arrayJosn);
                                            Log.e("str_json", str_json);

                                            arrayJosnCompare.clear();
                                            for (Map.Entry<String, String> entry : hashMapCompare.entrySet()) {
                                                AttributJosn attributJosn = new AttributJosn();
                                                attributJosn.setAttributeId(entry.getKey());
                                                attributJosn.setValue(entry.getValue());
                                                arrayJosnCompare.add(attributJosn);
                                            }
                                            Gson gson1 = new Gson();
                                            String str_json1 = gson1.toJson(arrayJosnCompare);
                                            Log.e("str_json", str_json1);

                                            // A selected power attribute makes the quantity step by two
                                            if (str_json.equals(str_json1)) {
                                                quantity_inc_dec = 1;
                                            } else {
                                                // With power attributes P1 and P2, each with values
                                                // [a, b, c], and quantity 3: tapping P1 b, then P2
                                                // c, leaves the step at 1, because the other power
                                                // attribute was still unset before each tap. Tapping
                                                // P2 a next gives hashMap P1=b, P2=a against the
                                                // baseline P1=a, P2=a; both were already set, so
                                                // quantity becomes 4 and the step 2.
                                                if (reqattributespro.get(attributePosition).isPower() == 1 && powerAttribute) {

                                                    if (reqattributespro.get(attributePosition).getDefaultValue() == -1) {
                                                        quantity_inc_dec = 1;
                                                    } else {
                                                        if (quantity % 2 != 0) {
                                                            quantity++;
                                                            tv_offer_quantity.setText(quantity + "");
                                                            quantity_inc_dec = 2;
                                                        } else {
                                                            // attIsSelectionSub is forced true first, so on an
                                                            // even quantity only the pre-tap list scan decides
                                                            // between step 2 and step 1.
                                                            attIsSelectionSub = true;
                                                            if (attIsSelectionList && attIsSelectionSub) {
                                                                quantity_inc_dec = 2;
                                                            } else {
                                                                quantity_inc_dec = 1;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            Log.e("selected", "select attribut name" + idFor);
                                            // Rescans after recording the tap; these results gate
                                            // the stock request below and stay in the fields for
                                            // later.
                                            attIsSelectionList = true;
                                            attIsSelectionSub = true;

                                            if (reqattributespro.size() > 0) {
                                                for (int k = 0; k < reqattributespro.size(); k++) {
                                                    if (reqattributespro.get(k).getAttvalues().size() == 1) {

                                                    } else {
                                                        if (reqattributespro.get(k).getDefaultValue() == -1) {
                                                            attIsSelectionList = false;
                                                            valAttListPos = k;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            if (reqattributes.size() > 0) {
                                                for (int i = 0; i < reqattributes.size(); i++) {
                                                    if (reqattributes.get(i).getSubAttributes().size() > 0) {
                                                        for (int j = 0; j < reqattributes.get(i).getSubAttributes().size(); j++) {
                                                            if (reqattributes.get(i).getSubAttributes().size() == 1) {

                                                            } else {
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


                                            if (attIsSelectionList && attIsSelectionSub) {
                                                // Sends the current selection JSON; no request goes
                                                // out while any multi-value attribute or checked
                                                // sub-attribute is still unselected.
                                                getProductAttributeRemainingQuantityApi(productId, str_json);
                                            }
                                        }

                                    });
                                    recycler_subattribute.setAdapter(productListAdapter);
                                } else {
                                    attReplacement = true;
                                }
                            }
                        }

                    }
                    // This dismissal is reached for every HTTP 200 response.
                    stopProgressDialog(activity);
                } else {
                    // Other codes pass the error body to the shared handler; if reading it throws,
                    // a generic server-error dialog follows.
                    try {
                        Log.e("title", "true fail === ");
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
            public void onFailure(Call<OfferDetail> call, Throwable t) {
                // A network failure only logs and dismisses the dialog; the page keeps its empty
                // views.
                Log.e("title", "true fail === ");
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Posts the product id and selection JSON in the selected language. On HTTP 200 it only
     * dismisses the dialog, and the body is not read here; other codes go to the shared error
     * handler, with a generic dialog if reading the error body throws.
     */
    private void getProductAttributeRemainingQuantityApi(String productID, String customAttributeJSO) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        productAttributeRemainingQuantity = WebApiClient.getUserApi().productAttributeRemainingQuantityApi(prefManager.getLangSelected(), productID, customAttributeJSO);
        productAttributeRemainingQuantity.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(Call<CommanSuccessApiResponse> call, Response<CommanSuccessApiResponse> response) {
                if (response.code() == 200) {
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
            public void onFailure(Call<CommanSuccessApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Tells whether the offer's minimum holds for the current quantity and stores unit price times
     * quantity in totalPrice. Buy X get Y offers check customerBuyXgetYType, all others check
     * minimumRequirement, and an unmatched requirement type returns true. A unit price of 25.0,
     * quantity 3 and a minimum purchase amount of 100 give 75.0 < 100, so false.
     */
    public Boolean checkOffer() {
        totalPrice = (productPrice * quantity);
        if (discountType.equals("buyXgetY")) {
            if (customerBuyXgetYType.equals("minimum_quantity_items") && quantity < customerBuyMinimumQuantityItem) {
                return false;
            }
            if (customerBuyXgetYType.equals("minimum_purchase_amount") && totalPrice < customerBuyMinimumPurchaseAmount) {
                return false;
            }
        } else {
            if (minimumRequirement.equals("minimum_purchase_amount") && totalPrice < minimumPurchaseAmount) {
                return false;
            }
            // minimumQuantityItems is a double, so the quantity is widened for the comparison: 1 <
            // 2.0 fails the offer.
            if (minimumRequirement.equals("minimum_quantity_items") && quantity < minimumQuantityItems) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds or removes the favorite according to selection, "add" or "remove". The toggle already
     * shows the new state when this runs; an HTTP 200 with body code 200 only dismisses the
     * dialog.
     */
    private void apiFavProduct(String productId, String selection) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        favotiteProductApiResponseCall = WebApiClient.getUserApi().favProductManageApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), productId, selection, prefManager.getCurrencyId());
        favotiteProductApiResponseCall.enqueue(new Callback<FavotiteProductApiResponse>() {
            @Override
            public void onResponse(Call<FavotiteProductApiResponse> call, Response<FavotiteProductApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        String code = String.valueOf(response.body().getCode());
                        if (code.equalsIgnoreCase("200")) {
                            stopProgressDialog(activity);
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

    /**
     * Refreshes the cart badge and stores the count in preferences, without a progress dialog;
     * each successful add calls it.
     */
    public void getCardCountApi() {
        WebApiClient.getInstance(getActivity());
        cardCountApiResponseCall = WebApiClient.getUserApi().getCardCount(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), prefManager.getCurrencyId());
        cardCountApiResponseCall.enqueue(new Callback<CardCountApiResponse>() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onResponse(Call<CardCountApiResponse> call, Response<CardCountApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        String code = String.valueOf(response.body().getCode());
                        if (code.equalsIgnoreCase("200")) {
                            if (response.body().getPayload() != null) {
                                count_cart_product.setText(response.body().getPayload().getCartCount() + "");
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

    /**
     * Shows the toolbar with title, back, bookmark and cart, and hides logo, search, notification
     * and share; each group is touched only when its view exists.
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

        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.VISIBLE);
        }
        if (tab_main != null) {
            tab_main.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSizeChartLBL:
                // The link is hidden without a chart; the viewer opened here gets no image list.
                if (bodyData != null && !bodyData.isEmpty()) {
                    FullScreenViewFragmentOffer fullScreenViewFragment = new FullScreenViewFragmentOffer(null, bodyData);
                    fullScreenViewFragment.setArguments(new Bundle());
                    activity.replaceFragment(fullScreenViewFragment);
                }
                break;
            case R.id.tv_decrease_offer_inner:
                // With step 1, the count goes 3, 2, 1 and then stops. With step 2, it goes 6, 4, 2
                // and then holds at 2, so a pair is never split.
                if (quantity > 1) {
                    if (quantity_inc_dec == 2) {
                        if (quantity == 2) {
                            tv_offer_quantity.setText(quantity + "");
                        } else {
                            quantity = quantity - quantity_inc_dec;
                            tv_offer_quantity.setText(quantity + "");
                        }
                    } else {
                        quantity = quantity - quantity_inc_dec;
                        tv_offer_quantity.setText(quantity + "");
                    }
                } else {
                    tv_offer_quantity.setText(quantity + "");
                }
                break;
            case R.id.tv_increase_offer_inner:
                // No upper bound here; stock is only requested from the direct-value tap handler.
                quantity = quantity + quantity_inc_dec;
                tv_offer_quantity.setText(quantity + "");
                break;
            case R.id.img_heart_offer_inner:
                if (AndroidUtilities.isInternetAvailable(activity)) {
                    // A guest is sent to login; otherwise the toggle's new checked state chooses
                    // between add and remove.
                    if (prefManager.getKeyIsLoggedIn()) {
                        if (wishList.isChecked()) {
                            if (AndroidUtilities.isInternetAvailable(activity)) {
                                apiFavProduct(productId, "add");
                            } else {
                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                            }
                        } else {
                            if (AndroidUtilities.isInternetAvailable(activity)) {
                                apiFavProduct(productId, "remove");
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
                break;
            case R.id.btn_add_to_cart_offer_innner:
                // Recomputes both selection flags from scratch: the list scan stops at the first
                // unselected multi-value attribute, the sub-attribute scan ends at the last group
                // with one.
                attIsSelectionList = true;
                attIsSelectionSub = true;

                if (reqattributespro.size() > 0) {
                    for (int k = 0; k < reqattributespro.size(); k++) {
                        if (reqattributespro.get(k).getAttvalues().size() == 1) {

                        } else {
                            if (reqattributespro.get(k).getDefaultValue() == -1) {
                                attIsSelectionList = false;
                                valAttListPos = k;
                                break;
                            }
                        }
                    }
                }
                if (reqattributes.size() > 0) {
                    for (int i = 0; i < reqattributes.size(); i++) {
                        if (reqattributes.get(i).getSubAttributes().size() > 0) {
                            for (int j = 0; j < reqattributes.get(i).getSubAttributes().size(); j++) {
                                if (reqattributes.get(i).getSubAttributes().size() == 1) {

                                } else {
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
                Log.e("attIsSelectionList", "attIsSelectionList" + attIsSelectionList);


                // Builds the main and get-Y JSON from the current maps; a selection nobody changed
                // sends the seeded first values.
                arrayJosn.clear();
                arrayJosnGety.clear();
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
                Gson gson = new Gson();
                String str_json = gson.toJson(arrayJosn);
                String str_jsongetY = gson.toJson(arrayJosnGety);
                Log.e("str_json", str_json);
                Log.e("str_json gety", str_jsongetY);

                if (prefManager.getKeyIsLoggedIn()) {
                    String custom_json = str_json;
                    if (custom_json != null) {
                        // checkOffer chooses the path: met minimums add with the coupon, otherwise
                        // the same item is added without coupon or discount fields.
                        if (checkOffer()) {
                            if (AndroidUtilities.isInternetAvailable(activity)) {
                                // Besides the selections, this path needs the detail payload;
                                // before it arrives, the generic select-attributes toast is shown.
                                if (attIsSelectionList && attIsSelectionSub && offerDetailItems != null) {

                                    // The button stays disabled until a success or error
                                    // callback turns it back on. This blocks repeated taps from
                                    // sending several adds.
                                    btn_add_to_cart.setClickable(false);
                                    if (offerDetailItems != null) {
                                        // Amount offers send "amount" with the amount, percentage
                                        // offers send "percentages" with the percentage; buy X get
                                        // Y and other types leave both fields as they were.
                                        if (offerDetailItems.getDiscountType().equals("amount")) {
                                            customer_discount_type = "amount";
                                            customer_discount_value = String.valueOf(offerDetailItems.getDiscountAmount());
                                            offerDetailItems.getCustomerDiscountType();
                                        } else if (offerDetailItems.getDiscountType().equals("percentage")) {
                                            customer_discount_type = "percentages";
                                            customer_discount_value = offerDetailItems.getDiscountPercentage();
                                        }
                                    }
                                    ArrayList<HashMap<String, String>> cartProductArrayList = new ArrayList<>();
                                    HashMap<String, String> productCart = new HashMap<>();
                                    // cart_id, price, add_as_new and parent_cart_id are sent empty
                                    // for the main item, and product_price carries the payload's
                                    // new price as text.
                                    productCart.put("product_id", productId);
                                    productCart.put("quantity", String.valueOf(quantity));
                                    productCart.put("action", "add");
                                    productCart.put("product_attributes", str_json);
                                    productCart.put("cart_id", "");
                                    productCart.put("coupon_id", offerDetailItems.getCouponId());
                                    productCart.put("customer_discount_type", customer_discount_type);
                                    productCart.put("customer_discount_value", customer_discount_value);
                                    productCart.put("price", "");
                                    productCart.put("product_price", offerDetailItems.getNewPrice() + "");
                                    productCart.put("add_as_new", "");
                                    productCart.put("parent_cart_id", "");
                                    cartProductArrayList.add(productCart);

                                    if (getCustomerGetQuantity.size() > 0) {
                                        if (getCustomerGetQuantity != null && !getCustomerGetQuantity.isEmpty()){
                                            Log.e("customer","customer qty"+getCustomerGetQuantity.get(0).getCustomerGetQuantity());
                                        }
                                    }
                                    Log.e("LIST_DATA", ":COUNT:" + cartProductArrayList.size());
                                    // FetchCartData takes the list of entries and reports an array
                                    // of responses; only the last response is inspected.
                                    FetchCartData fetchCartData = new FetchCartData(cartProductArrayList, getActivity(), prefManager);
                                    fetchCartData.execute(new FetchCartData.FetchCartDataListener() {
                                        @Override
                                        public void onSuccess(ArrayList<Response<AddtoCartResponse>> arrayResponse) {
                                            Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                            Response<AddtoCartResponse> response = arrayResponse.get(arrayResponse.size() - 1);
                                            if (response.code() == 200) {
                                                if (response.body() != null) {
                                                    // The cart id is stored before the body code is
                                                    // checked; the get-Y entries read it as their
                                                    // parent.
                                                    parentcardid = response.body().getPayload().getCartId();
                                                    Log.e("LIST_DATA", ":status:" + response.body());
                                                    Log.e("CartId", ":status:" + parentcardid);
                                                    String code = String.valueOf(response.body().getCode());
                                                    Log.e("LIST_DATA", ":status:" + code);
                                                    if (code.equalsIgnoreCase("200")) {
                                                        Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");

                                                        // Add the "get" products of a buy X get Y offer, linked to the cart entry just created
                                                        if (getCustomerGetQuantity.size() > 0 && getCustomerGetQuantity != null && !getCustomerGetQuantity.isEmpty()) {
                                                            ArrayList<HashMap<String, String>> cartProductArrayListGety = new ArrayList<>();
                                                            for (int j = 0; j < getCustomerGetQuantity.size(); j++) {
                                                                if (offerDetailItems != null) {
                                                                    // A non-empty customer discount percentage makes
                                                                    // each get-Y entry "percentages" with that value;
                                                                    // otherwise it is "free", and the value field keeps
                                                                    // what it held before, empty at first.
                                                                    if (offerDetailItems.getCustomerDiscountPercentageValue() != null && !offerDetailItems.getCustomerDiscountPercentageValue().isEmpty()) {
                                                                        customer_discount_type_getY = "percentages";
                                                                        customer_discount_value_getY = offerDetailItems.getCustomerDiscountPercentageValue();
                                                                    } else {
                                                                        customer_discount_type_getY = "free";
                                                                    }
                                                                    HashMap<String, String> productCartGety = new HashMap<>();
                                                                    productCartGety.put("product_id", getCustomerGetQuantity.get(j).getProductId());
                                                                    productCartGety.put("quantity", getCustomerGetQuantity.get(j).getCustomerGetQuantity());
                                                                    productCartGety.put("action", "add");
                                                                    // Every get-Y entry sends the same attribute JSON,
                                                                    // built from the first values of all get-Y products'
                                                                    // attributes.
                                                                    productCartGety.put("product_attributes", str_jsongetY);
                                                                    // Get-Y entries use the cart id just returned and are
                                                                    // flagged add_as_new. They are created as separate
                                                                    // entries rather than merged with the main item.
                                                                    productCartGety.put("cart_id", response.body().getPayload().getCartId());
                                                                    productCartGety.put("coupon_id", offerDetailItems.getCouponId());
                                                                    productCartGety.put("customer_discount_type", customer_discount_type_getY);
                                                                    productCartGety.put("customer_discount_value", customer_discount_value_getY);
                                                                    // price is the value from the navigation arguments,
                                                                    // while product_price is this get-Y product's own
                                                                    // unit price.
                                                                    productCartGety.put("price", price);
                                                                    productCartGety.put("product_price", getCustomerGetQuantity.get(j).getUnitPrice() + "");
                                                                    productCartGety.put("add_as_new", "add_as_new");
                                                                    Log.e("get parent", parentcardid);
                                                                    productCartGety.put("parent_cart_id", parentcardid);
                                                                    cartProductArrayListGety.add(productCartGety);
                                                                }
                                                                Log.e("customer", "customer qty" + getCustomerGetQuantity.get(j).getCustomerGetQuantity());
                                                            }
                                                            Log.e("CartId", ":status -==:" + parentcardid);
                                                            // The get-Y list is sent only after the main item
                                                            // succeeded, so each entry can carry that cart id.
                                                            FetchCartData fetchCartData = new FetchCartData(cartProductArrayListGety, getActivity(), prefManager);
                                                            fetchCartData.execute(new FetchCartData.FetchCartDataListener() {
                                                                @Override
                                                                public void onSuccess(ArrayList<Response<AddtoCartResponse>> arrayResponse) {
                                                                    Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                                    { // the last response stands for the whole run
                                                                        Response<AddtoCartResponse> response = arrayResponse.get(arrayResponse.size() - 1);
                                                                        if (response.code() == 200) {
                                                                            if (response.body() != null) {
                                                                                Log.e("LIST_DATA", ":status:" + response.body());
                                                                                Log.e("CartId", ":status:" + parentcardid);
                                                                                String code = String.valueOf(response.body().getCode());
                                                                                Log.e("LIST_DATA", ":status:" + code);
                                                                                if (code.equalsIgnoreCase("200")) {
                                                                                    Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                                                    stopProgressDialog(activity);
                                                                                    btn_add_to_cart.setClickable(true);
                                                                                    // Success refreshes the cart badge and then shows
                                                                                    // the added-to-cart toast.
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
                                                                                CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void onError() {
                                                                    // Both error callbacks re-enable the button for
                                                                    // another try; onErrorMsg also shows the server's
                                                                    // message.
                                                                    btn_add_to_cart.setClickable(true);
                                                                    stopProgressDialog(activity);
                                                                }


                                                                @Override
                                                                public void onErrorMsg(Response<AddtoCartResponse> arrayResponse) {
                                                                    btn_add_to_cart.setClickable(true);
                                                                    stopProgressDialog(activity);
                                                                    CustomDialogs.Dialog(activity, arrayResponse.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                                }
                                                            });


                                                        } else {
                                                            // Offers without get-Y products finish here after
                                                            // the single add.
                                                            stopProgressDialog(activity);
                                                            btn_add_to_cart.setClickable(true);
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
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError() {
                                            btn_add_to_cart.setClickable(true);
                                            stopProgressDialog(activity);
                                        }

                                        @Override
                                        public void onErrorMsg(Response<AddtoCartResponse> arrayResponse) {
                                            btn_add_to_cart.setClickable(true);
                                            stopProgressDialog(activity);
                                            CustomDialogs.Dialog(activity, arrayResponse.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                        }
                                    });
                                } else {
                                    // The sub-attribute group is named first, then the
                                    // direct-value attribute; when both flags are true, the
                                    // payload had not arrived and a generic prompt shows.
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
                            // Offer conditions not met: add the product without the coupon
                            if (attIsSelectionList && attIsSelectionSub) {
                                // The button is disabled here too while the request runs, and the
                                // callbacks turn it back on.
                                btn_add_to_cart.setClickable(false);

                                ArrayList<HashMap<String, String>> cartProductArrayList = new ArrayList<>();
                                HashMap<String, String> productCart = new HashMap<>();
                                productCart.put("product_id", productId);
                                productCart.put("quantity", String.valueOf(quantity));
                                productCart.put("action", "add");
                                productCart.put("product_attributes", str_json);
                                productCart.put("cart_id", "");
                                productCart.put("coupon_id", "");
                                productCart.put("customer_discount_type", "");
                                productCart.put("customer_discount_value", "");
                                productCart.put("price", "");
                                // product_price still carries the payload's new price, even though
                                // no coupon is sent.
                                productCart.put("product_price", offerDetailItems.getNewPrice() + "");
                                productCart.put("add_as_new", "");
                                productCart.put("parent_cart_id", "");
                                cartProductArrayList.add(productCart);
                                Log.e("LIST_DATA", "product_id=" + productId + " quantity=" + String.valueOf(quantity) + " product_attributes=" + str_json + " " +
                                        "cart_id=" + offerDetailItems.getCartId() + " " +
                                        "coupon_id=" + offerDetailItems.getCouponId() + " " +
                                        "customer_discount_type=" + customer_discount_type + " " +
                                        "customer_discount_value=" + customer_discount_value
                                );
                                FetchCartData fetchCartData = new FetchCartData(cartProductArrayList, getActivity(), prefManager);
                                fetchCartData.execute(new FetchCartData.FetchCartDataListener() {
                                    @Override
                                    public void onSuccess(ArrayList<Response<AddtoCartResponse>> arrayResponse) {
                                        Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                        Response<AddtoCartResponse> response = arrayResponse.get(arrayResponse.size() - 1);
                                        if (response.code() == 200) {
                                            if (response.body() != null) {
                                                // The cart id is stored, but no get-Y entries follow
                                                // on this path.
                                                parentcardid = response.body().getPayload().getCartId();
                                                Log.e("LIST_DATA", ":status:" + response.body());
                                                Log.e("CartId", ":status:" + parentcardid);
                                                String code = String.valueOf(response.body().getCode());
                                                Log.e("LIST_DATA", ":status:" + code);
                                                if (code.equalsIgnoreCase("200")) {
                                                    Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                    stopProgressDialog(activity);
                                                    btn_add_to_cart.setClickable(true);
                                                    getCardCountApi();
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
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
                                    public void onError() {
                                        btn_add_to_cart.setClickable(true);
                                        stopProgressDialog(activity);
                                    }

                                    @Override
                                    public void onErrorMsg(Response<AddtoCartResponse> arrayResponse) {
                                        btn_add_to_cart.setClickable(true);
                                        stopProgressDialog(activity);
                                        CustomDialogs.Dialog(activity, arrayResponse.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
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
                        AndroidUtilities.showToast(labelPref.getValue("MSG_NO_ITEMS_IN_CART"));
                    }
                } else {
                    // Guests are sent to login before any cart request is built into a call.
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                    activity.replaceFragment(new LoginFragment());
                }
                break;
            case R.id.img_share_offer_inner:
                shareTextUrl();
                break;
        }
    }

    /**
     * Shares a plain-text message made of the localized share text, a blank line and the product
     * link built from productId, through the system chooser.
     */
    private void shareTextUrl() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        share.putExtra(Intent.EXTRA_SUBJECT, "Storefront");
        share.putExtra(Intent.EXTRA_TEXT, labelPref.getValue("MSG_GM_SHARE_APP")
                + "\n \n" + "https://www.storefront.example/product/" + productId);

        startActivity(Intent.createChooser(share, "Share link!"));
    }

    /**
     * Loads the first product image with Picasso, saves it through getLocalBitmapUri and shares it
     * with the title, short description, share text and product link; it loads only when URL,
     * title and description are all non-empty.
     */
    private void shareTextWithImage() {
        startProgressDialog(activity);

        if (!productImageUrl.isEmpty() && !productTitle.isEmpty() && !productSortDesc.isEmpty()) {
            Picasso.get().load(productImageUrl).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    String Txt = productTitle + "\n" + productSortDesc + "\n" + labelPref.getValue("MSG_GM_SHARE_APP") + "\n" + "https://www.shopapp.example/product/" + productId;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, Txt);
                    // The stream is the URI of the saved PNG, and the read-permission flag lets
                    // the receiving app open it.
                    intent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Share Image"));
                    stopProgressDialog(activity);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // A failed load only dismisses the dialog; nothing is shared.
                    stopProgressDialog(activity);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });

        }
    }

    // Method to save an bitmap to a file
    private Uri getLocalBitmapUri(Bitmap bmp) {
        // Returns a URI for a new PNG in the app's external pictures folder, named by the current
        // time so each call writes its own file, or null when writing throws an IOException.
        Uri bmpUri = null;
        try {
            // Store image in the app's external pictures directory
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            // Save bitmap
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Get content URI using FileProvider
            bmpUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, "com.drararo.provider", file) :
                    Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // From Android 7 on, a FileProvider content URI is returned, since sharing a file URI with
        // another app throws there; the authority must match a provider declared for the app, with
        // the folder in its paths.
        return bmpUri;
    }


    /**
     * Kept in a field so the OK button's listener can dismiss this dialog.
     */
    private Dialog dialog;

    /**
     * Shows the size-chart HTML in a WebView inside a full-width dialog without a title; with a
     * null base URL, relative links in the chart have nothing to resolve against.
     */
    public void SizeChart() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_size_chart);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_okay = dialog.findViewById(R.id.btn_okay);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        WebView web_view = dialog.findViewById(R.id.web_view);

        btn_okay.setText(labelPref.getValue("BTN_GM_OKAY"));
        tvTitle.setText(labelPref.getValue("BTN_SIZE_CHART"));
        Log.e("body", "==" + bodyData);
        web_view.loadDataWithBaseURL(null, bodyData, "text/html", "UTF-8", null);
        btn_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Each return to the page clears the three flags the detail response sets; quantity, step and
     * selections are kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        attSelectVal = false;
        attReplacement = false;
        attPower = false;

    }
}
