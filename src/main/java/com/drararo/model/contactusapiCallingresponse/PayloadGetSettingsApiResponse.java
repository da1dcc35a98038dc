package com.drararo.model.contactusapiCallingresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadGetSettingsApiResponse {


    @SerializedName("contact_email")
    @Expose
    private String contactEmail;
    @SerializedName("company_address")
    @Expose
    private String companyAddress;
    @SerializedName("contact_phone_number")
    @Expose
    private String contactPhoneNumber;
    /**
     * Kept apart from contact_phone_number: the two keys fill independent fields, and neither
     * falls back to the other when missing.
     */
    @SerializedName("support_phone_number")
    @Expose
    private String supportPhoneNumber;
    @SerializedName("facebook_url")
    @Expose
    private String facebookUrl;
    @SerializedName("instagram_url")
    @Expose
    private String instagramUrl;
    @SerializedName("twitter_url")
    @Expose
    private String twitterUrl;
    /**
     * Text is stored exactly as received, with no formatting applied.
     */
    @SerializedName("copy_right_text")
    @Expose
    private String copyRightText;
    /**
     * apple_store and google_playstore are held as raw strings, and nothing here checks that they
     * form valid links.
     */
    @SerializedName("apple_store")
    @Expose
    private String appleStore;
    @SerializedName("google_playstore")
    @Expose
    private String googlePlaystore;

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public String getSupportPhoneNumber() {
        return supportPhoneNumber;
    }

    public void setSupportPhoneNumber(String supportPhoneNumber) {
        this.supportPhoneNumber = supportPhoneNumber;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        this.instagramUrl = instagramUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getCopyRightText() {
        return copyRightText;
    }

    public void setCopyRightText(String copyRightText) {
        this.copyRightText = copyRightText;
    }

    public String getAppleStore() {
        return appleStore;
    }

    public void setAppleStore(String appleStore) {
        this.appleStore = appleStore;
    }

    public String getGooglePlaystore() {
        return googlePlaystore;
    }

    public void setGooglePlaystore(String googlePlaystore) {
        this.googlePlaystore = googlePlaystore;
    }

}
