/*
 * Shows one paginated list in a single RecyclerView, picked by backStatus: newly added products
 * ("Product"), trending products ("Trending") or offers ("Offer"). onResume resets page_no and
 * loading and calls setupToolBar, which starts the matching list request and the country list
 * request. The scroll listener asks for the next page when the user reaches the end while loading
 * is true; each response replaces its list on page 0 and appends to it on later pages. Adapter
 * callbacks open details, toggle wishlist entries, open a notify-me form, or add to cart. Adding
 * to cart hands row maps to FetchCartData, and when the item's discount lists "get" products, a
 * second batch adds them with the first row's cart id as parent_cart_id. The notify-me dialog and
 * the country-code picker share ed_mobile, tv_cpp, contry_mobile_lenth and countrylist.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drararo.R;
import com.drararo.model.CommanSuccessApiResponse;
import com.drararo.model.OfferListDetailApi;
import com.drararo.model.TreadingDetailListApi;
import com.drararo.model.addtocartapiresponse.AddtoCartResponse;
import com.drararo.model.cardcountapi.CardCountApiResponse;
import com.drararo.model.favoriteproductapi.FavotiteProductApiResponse;
import com.drararo.model.productlistapiresponse.AttributJosn;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.MobileCountryCodeAdapter;
import com.drararo.ui.adapters.OfferHomeAdapter;
import com.drararo.ui.adapters.ProductHomeAdapter;
import com.drararo.ui.model.FetchCartData;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with MobileCountryCodeAdapter as the country click listener, so the picker
 * reports the chosen row back through itemOnClick. Most state is kept in fields rather than locals
 * so that the anonymous Retrofit callbacks and adapter listeners can read and change it after the
 * method that created them has returned.
 */
public class ViewAllFragment extends BaseFragment implements MobileCountryCodeAdapter.CountryClickListener {

    /**
     * The one list on screen. Its adapter is set when a page-0 response arrives for the current
     * backStatus, and scrollListener attaches to it once in initView.
     */
    RecyclerView rvViewAll;
    /**
     * First entry of the tapped product's discount list, or null when the product has none. Each
     * add-to-cart tap resets it to null first, then reads it again when building the main row and
     * the child "get" rows.
     */
    TreadingDetailListApi.Payload.Discount offerDetailItems;
    /**
     * Rows of the "Product" list across all loaded pages. A page-0 response clears it, and every
     * successful response appends its payload, so the list grows as the user scrolls.
     */
    List<TreadingDetailListApi.Payload> productList = new ArrayList<>();
    /**
     * Rows of the "Trending" list. It follows the same rule as productList: cleared on a page-0
     * response, appended to on every successful one.
     */
    List<TreadingDetailListApi.Payload> trendingList = new ArrayList<>();
    /**
     * Rows of the "Offer" list, cleared on a page-0 response and appended to otherwise.
     * getOfferClickAt and the offer add-to-cart handler index it by adapter position.
     */
    List<OfferListDetailApi.Payload> offerList = new ArrayList<>();
    /**
     * Both stay null until CountryApi succeeds. Each success replaces both with new lists, and
     * filter() replaces filteredDataList on every search keystroke.
     */
    List<CountryResponse.Payload> countrylist,filteredDataList;
    /**
     * Created only when a page-0 offer response has rows; later pages reuse it through
     * notifyDataSetChanged.
     */
    OfferHomeAdapter offerAdapter;
    /**
     * Both are ProductHomeAdapter instances with separate listeners, one over productList and one
     * over trendingList. Each is rebuilt on a page-0 response and notified on later pages.
     */
    ProductHomeAdapter productAdapter,trendingAdapter;
    /**
     * Decides which list this screen loads and reloads while scrolling. Only "Product", "Trending"
     * and "Offer" match, case-sensitively; the no-argument constructor leaves it empty, and then
     * no list request is ever sent.
     */
    String backStatus = "";
    /**
     * The "get" products of the tapped offer, refilled on each offer add-to-cart tap. The
     * attribute walk reads it, and so does the child-row loop that adds these products to the
     * cart.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct> getCustomerGetQuantity = new ArrayList<>();
    /**
     * The "get" products of the tapped product's first discount. The product-list and
     * trending-list handlers both use this one list, so each tap clears it before refilling.
     */
    List<TreadingDetailListApi.Payload.Discount.CustomerGetProduct> getCustomerGetQuantityTreading = new ArrayList<>();
    private Call<FavotiteProductApiResponse> favotiteProductApiResponseCall;
    private Call<CardCountApiResponse> cardCountApiResponseCall;
    /**
     * Discount type sent with each child "get" row: "percentages" when the discount has a customer
     * percentage value, otherwise "free".
     */
    private String customer_discount_type_getY = "";
    /**
     * Paired with customer_discount_type_getY: the percentage string for "percentages", the empty
     * string for "free".
     */
    private String customer_discount_value_getY = "";
    private Call<CommanSuccessApiResponse> addProductNotifyMeCall;
    /**
     * The attribute choices for the "get" products, turned into JSON as strgety. Each tap clears
     * it and rebuilds it from hashMapGety.
     */
    List<AttributJosn> arrayJosnGety = new ArrayList<>();
    /**
     * Maps an attribute or sub-attribute id to its chosen value. Being a LinkedHashMap it keeps
     * insertion order, so the JSON lists attributes before sub-attributes. A repeated id
     * overwrites the value but keeps the id's first position.
     */
    LinkedHashMap<String, String> hashMapGety = new LinkedHashMap<>();
    /**
     * Offer sub-attributes whose subvalues list is non-empty, collected from attributes that have
     * no values of their own.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute.SubAttribute> reqsubAttributesGety = new ArrayList<>();
    /**
     * Attributes of the first offer "get" product, filled on each offer tap.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute> attributesGetY = new ArrayList<>();
    /**
     * Offer attributes that have at least one value; hashMapGety takes the first value of each.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute> reqattributesproGety = new ArrayList<>();
    /**
     * Offer attributes without values; their sub-attributes are checked next.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute> reqattributesGety = new ArrayList<>();
    /**
     * Scratch list for the sub-attributes of one attribute, cleared before each attribute is
     * walked.
     */
    List<OfferListDetailApi.Payload.CustomerGetProduct.ProductAttribute.SubAttribute> subAttributesGety = new ArrayList<>();

    /**
     * Trending-side counterpart of reqsubAttributesGety. The product-list and trending-list taps
     * both use it.
     */
    List<TreadingDetailListApi.Payload.Discount.CustomerGetProduct.ProductAttribute.SubAttribute> reqsubAttributesGetyTreading = new ArrayList<>();
    /**
     * Attributes of the first "get" product of the tapped item's first discount.
     */
    List<TreadingDetailListApi.Payload.Discount.CustomerGetProduct.ProductAttribute> attributesGetYTreading = new ArrayList<>();
    /**
     * Attributes with at least one value; the first value of each goes into hashMapGety.
     */
    List<TreadingDetailListApi.Payload.Discount.CustomerGetProduct.ProductAttribute> reqattributesproGetyTreading = new ArrayList<>();
    /**
     * Attributes without values, whose sub-attributes are then examined.
     */
    List<TreadingDetailListApi.Payload.Discount.CustomerGetProduct.ProductAttribute> reqattributesGetyTreading = new ArrayList<>();
    /**
     * Per-attribute scratch list of sub-attributes, cleared before each use.
     */
    List<TreadingDetailListApi.Payload.Discount.CustomerGetProduct.ProductAttribute.SubAttribute> subAttributesGetyTreading = new ArrayList<>();
    /**
     * Discount type sent on the main cart row. Each product or trending tap resets it to "";
     * "amount" or "percentages" is set only when the first discount uses that type.
     */
    private String customer_discount_type = "";
    /**
     * Value paired with customer_discount_type: the amount as text, or the percentage string, or
     * "".
     */
    private String customer_discount_value = "";
    private String bodyData = "";
    /**
     * Set by checkOffer to the price of one unit and compared with the minimum purchase amounts.
     */
    private double totalPrice = 0;
    /**
     * Discount type of the tapped product's first discount, or "" when there is none. checkOffer
     * uses "buyXgetY" to choose which pair of rules applies.
     */
    String discountType = "";
    /**
     * Minimum rule for a buy-X-get-Y discount. checkOffer tests "minimum_quantity_items" against
     * customerBuyMinimumQuantityItem and "minimum_purchase_amount" against
     * customerBuyMinimumPurchaseAmount.
     */
    String customerBuyXgetYType = "";
    /**
     * Minimum rule for other discount types, with the same two values as customerBuyXgetYType but
     * compared with minimumQuantityItems and minimumPurchaseAmount.
     */
    String minimumRequirement = "";
    Double customerBuyMinimumPurchaseAmount = 0.0;
    Double minimumPurchaseAmount = 0.0;
    Double minimumQuantityItems = 0.0;
    /**
     * Unit price of the tapped product, parsed from its string; checkOffer multiplies it by one.
     */
    Double productPrice = 0.0;
    /**
     * Buy-X-get-Y minimum item count. It is copied only when the discount's value is above zero,
     * so 0 means no quantity floor.
     */
    Integer customerBuyMinimumQuantityItem = 0;
    /**
     * Cart id returned for the main row of the last add-to-cart. Child "get" rows send it as
     * parent_cart_id so they attach to that line.
     */
    private String parentcardid = "";
    /**
     * Gate for paging: true allows scrollListener to request the next page. The listener sets it
     * to false as it requests; a non-empty page sets it back to true, and an empty page leaves it
     * false.
     */
    Boolean loading = true;
    private MobileCountryCodeAdapter countryAdapter;
    /**
     * Dialogs held by this fragment. addProductNotifyMeApi dismisses whichever notify dialog was shown last.
     */
    private Dialog countryDialog,dialog;
    private Call<CountryResponse> countryApi;
    /**
     * Mobile field of the most recently built notify dialog. itemOnClick changes its length filter
     * and clears it when a country is picked.
     */
    AppCompatEditText ed_mobile;
    /**
     * Country-code label of the most recent notify dialog. Its text is sent as the country code
     * when the form is submitted.
     */
    TextView tv_cpp;
    /**
     * Exact number of characters the mobile field must have to pass validation. initView seeds it
     * from shared preferences, and each picked country replaces it.
     */
    private int contry_mobile_lenth;
    /**
     * Small spinner used for pages after the first; page 0 uses the blocking progress dialog
     * instead.
     */
    private ProgressBar progressBar;
    /**
     * Zero-based page index sent with list requests. 0 means show the blocking dialog and replace
     * the list; any higher value means show the footer spinner and append.
     */
    Integer page_no = 0;

    /**
     * Leaves backStatus empty, so setupToolBar sets up the toolbar but loads no list.
     */
    public ViewAllFragment(){

    }

    /**
     * backStatus must be "Product", "Trending" or "Offer" for a list to load.
     */
    public ViewAllFragment(String backStatus) {
        this.backStatus = backStatus;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; views are bound in initView once onViewCreated has the root.
        View rootView = inflater.inflate(R.layout.fragment_view_all, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts a fresh paging run for the new view before the scroll listener is attached.
        page_no = 0;
        loading = true ;
        initView(view);
    }

    /**
     * Binds the list and footer spinner and attaches the scroll listener; it does not load data,
     * which happens in onResume.
     */
    private void initView(View rootView) {
        rvViewAll = rootView.findViewById(R.id.rvViewAll);
        progressBar = rootView.findViewById(R.id.prLorder);
        scrollListener();
        // The stored value must be a decimal integer string; parseInt throws NumberFormatException
        // on a missing or non-numeric value.
        contry_mobile_lenth = Integer.parseInt(Utility.getStringSharedPreferences(activity,"contry_mobile_lenth"));
    }

    /**
     * Requests one page of the newly added products list. page_no decides which progress indicator
     * shows and whether the response replaces or extends productList; guests and logged-in users
     * use different endpoints.
     */
    private void getProductListApi() {
        Call<TreadingDetailListApi> call ;
        // Page 0 blocks the screen with the progress dialog; later pages only show the footer
        // spinner, so rows already on screen stay usable. Each response or failure path hides the
        // same indicator by testing page_no again.
        if (page_no == 0) {
            startProgressDialog(activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        // A logged-in request also carries the stored customer_id; otherwise the arguments match
        // the guest call.
        if (!prefManager.getKeyIsLoggedIn()) {

            // getInstance is called with the context before getUserApi supplies the service; every
            // request in this class follows the same pair.
            WebApiClient.getInstance(this.getContext());
            call = WebApiClient.getUserApi().getProductGuestListApi(prefManager.getLangSelected(), prefManager.getCurrencyId(),
                    "new",
                    "10", page_no);
        } else {
            WebApiClient.getInstance(this.getContext());
            call = WebApiClient.getUserApi().getProductListApi(prefManager.getLangSelected(),
                    prefManager.getCurrencyId(),

                    Utility.getStringSharedPreferences(activity, "customer_id"),
                    "new",
                    "10", page_no);
        }
        // Asynchronous. The callback reads page_no when it runs, not when the call was sent, so
        // both must see the same value for the right indicator to be hidden.
        call.enqueue(new Callback<TreadingDetailListApi>() {
            @Override
            public void onResponse(@NotNull Call<TreadingDetailListApi> call, @NotNull final Response<TreadingDetailListApi> response) {
                int statusCode = response.code();

                // Four checks must all pass before rows are used: HTTP 200, a body, a body code of
                // 200, and a non-null payload. A body code other than 200 skips the rows but still
                // hides the indicator below.
                if (statusCode == 200) {
                    if (response.body() != null) {
                        if(response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {

                                // An empty page stops further paging. For example, if page 3
                                // returns no rows, loading stays false and later scrolls send
                                // nothing until a reset to page 0.
                                if (response.body().getPayload().size() > 0) {
                                    loading = true;
                                } else {
                                    loading = false;
                                }
                                // Only page 0 clears, so a reload from onResume, wishlist or
                                // notify-me replaces the rows, while later pages append.
                                if (page_no == 0) {
                                    productList.clear();
                                }
                                productList.addAll(response.body().getPayload());

                                // The adapter and its listener are created only for page 0. Later
                                // pages keep the same adapter and only notify it, because it was
                                // built over this same productList.
                                if (productList.size() > 0) {
                                    if (page_no == 0) {
                                        productAdapter = new ProductHomeAdapter(productList, false, activity);
                                        productAdapter.setProductListener(new ProductHomeAdapter.OnSelectProduct() {
                                            @Override
                                            public void getProductAt(Integer pos) {
                                                Bundle bundle = new Bundle();
                                                ProductDetailFragment fragment = new ProductDetailFragment();
                                                bundle.putString("product_id", productList.get(pos).getProductId());
                                                bundle.putString("name", productList.get(pos).getTitle());
                                                fragment.setArguments(bundle);
                                                activity.replaceFragment(fragment);
                                            }

                                            // Add-to-cart for a product row. It copies the row's
                                            // first discount rules into fields, checks them with
                                            // checkOffer, then sends either a discounted main row
                                            // plus optional "get" rows, or a plain row.
                                            @Override
                                            public void getAddToCartClickAt(int pos) {
                                                // every tap starts from no discount
                                                offerDetailItems = null; discountType = ""; customerBuyXgetYType = ""; minimumRequirement = ""; customerBuyMinimumQuantityItem = 0; customerBuyMinimumPurchaseAmount = 0.0; minimumPurchaseAmount = 0.0; minimumQuantityItems = 0.0; customer_discount_type = ""; customer_discount_value = "";
                                                // Only the first discount entry is used; any other
                                                // entries are ignored.
                                                if (productList.get(pos).getDiscount() != null && !productList.get(pos).getDiscount().isEmpty()) {
                                                    offerDetailItems = productList.get(pos).getDiscount().get(0);
                                                }
                                                if (productList.get(pos).getDiscount() != null &&
                                                        productList.get(pos).getDiscount().size() > 0) {
                                                    if (productList.get(pos).getDiscount().get(0).getDiscountType().equals("buyXgetY")) {

                                                    } else {
                                                        if (productList.get(pos).getDiscount().get(0).getNewPrice() > 0) {

                                                        } else {

                                                        }
                                                    }

                                                    // Each rule is copied only when present, so missing
                                                    // values keep the defaults set at the start of the
                                                    // tap.
                                                    if (productList.get(pos).getDiscount().get(0).getDiscountType() != null) {
                                                        discountType = productList.get(pos).getDiscount().get(0).getDiscountType();
                                                    }
                                                    if (productList.get(pos).getDiscount().get(0).getCustomerBuyXgetYType() != null) {
                                                        customerBuyXgetYType = productList.get(pos).getDiscount().get(0).getCustomerBuyXgetYType();
                                                    }
                                                    // A minimum quantity of 0 or less keeps the default
                                                    // of 0, which never fails the quantity test in
                                                    // checkOffer.
                                                    if (productList.get(pos).getDiscount().get(0).getCustomerBuyMinimumQuantityItem() > 0) {
                                                        customerBuyMinimumQuantityItem = productList.get(pos).getDiscount().get(0).getCustomerBuyMinimumQuantityItem();
                                                    }
                                                    if (productList.get(pos).getDiscount().get(0).getCustomerBuyMinimumPurchaseAmount() != null) {
                                                        // Parsed from a string; for example "50" becomes
                                                        // 50.0. A non-numeric string throws
                                                        // NumberFormatException here, outside the try below.
                                                        customerBuyMinimumPurchaseAmount = Double.parseDouble(productList.get(pos).getDiscount().get(0).getCustomerBuyMinimumPurchaseAmount());
                                                    }

                                                    if (productList.get(pos).getDiscount().get(0).getMinimumRequirement() != null) {
                                                        minimumRequirement = productList.get(pos).getDiscount().get(0).getMinimumRequirement();
                                                    }
                                                    if (productList.get(pos).getDiscount().get(0).getMinimumPurchaseAmount() != null) {
                                                        // Parsed like the buy-X amount above: "25.5" becomes
                                                        // 25.5.
                                                        minimumPurchaseAmount = Double.parseDouble(productList.get(pos).getDiscount().get(0).getMinimumPurchaseAmount());
                                                    }
                                                    if (productList.get(pos).getDiscount().get(0).getMinimumQuantityItems() != null) {
                                                        // Stored as a double but compared in checkOffer
                                                        // against one unit: a value of 2.0 fails, 1.0
                                                        // passes.
                                                        minimumQuantityItems = Double.parseDouble(productList.get(pos).getDiscount().get(0).getMinimumQuantityItems());
                                                    }
                                                }

                                                // The unit price string must parse as a double;
                                                // checkOffer uses it as the price of one unit.
                                                productPrice = Double.parseDouble(productList.get(pos).getUnitPrice());

                                                // Only IndexOutOfBoundsException is caught, and it
                                                // is shown as a generic error dialog.
                                                try {
                                                    // Guests are sent to login instead of adding to
                                                    // cart.
                                                    if (prefManager.getKeyIsLoggedIn()) {
                                                        // These lists are shared by the product and trending
                                                        // handlers, so they are cleared first to drop the
                                                        // previous tap's entries.
                                                        reqattributesproGetyTreading.clear();
                                                        reqsubAttributesGetyTreading.clear();
                                                        attributesGetYTreading.clear();
                                                        reqattributesGetyTreading.clear();
                                                        subAttributesGetyTreading.clear();
                                                        getCustomerGetQuantityTreading.clear();

                                                        // Copies the "get" products of the first discount.
                                                        // attributesGetYTreading takes the attributes of the
                                                        // first "get" product only.
                                                        if (productList.get(pos).getDiscount() != null && !productList.get(pos).getDiscount().isEmpty()) {
                                                            if (productList.get(pos).getDiscount().size() > 0) {
                                                                if (productList.get(pos).getDiscount().get(0).getCustomerGetProduct() != null) {
                                                                    getCustomerGetQuantityTreading.addAll(productList.get(pos).getDiscount().get(0).getCustomerGetProduct());
                                                                }
                                                                if (productList.get(pos).getDiscount().get(0).getCustomerGetProduct() != null &&
                                                                        !productList.get(pos).getDiscount().get(0).getCustomerGetProduct().isEmpty()) {
                                                                    if (productList.get(pos).getDiscount().get(0).getCustomerGetProduct().get(0).getProductAttribute() != null &&
                                                                            !getCustomerGetQuantityTreading.get(0).getProductAttribute().isEmpty()) {
                                                                        attributesGetYTreading.addAll(productList.get(pos).getDiscount().get(0).getCustomerGetProduct().get(0).getProductAttribute());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Sorts each get product's attributes by their own
                                                        // values. If an attribute has values, it goes to
                                                        // reqattributesproGetyTreading. Otherwise it goes to
                                                        // reqattributesGetyTreading, and its sub-attributes
                                                        // that have subvalues go to
                                                        // reqsubAttributesGetyTreading. Any exception in
                                                        // this walk is dropped, and the lists keep what was
                                                        // collected up to that point.
                                                        try {
                                                            if (getCustomerGetQuantityTreading != null) {
                                                                for (int i = 0; i < getCustomerGetQuantityTreading.size(); i++) {
                                                                    int size = getCustomerGetQuantityTreading.get(i).getProductAttribute().size();
                                                                    for (int j = 0; j < size; j++) {

                                                                        if (getCustomerGetQuantityTreading.get(i).getProductAttribute().get(j).getValues().size() > 0) {
                                                                            reqattributesproGetyTreading.add(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(j));
                                                                        } else {
                                                                            reqattributesGetyTreading.add(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(j));

                                                                            // This scratch list is reused for each attribute, so
                                                                            // it is cleared before it is filled.
                                                                            subAttributesGetyTreading.clear();
                                                                            subAttributesGetyTreading.addAll(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(j).getSubAttributes());
                                                                            int subAttributeSize = subAttributesGetyTreading.size();
                                                                            for (int k = 0; k < subAttributeSize; k++) {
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
                                                            hashMapGety.put("" + reqattributesproGetyTreading.get(i).getAttributeId(), reqattributesproGetyTreading.get(i).getValues().get(0).getValue());
                                                        }
                                                        // Sub-attribute choices are added after attribute
                                                        // choices, keyed by sub-attribute id. A shared id
                                                        // would overwrite the earlier value but keep its
                                                        // position in the map.
                                                        for (int k = 0; k < reqsubAttributesGetyTreading.size(); k++) {
                                                            if (reqsubAttributesGetyTreading.get(k).getSubvalues().size() > 0) {
                                                                hashMapGety.put("" + reqsubAttributesGetyTreading.get(k).getSubAttributeId(), reqsubAttributesGetyTreading.get(k).getSubvalues().get(0).getValue());
                                                            }
                                                        }
                                                        // Rebuilds the JSON source list in map order, one
                                                        // entry per id.
                                                        arrayJosnGety.clear();
                                                        for (Map.Entry<String, String> entry : hashMapGety.entrySet()) {
                                                            AttributJosn jsonObj = new AttributJosn();
                                                            jsonObj.setAttributeId(entry.getKey());
                                                            jsonObj.setValue(entry.getValue());
                                                            arrayJosnGety.add(jsonObj);
                                                        }
                                                        Gson gson = new Gson();
                                                        // Gson writes an empty list as "[]", which the
                                                        // child-row code checks to decide whether to send
                                                        // product_attributes.
                                                        String strgety = gson.toJson(arrayJosnGety);

                                                        // checkOffer decides the path. With no discount,
                                                        // discountType and minimumRequirement are "", so it
                                                        // returns true and this branch still runs, sending
                                                        // empty discount values. The plain branch runs only
                                                        // when a stated minimum is not met.
                                                        if (checkOffer()) {
                                                            // Only this branch checks the connection before
                                                            // sending; the plain branch below sends without that
                                                            // check.
                                                            if (AndroidUtilities.isInternetAvailable(activity)) {
                                                                if (offerDetailItems != null) {
                                                                    // Maps the discount type to the value sent: "amount"
                                                                    // stays "amount" with the amount as text, and
                                                                    // "percentage" becomes "percentages" with the
                                                                    // percentage string. Any other type leaves both
                                                                    // values "" from the reset.
                                                                    if (offerDetailItems.getDiscountType().equals("amount")) {
                                                                        customer_discount_type = "amount";
                                                                        customer_discount_value = String.valueOf(offerDetailItems.getDiscountAmount());
                                                                        String customer_discount_typebuyx = offerDetailItems.getCustomerDiscountType();
                                                                    } else if (offerDetailItems.getDiscountType().equals("percentage")) {
                                                                        customer_discount_type = "percentages";
                                                                        customer_discount_value = offerDetailItems.getDiscountPercentage();
                                                                    }
                                                                }
                                                                // The main row always adds quantity 1 with an empty
                                                                // cart_id and coupon_id. The discount values come
                                                                // from the block above.
                                                                ArrayList<HashMap<String, String>> listData = new ArrayList<>();
                                                                HashMap<String, String> hashMap = new HashMap<>();
                                                                hashMap.put("product_id", productList.get(pos).getProductId());
                                                                hashMap.put("quantity", String.valueOf(1));
                                                                hashMap.put("action", "add");
                                                                hashMap.put("cart_id", "");
                                                                hashMap.put("coupon_id", "");
                                                                hashMap.put("customer_discount_type", customer_discount_type);
                                                                hashMap.put("customer_discount_value", customer_discount_value);
                                                                hashMap.put("price", "");
                                                                hashMap.put("product_price", "" + productList.get(pos).getUnitPrice());
                                                                hashMap.put("add_as_new", "");
                                                                hashMap.put("parent_cart_id","");
                                                                listData.add(hashMap);
                                                                Log.e("LIST_DATA", ":COUNT:" + listData.size());
                                                                // The listener gets a list of responses. Each
                                                                // handler below reads only the last one, so the list
                                                                // must not be empty.
                                                                new FetchCartData(listData, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                    @Override
                                                                    public void onSuccess(ArrayList<Response<AddtoCartResponse>> responses) {
                                                                        Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");

                                                                        Response<AddtoCartResponse> response = responses.get(responses.size() - 1);

                                                                        if (response.code() == 200) {
                                                                            if (response.body() != null) {
                                                                                // Saves the new line's cart id so the child rows can
                                                                                // name it as parent_cart_id.
                                                                                parentcardid = response.body().getPayload().getCartId();
                                                                                Log.e("LIST_DATA", ":status:" + response.body());
                                                                                Log.e("CartId", ":status:" + parentcardid);
                                                                                // The code is compared as text, so it must print as
                                                                                // "200" to count as success.
                                                                                String status = response.body().getCode().toString();
                                                                                Log.e("LIST_DATA", ":status:" + status);

                                                                                if (status.equalsIgnoreCase("200")) {
                                                                                    // Refreshes the cart badge as soon as the main row
                                                                                    // is added, before any child rows are sent.
                                                                                    getCardCountApi();
                                                                                    Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                                                    // Add the "get Y" products of the offer as children of the cart line just created
                                                                                    if (productList.get(pos).getDiscount() != null && productList.get(pos).getDiscount().size() > 0) {
                                                                                        if (productList.get(pos).getDiscount().get(0).getCustomerGetProduct() != null && productList.get(pos).getDiscount().get(0).getCustomerGetProduct().size() > 0) {
                                                                                            ArrayList<HashMap<String, String>> listData = new ArrayList<>();

                                                                                            // One child row per "get" product. The discount
                                                                                            // settings depend only on offerDetailItems, so every
                                                                                            // row gets the same type and value.
                                                                                            for (int customerGetX = 0; customerGetX < productList.get(pos).getDiscount().get(0).getCustomerGetProduct().size(); customerGetX++) {
                                                                                                if (offerDetailItems != null) {
                                                                                                    if (offerDetailItems.getCustomerDiscountPercentageValue() != null &&
                                                                                                            !offerDetailItems.getCustomerDiscountPercentageValue().isEmpty()) {
                                                                                                        customer_discount_type_getY = "percentages";
                                                                                                        customer_discount_value_getY = offerDetailItems.getCustomerDiscountPercentageValue();
                                                                                                    } else {
                                                                                                        customer_discount_type_getY = "free";
                                                                                                        customer_discount_value_getY = "";
                                                                                                    }
                                                                                                }
                                                                                                HashMap<String, String> hashMap = new HashMap<>();
                                                                                                hashMap.put("product_id", productList.get(pos).getDiscount().get(0).getCustomerGetProduct().get(customerGetX).getProductId());
                                                                                                hashMap.put("quantity", productList.get(pos).getDiscount().get(0).getCustomerGetProduct().get(customerGetX).getCustomerGetQuantity());
                                                                                                hashMap.put("action", "add");
                                                                                                // product_attributes is left out when no attribute
                                                                                                // choice was found; the offer handler sends it even
                                                                                                // when it is "[]".
                                                                                                if (!strgety.equals("[]")) {
                                                                                                    hashMap.put("product_attributes", strgety);
                                                                                                }

                                                                                                // cart_id and parent_cart_id both carry the main
                                                                                                // row's cart id; parentcardid was set from the same
                                                                                                // response.
                                                                                                hashMap.put("cart_id", response.body().getPayload().getCartId());
                                                                                                hashMap.put("coupon_id", offerDetailItems.getCouponId());
                                                                                                hashMap.put("customer_discount_type", customer_discount_type_getY);
                                                                                                hashMap.put("customer_discount_value", customer_discount_value_getY);
                                                                                                hashMap.put("price", "");
                                                                                                hashMap.put("product_price", "" + productList.get(pos).getUnitPrice());
                                                                                                // The child rows are marked "add_as_new", unlike the
                                                                                                // main row, which sends it empty.
                                                                                                hashMap.put("add_as_new", "add_as_new");
                                                                                                hashMap.put("parent_cart_id",parentcardid);
                                                                                                listData.add(hashMap);
                                                                                            }

                                                                                            // Second batch for the child rows. Its own callbacks
                                                                                            // show the success toast and hide the progress
                                                                                            // dialog.
                                                                                            new FetchCartData(listData, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                                                @Override
                                                                                                public void onSuccess(ArrayList<Response<AddtoCartResponse>> responses) {
                                                                                                    Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                                                                    { // the last response stands for the whole run
                                                                                                        Response<AddtoCartResponse> response = responses.get(responses.size() - 1);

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
                                                                                                                // Shows the server's error body. If reading it
                                                                                                                // throws, the catch shows a generic server-error
                                                                                                                // dialog instead.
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
                                                                                                    // A transport error for the child batch shows a
                                                                                                    // generic dialog; the main row has already been
                                                                                                    // added by then.
                                                                                                    CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                                                    stopProgressDialog(activity);
                                                                                                }

                                                                                                @Override
                                                                                                public void onErrorMsg(Response<AddtoCartResponse> response) {

                                                                                                    stopProgressDialog(activity);
                                                                                                    // The message comes from the response body, so this
                                                                                                    // path expects a body to be present.
                                                                                                    CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                                                                }
                                                                                            });
                                                                                        } else {
                                                                                            // No "get" products: the main row alone completes
                                                                                            // the add, so the dialog closes and the badge and
                                                                                            // toast follow.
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
                                                                                // Same error-body handling as for the child batch,
                                                                                // here for the main row.
                                                                                AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                                                                                stopProgressDialog(activity);
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                                CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                                stopProgressDialog(activity);
                                                                            }
                                                                        }
                                                                        // Runs after every outcome of the main response,
                                                                        // including after the child batch has been started.
                                                                        stopProgressDialog(activity);
                                                                    }

                                                                    @Override
                                                                    public void onError() {

                                                                        // Transport failure of the main row: generic dialog,
                                                                        // then the progress dialog is closed.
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
                                                                // Nothing is sent without a connection; the shared
                                                                // fields keep the values set by this tap.
                                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                            }

                                                        } else {
                                                            // Reached only when checkOffer returned false. The
                                                            // row is added at full price with no coupon or
                                                            // discount.
                                                            ArrayList<HashMap<String, String>> listData = new ArrayList<>();
                                                            HashMap<String, String> hashMap = new HashMap<>();
                                                            hashMap.put("product_id", productList.get(pos).getProductId());
                                                            hashMap.put("quantity", String.valueOf(1));
                                                            hashMap.put("action", "add");
                                                            hashMap.put("cart_id", "");
                                                            hashMap.put("coupon_id", "");
                                                            hashMap.put("customer_discount_type", "");
                                                            hashMap.put("customer_discount_value", "");
                                                            hashMap.put("price", "");
                                                            hashMap.put("product_price", "" + productList.get(pos).getUnitPrice());
                                                            hashMap.put("add_as_new", "");
                                                            hashMap.put("parent_cart_id","");
                                                            listData.add(hashMap);
                                                            new FetchCartData(listData, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                @Override
                                                                public void onSuccess(ArrayList<Response<AddtoCartResponse>> responses) {
                                                                    Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");


                                                                    Response<AddtoCartResponse> response = responses.get(responses.size() - 1);

                                                                    if (response.code() == 200) {
                                                                        if (response.body() != null) {
                                                                            // Saved even though this path sends no child rows.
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
                                                        // Guests are sent to the login screen; nothing is
                                                        // sent to the cart.
                                                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                        activity.replaceFragment(new LoginFragment());
                                                    }
                                                } catch (IndexOutOfBoundsException e) {
                                                    // Shown when a position or nested list index is out
                                                    // of range while the tap is handled.
                                                    AndroidUtilities.showAlertDialog(labelPref.getValue("MSG_GM_SOMETHING_WENT_WRONG"), getContext());
                                                }
                                            }

                                            @Override
                                            public void getIsNotifyClickAt(int pos) {
                                                if (prefManager.getKeyIsLoggedIn()) {
                                                    NotifyMeDialog(productList.get(pos).getProductId(), "product");
                                                } else {
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                    activity.replaceFragment(new LoginFragment());
                                                }

                                            }


                                            @Override
                                            public void getWishListClickAt(int pos, boolean isWishListAdd) {
                                                if (AndroidUtilities.isInternetAvailable(activity)) {
                                                    if (prefManager.getKeyIsLoggedIn()) {
                                                        if (isWishListAdd) {
                                                            if (AndroidUtilities.isInternetAvailable(activity)) {

                                                                apiFavProduct(productList.get(pos).getProductId(), "add", "product");
                                                            } else {
                                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                            }

                                                        } else {
                                                            if (AndroidUtilities.isInternetAvailable(activity)) {

                                                                apiFavProduct(productList.get(pos).getProductId(), "remove", "product");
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
                                        // Attaching the new adapter replaces whatever list was
                                        // shown before.
                                        rvViewAll.setAdapter(productAdapter);
                                    } else {
                                        // Later pages only need a refresh, because the adapter
                                        // holds productList itself.
                                        productAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }


                        // Hides the indicator opened for this page whenever a body was returned,
                        // including when its code was not 200.
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                } else  {
                    try {
                        // Non-200 HTTP status: the error body is shown, then the indicator opened
                        // for this page is hidden.
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached when the error body cannot be read.
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<TreadingDetailListApi> call, @NotNull Throwable t) {

                // On a failed later page, page_no is stepped back and loading re-enabled, so the
                // next scroll asks for the same page again. For example, page 2 fails, page_no
                // returns to 1, and the next scroll requests page 2.
                if (page_no == 0) {
                    stopProgressDialog(activity);
                } else {
                    progressBar.setVisibility(View.GONE);
                    page_no = page_no - 1;
                    loading = true;
                }
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Runs on every resume, so each time the fragment returns to the foreground it sends the list
     * request from page 0 and the country list request again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reset before setupToolBar so the list request is for page 0, which clears and replaces
        // the rows.
        page_no = 0;
        loading = true;
        setupToolBar();
    }

    /**
     * Configures the toolbar for this screen and starts the data loads. The list request runs only
     * when the toolbar exists; the country request runs whenever there is a connection.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            // The title and the list request both follow backStatus; an unmatched value sets
            // neither.
            if (backStatus.equals("Product")) {
                toolbarTitle.setText(labelPref.getValue("LBL_NEWLY_ADDED_ITEMS"));
                getProductListApi();
            } else if(backStatus.equals("Trending")){
                toolbarTitle.setText(labelPref.getValue("LBL_TRENDING_OF_THE_DAY"));
                getTrendingListApi();
            }else if(backStatus.equals("Offer")) {
                toolbarTitle.setText(labelPref.getValue("LBL_OFFER_OF_THE_DAY"));
                getOfferListApi();
            }
            // Hides the home logo, search, bookmark and notification icons and shows the cart and
            // back buttons.
            home_logo_title.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.VISIBLE);
            backbutton.setVisibility(View.VISIBLE);
        }
        // The bottom strip and the main tabs are hidden for this screen.
        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.GONE);
        }
        if (tab_main != null) {
            tab_main.setVisibility(View.GONE);
        }
        // The country list is needed only by the notify form's code picker; without a connection
        // it stays as it was.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            CountryApi(prefManager.getLangSelected());
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }
    }

    /**
     * Requests one page of offers. It uses the same page_no and loading rules as getProductListApi
     * but fills offerList and OfferHomeAdapter. Guest and logged-in endpoints differ only by
     * customer_id.
     */
    private void getOfferListApi() {
        Call call;
        // Page 0 shows the blocking dialog; later pages show the footer spinner.
        if (page_no == 0) {
            startProgressDialog(activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (!prefManager.getKeyIsLoggedIn()) {

            WebApiClient.getInstance(this.getContext());
            // The guest and logged-in offer calls pass "list" and the currency id as strings, in
            // the order each service method expects.
            call = WebApiClient.getUserApi().getOfferHomeGeustListApi("" + prefManager.getLangSelected(), "list", "" + prefManager.getCurrencyId(),
                    "10", page_no);
        } else {
            WebApiClient.getInstance(this.getContext());
            call = WebApiClient.getUserApi().getOfferHomeListApi("" + prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), "list", "" + prefManager.getCurrencyId(),
                    "10", page_no);
        }
        // The raw Call is enqueued with a typed callback, so the response body must deserialize as
        // OfferListDetailApi.
        call.enqueue(new Callback<OfferListDetailApi>() {
            @Override
            public void onResponse(@NotNull Call<OfferListDetailApi> call, @NotNull final Response<OfferListDetailApi> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body() != null) {
                        if(response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {

                                // An empty offers page stops further paging until the next reset.
                                if (response.body().getPayload().size() > 0) {
                                    loading = true;
                                } else {
                                    loading = false;
                                }
                                // Page 0 replaces the offers; later pages append.
                                if (page_no == 0) {
                                    offerList.clear();
                                }
                                offerList.addAll(response.body().getPayload());

                                if (offerList.size() > 0) {
                                    // The adapter and listeners are built once per page-0 load;
                                    // later pages notify the same adapter.
                                    if (page_no == 0) {
                                        offerAdapter = new OfferHomeAdapter(offerList, false, activity);
                                        offerAdapter.setOfferListener(new OfferHomeAdapter.OnSelectOffer() {
                                            @Override
                                            public void getOfferClickAt(int pos) {
                                                double price = offerList.get(pos).getNewPrice();
                                                double olePrice = offerList.get(pos).getOldPrice();
                                                double price1;
                                                price1 = olePrice - price;

                                                OfferDetailFragment fragment = new OfferDetailFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("categoryId", offerList.get(pos).getProduct().getCategoryId());
                                                bundle.putString("CouponId", offerList.get(pos).getCouponId());
                                                bundle.putString("productId", offerList.get(pos).getProduct().getProductId());
                                                bundle.putString("price", String.valueOf(price1));
                                                bundle.putString("name", offerList.get(pos).getProduct().getTitle());
                                                fragment.setArguments(bundle);
                                                activity.replaceFragment(fragment);
                                            }

                                            @Override
                                            public void getAddToCartClickAt(int pos) {
                                                if (prefManager.getKeyIsLoggedIn()) {
                                                    // The offer-side scratch lists are cleared so
                                                    // entries from an earlier tap are not sent again.
                                                    reqattributesproGety.clear();
                                                    reqsubAttributesGety.clear();
                                                    attributesGetY.clear();
                                                    reqattributesGety.clear();
                                                    subAttributesGety.clear();
                                                    getCustomerGetQuantity.clear();
                                                    if (offerList.get(pos).getCustomerGetProduct() != null) {
                                                        getCustomerGetQuantity.addAll(offerList.get(pos).getCustomerGetProduct());
                                                    }
                                                    // Only the first "get" product's attributes go into
                                                    // attributesGetY; the walk below covers every "get"
                                                    // product.
                                                    if (offerList.get(pos).getCustomerGetProduct() != null && !offerList.get(pos).getCustomerGetProduct().isEmpty()) {
                                                        if (offerList.get(pos).getCustomerGetProduct().get(0).getProductAttribute() != null &&
                                                                !getCustomerGetQuantity.get(0).getProductAttribute().isEmpty()) {
                                                            attributesGetY.addAll(offerList.get(pos).getCustomerGetProduct().get(0).getProductAttribute());
                                                        }
                                                    }
                                                    // Any exception during this walk is dropped, and the
                                                    // lists keep what was gathered until then.
                                                    try {
                                                        if (getCustomerGetQuantity != null) {
                                                            for (int i = 0; i < getCustomerGetQuantity.size(); i++) {
                                                                int size = getCustomerGetQuantity.get(i).getProductAttribute().size();
                                                                for (int j = 0; j < size; j++) {

                                                                    if (getCustomerGetQuantity.get(i).getProductAttribute().get(j).getValues().size() > 0) {
                                                                        reqattributesproGety.add(getCustomerGetQuantity.get(i).getProductAttribute().get(j));
                                                                    } else {
                                                                        reqattributesGety.add(getCustomerGetQuantity.get(i).getProductAttribute().get(j));

                                                                        // Reused for each attribute, so it is cleared before
                                                                        // it is filled.
                                                                        subAttributesGety.clear();
                                                                        subAttributesGety.addAll(getCustomerGetQuantity.get(i).getProductAttribute().get(j).getSubAttributes());
                                                                        int subAttributeSize = subAttributesGety.size();
                                                                        for (int k = 0; k < subAttributeSize; k++) {
                                                                            if (!subAttributesGety.get(k).getSubvalues().isEmpty() && subAttributesGety.get(k).getSubvalues().size() > 0) {
                                                                                reqsubAttributesGety.add(getCustomerGetQuantity.get(i).getProductAttribute().get(j).getSubAttributes().get(k));
                                                                            }

                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                    // Each attribute with values contributes its first
                                                    // value under its id, then sub-attributes add their
                                                    // first subvalue under their own id.
                                                    hashMapGety.clear();
                                                    for (int i = 0; i < reqattributesproGety.size(); i++) {
                                                        hashMapGety.put("" + reqattributesproGety.get(i).getAttributeId(), reqattributesproGety.get(i).getValues().get(0).getValue());
                                                    }
                                                    for (int k = 0; k < reqsubAttributesGety.size(); k++) {
                                                        if (reqsubAttributesGety.get(k).getSubvalues().size() > 0) {
                                                            hashMapGety.put("" + reqsubAttributesGety.get(k).getSubAttributeId(), reqsubAttributesGety.get(k).getSubvalues().get(0).getValue());
                                                        }
                                                    }
                                                    arrayJosnGety.clear();
                                                    for (Map.Entry<String, String> entry : hashMapGety.entrySet()) {
                                                        AttributJosn jsonObj = new AttributJosn();
                                                        jsonObj.setAttributeId(entry.getKey());
                                                        jsonObj.setValue(entry.getValue());
                                                        arrayJosnGety.add(jsonObj);
                                                    }
                                                    Gson gson = new Gson();
                                                    // Serialized once and reused for every child row of
                                                    // this tap.
                                                    String strgety = gson.toJson(arrayJosnGety);

                                                    if (AndroidUtilities.isInternetAvailable(activity)) {

                                                        // Reset for each offer tap so an earlier tap's
                                                        // discount is not sent.
                                                        customer_discount_type = "";
                                                        customer_discount_value = "";
                                                        if (offerList.get(pos) != null) {
                                                            // "amount" is sent as "amount" with the amount as
                                                            // text; "percentage" is sent as "percentages" with
                                                            // the percentage string; any other type keeps "".
                                                            if (offerList.get(pos).getDiscountType().equals("amount")) {
                                                                customer_discount_type = "amount";
                                                                customer_discount_value = String.valueOf(offerList.get(pos).getDiscountAmount());
                                                                String customer_discount_typebuyx = offerList.get(pos).getCustomerDiscountType();
                                                            } else if (offerList.get(pos).getDiscountType().equals("percentage")) {
                                                                customer_discount_type = "percentages";
                                                                customer_discount_value = offerList.get(pos).getDiscountPercentage();
                                                            }
                                                        }
                                                        ArrayList<HashMap<String, String>> listData = new ArrayList<>();
                                                        HashMap<String, String> hashMap = new HashMap<>();
                                                        hashMap.put("product_id", offerList.get(pos).getProduct().getProductId());
                                                        hashMap.put("quantity", String.valueOf(1));
                                                        hashMap.put("action", "add");
                                                        hashMap.put("cart_id", "");
                                                        // Unlike the product path, the main row carries the
                                                        // offer's coupon id.
                                                        hashMap.put("coupon_id", offerList.get(pos).getCouponId());
                                                        hashMap.put("customer_discount_type", customer_discount_type);
                                                        hashMap.put("customer_discount_value", customer_discount_value);
                                                        hashMap.put("price", "");
                                                        // The main row's product_price is the product's unit
                                                        // price; the child rows below use the offer's new
                                                        // price.
                                                        hashMap.put("product_price", "" + offerList.get(pos).getProduct().getUnitPrice());
                                                        hashMap.put("add_as_new", "");
                                                        hashMap.put("parent_cart_id","");
                                                        listData.add(hashMap);
                                                        Log.e("LIST_DATA", ":COUNT:" + listData.size());
                                                        new FetchCartData(listData, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                            @Override
                                                            public void onSuccess(ArrayList<Response<AddtoCartResponse>> responses) {
                                                                Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");

                                                                Response<AddtoCartResponse> response = responses.get(responses.size() - 1);

                                                                if (response.code() == 200) {
                                                                    if (response.body() != null) {
                                                                        // The new line's cart id, sent below as
                                                                        // parent_cart_id on each child row.
                                                                        parentcardid = response.body().getPayload().getCartId();
                                                                        Log.e("LIST_DATA", ":status:" + response.body());
                                                                        Log.e("CartId", ":status:" + parentcardid);
                                                                        String status = response.body().getCode().toString();
                                                                        Log.e("LIST_DATA", ":status:" + status);

                                                                        if (status.equalsIgnoreCase("200")) {

                                                                            Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                                            // Add the "get Y" products of the offer as children of the cart line just created
                                                                            if (getCustomerGetQuantity.size() > 0 && getCustomerGetQuantity != null && !getCustomerGetQuantity.isEmpty()) {
                                                                                ArrayList<HashMap<String, String>> listData = new ArrayList<>();

                                                                                for (int i = 0; i < getCustomerGetQuantity.size(); i++) {

                                                                                    // The discount choice does not change between
                                                                                    // iterations: "percentages" with the offer's
                                                                                    // customer percentage, otherwise "free" with an
                                                                                    // empty value.
                                                                                    if (offerList.get(pos) != null) {
                                                                                        if (offerList.get(pos).getCustomerDiscountPercentageValue() != null &&
                                                                                                !offerList.get(pos).getCustomerDiscountPercentageValue().isEmpty()) {
                                                                                            customer_discount_type_getY = "percentages";
                                                                                            customer_discount_value_getY = offerList.get(pos).getCustomerDiscountPercentageValue();
                                                                                        } else {
                                                                                            customer_discount_type_getY = "free";
                                                                                            customer_discount_value_getY = "";
                                                                                        }
                                                                                        HashMap<String, String> hashMap = new HashMap<>();
                                                                                        hashMap.put("product_id", getCustomerGetQuantity.get(i).getProductId());
                                                                                        hashMap.put("quantity", getCustomerGetQuantity.get(i).getCustomerGetQuantity());
                                                                                        hashMap.put("action", "add");
                                                                                        // Always sent for offer child rows, as "[]" when no
                                                                                        // attribute choice was found.
                                                                                        hashMap.put("product_attributes", strgety);
                                                                                        hashMap.put("cart_id", response.body().getPayload().getCartId());
                                                                                        hashMap.put("coupon_id", offerList.get(pos).getCouponId());
                                                                                        hashMap.put("customer_discount_type", customer_discount_type_getY);
                                                                                        hashMap.put("customer_discount_value", customer_discount_value_getY);
                                                                                        // price is the saving and product_price the new
                                                                                        // price. For example, old 120 and new 90 send price
                                                                                        // "30.0" and product_price "90.0".
                                                                                        hashMap.put("price", String.valueOf(offerList.get(pos).getOldPrice() - offerList.get(pos).getNewPrice()));
                                                                                        hashMap.put("product_price", "" + offerList.get(pos).getNewPrice());
                                                                                        hashMap.put("add_as_new", "add_as_new");
                                                                                        Log.e("get parent",parentcardid);
                                                                                        hashMap.put("parent_cart_id",parentcardid);
                                                                                        listData.add(hashMap);
                                                                                    }

                                                                                    Log.e("customer", "customer qty" + getCustomerGetQuantity.get(i).getCustomerGetQuantity());
                                                                                }

                                                                                Log.e("CartId", ":status -==:" + parentcardid);

                                                                                // Second batch; the success toast and cart-count
                                                                                // refresh wait for its result.
                                                                                new FetchCartData(listData, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                                    @Override
                                                                                    public void onSuccess(ArrayList<Response<AddtoCartResponse>> responses) {
                                                                                        Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                                                        { // the last response stands for the whole run
                                                                                            Response<AddtoCartResponse> response = responses.get(responses.size() - 1);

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
                                                                                                    // The error body is shown; if it cannot be read, the
                                                                                                    // catch shows a generic dialog.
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

                                                                                        // A transport error for the child rows only closes
                                                                                        // the progress dialog; no message is shown.
                                                                                        stopProgressDialog(activity);
                                                                                    }

                                                                                    @Override
                                                                                    public void onErrorMsg(Response<AddtoCartResponse> response) {

                                                                                        stopProgressDialog(activity);
                                                                                        CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                                                    }
                                                                                });

                                                                            } else {
                                                                                stopProgressDialog(activity);
                                                                                getCardCountApi();
                                                                                AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                            }
                                                                        }
                                                                    }
                                                                } else {
                                                                    try {
                                                                        // Non-200 on the main offer row: error body shown,
                                                                        // then the progress dialog is closed.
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

                                                                // A transport error for the main row likewise closes
                                                                // the progress dialog without a message.
                                                                stopProgressDialog(activity);
                                                            }

                                                            @Override
                                                            public void onErrorMsg(Response<AddtoCartResponse> response) {

                                                                stopProgressDialog(activity);
                                                                // The server's own message is shown, read from the
                                                                // response body.
                                                                CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                            }
                                                        });

                                                    } else {
                                                        // Without a connection nothing is sent, and the
                                                        // attribute lists keep this tap's entries.
                                                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                    }
                                                } else {
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                    activity.replaceFragment(new LoginFragment());

                                                }

                                            }

                                            @Override
                                            public void getIsNotifyClickAt(int pos) {
                                                // "offer" makes addProductNotifyMeApi reload the
                                                // offers list after success. The product id comes
                                                // from the offer's nested product.
                                                if (prefManager.getKeyIsLoggedIn()) {
                                                    NotifyMeDialog(offerList.get(pos).getProduct().getProductId(), "offer");
                                                } else {
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                    activity.replaceFragment(new LoginFragment());
                                                }
                                            }


                                            @Override
                                            public void getWishListClickAt(int pos, boolean isWishListAdd) {
                                                if (AndroidUtilities.isInternetAvailable(activity)) {
                                                    if (prefManager.getKeyIsLoggedIn()) {
                                                        if (isWishListAdd) {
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
                                        // Replaces any adapter shown before with the offers
                                        // adapter.
                                        rvViewAll.setAdapter(offerAdapter);
                                    } else {
                                        offerAdapter.notifyDataSetChanged();
                                    }

                                }
                            }
                        }


                        // Hides the page-0 dialog or the footer spinner, whichever this page
                        // opened.
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                } else {
                    try {
                        // Non-200 HTTP status for the offers page: the error body is shown and the
                        // indicator hidden.
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the error body cannot be read, the dialog is closed whatever the page
                        // number, then a generic error is shown.
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<OfferListDetailApi> call, @NotNull Throwable t) {
                // Page 0 just closes the dialog. A later page steps page_no back and re-enables
                // loading so the next scroll retries it.
                if (page_no == 0) {
                    stopProgressDialog(activity);
                } else {
                    progressBar.setVisibility(View.GONE);
                    page_no = page_no - 1;
                    loading = true;
                }
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Requests one page of trending products into trendingList. It follows the same page_no and
     * loading rules as the other two list requests.
     */
    private void getTrendingListApi() {
        Call call;
        if (page_no == 0) {
            startProgressDialog(activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (!prefManager.getKeyIsLoggedIn()) {

            WebApiClient.getInstance(this.getContext());
            // Here "10" comes before "new", the reverse of the product-list call; each argument
            // list must match its own service method.
            call = WebApiClient.getUserApi().getTrendingGuestProductApi(prefManager.getLangSelected() + "", prefManager.getCurrencyId() + "", "10", "new", page_no);
        } else {
            WebApiClient.getInstance(this.getContext());
            call = WebApiClient.getUserApi().getTrendingProductApi("" + prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), "" + prefManager.getCurrencyId(),
                    "10", "new", page_no);
        }
        // The raw Call is enqueued with a callback typed for TreadingDetailListApi, the same
        // response type as the product list.
        call.enqueue(new Callback<TreadingDetailListApi>() {

            @Override
            public void onResponse(@NotNull Call<TreadingDetailListApi> call, @NotNull final Response<TreadingDetailListApi> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body() != null) {
                        if(response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {

                                // An empty trending page stops paging until the next reset.
                                if (response.body().getPayload().size() > 0) {
                                    loading = true;
                                } else {
                                    loading = false;
                                }

                                // Page 0 replaces the trending rows; later pages append.
                                if (page_no == 0) {
                                    trendingList.clear();
                                }
                                trendingList.addAll(response.body().getPayload());
                                if (trendingList.size() > 0) {
                                    if (page_no == 0) {
                                        // Trending rows use ProductHomeAdapter, so the listener
                                        // below follows the same interface as the product list's.
                                        trendingAdapter = new ProductHomeAdapter(trendingList, false, activity);
                                        trendingAdapter.setProductListener(new ProductHomeAdapter.OnSelectProduct() {
                                            @Override
                                            public void getProductAt(Integer pos) {
                                                ProductDetailFragment fragment = new ProductDetailFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("product_id", trendingList.get(pos).getProductId());
                                                bundle.putString("name", trendingList.get(pos).getTitle());
                                                fragment.setArguments(bundle);
                                                activity.replaceFragment(fragment);
                                            }

                                            @Override
                                            public void getAddToCartClickAt(int pos) {
                                                // every tap starts from no discount
                                                offerDetailItems = null; discountType = ""; customerBuyXgetYType = ""; minimumRequirement = ""; customerBuyMinimumQuantityItem = 0; customerBuyMinimumPurchaseAmount = 0.0; minimumPurchaseAmount = 0.0; minimumQuantityItems = 0.0; customer_discount_type = ""; customer_discount_value = "";
                                                // Only the first discount entry of the row is
                                                // considered.
                                                if (trendingList.get(pos).getDiscount() != null && !trendingList.get(pos).getDiscount().isEmpty()) {
                                                    offerDetailItems = trendingList.get(pos).getDiscount().get(0);
                                                }
                                                if (trendingList.get(pos).getDiscount() != null &&
                                                        trendingList.get(pos).getDiscount().size() > 0) {
                                                    if (trendingList.get(pos).getDiscount().get(0).getDiscountType().equals("buyXgetY")) {

                                                    } else {
                                                        if (trendingList.get(pos).getDiscount().get(0).getNewPrice() > 0) {

                                                        } else {

                                                        }
                                                    }

                                                    // Each present rule overwrites its default; missing
                                                    // ones keep the values set at the start of the tap.
                                                    if (trendingList.get(pos).getDiscount().get(0).getDiscountType() != null) {
                                                        discountType = trendingList.get(pos).getDiscount().get(0).getDiscountType();
                                                    }
                                                    if (trendingList.get(pos).getDiscount().get(0).getCustomerBuyXgetYType() != null) {
                                                        customerBuyXgetYType = trendingList.get(pos).getDiscount().get(0).getCustomerBuyXgetYType();
                                                    }
                                                    // A quantity of 0 or less leaves the default 0,
                                                    // which never fails checkOffer.
                                                    if (trendingList.get(pos).getDiscount().get(0).getCustomerBuyMinimumQuantityItem() > 0) {
                                                        customerBuyMinimumQuantityItem = trendingList.get(pos).getDiscount().get(0).getCustomerBuyMinimumQuantityItem();
                                                    }
                                                    if (trendingList.get(pos).getDiscount().get(0).getCustomerBuyMinimumPurchaseAmount() != null) {
                                                        // Must be a numeric string, for example "50" becomes
                                                        // 50.0.
                                                        customerBuyMinimumPurchaseAmount = Double.parseDouble(trendingList.get(pos).getDiscount().get(0).getCustomerBuyMinimumPurchaseAmount());
                                                    }

                                                    if (trendingList.get(pos).getDiscount().get(0).getMinimumRequirement() != null) {
                                                        minimumRequirement = trendingList.get(pos).getDiscount().get(0).getMinimumRequirement();
                                                    }
                                                    if (trendingList.get(pos).getDiscount().get(0).getMinimumPurchaseAmount() != null) {
                                                        minimumPurchaseAmount = Double.parseDouble(trendingList.get(pos).getDiscount().get(0).getMinimumPurchaseAmount());
                                                    }
                                                    if (trendingList.get(pos).getDiscount().get(0).getMinimumQuantityItems() != null) {
                                                        minimumQuantityItems = Double.parseDouble(trendingList.get(pos).getDiscount().get(0).getMinimumQuantityItems());
                                                    }
                                                }

                                                // The unit price string must parse as a double; it
                                                // feeds checkOffer.
                                                productPrice = Double.parseDouble(trendingList.get(pos).getUnitPrice());

                                                // Only IndexOutOfBoundsException is caught, shown as
                                                // a generic alert.
                                                try {
                                                    if (prefManager.getKeyIsLoggedIn()) {
                                                        // Cleared because the product-list handler fills the
                                                        // same lists.
                                                        reqattributesproGetyTreading.clear();
                                                        reqsubAttributesGetyTreading.clear();
                                                        attributesGetYTreading.clear();
                                                        reqattributesGetyTreading.clear();
                                                        subAttributesGetyTreading.clear();
                                                        getCustomerGetQuantityTreading.clear();

                                                        // Copies the "get" products of the first discount,
                                                        // then the first "get" product's attributes.
                                                        if (trendingList.get(pos).getDiscount() != null && !trendingList.get(pos).getDiscount().isEmpty()) {
                                                            if (trendingList.get(pos).getDiscount().size() > 0) {
                                                                if (trendingList.get(pos).getDiscount().get(0).getCustomerGetProduct() != null) {
                                                                    getCustomerGetQuantityTreading.addAll(trendingList.get(pos).getDiscount().get(0).getCustomerGetProduct());
                                                                }
                                                                if (trendingList.get(pos).getDiscount().get(0).getCustomerGetProduct() != null &&
                                                                        !trendingList.get(pos).getDiscount().get(0).getCustomerGetProduct().isEmpty()) {
                                                                    if (trendingList.get(pos).getDiscount().get(0).getCustomerGetProduct().get(0).getProductAttribute() != null &&
                                                                            !getCustomerGetQuantityTreading.get(0).getProductAttribute().isEmpty()) {
                                                                        attributesGetYTreading.addAll(trendingList.get(pos).getDiscount().get(0).getCustomerGetProduct().get(0).getProductAttribute());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Exceptions in this walk are dropped; whatever was
                                                        // sorted before the exception is kept.
                                                        try {
                                                            if (getCustomerGetQuantityTreading != null) {
                                                                for (int i = 0; i < getCustomerGetQuantityTreading.size(); i++) {
                                                                    int size = getCustomerGetQuantityTreading.get(i).getProductAttribute().size();
                                                                    for (int j = 0; j < size; j++) {

                                                                        if (getCustomerGetQuantityTreading.get(i).getProductAttribute().get(j).getValues().size() > 0) {
                                                                            reqattributesproGetyTreading.add(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(j));
                                                                        } else {
                                                                            reqattributesGetyTreading.add(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(j));

                                                                            // Scratch list reused per attribute, hence the
                                                                            // clear.
                                                                            subAttributesGetyTreading.clear();
                                                                            subAttributesGetyTreading.addAll(getCustomerGetQuantityTreading.get(i).getProductAttribute().get(j).getSubAttributes());
                                                                            int subAttributeSize = subAttributesGetyTreading.size();
                                                                            for (int k = 0; k < subAttributeSize; k++) {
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
                                                        // Attribute ids take their first value, then
                                                        // sub-attribute ids take their first subvalue; a
                                                        // repeated id keeps its first position with the
                                                        // later value.
                                                        hashMapGety.clear();
                                                        for (int i = 0; i < reqattributesproGetyTreading.size(); i++) {
                                                            hashMapGety.put("" + reqattributesproGetyTreading.get(i).getAttributeId(), reqattributesproGetyTreading.get(i).getValues().get(0).getValue());
                                                        }
                                                        for (int k = 0; k < reqsubAttributesGetyTreading.size(); k++) {
                                                            if (reqsubAttributesGetyTreading.get(k).getSubvalues().size() > 0) {
                                                                hashMapGety.put("" + reqsubAttributesGetyTreading.get(k).getSubAttributeId(), reqsubAttributesGetyTreading.get(k).getSubvalues().get(0).getValue());
                                                            }
                                                        }
                                                        arrayJosnGety.clear();
                                                        for (Map.Entry<String, String> entry : hashMapGety.entrySet()) {
                                                            AttributJosn jsonObj = new AttributJosn();
                                                            jsonObj.setAttributeId(entry.getKey());
                                                            jsonObj.setValue(entry.getValue());
                                                            arrayJosnGety.add(jsonObj);
                                                        }
                                                        Gson gson = new Gson();
                                                        // "[]" when no choice was found; the child rows then
                                                        // leave out product_attributes.
                                                        String strgety = gson.toJson(arrayJosnGety);

                                                        // With no discount both rule strings are "", so
                                                        // checkOffer returns true and this branch runs with
                                                        // empty discount values.
                                                        if (checkOffer()) {
                                                            if (AndroidUtilities.isInternetAvailable(activity)) {
                                                                if (offerDetailItems != null) {
                                                                    // "amount" keeps its name with the amount as text;
                                                                    // "percentage" is sent as "percentages".
                                                                    if (offerDetailItems.getDiscountType().equals("amount")) {
                                                                        customer_discount_type = "amount";
                                                                        customer_discount_value = String.valueOf(offerDetailItems.getDiscountAmount());
                                                                        String customer_discount_typebuyx = offerDetailItems.getCustomerDiscountType();
                                                                    } else if (offerDetailItems.getDiscountType().equals("percentage")) {
                                                                        customer_discount_type = "percentages";
                                                                        customer_discount_value = offerDetailItems.getDiscountPercentage();
                                                                    }
                                                                }
                                                                // Main row: one unit, no coupon, no cart_id, with
                                                                // the discount values chosen above.
                                                                ArrayList<HashMap<String, String>> listData = new ArrayList<>();
                                                                HashMap<String, String> hashMap = new HashMap<>();
                                                                hashMap.put("product_id", trendingList.get(pos).getProductId());
                                                                hashMap.put("quantity", String.valueOf(1));
                                                                hashMap.put("action", "add");
                                                                hashMap.put("cart_id", "");
                                                                hashMap.put("coupon_id", "");
                                                                hashMap.put("customer_discount_type", customer_discount_type);
                                                                hashMap.put("customer_discount_value", customer_discount_value);
                                                                hashMap.put("price", "");
                                                                hashMap.put("product_price", "" + trendingList.get(pos).getUnitPrice());
                                                                hashMap.put("add_as_new", "");
                                                                hashMap.put("parent_cart_id","");
                                                                listData.add(hashMap);
                                                                Log.e("LIST_DATA", ":COUNT:" + listData.size());
                                                                // Only the last response in the returned list is
                                                                // checked.
                                                                new FetchCartData(listData, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                    @Override
                                                                    public void onSuccess(ArrayList<Response<AddtoCartResponse>> responses) {
                                                                        Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");

                                                                        Response<AddtoCartResponse> response = responses.get(responses.size() - 1);

                                                                        if (response.code() == 200) {
                                                                            if (response.body() != null) {
                                                                                // Kept so the child rows can attach to this line.
                                                                                parentcardid = response.body().getPayload().getCartId();
                                                                                Log.e("LIST_DATA", ":status:" + response.body());
                                                                                Log.e("CartId", ":status:" + parentcardid);
                                                                                String status = response.body().getCode().toString();
                                                                                Log.e("LIST_DATA", ":status:" + status);

                                                                                if (status.equalsIgnoreCase("200")) {
                                                                                    // The badge is refreshed right after the main row,
                                                                                    // and again after any child rows.
                                                                                    getCardCountApi();
                                                                                    Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                                                    // Add the "get Y" products of the offer as children of the cart line just created
                                                                                    if (trendingList.get(pos).getDiscount().size() > 0) {
                                                                                        if (trendingList.get(pos).getDiscount().get(0).getCustomerGetProduct() != null && trendingList.get(pos).getDiscount().get(0).getCustomerGetProduct().size() > 0) {
                                                                                            ArrayList<HashMap<String, String>> listData = new ArrayList<>();

                                                                                            // One child row per "get" product, each with the
                                                                                            // same discount type and value taken from
                                                                                            // offerDetailItems.
                                                                                            for (int customerGetX = 0; customerGetX < trendingList.get(pos).getDiscount().get(0).getCustomerGetProduct().size(); customerGetX++) {
                                                                                                if (offerDetailItems != null) {
                                                                                                    if (offerDetailItems.getCustomerDiscountPercentageValue() != null &&
                                                                                                            !offerDetailItems.getCustomerDiscountPercentageValue().isEmpty()) {
                                                                                                        customer_discount_type_getY = "percentages";
                                                                                                        customer_discount_value_getY = offerDetailItems.getCustomerDiscountPercentageValue();
                                                                                                    } else {
                                                                                                        customer_discount_type_getY = "free";
                                                                                                        customer_discount_value_getY = "";
                                                                                                    }
                                                                                                }

                                                                                                HashMap<String, String> hashMap = new HashMap<>();
                                                                                                hashMap.put("product_id", trendingList.get(pos).getDiscount().get(0).getCustomerGetProduct().get(customerGetX).getProductId());
                                                                                                hashMap.put("quantity", trendingList.get(pos).getDiscount().get(0).getCustomerGetProduct().get(customerGetX).getCustomerGetQuantity());
                                                                                                hashMap.put("action", "add");
                                                                                                // product_attributes is sent only when some choice
                                                                                                // was found.
                                                                                                if (!strgety.equals("[]")) {
                                                                                                    hashMap.put("product_attributes", strgety);
                                                                                                }

                                                                                                // cart_id and parent_cart_id both name the main
                                                                                                // row's line.
                                                                                                hashMap.put("cart_id", response.body().getPayload().getCartId());
                                                                                                hashMap.put("coupon_id", offerDetailItems.getCouponId());
                                                                                                hashMap.put("customer_discount_type", customer_discount_type_getY);
                                                                                                hashMap.put("customer_discount_value", customer_discount_value_getY);
                                                                                                hashMap.put("price", "");
                                                                                                hashMap.put("product_price", "" + trendingList.get(pos).getUnitPrice());
                                                                                                hashMap.put("add_as_new", "add_as_new");
                                                                                                hashMap.put("parent_cart_id",parentcardid);
                                                                                                listData.add(hashMap);
                                                                                            }

                                                                                            // The child batch's callbacks finish the add with
                                                                                            // the badge refresh and toast.
                                                                                            new FetchCartData(listData, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                                                @Override
                                                                                                public void onSuccess(ArrayList<Response<AddtoCartResponse>> responses) {
                                                                                                    Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");
                                                                                                    { // the last response stands for the whole run
                                                                                                        Response<AddtoCartResponse> response = responses.get(responses.size() - 1);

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
                                                                                                                // If the error body cannot be read, the catch shows
                                                                                                                // a generic dialog.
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
                                                                                                    // Generic dialog after a transport error on the
                                                                                                    // child rows.
                                                                                                    CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                                                    stopProgressDialog(activity);
                                                                                                }

                                                                                                @Override
                                                                                                public void onErrorMsg(Response<AddtoCartResponse> response) {

                                                                                                    stopProgressDialog(activity);
                                                                                                    // The server message from the body is shown.
                                                                                                    CustomDialogs.Dialog(activity, response.body().getMessage(), labelPref.getValue("MSG_OK"), 1);
                                                                                                }
                                                                                            });
                                                                                        } else {
                                                                                            // No "get" products: the main row completes the add.
                                                                                            stopProgressDialog(activity);
                                                                                            getCardCountApi();
                                                                                            AndroidUtilities.showToast(labelPref.getValue("MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"));
                                                                                        }
                                                                                    } else {
                                                                                        // Reached when the discount list is empty.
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
                                                                        // Runs after every outcome of the main response,
                                                                        // including after the child batch has started.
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
                                                                // No connection: nothing is sent.
                                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                            }

                                                        } else {
                                                            // Minimum not met: one unit is added at full price
                                                            // with no coupon or discount.
                                                            ArrayList<HashMap<String, String>> listData = new ArrayList<>();
                                                            HashMap<String, String> hashMap = new HashMap<>();
                                                            hashMap.put("product_id", trendingList.get(pos).getProductId());
                                                            hashMap.put("quantity", String.valueOf(1));
                                                            hashMap.put("action", "add");
                                                            hashMap.put("cart_id", "");
                                                            hashMap.put("coupon_id", "");
                                                            hashMap.put("customer_discount_type", "");
                                                            hashMap.put("customer_discount_value", "");
                                                            hashMap.put("price", "");
                                                            hashMap.put("product_price", "" + trendingList.get(pos).getUnitPrice());
                                                            hashMap.put("add_as_new", "");
                                                            hashMap.put("parent_cart_id","");
                                                            listData.add(hashMap);
                                                            new FetchCartData(listData, getActivity(), prefManager).execute(new FetchCartData.FetchCartDataListener() {
                                                                @Override
                                                                public void onSuccess(ArrayList<Response<AddtoCartResponse>> responses) {
                                                                    Log.e("LIST_DATA", ":COUNT:" + "ListenerCalled");


                                                                    Response<AddtoCartResponse> response = responses.get(responses.size() - 1);

                                                                    if (response.code() == 200) {
                                                                        if (response.body() != null) {
                                                                            // Stored even though this path adds no child rows.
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
                                                                        } catch (Exception e) {
                                                                            stopProgressDialog(activity);
                                                                            e.printStackTrace();
                                                                            CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void onError() {
                                                                    // Transport error for the plain add: generic dialog,
                                                                    // then the progress dialog is closed.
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
                                                        // Guests go to login; nothing is added.
                                                        AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                        activity.replaceFragment(new LoginFragment());
                                                    }
                                                } catch (IndexOutOfBoundsException e) {
                                                    // Alert shown when a list index is out of range
                                                    // during the tap.
                                                    AndroidUtilities.showAlertDialog(labelPref.getValue("MSG_GM_SOMETHING_WENT_WRONG"), getContext());
                                                }
                                            }

                                            @Override
                                            public void getIsNotifyClickAt(int pos) {
                                                if (prefManager.getKeyIsLoggedIn()) {
                                                    // "treading" is the key addProductNotifyMeApi
                                                    // compares to reload this list; its spelling must
                                                    // match there.
                                                    NotifyMeDialog(trendingList.get(pos).getProductId(), "treading");
                                                } else {
                                                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                                                    activity.replaceFragment(new LoginFragment());
                                                }
                                            }


                                            @Override
                                            public void getWishListClickAt(int pos, boolean isWishListAdd) {
                                                if (AndroidUtilities.isInternetAvailable(activity)) {
                                                    if (prefManager.getKeyIsLoggedIn()) {
                                                        if (isWishListAdd) {
                                                            if (AndroidUtilities.isInternetAvailable(activity)) {

                                                                apiFavProduct(trendingList.get(pos).getProductId(), "add", "treading");
                                                            } else {
                                                                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                                                            }

                                                        } else {
                                                            if (AndroidUtilities.isInternetAvailable(activity)) {

                                                                apiFavProduct(trendingList.get(pos).getProductId(), "remove", "treading");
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
                                        // Shows the trending adapter in place of any earlier one.
                                        rvViewAll.setAdapter(trendingAdapter);
                                    } else {
                                        // Later pages notify the adapter that holds trendingList.
                                        trendingAdapter.notifyDataSetChanged();
                                    }

                                }
                            }
                        }


                        // Hides the indicator this page opened.
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                } else  {
                    try {
                        // Non-200 HTTP status: the error body is shown and the indicator hidden.
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the error body cannot be read, the progress dialog is closed and a
                        // generic error is shown.
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<TreadingDetailListApi> call, @NotNull Throwable t) {
                // A failed later page is rolled back and re-enabled so the next scroll retries the
                // same page.
                if (page_no == 0) {
                    stopProgressDialog(activity);
                } else {
                    progressBar.setVisibility(View.GONE);
                    page_no = page_no - 1;
                    loading = true;
                }
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches the cart count for the stored customer. On full success it updates the cart badge
     * text and the count kept by prefManager. Add-to-cart handlers call it after rows are added.
     */
    public void getCardCountApi() {
        WebApiClient.getInstance(getActivity());
        cardCountApiResponseCall = WebApiClient.getUserApi().getCardCount(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), prefManager.getCurrencyId());
        cardCountApiResponseCall.enqueue(new Callback<CardCountApiResponse>() {
            @Override
            public void onResponse(@NotNull Call<CardCountApiResponse> call, @NotNull final Response<CardCountApiResponse> response) {
                int statusCode = response.code();

                if (statusCode == 200) {


                    // The badge and stored count change only when the body, its code of 200 and
                    // the payload are all present; otherwise both keep their old values.
                    if (response.body() != null && response.body().getCode() == 200 && response.body().getPayload() != null) {
                        count_cart_product.setText("" + response.body().getPayload().getCartCount());
                        prefManager.setCartCount(response.body().getPayload().getCartCount());
                    }

                } else  {

                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // This fallback dialog uses the literal "OK" rather than a label from
                        // labelPref.
                        CustomDialogs.Dialog(activity, "Server Error", "OK", 1);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<CardCountApiResponse> call, @NotNull Throwable t) {
                // A transport failure is only logged; the badge keeps its previous value.
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends the notify-me request for one product, then reloads the list named by toFrom from page
     * 0 on success. The service takes customer id, product id, country code, name, email and phone
     * in that order, unlike this method's parameters.
     */
    private void addProductNotifyMeApi(String productId, String toFrom, String name, String email, String phone, String contry_code) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // Uses getApi rather than getUserApi, the service used by the other requests here.
        addProductNotifyMeCall = WebApiClient.getApi().addProductNotifyMeApi(Utility.getStringSharedPreferences(activity,"customer_id"), productId, contry_code, name,
                email, phone, prefManager.getLangSelected(), prefManager.getCurrencyId());
        addProductNotifyMeCall.enqueue(new Callback<CommanSuccessApiResponse>() {
            @Override
            public void onResponse(@NotNull Call<CommanSuccessApiResponse> call, @NotNull final Response<CommanSuccessApiResponse> response) {
                // Closes the most recent notify dialog on any HTTP response, success or error. A
                // transport failure leaves it open.
                dialog.dismiss();
                int statusCode = response.code();
                if (statusCode == 200) {
                    // Closed before the body is checked, so a list reload can open its own page-0
                    // dialog.
                    stopProgressDialog(activity);
                    if (response.body() != null) {
                        // Here the code is compared as a string, ignoring case.
                        if (response.body().getCode().equalsIgnoreCase("200")) {

                            AndroidUtilities.showToast(labelPref.getValue("MSG_NOTIFY_SUCCESSFULLY"));
                            // The reload starts again from page 0 so the notified row's new state
                            // replaces the old rows.
                            page_no = 0;
                            loading = true;
                            // toFrom must be exactly "offer", "product" or "treading"; any other
                            // value reloads nothing.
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
            public void onFailure(@NotNull Call<CommanSuccessApiResponse> call, @NotNull Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Adds a product to, or removes it from, the wishlist, then reloads the list named by toFrom
     * from page 0. action is passed through as given: "add" or "remove" in the calls shown here.
     */
    private void apiFavProduct(String productId, String action, String toFrom) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        favotiteProductApiResponseCall = WebApiClient.getUserApi().favProductManageApi(prefManager.getLangSelected(), Utility.getStringSharedPreferences(activity, "customer_id"), productId, action, prefManager.getCurrencyId());
        favotiteProductApiResponseCall.enqueue(new Callback<FavotiteProductApiResponse>() {
            @Override
            public void onResponse(@NotNull Call<FavotiteProductApiResponse> call, @NotNull final Response<FavotiteProductApiResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The progress dialog is closed as soon as HTTP 200 arrives, before the body
                    // is checked.
                    stopProgressDialog(activity);
                    if (response.body() != null) {
                        // The code is turned into text and compared with "200", ignoring case.
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            // Resets paging so the reload replaces the list and the changed
                            // wishlist state shows.
                            page_no = 0;
                            loading = true;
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
                        // Non-200 HTTP status: the error body is shown, or a generic dialog if it
                        // cannot be read.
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
            public void onFailure(@NotNull Call<FavotiteProductApiResponse> call, @NotNull Throwable t) {
                // On transport failure only the progress dialog is closed and the error logged.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    // Whether a single unit of the product meets the minimum requirement of its current discount
    public Boolean checkOffer() {
        // Uses the fields set by the last tap. For example, a buy-X-get-Y
        // "minimum_purchase_amount" of 50 with a price of 40 returns false, and with 60 returns
        // true. With no discount, both rule strings are "" and the result is true.
        totalPrice = 1 * productPrice;
        if (discountType.equals("buyXgetY")) {
            if (customerBuyXgetYType.equals("minimum_quantity_items")) {
                // One unit fails any minimum item count above 1; for example, 2 returns false,
                // while 0 or 1 passes.
                if (1 < customerBuyMinimumQuantityItem) {
                    return false;
                }
            } else if (customerBuyXgetYType.equals("minimum_purchase_amount")) {
                // One unit's price must reach the buy-X minimum amount.
                if (totalPrice < customerBuyMinimumPurchaseAmount) {
                    return false;
                }
            }

        } else {
            // Other discount types use minimumRequirement and its own pair of minimums.
            if (minimumRequirement.equals("minimum_purchase_amount")) {
                if (totalPrice < minimumPurchaseAmount) {
                    return false;
                }

            } else if (minimumRequirement.equals("minimum_quantity_items")) {
                // minimumQuantityItems is a double: 2.0 fails and 1.0 passes.
                if (1 < minimumQuantityItems) {
                    return false;
                }
            }
        }
        // Unmatched rule strings, including "", fall through to true.
        return true;
    }

    /**
     * Attached once in initView. Each downward scroll that reaches the last row while loading is
     * true requests the next page of the list picked by backStatus. The cast below requires the
     * list's layout manager to be a LinearLayoutManager.
     */
    public void scrollListener() {
        rvViewAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) { //check for scroll down
                    // Example: 10 rows loaded, 4 on screen and the first visible at index 6 give 4
                    // + 6 = 10 >= 10, so the next page is requested.
                    Integer visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    Integer totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    Integer pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request so further scroll events cannot request
                            // the same page again; the response or failure sets it back.
                            loading = false;
                            // Increased before the call because the request reads page_no to
                            // choose its page and indicator.
                            page_no = page_no + 1;
                            if (backStatus.equals("Product")) {
                                getProductListApi();
                            } else if (backStatus.equals("Trending")) {
                                getTrendingListApi();
                            } else if (backStatus.equals("Offer")) {
                                getOfferListApi();
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a new notify form each time and stores it in dialog, ed_mobile and tv_cpp, so later
     * callbacks act on the newest form. Fields are pre-filled from the profile in prefManager.
     */
    public void NotifyMeDialog(String proId, String toFrom) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notify);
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

        // Pre-fills the name with the stored first name when there is one.
        if(prefManager.getfirstname() != null && !prefManager.getfirstname().isEmpty()){
            ed_firstname.setText(""+prefManager.getfirstname());
        }

        // When both names are stored, this replaces the first-name text with first and last name
        // joined with a space; for example, "First" and "Last" give "First Last".
        if(prefManager.getfirstname() != null && !prefManager.getfirstname().isEmpty() &&
                prefManager.getlastname() != null && !prefManager.getlastname().isEmpty() ){
            ed_firstname.setText(""+prefManager.getfirstname()+" "+prefManager.getlastname());
        }
        // Email and phone are filled only when stored and non-empty.
        if(prefManager.getemailid() != null && !prefManager.getemailid().isEmpty()){
            ed_email.setText(""+prefManager.getemailid());
        }
        if(prefManager.getphone() != null && !prefManager.getphone().isEmpty()){
            ed_mobile.setText(""+prefManager.getphone());
        }
        if(prefManager.getCountryCode() != null && !prefManager.getCountryCode().isEmpty()){
            // Parsing as an int drops leading zeros; for example a stored "091" is shown as "+91".
            // The stored code must be numeric, or parseInt throws.
            tv_cpp.setText("+"+Integer.parseInt(prefManager.getCountryCode().toString()));

        }
        // The picker opens only after CountryApi has loaded at least one country; otherwise the
        // tap does nothing.
        llMobileContryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countrylist != null && countrylist.size() > 0) {
                    ContryCodePicker();
                }
            }
        });
        btn_notify_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: name, email present, email
                // format, mobile present, then exact mobile length.
                if (ed_firstname.getText().toString().trim().isEmpty()) {

                    ed_firstname.requestFocus();
                    ed_firstname.setError(labelPref.getValue("NOTIFY_MSG_PLEASE_ENTER_NAME"));
                } else if (ed_email.getText().toString().trim().isEmpty()) {
                    // The old error is cleared before focusing, so the new message is set fresh.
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
                }  else {
                    // The country code sent is whatever tv_cpp shows: the "+"-prefixed stored
                    // code, or the code last set by itemOnClick.
                    addProductNotifyMeApi(proId, toFrom, ed_firstname.getText().toString(), ed_email.getText().toString(), ed_mobile.getText().toString(),tv_cpp.getText().toString());
                }

            }
        });
        dialog.show();
    }

    /**
     * Opens a full-screen list of countries with a search box. A chosen row comes back through
     * itemOnClick, which closes this dialog.
     */
    public void ContryCodePicker(){
        countryDialog = new Dialog(activity);
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setContentView(R.layout.layout_contry_code_picker_dialog);

        countryDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView countryRecy = countryDialog.findViewById(R.id.country_recy);
        TextView empty_recy_msg = countryDialog.findViewById(R.id.empty_recy_msg);


        TextView tvSelectCountry = countryDialog.findViewById(R.id.tvSelectCountry);
        tvSelectCountry.setText(labelPref.getValue("LBL_SL_SELECT_COUNTRY"));

        SearchView simpleSearchView = countryDialog.findViewById(R.id.search);
        simpleSearchView.setQueryHint(labelPref.getValue("LBL_SEARCH_SEARCH"));
        simpleSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Always filters the full countrylist, not the last result, so deleting characters
                // widens the matches again.
                if (countrylist != null && !countrylist.isEmpty()) {
                    filteredDataList = filter(countrylist, newText);
                    // The adapter created below must exist before typing; it is created only when
                    // countrylist is non-empty.
                    countryAdapter.setFilter(filteredDataList);
                }
                return false;
            }
        });

        countryRecy.setLayoutManager(new LinearLayoutManager(activity));
        // Requires countrylist to be non-null; the click handler in NotifyMeDialog checks that
        // before calling.
        if (countrylist.size() > 0) {
            // Passes this fragment as the click listener so selections reach itemOnClick.
            countryAdapter = new MobileCountryCodeAdapter(activity, this, countrylist, prefManager);
            countryRecy.setAdapter(countryAdapter);
        }
        countryDialog.show();
    }
    /**
     * Loads the country list for the given language code through getbaseApi. A success replaces
     * both country lists; errors show a dialog and a transport failure only logs, so earlier lists
     * remain.
     */
    private void CountryApi(String lebal_code) {
        WebApiClient.getInstance(ViewAllFragment.this.getContext());
        countryApi = WebApiClient.getbaseApi().getCountrylist(lebal_code);
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            // New list objects are made, so adapters built earlier keep the old
                            // lists.
                            countrylist = new ArrayList<>();
                            filteredDataList = new ArrayList<>();
                            // Both lists start with the same full payload, so filtering starts
                            // from all countries.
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
    private List<CountryResponse.Payload> filter(List<CountryResponse.Payload> dataList, String newText) {
        // Matching ignores case and looks for a substring anywhere in the name. An empty query
        // matches every country, so clearing the search shows the whole list.
        newText = newText.toLowerCase();
        // Replaces the field on each call, so filteredDataList always holds the latest search
        // result.
        filteredDataList = new ArrayList<>();
        for (CountryResponse.Payload dataFromDataList : dataList) {
            String text = dataFromDataList.getName().toLowerCase();
            if (text.contains(newText)) {
                filteredDataList.add(dataFromDataList);
            }
        }
        return filteredDataList;
    }
    @Override
    public void itemOnClick(int pos, List<CountryResponse.Payload> countrylist) {
        // The picker closes first; the fields below update the notify form that is still open.
        countryDialog.dismiss();
        InputFilter[] FilterArray = new InputFilter[1];
        // Limits typing to the country's mobile length; the same number becomes the exact length
        // required by validation. For example, 9 caps input at 9 characters and requires exactly
        // 9.
        FilterArray[0] = new InputFilter.LengthFilter(countrylist.get(pos).getMobileLength());
        ed_mobile.setFilters(FilterArray);
        tv_cpp.setText(countrylist.get(pos).getMobileCountryCode());
        // Cleared because a number typed for the old country may not fit the new length.
        ed_mobile.setText("");
        contry_mobile_lenth = countrylist.get(pos).getMobileLength();
    }
}
