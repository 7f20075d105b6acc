/*
 * Request body for adding a sub-account under a seller. It carries the seller id, the new
 * account's phone number, a code and a password, all as strings with no checks, and is read
 * through its getters when serialized.
 */
package com.talretix.perotshop.http.bean;

public class SubAccountData {

    private String seller_id;
    private String phonenumber;
    private String code;
    private String password;

    public String getSeller_id() {
        return seller_id;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
