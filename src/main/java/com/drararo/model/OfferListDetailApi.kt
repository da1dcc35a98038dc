/*
 * Describes, as nested Gson-mapped data classes, a JSON response made of a status code, a message
 * and a list of offer entries. Each entry holds coupon and discount fields, its main product and
 * the products given with the offer, and these nest attributes, sub-attributes and their values.
 * Gson fills each field by reflection, using the @SerializedName key where one is given and the
 * Kotlin field name otherwise. A few classes also carry mutable fields that code can change after
 * parsing.
 */
package com.drararo.model

import com.google.gson.annotations.SerializedName

/**
 * The payload is a list, so one response can carry any number of offer entries, or none when the
 * JSON array is empty.
 */
data class OfferListDetailApi(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("payload")
    val payload: List<Payload>
) {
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
        val minimumPurchaseAmount: Double,
        @SerializedName("minimum_quantity_items")
        val minimumQuantityItems: String,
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
        // A product given under the offer, with its own unitPrice, comparePrice and maxQty.
        // customerGetQuantity is a String, while maxQty is an Int.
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
             * isColor, isPrice and isValidationRequired are Int flags rather than Boolean, so
             * readers compare them with numbers.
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
                    var defaultValue: Int = -1,
                ) {
                    /**
                     * Here price is a Double and languageValue a String, unlike the Value declared
                     * directly in ProductAttribute.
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
                 * price is an Int here, and languageValue is typed Any, so Gson picks its runtime
                 * type from the JSON. A string stays a String, a number such as 3 becomes the
                 * Double 3.0, and an object becomes a Map.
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

        // Here attributes is a Boolean, not a list. isInfiniteInventory is an Int flag, while
        // isFavorite and isUserNotify are Boolean.
        data class Product(
            @SerializedName("attributes")
            val attributes: Boolean,
            @SerializedName("category_id")
            val categoryId: String,
            @SerializedName("image")
            val image: String,
            @SerializedName("images")
            val images: List<String>,
            @SerializedName("is_favorite")
            val isFavorite: Boolean,
            @SerializedName("is_infinite_inventory")
            val isInfiniteInventory: Int,
            @SerializedName("is_user_notify")
            val isUserNotify: Boolean,
            @SerializedName("material_info")
            val materialInfo: String,
            @SerializedName("max_qty")
            val maxQty: Int,
            @SerializedName("package_detail")
            val packageDetail: String,
            @SerializedName("product_id")
            val productId: String,
            @SerializedName("remaining_qty")
            val remainingQty: Int,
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
             * Adds isPower and reads the JSON key values into attvalues. isValueCheck and
             * defaultValue behave like isCheck and defaultValue in ProductAttribute.SubAttribute,
             * with the same Gson caveats about defaults.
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
                var defaultValue: Int = -1,
            ) {
                /**
                 * Also reads is_power and is_price as Int flags, beyond what
                 * ProductAttribute.SubAttribute has.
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
                 * It has no colorCode, and its price is a Double, unlike ProductAttribute.Value.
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
