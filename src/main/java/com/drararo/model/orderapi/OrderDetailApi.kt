/*
 * Describes the JSON body of an order-detail response as nested Kotlin data classes that Gson
 * fills by reflection, with each @SerializedName tying a property to its snake_case key. The outer
 * envelope carries a status code and a message beside the payload. The payload holds the order's
 * status, stage timestamps and money amounts, plus its products; each product holds its
 * attributes, and each attribute holds its sub-attributes. Amounts, timestamps, ids and ratings
 * arrive as strings, so any arithmetic or date handling must parse them first.
 */
package com.drararo.model.orderapi

import com.google.gson.annotations.SerializedName

/**
 * The code and message are kept exactly as sent, and nothing here checks the code before the
 * payload is read.
 */
data class OrderDetailApi(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("payload")
    val payload: Payload
) {
    /**
     * Holds one order, whose stage timestamps such as preparingAt and deliveredAt are plain
     * strings with no format enforced here. The tracking_number property keeps the JSON spelling,
     * unlike its siblings, and the Int id is separate from the String orderId.
     */
    data class Payload(
        @SerializedName("customer_id")
        val customerId: String,
        @SerializedName("delivered_at")
        val deliveredAt: String,
        @SerializedName("tracking_number")
        val tracking_number: String,
        @SerializedName("discount")
        val discount: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("currency_symbol")
        val currencySymbol: String,
        @SerializedName("order_create_at")
        val orderCreateAt: String,
        @SerializedName("order_id")
        val orderId: String,
        @SerializedName("order_status")
        val orderStatus: String,
        @SerializedName("out_for_delivery_at")
        val outForDeliveryAt: String,
        @SerializedName("preparing_at")
        val preparingAt: String,
        @SerializedName("products")
        val products: List<Product>,
        @SerializedName("rating_average")
        val ratingAverage: String,
        @SerializedName("ready_for_delivery_at")
        val readyForDeliveryAt: String,
        @SerializedName("shipping")
        val shipping: String,
        @SerializedName("subtotal")
        val subtotal: String,
        @SerializedName("tax")
        val tax: String,
        @SerializedName("total")
        val total: String,
        @SerializedName("transport_fee")
        val transportFee: String
    ) {
        /**
         * Holds one order line, where orderQty is the only numeric field and the prices and
         * discount value stay strings.
         */
        data class Product(
            @SerializedName("attributes")
            val attributes: List<Attribute>,
            @SerializedName("coupon_id")
            val couponId: String,
            @SerializedName("currency_symbol")
            val currencySymbol: String,
            @SerializedName("customer_discount_type")
            val customerDiscountType: String,
            @SerializedName("customer_discount_value")
            val customerDiscountValue: String,
            @SerializedName("feedback")
            val feedback: String,
            @SerializedName("image")
            val image: List<String>,
            @SerializedName("material_info")
            val materialInfo: String,
            @SerializedName("new_price")
            val newPrice: String,
            @SerializedName("order_qty")
            val orderQty: Int,
            @SerializedName("package_detail")
            val packageDetail: String,
            @SerializedName("product_id")
            val productId: String,
            @SerializedName("product_title")
            val productTitle: String,
            @SerializedName("rate")
            val rate: String,
            @SerializedName("short_description")
            val shortDescription: String,
            @SerializedName("sku")
            val sku: String,
            @SerializedName("unit_price")
            val unitPrice: String
        ) {
            data class Attribute(
                @SerializedName("attribute_id")
                val attributeId: String,
                @SerializedName("selected_value")
                val selectedValue: String,
                @SerializedName("sub_attributes")
                val subAttributes: List<SubAttribute>,
                @SerializedName("title")
                val title: String,
                @SerializedName("values")
                val attvalues: List<String>,
                 var isValueCheck : Boolean? = false
            ) {
                /**
                 * Mirrors Attribute: "values" maps to subvalues, and isCheck follows the same Gson
                 * and equality rules as isValueCheck.
                 */
                data class SubAttribute(
                    @SerializedName("selected_value")
                    val selectedValue: String,
                    @SerializedName("sub_attribute_id")
                    val subAttributeId: String,
                    @SerializedName("title")
                    val title: String,
                    @SerializedName("values")
                    val subvalues: List<String>,
                    var isCheck :Boolean? = false
                )
            }
        }
    }
}
