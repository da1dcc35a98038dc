package com.drararo.model.faqapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * onclick is not sent by the server; FaqAdapter keeps the expanded state in it.
 */
public class PayloadFaqApiResponse {

    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer")
    @Expose
    private String answer;
    private Boolean onclick = false;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public Boolean getonclick() {
        return onclick;
    }

    public void setonclick(boolean onclick) {
        this.onclick = onclick;
    }
}
