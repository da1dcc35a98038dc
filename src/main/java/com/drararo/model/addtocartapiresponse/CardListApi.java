/*
 * Gson model holding only an Integer code and a message string; any other keys in the reply are
 * ignored while parsing.
 */
package com.drararo.model.addtocartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of manage-cart increase, decrease, remove and change_attribute.
 */
public class CardListApi {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
