/*
 * Carries four text fields from a JSON payload keyed ABOUT_US, PRIVACY_POLICY,
 * TERMS_AND_CONDITIONS and RETURN_POLICY. Each key is bound by @SerializedName to a lowercase-led
 * field and exposed through a plain getter and setter pair.
 */
package com.drararo.model.cmsapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadCMSListApiResponse {

    @SerializedName("ABOUT_US")
    @Expose
    private String aBOUTUS;
    @SerializedName("PRIVACY_POLICY")
    @Expose
    private String pRIVACYPOLICY;
    @SerializedName("TERMS_AND_CONDITIONS")
    @Expose
    private String tERMSANDCONDITIONS;
    @SerializedName("RETURN_POLICY")
    @Expose
    private String rETURNPOLICY;


    public String getABOUTUS() {
        return aBOUTUS;
    }

    public void setABOUTUS(String aBOUTUS) {
        this.aBOUTUS = aBOUTUS;
    }

    public String getPRIVACYPOLICY() {
        return pRIVACYPOLICY;
    }

    public void setPRIVACYPOLICY(String pRIVACYPOLICY) {
        this.pRIVACYPOLICY = pRIVACYPOLICY;
    }

    public String getTERMSANDCONDITIONS() {
        return tERMSANDCONDITIONS;
    }

    public void setTERMSANDCONDITIONS(String tERMSANDCONDITIONS) {
        this.tERMSANDCONDITIONS = tERMSANDCONDITIONS;
    }

    public String getRETURNPOLICY() {
        return rETURNPOLICY;
    }

    public void setRETURNPOLICY(String rETURNPOLICY) {
        this.rETURNPOLICY = rETURNPOLICY;
    }

}
