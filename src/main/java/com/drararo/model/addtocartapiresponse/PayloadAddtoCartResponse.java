/*
 * Gson model of the object holding cart_id; the id is read as a string.
 */
package com.drararo.model.addtocartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadAddtoCartResponse {

    @SerializedName("cart_id")
    @Expose
    private String cartId;

    public String getCartId() {
        return cartId;
    }
}
