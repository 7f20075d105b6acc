/*
 * Holds one seller_id string, with the snake_case name kept in its accessors.
 */
package com.talretix.perotshop.http.bean;

public class SellerId {

    private String seller_id;

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }
}
