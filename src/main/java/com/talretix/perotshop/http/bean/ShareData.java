/*
 * Holds the fields of one share action: category, image URL, outfit_id, share platform, target URL
 * and user name, all as strings.
 */
package com.talretix.perotshop.http.bean;

public class ShareData {

    private String category;
    private String imgUrl;
    /**
     * outfit_id keeps its snake_case form while the other properties are camelCase, so
     * accessor-derived keys mix both styles; imgUrl and targetUrl are not checked as URLs.
     */
    private String outfit_id;
    private String sharePlatform;
    private String targetUrl;
    private String userName;

    public String getCategory() {
        return category;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOutfit_id() {
        return outfit_id;
    }

    public String getSharePlatform() {
        return sharePlatform;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOutfit_id(String outfit_id) {
        this.outfit_id = outfit_id;
    }

    public void setSharePlatform(String sharePlatform) {
        this.sharePlatform = sharePlatform;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
