/*
 * Gson model of a sub-category list: an Integer code and a list of id and title pairs, filled from
 * JSON or built in code through the Payload constructor.
 */
package com.drararo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategoryApiResponse {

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

        @SerializedName("sub_category_id")
        @Expose
        private String subCategoryId;
        @SerializedName("title")
        @Expose
        private String title;

        /**
         * Builds a row without JSON; Gson fills the same two fields by reflection when it parses,
         * so both paths give the same getters.
         */
        public Payload(String subCategoryId, String title) {
            this.subCategoryId = subCategoryId;
            this.title = title;
        }

        public String getSubCategoryId() {
            return subCategoryId;
        }

        public String getTitle() {
            return title;
        }
    }
}
