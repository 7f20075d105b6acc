/*
 * Holds seller_id, token, type and userid as strings and statusBarHeight as an int, each exposed
 * through a plain getter and setter.
 */
package com.talretix.perotshop.http.bean;

public class UserInfoData {

    private String seller_id;
    /**
     * Being an int, it is 0 until set; this class does not read the height from the system itself.
     */
    private int statusBarHeight;//系统状态栏高度
    private String token;
    private String type;
    private String userid;//用户id

    public String getSeller_id() {
        return seller_id;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
