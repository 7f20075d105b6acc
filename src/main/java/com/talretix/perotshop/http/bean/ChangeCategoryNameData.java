/*
 * One renamed category: the int id of an existing category paired with its new name.
 */
package com.talretix.perotshop.http.bean;

/**
 * category_id is an int, the same type as in GetSexCategoryResult.ResponseJsonBean.DataBean.
 */
public class ChangeCategoryNameData {

    /**
     * Stays 0 if never set; the bean does not reject that value.
     */
    private int category_id;
    private String category_name;

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
