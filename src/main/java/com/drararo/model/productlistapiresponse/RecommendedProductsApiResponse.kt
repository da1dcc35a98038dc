/*
 * Gson maps a recommended-products JSON response onto these nested data classes, matching fields
 * by their @SerializedName keys. The top-level envelope holds a status code, a message and a list
 * of products. Each product carries discount offers, and each offer lists the products it gives
 * away, with their attributes, sub-attributes and selectable values. Values flow only from JSON
 * into these objects; two mutable fields on SubAttribute are the only state meant to change after
 * parsing.
 */
package com.drararo.model.productlistapiresponse

import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope: code and message sit beside the payload list, so callers read the products
 * from payload after checking the status fields.
 */
data class RecommendedProductsApiResponse(
        @SerializedName("code")
        val code: Int,
        @SerializedName("message")
        val message: String,
        @SerializedName("payload")
        val payload: List<Payload>
) {
    /**
     * One recommended product. Prices are Double except unitPrice, which is a String;
     * isDiscountTag is an Int flag while the other flags are Boolean, so each must be read in its
     * own type.
     */
    data class Payload(
            @SerializedName("attributes")
            val attributes: Boolean,
            @SerializedName("compare_price")
            val comparePrice: Double,
            @SerializedName("discount")
            val discount: List<Discount>,
            @SerializedName("images")
            val images: List<String>,
            @SerializedName("is_discount_tag")
            val isDiscountTag: Int,
            @SerializedName("is_favorite")
            val isFavorite: Boolean,
            @SerializedName("is_user_notify")
            val isUserNotify: Boolean,
            @SerializedName("new_price")
            val newPrice: Double,
            @SerializedName("old_price")
            val oldPrice: Double,
            @SerializedName("product_id")
            val productId: String,
            @SerializedName("remaining_qty")
            val remainingQty: Int,
            @SerializedName("sku")
            val sku: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("unit_price")
            val unitPrice: String,
            @SerializedName("offer_title")
            val offerTitle: String
    ) {
        /**
         * One offer attached to a product. Amounts and thresholds are typed inconsistently
         * (String, Double, Int); for the String ones Gson also accepts a JSON number and stores
         * its text, so 10 and "10" both parse. Note oldPrice is a String here but a Double in
         * Payload.
         */
        data class Discount(
                @SerializedName("coupon_id")
                val couponId: String,
                @SerializedName("coupon_title")
                val couponTitle: String,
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
                val newPrice: Double,
                @SerializedName("old_price")
                val oldPrice: String,
                @SerializedName("remaining_hours")
                val remainingHours: Int,
                @SerializedName("cart_id")
                val cartId: String,
                @SerializedName("unit_price")
                val unitPrice: Double
        ) {
            // A product handed out under an offer; customerGetQuantity is a String while maxQty is
            // an Int, so comparing them needs a conversion first.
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
                 * The values list here resolves to ProductAttribute.Value, the variant with
                 * colorCode and an Int price, not the SubAttribute one.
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
                    /**
                     * subvalues reads the JSON key "values" and, by nearest scope, holds
                     * SubAttribute.Value items. isCheck has no annotation, so Gson matches it by
                     * the key "isCheck". defaultValue is transient, which Gson skips both when
                     * reading and writing, so only app code ever sets it.
                     */
                    data class SubAttribute(
                            @SerializedName("sub_attribute_id")
                            val subAttributeId: String,
                            @SerializedName("title")
                            val title: String,
                            @SerializedName("values")
                            val subvalues: List<Value>,
                            var isCheck: Boolean? = false,
                            @Transient
                            var defaultValue: Int = -1
                    ) {
                        /**
                         * Sub-attribute option; unlike the attribute-level Value its price is a
                         * Double and it has no color code.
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
                     * languageValue is Any, so Gson stores a String, Double, LinkedTreeMap or list
                     * depending on the JSON type; price is an Int, so a fractional price such as
                     * 1.5 makes parsing fail.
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
}
