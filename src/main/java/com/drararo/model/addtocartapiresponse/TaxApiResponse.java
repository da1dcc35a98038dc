/*
 * Gson model of the tax list: payload holds a list of Tax entries, each with an id, title, type
 * and Double value read from JSON. Unlike most replies it maps no code, so a caller can only check
 * payload and its list for null. taxTotal has no key of its own and keeps its default until
 * setTaxTotal stores a computed amount.
 */
package com.drararo.model.addtocartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of get-tax.
 */
public class TaxApiResponse {

    @SerializedName("payload")
    @Expose
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {

        @SerializedName("tax")
        @Expose
        private List<Tax> tax;

        public List<Tax> getTax() {
            return tax;
        }

        /**
         * taxTotal is not sent by the server; TaxAdapter computes it.
         */
        public static class Tax {

            @SerializedName("tax_id")
            @Expose
            private String taxId;
            @SerializedName("title")
            @Expose
            private String title;
            @SerializedName("type")
            @Expose
            private String type;
            /**
             * Boxed Double: null when the value key is missing, and unboxing it then throws.
             */
            @SerializedName("value")
            @Expose
            private Double value;
            /**
             * Primitive double, so it reads 0.0 until setTaxTotal is called.
             */
            private double taxTotal;

            public String getTaxId() {
                return taxId;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public Double getValue() {
                return value;
            }

            public double getTaxTotal() {
                return taxTotal;
            }

            public void setTaxTotal(double taxTotal) {
                this.taxTotal = taxTotal;
            }
        }
    }
}
