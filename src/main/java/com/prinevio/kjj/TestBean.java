/*
 * Carries one record's values as plain mutable fields, each read and written through its own
 * getter and setter with no checks, no derived values and no defaults beyond Java's zero, false
 * and null. Nothing links the fields to each other, so a caller that fills one, such as the
 * product id, must fill related ones such as the product name itself.
 */
package com.prinevio.kjj;

public class TestBean {

    private int newsId;
    private int productId;
    private String title;
    private String description;
    private int clickAmount;
    /**
     * Kept apart from publishTime; neither string is parsed or derived from the other here.
     */
    private String publishTimeStr;
    private boolean isConcern;
    private String productName;
    private String productImages;
    private String publishTime;
    /**
     * An int code rather than a boolean, despite its is-prefix; its values are not checked.
     */
    private int isType;
    private String images;

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getClickAmount() {
        return clickAmount;
    }

    public void setClickAmount(int clickAmount) {
        this.clickAmount = clickAmount;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    /**
     * Named isIsConcern, so bean tools that read is-prefixed boolean getters see the property as
     * isConcern, matching setIsConcern.
     */
    public boolean isIsConcern() {
        return isConcern;
    }

    public void setIsConcern(boolean isConcern) {
        this.isConcern = isConcern;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImages() {
        return productImages;
    }

    public void setProductImages(String productImages) {
        this.productImages = productImages;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getIsType() {
        return isType;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
