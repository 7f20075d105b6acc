/*
 * Request body for one page of the shop list; both paging values are sent as strings.
 */
package com.talretix.perotshop.http.bean;

public class GetShopsListData {

    private String page;
    private String pagenum;

    public String getPage() {
        return page;
    }

    public String getPagenum() {
        return pagenum;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagenum(String pagenum) {
        this.pagenum = pagenum;
    }
}
