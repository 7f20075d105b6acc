/*
 * Request body for a paged VIP query. page and pagenum are strings, but user_id is an int, so it
 * is serialized as a number. An unset user_id goes out as 0 rather than being left out.
 */
package com.talretix.perotshop.http.bean;

public class GetVipData {

    private String page;
    private String pagenum;
    private String seller_id;
    private int user_id;

    public String getPage() {
        return page;
    }

    public String getPagenum() {
        return pagenum;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagenum(String pagenum) {
        this.pagenum = pagenum;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
