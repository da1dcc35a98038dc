/*
 * Gson model that keeps only the Integer code of the favorite change reply; other keys are
 * ignored.
 */
package com.drararo.model.favoriteproductapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of favorite-manage.
 */
public class FavotiteProductApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;

    public Integer getCode() {
        return code;
    }
}
