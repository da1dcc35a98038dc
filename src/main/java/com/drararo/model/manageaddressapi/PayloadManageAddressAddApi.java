package com.drararo.model.manageaddressapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * click is not sent by the server; it marks the address picked in the list.
 */
public class PayloadManageAddressAddApi {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("address_id")
    @Expose
    private String addressId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("state_id")
    @Expose
    private String stateId;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("country_title")
    @Expose
    private String countryTitle;
    @SerializedName("state_title")
    @Expose
    private String stateTitle;
    @SerializedName("city_title")
    @Expose
    private String cityTitle;
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("iso2_code")
    @Expose
    private String iso2Code;
    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("floor_no")
    @Expose
    private String floorNo;
    @SerializedName("building")
    @Expose
    private String building;
    @SerializedName("flat_no")
    @Expose
    private String flatNo;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("civil_id")
    @Expose
    private String civilId;
    @SerializedName("is_primary")
    @Expose
    private Integer isPrimary;
    private Boolean click;

    public Integer getId() {
        return id;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getName() {
        return name;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getStateId() {
        return stateId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getCountryTitle() {
        return countryTitle;
    }

    public String getStateTitle() {
        return stateTitle;
    }

    public String getCityTitle() {
        return cityTitle;
    }

    public String getFlag() {
        return flag;
    }

    public String getIso2Code() {
        return iso2Code;
    }

    public String getBlock() {
        return block;
    }

    public String getStreet() {
        return street;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public String getBuilding() {
        return building;
    }

    public String getFlatNo() {
        return flatNo;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getCivilId() {
        return civilId;
    }

    public Integer getIsPrimary() {
        return isPrimary;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
