/*
 * Gson model of one category: id, title, back photo and a product flag, all strings, filled from
 * JSON or built in code.
 */
package com.drararo.model.categioryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadCategoryApiResponse {

    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("back_photo")
    @Expose
    private String backPhoto;
    /**
     * A string flag rather than a Boolean, so compare its text instead of unboxing it.
     */
    @SerializedName("is_category_have_product")
    @Expose
    private String isCategoryHaveProduct;

    /**
     * Takes title before categoryId, the reverse of the field order, so swapped arguments still
     * compile without warning.
     */
    public PayloadCategoryApiResponse(String title, String categoryId, String backPhoto, String isCategoryHaveProduct) {
        this.title = title;
        this.categoryId = categoryId;
        this.backPhoto = backPhoto;
        this.isCategoryHaveProduct = isCategoryHaveProduct;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getBackPhoto() {
        return backPhoto;
    }

    public String getIsCategoryHaveProduct() {
        return isCategoryHaveProduct;
    }
}
