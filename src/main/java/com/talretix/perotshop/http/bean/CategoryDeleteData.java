/*
 * Request body listing the categories to delete. It reuses the DataBean entries from
 * GetSexCategoryResult, so ids and names go back as they were received.
 */
package com.talretix.perotshop.http.bean;

import java.util.List;

public class CategoryDeleteData {

    private List<GetSexCategoryResult.ResponseJsonBean.DataBean> data;

    public List<GetSexCategoryResult.ResponseJsonBean.DataBean> getData() {
        return data;
    }

    public void setData(List<GetSexCategoryResult.ResponseJsonBean.DataBean> data) {
        this.data = data;
    }
}
