/*
 * Request body wrapping a list of renamed categories under data, one ChangeCategoryNameData per
 * change.
 */
package com.talretix.perotshop.http.bean;

import java.util.List;

public class CategorySaveData {

    private List<ChangeCategoryNameData> data;

    public List<ChangeCategoryNameData> getData() {
        return data;
    }

    public void setData(List<ChangeCategoryNameData> data) {
        this.data = data;
    }
}
