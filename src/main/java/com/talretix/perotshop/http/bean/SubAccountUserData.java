/*
 * Holds one otheruserid as an int, which reads 0 until it is set.
 */
package com.talretix.perotshop.http.bean;

public class SubAccountUserData {

    private int otheruserid;

    public int getOtheruserid() {
        return otheruserid;
    }

    public void setOtheruserid(int otheruserid) {
        this.otheruserid = otheruserid;
    }
}
