/*
 * Holds one ad entry. initAdContent fills it with fastjson from one element of the ad_promote
 * array through these setters, then passes it to the ad view, which reads it back through the
 * getters. The ints stay 0 and the strings null when the JSON lacks their keys. getFileName joins
 * adId and a key with an underscore.
 */
package com.miribex.libadphotoselect.photoselect;

public class PhotoAdObject {

    private String sourceType;
    private String adId;
    private String adTitle;
    private String adBody;
    private String adImageUrl;
    private String callAction;
    /**
     * Stays 0 when the entry has no value for it.
     */
    private int adStarRate;
    private String imageUrl;
    private String adTarget;
    private String bannerImageUrl;
    /**
     * Stays 0 when the entry has no value for it.
     */
    private int channelType;
    /**
     * fastjson binds this through setTartgetPackageName, so the property name it reads carries
     * this exact spelling.
     */
    private String tartgetPackageName;
    private String targetStartPage;
    /**
     * Snake-case properties bound through setApp_name and setCountry_name.
     */
    private String app_name;
    private String country_name;
    private String iconUrl;

    /**
     * For example, adId "a1" and key "icon" give "a1_icon". A null adId gives "null_icon", since
     * string concatenation prints null as text.
     */
    public String getFileName(String key) {
        return this.getAdId() + "_" + key;
    }

    public String getAdBody() {
        return adBody;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public int getAdStarRate() {
        return adStarRate;
    }

    public String getAdTarget() {
        return adTarget;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getCallAction() {
        return callAction;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTargetStartPage() {
        return targetStartPage;
    }

    public String getTartgetPackageName() {
        return tartgetPackageName;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getCountry_name() {
        return country_name;
    }



    public String getIconUrl() {
        return iconUrl;
    }


    public void setAdBody(String adBody) {
        this.adBody = adBody;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public void setAdStarRate(int adStarRate) {
        this.adStarRate = adStarRate;
    }

    public void setAdTarget(String adTarget) {
        this.adTarget = adTarget;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setCallAction(String callAction) {
        this.callAction = callAction;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTargetStartPage(String targetStartPage) {
        this.targetStartPage = targetStartPage;
    }

    public void setTartgetPackageName(String tartgetPackageName) {
        this.tartgetPackageName = tartgetPackageName;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }


    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

}
