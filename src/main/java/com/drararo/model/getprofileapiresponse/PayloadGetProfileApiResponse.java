/*
 * Gson model of the signed-in user's profile: identity and contact fields, the country's id, title
 * and flag, and four setting switches. Every value is kept as a string, so nothing is converted
 * while parsing and a missing key simply leaves null. Only getters exist, so the object is read
 * exactly as parsed.
 */
package com.drararo.model.getprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * notification, default_language, order_status_update and following are "1"/"0" strings.
 */
public class PayloadGetProfileApiResponse {

    /**
     * customer_id is a string here as in the sign-in payload, so ids from the two replies compare
     * with equals.
     */
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * mobile and mobile_country_code are separate keys, so a full number needs both.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("mobile_country_code")
    @Expose
    private String mobileCountryCode;
    @SerializedName("photo")
    @Expose
    private String photo;
    /**
     * country_id is a string id; country_title and country_flag below describe the same country as
     * given by the server.
     */
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("country_title")
    @Expose
    private String countryTitle;
    @SerializedName("country_flag")
    @Expose
    private String countryFlag;
    /**
     * Compare a switch with "1".equals(value), so a missing key, which leaves null, does not
     * throw.
     */
    @SerializedName("notification")
    @Expose
    private String notification;
    @SerializedName("default_language")
    @Expose
    private String defaultLanguage;
    @SerializedName("order_status_update")
    @Expose
    private String orderStatusUpdate;
    /**
     * following is a profile-level switch, separate from the per-brand is_follow flags.
     */
    @SerializedName("following")
    @Expose
    private String following;

    public String getCustomerId() {
        return customerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryTitle() {
        return countryTitle;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public String getNotification() {
        return notification;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public String getOrderStatusUpdate() {
        return orderStatusUpdate;
    }

    public String getFollowing() {
        return following;
    }
}
