/*
 * Data model for an offer-list JSON response, filled in by Gson through the @SerializedName keys.
 * The top level carries a status code, a message and a list of Payload entries. Each Payload holds
 * coupon and discount fields, old and new prices, remaining hours, one Product, and a list of
 * CustomerGetProduct items. Gson can build these classes without running their constructors, so a
 * key missing from the JSON leaves its property null even though the Kotlin type is non-null.
 */
package com.drararo.model.offerapiresponse

import com.google.gson.annotations.SerializedName

/**
 * An empty JSON array for "payload" gives an empty list, while a missing "payload" key leaves the
 * list null.
 */
data class OfferListResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("payload")
    val payload: List<Payload>
) {
    /**
     * Gson reads JSON into the Any-typed fields as plain objects, so a number arrives as a Double
     * and a quoted value as a String. A JSON value of 10 therefore reads back as 10.0, and callers
     * must check the runtime type before casting.
     */
    data class Payload(
        @SerializedName("coupon_id")
        val couponId: String,
        @SerializedName("coupon_title")
        val couponTitle: String,
        @SerializedName("currency_symbol")
        val currencySymbol: String,
        @SerializedName("customer_buy_minimum_purchase_amount")
        val customerBuyMinimumPurchaseAmount: String,
        @SerializedName("customer_buy_minimum_quantity_item")
        val customerBuyMinimumQuantityItem: Any,
        @SerializedName("customer_buyXgetY_type")
        val customerBuyXgetYType: String,
        @SerializedName("customer_discount_percentage_value")
        val customerDiscountPercentageValue: Any,
        @SerializedName("customer_discount_type")
        val customerDiscountType: String,
        @SerializedName("customer_get_product")
        val customerGetProduct: List<CustomerGetProduct>,
        @SerializedName("discount_amount")
        val discountAmount: Any,
        @SerializedName("discount_percentage")
        val discountPercentage: Any,
        @SerializedName("discount_type")
        val discountType: String,
        @SerializedName("minimum_purchase_amount")
        val minimumPurchaseAmount: Int,
        @SerializedName("minimum_quantity_items")
        val minimumQuantityItems: Any,
        @SerializedName("minimum_requirement")
        val minimumRequirement: Any,
        @SerializedName("new_price")
        val newPrice: Double,
        @SerializedName("old_price")
        val oldPrice: Double,
        @SerializedName("product")
        val product: Product,
        @SerializedName("remaining_hours")
        val remainingHours: Int
    ) {
        // customerGetQuantity is held as a String and maxQty as an Int, so the quantity must be
        // parsed before the two can be compared.
        data class CustomerGetProduct(
            @SerializedName("compare_price")
            val comparePrice: Double,
            @SerializedName("customer_get_quantity")
            val customerGetQuantity: String,
            @SerializedName("max_qty")
            val maxQty: Int,
            @SerializedName("product_id")
            val productId: String,
            @SerializedName("sku")
            val sku: String,
            @SerializedName("unit_price")
            val unitPrice: Double
        )

        // image and images map to separate JSON keys and are not kept in step with each other.
        // materialInfo is untyped, like the Any fields in Payload.
        data class Product(
            @SerializedName("category_id")
            val categoryId: String,
            @SerializedName("image")
            val image: String,
            @SerializedName("images")
            val images: List<String>,
            @SerializedName("material_info")
            val materialInfo: Any,
            @SerializedName("max_qty")
            val maxQty: Int,
            @SerializedName("package_detail")
            val packageDetail: String,
            @SerializedName("product_id")
            val productId: String,
            @SerializedName("short_description")
            val shortDescription: String,
            @SerializedName("sku")
            val sku: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("unit_price")
            val unitPrice: Double
        )
    }
}
