/*
 * Maps a product detail API response onto Gson data classes, where each @SerializedName gives the
 * JSON key read into that property. ProductDetail wraps a status code and message around a
 * Payload, which carries the product's prices, images, text, attribute tree, discounts and
 * recommended products. Attributes nest sub-attributes, and both hold lists of priced values;
 * discounts nest products the customer gets, each with its own attribute tree. RecommendedProduct
 * repeats the attribute and discount shapes as separate nested types, so a value of one cannot be
 * passed where the other is expected. The var fields without @SerializedName hold selection state
 * beside the parsed data.
 */
package com.drararo.model.productlistapiresponse

import com.google.gson.annotations.SerializedName

/**
 * code and message sit beside payload, not inside it, so one parse yields both the status and the
 * product. As a data class, its equals and hashCode compare all three properties, down through
 * every nested list.
 */
data class ProductDetail(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("payload")
    val payload: Payload
) {
    /**
     * Prices arrive in mixed forms: unitPrice and comparePrice are Strings here, while discount
     * and recommended-product prices are Doubles. Gson's String adapter also accepts a JSON
     * number, so 19.5 is read as the text "19.5". isInfiniteInventory is an Int, so it takes a
     * JSON number such as 0 or 1, but a JSON true fails the parse. productAttribute is List<Any>,
     * so each JSON object in it comes back as a Gson map, not a typed class.
     */
    data class Payload(
        @SerializedName("attributes")
        val attributes: List<Attribute>,
        @SerializedName("category_code")
        val categoryCode: String,
        @SerializedName("discount")
        val discount: List<Discount>,
        @SerializedName("compare_price")
        val comparePrice: String,
        @SerializedName("currency_symbol")
        val currencySymbol: String,
        @SerializedName("images")
        val images: List<String>,
        @SerializedName("coupon_title")
        val couponTitle: String,
        @SerializedName("is_favorite")
        val isFavorite: Boolean,
        @SerializedName("is_follow")
        val isFollow: Boolean,
        @SerializedName("material_info")
        val materialInfo: String,
        @SerializedName("max_qty")
        val maxQty: Int,
        @SerializedName("is_infinite_inventory")
        val isInfiniteInventory: Int,
        @SerializedName("package_detail")
        val packageDetail: String,
        @SerializedName("product_attribute")
        val productAttribute: List<Any>,
        @SerializedName("product_id")
        val productId: String,
        @SerializedName("recommended_products")
        val recommendedProducts: List<RecommendedProduct>,
        @SerializedName("short_description")
        val shortDescription: String,
        @SerializedName("sku")
        val sku: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("size_chart")
        val size_chart: String,
        @SerializedName("unit_price")
        val unitPrice: String
    ) {
        // isPower, isPrice and isValidationRequired are Ints read from JSON numbers. isValueCheck
        // has no @SerializedName, so under Gson's default naming it is read from and written to a
        // key named isValueCheck. defaultValue is @Transient, which Kotlin puts on the JVM field
        // and Gson skips in both directions, so its -1 comes only from the Kotlin constructor.
        // Both vars are in the primary constructor, so changing them changes equals and hashCode,
        // and an instance mutated while held in a hash set or as a map key is no longer found.
        data class Attribute(
            @SerializedName("attribute_id")
            val attributeId: String,
            @SerializedName("sub_attributes")
            val subAttributes: List<SubAttribute>,
            @SerializedName("title")
            val title: String,
            @SerializedName("is_power")
            val isPower: Int,
            @SerializedName("is_price")
            val isPrice: Int,
            @SerializedName("is_validation_required")
            val isValidationRequired: Int,
            @SerializedName("values")
            val attvalues: List<Value>,
            var isValueCheck: Boolean? = false,
            @Transient
            var defaultValue: Int = -1
        ) {
            /**
             * Carries the same three Int flags as Attribute; isCheck follows the same JSON naming,
             * and defaultValue the same transient and equality rules. subvalues uses
             * SubAttribute.Value, the innermost Value in scope, not Attribute.Value.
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
                @SerializedName("is_validation_required")
                val isValidationRequired: Int,
                var isCheck: Boolean? = false,
                @Transient
                var defaultValue: Int = -1
            ) {
                /**
                 * Same keys and types as Attribute.Value but a separate class, so moving a value
                 * between the two needs an explicit copy of price, language_value and value.
                 */
                data class Value(
                    @SerializedName("price")
                    val price: Double,
                    @SerializedName("language_value")
                    val language_value: String,
                    @SerializedName("value")
                    val value: String
                )
            }

            /**
             * price is a Double, so a JSON 5 becomes 5.0. Gson's Double adapter also parses a
             * quoted number, so "12.50" and 12.5 both give 12.5, while a non-numeric string fails
             * the parse.
             */
            data class Value(
                @SerializedName("price")
                val price: Double,
                @SerializedName("language_value")
                val language_value: String,
                @SerializedName("value")
                val value: String
            )
        }

        // Amounts use mixed types. minimumPurchaseAmount, discountPercentage and oldPrice are
        // Strings, newPrice, unitPrice and discountAmount are Doubles, and remainingHours is an
        // Int. An Int field rejects a fractional JSON number such as 2.5.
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
            // comparePrice and unitPrice are Doubles here, unlike the String prices on Payload.
            // customerGetQuantity is a String, so a quantity sent as the number 2 reads as the
            // text "2", while maxQty is an Int.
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
                 * Unlike Payload.Attribute, it has isColor instead of isPower and no selection var
                 * of its own. values holds ProductAttribute.Value, which adds a colorCode.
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
                     * Unlike Attribute.SubAttribute it has no Int flags, only id, title and
                     * subvalues, plus the isCheck and defaultValue vars with the same naming,
                     * transient and equality rules as on Attribute.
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
                     * price is an Int here, where sibling values use Double, so mixing them in
                     * arithmetic needs a conversion. languageValue is Any, so Gson yields a String
                     * for a JSON string, a Double for a number (7 becomes 7.0), a Boolean, or a
                     * map or list for an object or array; callers have to check the runtime type
                     * before use.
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

        data class RecommendedProduct(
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
             * Same keys, types and vars as Payload.Attribute, with the same naming, transient and
             * equality rules, but a distinct class; one cannot be assigned to the other without
             * copying each field.
             */
            data class Attribute(
                @SerializedName("attribute_id")
                val attributeId: String,
                @SerializedName("sub_attributes")
                val subAttributes: List<SubAttribute>,
                @SerializedName("title")
                val title: String,
                @SerializedName("is_power")
                val isPower: Int,
                @SerializedName("is_price")
                val isPrice: Int,
                @SerializedName("is_validation_required")
                val isValidationRequired: Int,
                @SerializedName("values")
                val attvalues: List<Value>,
                var isValueCheck: Boolean? = false,
                @Transient
                var defaultValue: Int = -1
            ) {
                /**
                 * Mirrors Payload.Attribute.SubAttribute field for field; subvalues uses this
                 * class's own nested Value.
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
                    @SerializedName("is_validation_required")
                    val isValidationRequired: Int,
                    var isCheck: Boolean? = false,
                    @Transient
                    var defaultValue: Int = -1
                ) {
                    /**
                     * Matches Payload's sub-attribute Value in keys and types, yet lists of one
                     * cannot be assigned to lists of the other.
                     */
                    data class Value(
                        @SerializedName("price")
                        val price: Double,
                        @SerializedName("language_value")
                        val language_value: String,
                        @SerializedName("value")
                        val value: String
                    )
                }

                /**
                 * Matches Payload.Attribute.Value in keys and types; price is a Double.
                 */
                data class Value(
                    @SerializedName("price")
                    val price: Double,
                    @SerializedName("language_value")
                    val language_value: String,
                    @SerializedName("value")
                    val value: String
                )
            }

            /**
             * Copies Payload.Discount key for key and type for type, including its mixed String,
             * Double and Int amounts, but is a separate class, so code handling both kinds of
             * discount must be written for each or map one onto the other. customerGetProduct uses
             * this class's own nested CustomerGetProduct.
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
                // Same keys and types as Payload.Discount.CustomerGetProduct: Double prices, a
                // String quantity and an Int maxQty. productAttribute holds this class's own
                // nested ProductAttribute.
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
                     * Like the get-product attribute under Payload.Discount, it has isColor and no
                     * selection var of its own; values holds this class's nested Value with its
                     * color code.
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
                         * Holds only id, title and subvalues plus the isCheck and defaultValue
                         * vars. defaultValue never comes from JSON, and both vars take part in
                         * equals and hashCode.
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
                             * languageValue is a String here, where the sibling Value one level up
                             * holds it as Any. price is a Double here but an Int there.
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
                         * As in Payload's copy, price is an Int and languageValue is Any, so a
                         * JSON number in languageValue arrives as a Double such as 3.0 and a JSON
                         * object arrives as a map.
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
}
