/*
 * Request body with one password field, set before the bean is serialized.
 */
package com.talretix.perotshop.http.bean;

public class PasswordData {

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
