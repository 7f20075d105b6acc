/*
 * Holds one product's id and image url for the delete list, plus a selection flag that list code
 * reads and flips directly.
 */
package com.talretix.perotshop.http.bean;

/**
 * One product tile in the delete list. isSelect is 1 while the tile is selected, 0 otherwise.
 */
public class GoodsDeleteData {

    private String products_id;
    private String products_img_url;
    /**
     * Starts at 0, so every new tile is unselected until the user picks it.
     */
    public int isSelect = 0;

    public String getProducts_id() {
        return products_id;
    }

    public String getProducts_img_url() {
        return products_img_url;
    }

    public void setProducts_id(String products_id) {
        this.products_id = products_id;
    }

    public void setProducts_img_url(String products_img_url) {
        this.products_img_url = products_img_url;
    }
}
