/*
 * Gson model with one field, read from the JSON key "color"; getColor returns it, or null when
 * absent.
 */
package com.drararo.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ColourModel {

    @SerializedName("color")
    @Expose
    private String color;

    public String getColor() {
        return color;
    }
}
