/*
 * Write-only Gson model that serializes to an object with tax_id and tax_value keys; both are
 * strings, so a numeric amount must be turned into text before it is set.
 */
package com.drararo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the separated_tax JSON sent with place-order.
 */
public class TaxJosn {

    @SerializedName("tax_id")
    @Expose
    private String taxId;
    @SerializedName("tax_value")
    @Expose
    private String taxValue;

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setTaxValue(String taxValue) {
        this.taxValue = taxValue;
    }
}
