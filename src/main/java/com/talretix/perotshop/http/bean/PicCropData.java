/*
 * Holds the local state of one picture: its index, upload state, local file path, labels and the
 * id and name of the linked goods, with the upload state meant to be one of the three constants
 * declared here.
 */
package com.talretix.perotshop.http.bean;

public class PicCropData {
    public static final int NOT_UPLOAD = 1;     //没有上传
    public static final int IN_UPLOAD = 2;      //正在上传
    public static final int UPLOADED = 3;       //已经上传

    private int index;
    /**
     * The setter takes any int; a new instance starts at 0, which matches none of NOT_UPLOAD,
     * IN_UPLOAD or UPLOADED, so set it before comparing.
     */
    private int isUpload;                       //上传状态
    private String filePath;                    //图片本地地址
    private String labels;
    private String linkGoods;                   //链接商品id
    private String linkName;                    //链接商品name

    public String getFilePath() {
        return filePath;
    }

    public int getIndex() {
        return index;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public String getLabels() {
        return labels;
    }

    public String getLinkGoods() {
        return linkGoods;
    }

    public String getLinkName() {
        return linkName;
    }


    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLinkGoods(String linkGoods) {
        this.linkGoods = linkGoods;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }
}
