/*
 * Gson model with one field, read from the JSON key "name"; getName returns it, or null when
 * absent.
 */
package com.drararo.ui.model.brandModelResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datas {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
