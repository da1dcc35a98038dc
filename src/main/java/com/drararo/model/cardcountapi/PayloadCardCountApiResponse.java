/*
 * Holds one JSON field, cart_count, which Gson maps into a nullable Integer that the getter and
 * setter read and replace directly.
 */
package com.drararo.model.cardcountapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadCardCountApiResponse {

    @SerializedName("cart_count")
    @Expose
    private Integer cartCount;


    public Integer getCartCount() {
        return cartCount;
    }

    public void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

}
