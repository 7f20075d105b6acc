/*
 * Request body holding the phone number and password for a login. Both fields start null and
 * nothing here checks them, so callers decide what counts as empty.
 */
package com.talretix.perotshop.http.bean;

/**
 * Both empty asks the server to check the saved userid and token instead.
 */
public class LoginData {

    private String phonenumber;
    private String password;

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
