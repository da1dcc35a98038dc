/*
 * Describes one offer from JSON: its coupon title and id, a discount type with an amount or
 * percentage, old and new prices, minimum purchase requirements, a remaining-hours count, a
 * product and a list of products the customer gets. Fields are bound to snake_case keys by
 * @SerializedName and accessed through getter and setter pairs with no logic or validation.
 * Numeric-looking values arrive in mixed types: prices and the discount amount are Double and
 * remaining hours is Integer, while percentages, minimum amounts and quantities stay String and
 * must be parsed by callers.
 */
package com.drararo.model.offerapiresponse;

import com.drararo.model.OfferListDetailApi.Payload.CustomerGetProduct;
import com.drararo.model.OfferListDetailApi.Payload.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadOfferListApiResponse {


    @SerializedName("coupon_title")
    @Expose
    private String couponTitle;
    /**
     * The Product type comes from the OfferListDetailApi payload package, so this response shares
     * its JSON shape with that model.
     */
    @SerializedName("product")
    @Expose
    private Product product;
    @SerializedName("discount_type")
    @Expose
    private String discountType;
    /**
     * There are two families of minimum fields, the customer_buy_* keys here and the plain
     * minimum_* keys further down. Each maps to its own field, and nothing copies one into the
     * other.
     */
    @SerializedName("customer_buy_minimum_purchase_amount")
    @Expose
    private String customerBuyMinimumPurchaseAmount;
    @SerializedName("customer_buy_minimum_quantity_item")
    @Expose
    private String customerBuyMinimumQuantityItem;
    /**
     * Kept as a String, so a value such as "15" must be parsed before arithmetic, and a malformed
     * or missing value only shows up at the caller.
     */
    @SerializedName("customer_discount_percentage_value")
    @Expose
    private String customerDiscountPercentageValue;
    @SerializedName("customer_discount_type")
    @Expose
    private String customerDiscountType;
    /**
     * Boxed Integer, so an absent remaining_hours stays null, and unboxing it throws
     * NullPointerException.
     */
    @SerializedName("remaining_hours")
    @Expose
    private Integer remainingHours;
    /**
     * The explicit null initializer matches the default. When the key is missing, the getter
     * returns null rather than an empty list, so loops over it need a null check.
     */
    @SerializedName("customer_get_product")
    @Expose
    private List<CustomerGetProduct> customerGetProduct = null;
    /**
     * A Double holds binary floating-point values, so 0.1 plus 0.2 gives 0.30000000000000004.
     * Format these values before display rather than comparing them exactly.
     */
    @SerializedName("discount_amount")
    @Expose
    private Double discountAmount;
    @SerializedName("discount_percentage")
    @Expose
    private String discountPercentage;
    @SerializedName("old_price")
    @Expose
    private Double oldPrice;
    @SerializedName("new_price")
    @Expose
    private Double newPrice;
    @SerializedName("customer_buyXgetY_type")
    @Expose
    private String customerBuyXgetYType;

    @SerializedName("coupon_id")
    @Expose
    private String couponId;

    @SerializedName("currency_symbol")
    @Expose
    private String currencySymbol;

    /**
     * The createdAt accessors appear before the field declaration, which Java allows because
     * member order within a class does not affect resolution.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * The timestamp is kept as the raw string from JSON, with no parsing or time-zone handling
     * here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Stored as a free-form string, and this class never relates it to minimumPurchaseAmount or
     * minimumQuantityItems.
     */
    @SerializedName("minimum_requirement")
    @Expose
    private String minimumRequirement;


    @SerializedName("minimum_purchase_amount")
    @Expose
    private String minimumPurchaseAmount;

    @SerializedName("minimum_quantity_items")
    @Expose
    private String minimumQuantityItems;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public Integer getRemainingHours() {
        return remainingHours;
    }

    public void setRemainingHours(Integer remainingHours) {
        this.remainingHours = remainingHours;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it alter this
     * object's list.
     */
    public List<CustomerGetProduct> getCustomerGetProduct() {
        return customerGetProduct;
    }

    public void setCustomerGetProduct(List<CustomerGetProduct> customerGetProduct) {
        this.customerGetProduct = customerGetProduct;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public Double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(Double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public Double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(Double newPrice) {
        this.newPrice = newPrice;
    }

    public String getCustomerBuyXgetYType() {
        return customerBuyXgetYType;
    }

    public void setCustomerBuyXgetYType(String customerBuyXgetYType) {
        this.customerBuyXgetYType = customerBuyXgetYType;
    }

    public String getCustomerBuyMinimumPurchaseAmount() {
        return customerBuyMinimumPurchaseAmount;
    }

    public void setCustomerBuyMinimumPurchaseAmount(String customerBuyMinimumPurchaseAmount) {
        this.customerBuyMinimumPurchaseAmount = customerBuyMinimumPurchaseAmount;
    }

    public String getCustomerBuyMinimumQuantityItem() {
        return customerBuyMinimumQuantityItem;
    }

    public void setCustomerBuyMinimumQuantityItem(String customerBuyMinimumQuantityItem) {
        this.customerBuyMinimumQuantityItem = customerBuyMinimumQuantityItem;
    }

    public String getCustomerDiscountType() {
        return customerDiscountType;
    }

    public void setCustomerDiscountType(String customerDiscountType) {
        this.customerDiscountType = customerDiscountType;
    }

    public String getCustomerDiscountPercentageValue() {
        return customerDiscountPercentageValue;
    }

    public void setCustomerDiscountPercentageValue(String customerDiscountPercentageValue) {
        this.customerDiscountPercentageValue = customerDiscountPercentageValue;
    }

    public String getMinimumRequirement() {
        return minimumRequirement;
    }

    public void setMinimumRequirement(String minimumRequirement) {
        this.minimumRequirement = minimumRequirement;
    }

    public String getMinimumPurchaseAmount() {
        return minimumPurchaseAmount;
    }

    public void setMinimumPurchaseAmount(String minimumPurchaseAmount) {
        this.minimumPurchaseAmount = minimumPurchaseAmount;
    }

    public String getMinimumQuantityItems() {
        return minimumQuantityItems;
    }

    public void setMinimumQuantityItems(String minimumQuantityItems) {
        this.minimumQuantityItems = minimumQuantityItems;
    }
}
