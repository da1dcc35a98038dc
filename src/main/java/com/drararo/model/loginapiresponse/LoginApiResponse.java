package com.drararo.model.loginapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of login; payload is the signed-in user, as in register and verifyOTP.
 */
public class LoginApiResponse {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("payload")
    @Expose
    private Payload payload;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {

        @SerializedName("customer_id")
        @Expose
        private String customerId;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobile_country_code")
        @Expose
        private String mobileCountryCode;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("photo")
        @Expose
        private String photo;
        @SerializedName("token")
        @Expose
        private String token;

        public String getCustomerId() {
            return customerId;
        }

        public String getUserName() {
            return userName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getEmail() {
            return email;
        }

        public String getMobileCountryCode() {
            return mobileCountryCode;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPhoto() {
            return photo;
        }

        public String getToken() {
            return token;
        }
    }
}
