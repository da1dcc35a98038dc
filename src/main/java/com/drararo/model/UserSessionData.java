package com.drararo.model;

/**
 * Realtime-database session node users/<customer_id>: the device token of the signed-in
 * device and the account status ("active", "inactive", "deleted").
 */
public class UserSessionData {

    private String device_id;
    private String status;

    public UserSessionData() {
    }

    public UserSessionData(String device_id, String status) {
        this.device_id = device_id;
        this.status = status;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getStatus() {
        return status;
    }
}
