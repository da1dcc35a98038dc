/*
 * Models one collection entry from JSON: an id, photo, title, follow flag and offer title, each
 * mapped by @SerializedName. The only constructor takes title, id, photo and the follow flag, so
 * offer_title stays null on an object built that way until setOfferTitle is called.
 */
package com.drararo.model.collectionapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadCollectionApiResponse {


    @SerializedName("collection_id")
    @Expose
    private String collectionId;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Boxed Boolean, so a payload without is_follow leaves it null rather than false, and unboxing
     * that null throws NullPointerException.
     */
    @SerializedName("is_follow")
    @Expose
    private Boolean isFollow;
    @SerializedName("offer_title")
    @Expose
    private String offer_title;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Boolean getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(Boolean isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Argument order puts title before collectionId, unlike the field order, so swapping two
     * String arguments still compiles.
     */
    public PayloadCollectionApiResponse(String title, String collectionId, String photo, Boolean isFollow) {
        this.title = title;
        this.collectionId = collectionId;
        this.photo = photo;
        this.isFollow = isFollow;

    }

    public String getOfferTitle() {
        return offer_title;
    }

    /**
     * Unlike the other setters, returns the value it has just stored.
     */
    public String setOfferTitle(String offer_title) {
        this.offer_title=offer_title;
        return offer_title;
    }
}
