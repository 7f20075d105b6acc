/*
 * Holds parent_id, sex, type, seller_id and user_role as strings, with setters listed before
 * getters and snake_case names kept in both.
 */
package com.talretix.perotshop.http.bean;

public class SexCategoryData {

    /**
     * No field has a default, so any property left unset stays null, and nothing here checks the
     * values given.
     */
    private String parent_id;
    private String sex;
    private String type;
    private String seller_id;
    private String user_role;

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getUser_role() {
        return user_role;
    }
}
