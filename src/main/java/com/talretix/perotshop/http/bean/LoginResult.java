/*
 * Maps the login response through fastjson: the outer object holds code, message, time and a
 * nested response_json object, and the static nested ResponseJsonBean receives that object's
 * account and profile values. Fastjson finds each property through the getter and setter pairs, so
 * the property names, underscores included, must stay equal to the JSON keys. Every leaf value,
 * including ones that look numeric or flag-like, is kept as a String, and any key missing from the
 * JSON leaves its field null.
 */
package com.talretix.perotshop.http.bean;

import com.alibaba.fastjson.annotation.JSONType;

@JSONType
public class LoginResult {

    /**
     * code is a String, so any check on it compares text, not numbers.
     */
    private String code;
    private String message;
    /**
     * Holds the nested object under the key response_json; it stays null when that key is absent,
     * so check it for null before reading its fields.
     */
    private ResponseJsonBean response_json;
    private String time;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The setter keeps the underscore so the derived property name is response_json, equal to the
     * JSON key.
     */
    public void setResponse_json(ResponseJsonBean response_json) {
        this.response_json = response_json;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResponseJsonBean getResponse_json() {
        return response_json;
    }

    public String getTime() {
        return time;
    }

    @JSONType
    public static class ResponseJsonBean {

        /**
         * Nothing in this class checks or defaults these fields, so each one stays null unless the
         * response supplies it.
         */
        private String buyerlv;
        private String user_role;
        private String usersex;
        private String birthday;
        private String city;
        private String nickname;
        /**
         * isbuyer and ishead are strings, not booleans, so callers must compare the exact text
         * received.
         */
        private String isbuyer;
        private String sina;
        /**
         * seller_id and userid are separate string fields; nothing here relates one to the other.
         */
        private String seller_id;
        private String contact;
        private String phonenumber;
        private String weixin;
        private String qq;
        private String contactnumber;
        private String signature;
        private String headimage;
        /**
         * The muse and other Url fields hold strings as received; nothing here checks that they
         * are well-formed URLs.
         */
        private String museUploadHomeUrl;
        private String museShareUrl;
        private String museShareTitle;
        private String museShareLogo;
        private String museShareContent;
        private String ishead;
        private String userid;
        private String statisticsHomeUrl;
        private String commonProblemUrl;
        /**
         * token is only held here as received; keeping it for later use is left to whoever reads
         * it.
         */
        private String token;

        public void setBuyerlv(String buyerlv) {
            this.buyerlv = buyerlv;
        }

        public void setUser_role(String user_role) {
            this.user_role = user_role;
        }

        public void setUsersex(String usersex) {
            this.usersex = usersex;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setIsbuyer(String isbuyer) {
            this.isbuyer = isbuyer;
        }

        public void setSina(String sina) {
            this.sina = sina;
        }


        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setContactnumber(String contactnumber) {
            this.contactnumber = contactnumber;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public void setMuseUploadHomeUrl(String museUploadHomeUrl) {
            this.museUploadHomeUrl = museUploadHomeUrl;
        }

        public void setMuseShareUrl(String museShareUrl) {
            this.museShareUrl = museShareUrl;
        }

        public void setMuseShareTitle(String museShareTitle) {
            this.museShareTitle = museShareTitle;
        }

        public void setMuseShareLogo(String museShareLogo) {
            this.museShareLogo = museShareLogo;
        }

        public void setMuseShareContent(String museShareContent) {
            this.museShareContent = museShareContent;
        }

        public void setIshead(String ishead) {
            this.ishead = ishead;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setStatisticsHomeUrl(String statisticsHomeUrl) {
            this.statisticsHomeUrl = statisticsHomeUrl;
        }

        public void setCommonProblemUrl(String commonProblemUrl) {
            this.commonProblemUrl = commonProblemUrl;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getBuyerlv() {
            return buyerlv;
        }

        public String getUser_role() {
            return user_role;
        }

        public String getUsersex() {
            return usersex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCity() {
            return city;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIsbuyer() {
            return isbuyer;
        }


        public String getSina() {
            return sina;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getContact() {
            return contact;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getQq() {
            return qq;
        }

        public String getContactnumber() {
            return contactnumber;
        }

        public String getSignature() {
            return signature;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getMuseUploadHomeUrl() {
            return museUploadHomeUrl;
        }

        public String getMuseShareUrl() {
            return museShareUrl;
        }

        public String getMuseShareTitle() {
            return museShareTitle;
        }

        public String getMuseShareLogo() {
            return museShareLogo;
        }

        public String getMuseShareContent() {
            return museShareContent;
        }

        public String getIshead() {
            return ishead;
        }

        public String getUserid() {
            return userid;
        }

        public String getStatisticsHomeUrl() {
            return statisticsHomeUrl;
        }

        public String getCommonProblemUrl() {
            return commonProblemUrl;
        }

        public String getToken() {
            return token;
        }

    }
}
