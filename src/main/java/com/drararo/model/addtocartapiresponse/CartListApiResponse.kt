/*
 * Models the server's cart list reply as nested data classes that Gson fills from JSON through
 * their SerializedName keys. A reply holds a status code, a message and one Payload per cart line.
 * Each line lists its Attributes, and each Attribute may hold SubAttributes; both carry a chosen
 * value and the list of values offered. The unannotated var fields (subTotal, isValueCheck,
 * isCheck) carry no SerializedName, so Gson matches them only by their own names, and callers can
 * set them, for example to a computed subTotal.
 */
package com.drararo.model.addtocartapiresponse

import com.google.gson.annotations.SerializedName

/**
 * code and message are copied straight from the JSON, and nothing here checks code, so callers
 * decide what counts as success.
 */
data class CartListApiResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("payload")
    val payload: List<Payload>
) {
    /**
     * One cart line. qty, unitPrice and customerDiscountValue arrive as strings while maxQty is an
     * Int, so any arithmetic must parse them first. qty and subTotal are var, so a line can be
     * updated in place.
     */
    data class Payload(
        @SerializedName("attributes")
        val attributes: List<Attribute>,
        @SerializedName("cart_id")
        val cartId: String,
        @SerializedName("category_title")
        val categoryTitle: String,
        @SerializedName("currency_symbol")
        val currencySymbol: String,
        @SerializedName("coupon_id")
        val couponId: String,
        @SerializedName("customer_discount_type")
        val customerDiscountType: String,
        @SerializedName("customer_discount_value")
        val customerDiscountValue: String,
        @SerializedName("image")
        val image: String,
        @SerializedName("max_qty")
        val maxQty: Int,
        @SerializedName("product_id")
        val productId: String,
        @SerializedName("qty")
        var qty: String,
        @SerializedName("short_description")
        val shortDescription: String,
        @SerializedName("sku")
        val sku: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("unit_price")
        val unitPrice: String,
        var subTotal: Double = 0.0



    ) {
        /**
         * One option of a product: selectedValue is the current choice, and attvalues, read from
         * the JSON key values, holds the choices offered. isPower is nullable here but not in
         * SubAttribute.
         */
        data class Attribute(
            @SerializedName("attribute_id")
            val attributeId: String,
            @SerializedName("selected_value")
            val selectedValue: SelectedValue,
            @SerializedName("is_power")
            val isPower: Int?,
            @SerializedName("is_price")
            val isPrice: Int,
            @SerializedName("is_validation_required")
            val isValidationRequired: Int,
            @SerializedName("sub_attributes")
            val subAttributes: List<SubAttribute>,
            @SerializedName("title")
            val title: String,
            @SerializedName("values")
            val attvalues: List<SelectedValue>,




            var isValueCheck: Boolean? = false,
            var subTotal: Double = 0.0
        ) {
            /**
             * Option value whose price is a Double, unlike the String prices of Payload.
             */
            data class SelectedValue(
                @SerializedName("price")
                val price: Double,
                @SerializedName("language_value")
                val language_value: String,
                @SerializedName("value")
                val value: String
            )

            /**
             * Nested option under an Attribute. Inside this class, SelectedValue resolves to its
             * own nested type, not to Attribute.SelectedValue.
             */
            data class SubAttribute(
                @SerializedName("selected_value")
                val selectedValue: SelectedValue,
                @SerializedName("sub_attribute_id")
                val subAttributeId: String,
                @SerializedName("title")
                val title: String,
                @SerializedName("is_power")
                val isPower: Int,
                @SerializedName("is_price")
                val isPrice: Int,
                @SerializedName("is_validation_required")
                val isValidationRequired: Int,
                @SerializedName("values")
                val subvalues: List<SelectedValue>,




                var isCheck: Boolean? = false,
                var subTotal: Double = 0.0

            ) {
                /**
                 * Has the same fields as Attribute.SelectedValue but is a separate type, so a
                 * value of one cannot be assigned to the other without copying.
                 */
                data class SelectedValue(
                    @SerializedName("price")
                    val price: Double,
                    @SerializedName("language_value")
                    val language_value: String,
                    @SerializedName("value")
                    val value: String
                )
            }
        }
    }
}
