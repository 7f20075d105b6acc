/*
 * Plain mutable holder for the string properties of one goods entry: its age range, category,
 * image URLs, seller, sex, shape, tag and user role. The getters and setters keep the snake_case
 * names, so a mapper that derives keys from them uses age_sec, category_id and so on unchanged.
 */
package com.talretix.perotshop.http.bean;

public class PostGoodsData {

    private String age_sec; //年龄段
    private String category_id; //服装分类id
    /**
     * The image URLs are kept in separate fields; nothing here fills one from another, so each
     * must be set on its own or it stays null.
     */
    private String img_cut_url;
    private String img_shop_url;
    private String img_suo_url;
    private String img_url;
    private String seller_id;
    private String sex;
    /**
     * shape, sex and tag are free strings; this class enforces no set of allowed values.
     */
    private String shape;
    private String tag;
    private String user_role;

    public String getAge_sec() {
        return age_sec;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getImg_cut_url() {
        return img_cut_url;
    }

    public String getImg_shop_url() {
        return img_shop_url;
    }

    public String getImg_suo_url() {
        return img_suo_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getSex() {
        return sex;
    }

    public String getShape() {
        return shape;
    }

    public String getTag() {
        return tag;
    }

    public String getUser_role() {
        return user_role;
    }


    public void setAge_sec(String age_sec) {
        this.age_sec = age_sec;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setImg_cut_url(String img_cut_url) {
        this.img_cut_url = img_cut_url;
    }

    public void setImg_shop_url(String img_shop_url) {
        this.img_shop_url = img_shop_url;
    }

    public void setImg_suo_url(String img_suo_url) {
        this.img_suo_url = img_suo_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }
}
