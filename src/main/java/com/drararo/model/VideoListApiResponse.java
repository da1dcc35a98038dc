/*
 * Gson model of a video list: an Integer code and a list of entries, each a video url paired with
 * its thumbnail url, both plain strings.
 */
package com.drararo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * Null, not empty, when the reply has no payload key, so guard before iterating.
     */
    @SerializedName("payload")
    @Expose
    private List<Payload> payload;

    public Integer getCode() {
        return code;
    }

    public List<Payload> getPayload() {
        return payload;
    }

    public static class Payload {

        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("thumbnail_url")
        @Expose
        private String thumbnailUrl;

        public String getUrl() {
            return url;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }
}
