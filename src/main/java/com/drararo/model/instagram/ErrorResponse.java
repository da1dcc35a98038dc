/*
 * Gson model of a failed request's body: the nested error object carries the message, so check
 * getError() for null before calling getMessage().
 */
package com.drararo.model.instagram;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body {"error": {"message": "..."}} of a failed request.
 */
public class ErrorResponse {

    @SerializedName("error")
    @Expose
    private Error error;

    public Error getError() {
        return error;
    }

    public static class Error {

        @SerializedName("message")
        @Expose
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
