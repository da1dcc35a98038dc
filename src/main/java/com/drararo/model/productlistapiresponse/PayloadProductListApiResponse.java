package com.drararo.model.productlistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Prices arrive as numbers or numeric strings and are kept as strings.
 */
public class PayloadProductListApiResponse {

    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("currency_symbol")
    @Expose
    private String currencySymbol;
    @SerializedName("images")
    @Expose
    private List<String> images;
    @SerializedName("is_discount_tag")
    @Expose
    private Integer isDiscountTag;
    @SerializedName("unit_price")
    @Expose
    private String unitPrice;
    @SerializedName("new_price")
    @Expose
    private String newPrice;
    @SerializedName("old_price")
    @Expose
    private String oldPrice;

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public List<String> getImages() {
        return images;
    }

    public Integer getIsDiscountTag() {
        return isDiscountTag;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }
}
