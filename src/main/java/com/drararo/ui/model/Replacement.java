/*
 * Gson model holding one String read from the JSON key replace, with a getter and a setter.
 */
package com.drararo.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Replacement {

    @SerializedName("replace")
    @Expose
    private String replace;

    public String getReplace() {
        return replace;
    }

    public void setReplace(String replace) {
        this.replace = replace;
    }

}
