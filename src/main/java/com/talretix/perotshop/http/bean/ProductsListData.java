/*
 * Holds the string parameters of a product list query: category, seller, sex, user role, the is-
 * flags and paging values. Every property, even the flags and page numbers, is a String with no
 * default, so each one is null until set and carries whatever text the caller puts in.
 */
package com.talretix.perotshop.http.bean;

public class ProductsListData {

    private String category_id;
    /**
     * The is- flags are Strings, not booleans, so the text used for true and false is up to the
     * caller; nothing here converts them.
     */
    private String isFat;
    private String isMid;
    private String isOld;
    private String isSlim;
    private String isStd;
    private String isYoung;
    /**
     * page and pagenum are text as well; a caller holding ints must convert them, for example 2
     * becomes "2", and no range is checked.
     */
    private String page;
    private String pagenum;
    private String seller_id;
    private String sex;
    private String user_role;

    public String getCategory_id() {
        return category_id;
    }

    public String getIsFat() {
        return isFat;
    }

    public String getIsMid() {
        return isMid;
    }

    public String getIsOld() {
        return isOld;
    }

    public String getIsSlim() {
        return isSlim;
    }

    public String getIsStd() {
        return isStd;
    }

    public String getIsYoung() {
        return isYoung;
    }

    public String getPage() {
        return page;
    }

    public String getPagenum() {
        return pagenum;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getSex() {
        return sex;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setIsFat(String isFat) {
        this.isFat = isFat;
    }

    public void setIsMid(String isMid) {
        this.isMid = isMid;
    }

    public void setIsOld(String isOld) {
        this.isOld = isOld;
    }

    public void setIsSlim(String isSlim) {
        this.isSlim = isSlim;
    }

    public void setIsStd(String isStd) {
        this.isStd = isStd;
    }

    public void setIsYoung(String isYoung) {
        this.isYoung = isYoung;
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

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }
}
