/*
 * Holds the new and old password strings with an otheruserid and a type, all as text with
 * snake_case accessor names.
 */
package com.talretix.perotshop.http.bean;

public class ResetPasswordData {
    /**
     * The passwords are plain String fields; this class neither masks nor checks them, and each
     * stays null until set.
     */
    private String new_password;
    private String old_password;
    private String otheruserid;
    private String type;

    public String getNew_password() {
        return new_password;
    }

    public String getOld_password() {
        return old_password;
    }

    public String getOtheruserid() {
        return otheruserid;
    }

    public String getType() {
        return type;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setOtheruserid(String otheruserid) {
        this.otheruserid = otheruserid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
