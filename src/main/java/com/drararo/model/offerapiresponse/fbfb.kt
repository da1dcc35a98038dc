/*
 * Describes an offer response as Kotlin data classes that Gson fills from JSON. An outer envelope
 * with code and message wraps one Payload. The Payload holds the coupon and discount terms, the
 * discounted Product and a list of CustomerGetProduct entries. Gson matches each field to the JSON
 * key in its SerializedName annotation, so renaming a property keeps parsing intact, but editing
 * an annotation string changes which key is read.
 */
package com.drararo.model.offerapiresponse

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class and the nested ones by reflection, so the non-null Kotlin types are not
 * enforced and every key is expected to be present in the JSON.
 */
data class fbfb(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("payload")
    val payload: Payload
) {
    /**
     * customerBuyMinimumPurchaseAmount and minimumQuantityItems are typed Any, so Gson stores
     * whatever JSON type arrives: a number as Double, text as String, an object as a map. Callers
     * must check the type before using these fields. discountAmount and discountPercentage are
     * Int, so a fractional value in either key makes the parse fail.
     */
    data class Payload(
        @SerializedName("coupon_id")
        val couponId: String,
        @SerializedName("coupon_title")
        val couponTitle: String,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("currency_symbol")
        val currencySymbol: String,
        @SerializedName("customer_buy_minimum_purchase_amount")
        val customerBuyMinimumPurchaseAmount: Any,
        @SerializedName("customer_buy_minimum_quantity_item")
        val customerBuyMinimumQuantityItem: String,
        @SerializedName("customer_buyXgetY_type")
        val customerBuyXgetYType: String,
        @SerializedName("customer_discount_percentage_value")
        val customerDiscountPercentageValue: String,
        @SerializedName("customer_discount_type")
        val customerDiscountType: String,
        @SerializedName("customer_get_product")
        val customerGetProduct: List<CustomerGetProduct>,
        @SerializedName("discount_amount")
        val discountAmount: Int,
        @SerializedName("discount_percentage")
        val discountPercentage: Int,
        @SerializedName("discount_type")
        val discountType: String,
        @SerializedName("minimum_purchase_amount")
        val minimumPurchaseAmount: Double,
        @SerializedName("minimum_quantity_items")
        val minimumQuantityItems: Any,
        @SerializedName("minimum_requirement")
        val minimumRequirement: String,
        @SerializedName("new_price")
        val newPrice: Double,
        @SerializedName("old_price")
        val oldPrice: Double,
        @SerializedName("product")
        val product: Product,
        @SerializedName("remaining_hours")
        val remainingHours: Int
    ) {
        // customerGetQuantity is a String while maxQty is an Int, so comparing the two needs a
        // conversion by the caller. ProductAttribute has the same shape as Product.Attribute but
        // is a separate type, so values need mapping to move between them.
        data class CustomerGetProduct(
            @SerializedName("compare_price")
            val comparePrice: Double,
            @SerializedName("customer_get_quantity")
            val customerGetQuantity: String,
            @SerializedName("max_qty")
            val maxQty: Int,
            @SerializedName("product_attribute")
            val productAttribute: List<ProductAttribute>,
            @SerializedName("product_id")
            val productId: String,
            @SerializedName("sku")
            val sku: String,
            @SerializedName("unit_price")
            val unitPrice: Double
        ) {
            /**
             * subAttributes is List<Any>, so its elements come back as maps, strings or Double
             * numbers depending on the JSON. The is_ flags arrive as Int, not Boolean.
             */
            data class ProductAttribute(
                @SerializedName("attribute_id")
                val attributeId: String,
                @SerializedName("is_color")
                val isColor: Int,
                @SerializedName("is_price")
                val isPrice: Int,
                @SerializedName("is_validation_required")
                val isValidationRequired: Int,
                @SerializedName("sub_attributes")
                val subAttributes: List<Any>,
                @SerializedName("title")
                val title: String,
                @SerializedName("values")
                val values: List<Value>
            ) {
                /**
                 * price is Int, so a fractional JSON price fails the parse. languageValue is Any
                 * and can hold null, a string or a map.
                 */
                data class Value(
                    @SerializedName("color_code")
                    val colorCode: String,
                    @SerializedName("language_value")
                    val languageValue: Any,
                    @SerializedName("price")
                    val price: Int,
                    @SerializedName("value")
                    val value: String
                )
            }
        }

        // image is a single string and images a list, and both are read exactly as sent.
        data class Product(
            @SerializedName("attributes")
            val attributes: List<Attribute>,
            @SerializedName("category_id")
            val categoryId: String,
            @SerializedName("image")
            val image: String,
            @SerializedName("images")
            val images: List<String>,
            @SerializedName("is_favorite")
            val isFavorite: Boolean,
            @SerializedName("is_follow")
            val isFollow: Boolean,
            @SerializedName("material_info")
            val materialInfo: String,
            @SerializedName("max_qty")
            val maxQty: Int,
            @SerializedName("package_detail")
            val packageDetail: String,
            @SerializedName("product_id")
            val productId: String,
            @SerializedName("short_description")
            val shortDescription: String,
            @SerializedName("size_chart")
            val sizeChart: String,
            @SerializedName("sku")
            val sku: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("unit_price")
            val unitPrice: Double
        ) {
            /**
             * Has the same fields and keys as CustomerGetProduct.ProductAttribute, so a change to
             * one JSON shape needs the matching change in the other.
             */
            data class Attribute(
                @SerializedName("attribute_id")
                val attributeId: String,
                @SerializedName("is_color")
                val isColor: Int,
                @SerializedName("is_price")
                val isPrice: Int,
                @SerializedName("is_validation_required")
                val isValidationRequired: Int,
                @SerializedName("sub_attributes")
                val subAttributes: List<Any>,
                @SerializedName("title")
                val title: String,
                @SerializedName("values")
                val values: List<Value>
            ) {
                /**
                 * Mirrors the other Value class: price is Int and languageValue is Any.
                 */
                data class Value(
                    @SerializedName("color_code")
                    val colorCode: String,
                    @SerializedName("language_value")
                    val languageValue: Any,
                    @SerializedName("price")
                    val price: Int,
                    @SerializedName("value")
                    val value: String
                )
            }
        }
    }
}
