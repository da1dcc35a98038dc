package com.drararo.model.selectlanguage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of get-languageslabels: label code and text pairs.
 */
public class LanguageLabelResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private List<Payload> payload;

    public Integer getCode() {
        return code;
    }

    public List<Payload> getPayload() {
        return payload;
    }

    public static class Payload {

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("value")
        @Expose
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }
}
