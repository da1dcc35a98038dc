package com.drararo.model.manageaddressapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One city of the address form spinner. The constructor builds the "select" placeholder row;
 * of its arguments it keeps only the id string and the name.
 */
public class PayloadCityApiResponse {

    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("city_name")
    @Expose
    private String cityName;

    public PayloadCityApiResponse(int id, String cityId, String stateId, String cityName, String status, String createdAt, String updatedAt) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
