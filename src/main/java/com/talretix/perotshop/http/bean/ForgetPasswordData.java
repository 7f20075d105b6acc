/*
 * Request body for resetting a password: phone number, new password and a code, all sent as
 * strings.
 */
package com.talretix.perotshop.http.bean;

public class ForgetPasswordData {

    private String phonenumber;
    private String password;
    private String code;

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
