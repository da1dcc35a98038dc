/*
 * Gson model of one banner: a photo and title, the redirect_type and redirect_id strings, and two
 * flags on whether the target has products.
 */
package com.drararo.model.bannerlistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadBannerListResponse {

    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("redirect_type")
    @Expose
    private String redirectType;
    @SerializedName("redirect_id")
    @Expose
    private String redirectId;
    @SerializedName("is_category_have_product")
    @Expose
    private String isCategoryHaveProduct;
    /**
     * This flag is a Boolean while is_category_have_product above is a String, so the two are
     * tested in different ways; a null here throws if unboxed.
     */
    @SerializedName("is_brand_have_product")
    @Expose
    private Boolean isBrandHaveProduct;

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public String getRedirectId() {
        return redirectId;
    }

    public String getIsCategoryHaveProduct() {
        return isCategoryHaveProduct;
    }

    public Boolean getIsBrandHaveProduct() {
        return isBrandHaveProduct;
    }
}
