/*
 * Holds a text label and an image id, with getters and setters.
 */
package com.drararo.ui.model;

public class ItemData {
    private String planCategorytext = "";
    /**
     * A boxed Integer, so the no-argument constructor leaves it null while the text stays empty.
     */
    Integer imageId;
    public ItemData() {
    }

    public ItemData(String planCategorytext,Integer imageId) {
        this.planCategorytext = planCategorytext;
        this.imageId = imageId;

    }
    public String getPlanCategorytext() {
        return planCategorytext;
    }

    public void setPlanCategorytext(String planCategorytext) {
        this.planCategorytext = planCategorytext;
    }
    public Integer getImageId() {
        return imageId;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }
}
