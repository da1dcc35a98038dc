/*
 * Gson model of one brand: id, title, photo, offer title, a product flag and whether the user
 * follows it.
 */
package com.drararo.model.brandsresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadBrandsResponse {

    @SerializedName("brand_id")
    @Expose
    private String brandId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("offer_title")
    @Expose
    private String offerTitle;
    /**
     * Read as a String here, while the banner's is_brand_have_product key is read as a Boolean.
     */
    @SerializedName("is_brand_have_product")
    @Expose
    private String isBrandHaveProduct;
    /**
     * Boxed Boolean, null when is_follow is missing; unboxing that null throws.
     */
    @SerializedName("is_follow")
    @Expose
    private Boolean isFollow;

    /**
     * Builds a brand in code; offerTitle and isBrandHaveProduct are not set and stay null.
     */
    public PayloadBrandsResponse(String title, String brandId, String photo, Boolean isFollow) {
        this.title = title;
        this.brandId = brandId;
        this.photo = photo;
        this.isFollow = isFollow;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public String getIsBrandHaveProduct() {
        return isBrandHaveProduct;
    }

    public Boolean getIsFollow() {
        return isFollow;
    }
}
