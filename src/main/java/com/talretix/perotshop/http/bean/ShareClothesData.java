/*
 * Holds one outfit_id string, with its snake_case name kept in the accessors.
 */
package com.talretix.perotshop.http.bean;

public class ShareClothesData {

    private String outfit_id;

    public String getOutfit_id() {
        return outfit_id;
    }

    public void setOutfit_id(String outfit_id) {
        this.outfit_id = outfit_id;
    }
}
