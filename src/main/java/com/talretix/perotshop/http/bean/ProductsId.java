/*
 * Holds one products_id, kept as text rather than a number.
 */
package com.talretix.perotshop.http.bean;

public class ProductsId {

    private String products_id;

    public void setProducts_id(String products_id) {
        this.products_id = products_id;
    }

    public String getProducts_id() {
        return products_id;
    }
}
