/*
 * Gson model for four price figures, each kept as the String read from the JSON keys sub_total,
 * tex, delivery_charge and grand_total. @Expose matters only when Gson is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.drararo.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceData {

    @SerializedName("sub_total")
    @Expose
    private String subTotal;
    /**
     * The JSON key is spelled tex, and the Java field follows that spelling.
     */
    @SerializedName("tex")
    @Expose
    private String tex;
    @SerializedName("delivery_charge")
    @Expose
    private String deliveryCharge;
    @SerializedName("grand_total")
    @Expose
    private String grandTotal;

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getTex() {
        return tex;
    }

    public void setTex(String tex) {
        this.tex = tex;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

}
