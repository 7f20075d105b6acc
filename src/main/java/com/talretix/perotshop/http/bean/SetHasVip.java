/*
 * Holds memberIds as a single String, user_id as an int and seller_id as a String, so the two ids
 * use different types and user_id reads 0 until set.
 */
package com.talretix.perotshop.http.bean;

public class SetHasVip {

    private String memberIds;
    private int user_id;
    private String seller_id;

    public String getMemberIds() {
        return memberIds;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setMemberIds(String memberIds) {
        this.memberIds = memberIds;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }
}
