/*
 * Describes the JSON shape of a product-list response so that Gson can map it onto Kotlin objects.
 * A status code and message wrap a list of Payload entries. Each entry holds a product's prices,
 * stock figures, images, flags and a list of Discount offers. Attribute and SubAttribute model
 * selectable options with their Value lists, and Discount nests CustomerGetProduct with its own
 * attribute tree. Every wire field is bound by @SerializedName, so Kotlin names can change freely
 * but the string keys must match the JSON, and the classes hold no logic beyond their var fields.
 */
package com.drararo.model.productlistapiresponse

import com.google.gson.annotations.SerializedName

/**
 * Top-level response: code and message are kept as sent, and payload holds one entry per element
 * of the JSON array, in the same order.
 */
data class ProductListApi(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("payload")
    val payload: List<Payload>
) {
    /**
     * One product. Prices come in mixed types: comparePrice, newPrice and oldPrice are Double,
     * while unitPrice is a String, and Gson's String adapter also accepts a bare JSON number there
     * and keeps its text. Flags such as isDiscountTag and isInfiniteInventory are Int, so they
     * expect numbers such as 0 or 1. isFavorite, isFollow and isUserNotify are Boolean and expect
     * true or false.
     */
    data class Payload(
        @SerializedName("attributes")
        val attributes: Boolean,
        @SerializedName("brand_title")
        val brandTitle: String,
        @SerializedName("category_title")
        val categoryTitle: String,
        @SerializedName("collection_title")
        val collectionTitle: String,
        @SerializedName("compare_price")
        val comparePrice: Double,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("currency_symbol")
        val currencySymbol: String,
        @SerializedName("discount")
        val discount: List<Discount>,
        @SerializedName("images")
        val images: List<String>,
        @SerializedName("is_discount_tag")
        val isDiscountTag: Int,
        @SerializedName("is_favorite")
        val isFavorite: Boolean,
        @SerializedName("is_follow")
        val isFollow: Boolean,
        @SerializedName("is_infinite_inventory")
        val isInfiniteInventory: Int,
        @SerializedName("is_user_notify")
        val isUserNotify: Boolean,
        @SerializedName("material_info")
        val materialInfo: String,
        @SerializedName("new_price")
        val newPrice: Double,
        @SerializedName("offer_title")
        val offerTitle: String,
        @SerializedName("old_price")
        val oldPrice: Double,
        @SerializedName("package_detail")
        val packageDetail: String,
        @SerializedName("product_id")
        val productId: String,
        @SerializedName("remaining_qty")
        val remainingQty: Int,
        @SerializedName("short_description")
        val shortDescription: String,
        @SerializedName("sku")
        val sku: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("unit_price")
        val unitPrice: String
    ) {
        // An option group whose priced choices are held in attvalues; @SerializedName bridges that
        // Kotlin name to the JSON key values. isValueCheck has no @SerializedName, so Gson reads
        // it only from a key spelled exactly isValueCheck. defaultValue is marked @Transient,
        // which makes its JVM field transient. Gson skips transient fields by default, so
        // defaultValue is never read from or written to JSON and holds only what code assigns,
        // with -1 as the constructor default.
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
             * One choice in an Attribute: value is the raw token, languageValue its text, and
             * price is a Double, so both 12 and 12.5 parse.
             */
            data class Value(
                @SerializedName("language_value")
                val languageValue: String,
                @SerializedName("price")
                val price: Double,
                @SerializedName("value")
                val value: String
            )

            /**
             * A nested choice group under an Attribute with its own Int flags isPower and isPrice.
             * isCheck and defaultValue follow the same JSON rules as isValueCheck and defaultValue
             * in Attribute.
             */
            data class SubAttribute(
                @SerializedName("sub_attribute_id")
                val subAttributeId: String,
                @SerializedName("title")
                val title: String,
                @SerializedName("values")
                val subvalues: List<Value>,
                @SerializedName("is_power")
                val isPower: Int,
                @SerializedName("is_price")
                val isPrice: Int,
                var isCheck: Boolean? = false,
                @Transient
                var defaultValue: Int = -1
            ) {
                /**
                 * Same shape as Attribute.Value but a separate type, so one cannot be passed where
                 * the other is expected without mapping.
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

        // A promotion attached to a product. Amount-like fields are split between Double and
        // String, so code that compares, for example, minimumPurchaseAmount with discountAmount
        // must first convert the String. minimumQuantityItems is a String while
        // customerBuyMinimumQuantityItem is an Int, even though both are counts.
        // customerGetProduct holds the CustomerGetProduct entries for this offer.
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
            val oldPrice: Double,
            @SerializedName("remaining_hours")
            val remainingHours: Int,
            @SerializedName("unit_price")
            val unitPrice: Double
        ) {
            // A product linked to a Discount. maxQty is an Int while customerGetQuantity is a
            // String, so any arithmetic between the two needs a conversion first.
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
                 * Attribute tree for a linked product. Unlike Payload.Attribute, it has no isPower
                 * flag or check fields, and its values key maps directly to a property named
                 * values.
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
                     * languageValue is typed Any, so Gson fills it with whatever the JSON holds: a
                     * string stays a String, a number becomes a Double and an object becomes a
                     * map. price is an Int here, so a fractional value such as 9.5 makes Gson's
                     * parse fail.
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
                         * A priced choice under this sub-option group. Its price is a Double,
                         * unlike the Int price one level up in ProductAttribute.Value.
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
    }
}
