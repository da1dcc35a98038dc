package com.drararo.model.productlistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chosen attribute in the product_attributes JSON sent to the server.
 */
public class AttributJosn {

    @SerializedName("attribute_id")
    @Expose
    private String attributeId;
    @SerializedName("value")
    @Expose
    private String value;

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
