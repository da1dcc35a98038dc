package com.drararo.model.manageaddressapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One state of the address form spinner. The constructor builds the "select" placeholder row;
 * of its arguments it keeps only the id string and the name.
 */
public class PayloadStateApiResponse {

    @SerializedName("state_id")
    @Expose
    private String stateId;
    @SerializedName("state_name")
    @Expose
    private String stateName;

    public PayloadStateApiResponse(int id, String stateId, String countryId, String stateName, String stateCode, String status, String createdAt, String updatedAt) {
        this.stateId = stateId;
        this.stateName = stateName;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }
}
