/*
 * Holds seller_id, token, user_role and userid as strings plus statusBarHeight as an int, the same
 * shape as UserInfoData except that user_role takes the place of type.
 */
package com.talretix.perotshop.http.bean;

public class UploadWebRequestData {

    private String seller_id;
    /**
     * Being an int, it reads 0 until set; nothing here measures it, so the caller must supply it.
     */
    private int statusBarHeight;
    private String token;
    private String user_role;
    private String userid;

    public String getSeller_id() {
        return seller_id;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public String getToken() {
        return token;
    }

    public String getUser_role() {
        return user_role;
    }

    public String getUserid() {
        return userid;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
