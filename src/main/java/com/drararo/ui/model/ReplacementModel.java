/*
 * Gson model holding one String read from the JSON key power_val; the field and accessors keep the
 * key's underscore.
 */
package com.drararo.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReplacementModel {

    @SerializedName("power_val")
    @Expose
    private String power_val;

    public String getPower_val() {
        return power_val;
    }

    public void setPower_val(String power_val) {
        this.power_val = power_val;
    }

}
