/*
 * Describes the shape of a JSON response that Gson maps into Kotlin objects. The response holds a
 * status code and message around a list of item payloads. Each payload carries prices, images,
 * stock flags and a list of discounts. Those discounts can nest further products, down to their
 * attribute values. Every @SerializedName ties a property to a snake_case JSON key, so renaming
 * the Kotlin property is harmless but editing the string changes what gets read. Gson fills the
 * tree from one document, and the only fields meant to change after parsing are the var fields in
 * the attribute classes.
 */
package com.drararo.model

import com.google.gson.annotations.SerializedName

/**
 * Top-level wrapper, where code and message sit beside payload and callers read payload as a list
 * that can be empty when the response holds no items.
 */
data class TreadingDetailListApi(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("payload")
    val payload: List<Payload>
) {
    /**
     * One entry of payload, whose prices are split across types. comparePrice, newPrice and
     * oldPrice are Double while unitPrice is a String, so arithmetic on unitPrice needs a parse
     * first. Flags also come in two forms: Booleans such as isFollow and isFavorite, and Ints such
     * as isDiscountTag and isInfiniteInventory, which keep whatever number the JSON sends.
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
        @SerializedName("is_follow")
        val isFollow: Boolean,
        @SerializedName("is_infinite_inventory")
        val isInfiniteInventory: Int,
        @SerializedName("is_user_notify")
        val isUserNotify: Boolean,
        @SerializedName("is_favorite")
        val isFavorite: Boolean,
        @SerializedName("material_info")
        val materialInfo: String,
        @SerializedName("offer_title")
        val offerTitle: String,
        @SerializedName("new_price")
        val newPrice: Double,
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
        // One discount of an item, where, unlike the item, unitPrice is Double. Thresholds such as
        // minimumPurchaseAmount, minimumQuantityItems and discountPercentage are Strings, so
        // comparing them with numbers needs conversion. customerBuyMinimumQuantityItem and
        // remainingHours are already Int.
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
            // Entry of customerGetProduct, pairing a product id and sku with its own prices. It
            // holds maxQty as an Int but customerGetQuantity as a String, with the attribute tree
            // below it.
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
                 * Attribute of a product in customerGetProduct. Here values resolves to
                 * ProductAttribute.Value, while each sub-attribute resolves Value to its own
                 * nested class, so the two lists hold different types whose price fields differ.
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
                        val subvalues: List<Value>,
                        var isCheck: Boolean? = false,
                        @Transient
                        var defaultValue: Int = -1
                    ) {
                        /**
                         * Value of a sub-attribute, with price as Double and languageValue as a
                         * String.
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
                     * Value directly under an attribute, where price is Int, unlike the Double
                     * prices in the other Value classes. languageValue is Any, so Gson fills it
                     * with whatever JSON type arrives, such as a String for text, a Double for a
                     * number or a map for an object.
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
        // Attribute shape at the item level, which adds isPower and names its list attvalues while
        // still reading the JSON key values. It carries isValueCheck, matched by field name, and a
        // @Transient defaultValue of -1 that Gson neither reads nor writes.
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
             * Sub-attribute of Attribute, which beyond the fields of the ProductAttribute variant
             * also reads isPower and isPrice. It keeps the same pair of an isCheck flag and a
             * transient defaultValue.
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
                 * Value of an item-level sub-attribute, with the same fields and types as
                 * Attribute.Value but a separate class, so a list typed for one cannot hold the
                 * other.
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
             * Value of an item-level attribute, which unlike ProductAttribute.Value has no
             * colorCode, a Double price and a String languageValue.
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
