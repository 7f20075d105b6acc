/*
 * Request body for adding a category: the new name and the seller it belongs to, both sent as
 * strings under their snake_case field names.
 */
package com.talretix.perotshop.http.bean;

public class AddCategoryData {

    private String category_name;
    private String seller_id;

    public String getCategory_name() {
        return category_name;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }
}
