/*
 * Holds a phone number and an smstype as strings; neither is checked for format, and both stay
 * null until set.
 */
package com.talretix.perotshop.http.bean;

public class VerCodeData {

    private String phonenumber;
    private String smstype;

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getSmstype() {
        return smstype;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setSmstype(String smstype) {
        this.smstype = smstype;
    }
}
