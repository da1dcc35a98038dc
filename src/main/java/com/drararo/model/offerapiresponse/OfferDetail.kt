/*
 * Describes the shape of an offer-detail JSON response so Gson can turn it into nested Kotlin
 * objects: an envelope holds a payload of coupon terms, the main product, and the products a
 * customer gets. Each @SerializedName ties a snake_case JSON key to a property, so renaming a
 * property is harmless, but changing the string breaks parsing. Only Product.Attribute and the two
 * SubAttribute classes carry mutable fields, which code can set after parsing. Fields marked
 * @Transient are skipped by Gson when reading and writing.
 */
package com.drararo.model.offerapiresponse

import com.google.gson.annotations.SerializedName

/**
 * Envelope that carries the code and message beside the payload; nothing here checks code, so any
 * status handling is left to the caller.
 */
data class OfferDetail(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("payload")
    val payload: Payload
) {
    /**
     * Prices, minimums and the discount percentage are typed String while discountAmount is
     * Double, so callers must parse the strings before doing arithmetic. remainingHours is an Int,
     * so a fractional JSON number such as 1.5 makes Gson throw instead of rounding.
     */
    data class Payload(
        @SerializedName("coupon_id")
        val couponId: String,
        @SerializedName("cart_id")
        val cartId: String,
        @SerializedName("coupon_title")
        val couponTitle: String,
        @SerializedName("currency_symbol")
        val currencySymbol: String,
        @SerializedName("customer_buy_minimum_purchase_amount")
        val customerBuyMinimumPurchaseAmount: String,
        @SerializedName("customer_buy_minimum_quantity_item")
        val customerBuyMinimumQuantityItem: Int,
        @SerializedName("customer_buyXgetY_type")
        val customerBuyXgetYType: String,
        @SerializedName("customer_discount_percentage_value")
        val customerDiscountPercentageValue: String,
        @SerializedName("customer_discount_type")
        val customerDiscountType: String,
        @SerializedName("customer_get_product")
        val customerGetProduct: List<CustomerGetProduct>,
        @SerializedName("discount_amount")
        val discountAmount: Double,
        @SerializedName("discount_percentage")
        val discountPercentage: String,
        @SerializedName("discount_type")
        val discountType: String,
        @SerializedName("minimum_purchase_amount")
        val minimumPurchaseAmount: String,
        @SerializedName("minimum_quantity_items")
        val minimumQuantityItems: String,
        @SerializedName("minimum_requirement")
        val minimumRequirement: String,
        @SerializedName("new_price")
        val newPrice: String,
        @SerializedName("old_price")
        val oldPrice: String,
        @SerializedName("product")
        val product: Product,
        @SerializedName("size_chart")
        val size_chart: String,
        @SerializedName("remaining_hours")
        val remainingHours: Int
    ) {
        // One item the customer gets under the offer; its quantity arrives as a String while
        // maxQty is an Int and both prices are Double.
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
             * Inside this class the bare name Value in values resolves to the Value declared at
             * this level, the one with colorCode, not the one nested in SubAttribute, because
             * nested names are looked up from the innermost scope outward.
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
                val subAttributes: List<SubAttribute>,
                @SerializedName("title")
                val title: String,
                @SerializedName("values")
                val values: List<Value>
            ) {
                data class SubAttribute(
                    @SerializedName("sub_attribute_id")
                    val subAttributeId: String,
                    @SerializedName("title")
                    val title: String,
                    @SerializedName("values")
                    val subvalues : List<Value>,
                    var isCheck: Boolean? = false,
                    @Transient
                    var defaultValue: Int = -1
                ) {
                    /**
                     * subvalues in the enclosing class resolves to this Value, whose price is a
                     * Double, unlike the Int price of the Value declared after it.
                     */
                    data class Value(
                        @SerializedName("language_value")
                        val languageValue: String,
                        @SerializedName("price")
                        val price: Double,
                        @SerializedName("value")
                        val value: String
                    )
                }

                /**
                 * languageValue is typed Any, so Gson hands back whatever JSON type arrives: a
                 * String, a Double for a number, or a list or map for arrays and objects, and
                 * readers must check the type. price is Int, so a fractional price fails to parse.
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

        // The offer's main product. Its unitPrice is a String whereas CustomerGetProduct uses
        // Double, so price comparisons across the two need a conversion.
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
            @SerializedName("sku")
            val sku: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("unit_price")
            val unitPrice: String
        ) {
            /**
             * Follows the same selection scheme as SubAttribute: isValueCheck is read and written
             * under its own name, defaultValue is skipped by Gson, and both affect equals and
             * hashCode. attvalues is filled from the JSON key values and resolves to
             * Attribute.Value.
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
                val subAttributes: List<SubAttribute>,
                @SerializedName("title")
                val title: String,
                @SerializedName("is_power")
                val isPower: Int,
                @SerializedName("values")
                val attvalues: List<Value>,
                var isValueCheck: Boolean? = false,
                @Transient
                var defaultValue: Int = -1
            ) {
                /**
                 * Differs from the SubAttribute under CustomerGetProduct by also mapping is_power
                 * and is_price. These flags are Ints, so a JSON boolean in their place makes
                 * parsing fail.
                 */
                data class SubAttribute(
                    @SerializedName("sub_attribute_id")
                    val subAttributeId: String,
                    @SerializedName("title")
                    val title: String,
                    @SerializedName("values")
                    val subvalues : List<Value>,
                    @SerializedName("is_power")
                    val isPower : Int,
                    @SerializedName("is_price")
                    val isPrice: Int,
                    var isCheck: Boolean? = false,
                    @Transient
                    var defaultValue: Int = -1
                ) {
                    /**
                     * Has the same fields as Attribute.Value one level up, but the two are
                     * distinct types, so items cannot move between their lists without mapping.
                     */
                    data class Value(
                        @SerializedName("language_value")
                        val languageValue: String,
                        @SerializedName("price")
                        val price: Double,
                        @SerializedName("value")
                        val value: String
                    )
                }

                /**
                 * Unlike the Value under ProductAttribute, this one has no colorCode and a String
                 * languageValue.
                 */
                data class Value(
                    @SerializedName("language_value")
                    val languageValue: String,
                    @SerializedName("price")
                    val price: Double,
                    @SerializedName("value")
                    val value: String
                )
            }
        }
    }
}
