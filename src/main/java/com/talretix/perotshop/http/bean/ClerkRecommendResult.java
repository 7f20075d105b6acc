/*
 * fastjson maps the recommend-list reply into this bean: a status code, a message, a time, and a
 * response_json holding the list of recommended outfits. Any field missing from the reply stays
 * null, so code, message, response_json and the data list may all be null.
 */
package com.talretix.perotshop.http.bean;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.List;

@JSONType
public class ClerkRecommendResult {

    private String code;
    private String message;
    private ResponseJsonBean response_json;
    private String time;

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

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse_json(ResponseJsonBean response_json) {
        this.response_json = response_json;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @JSONType
    public static class ResponseJsonBean {

        /**
         * Null when the reply has no data array. An empty array gives an empty list.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        @JSONType
        public static class DataBean {

            private String outfit_url;
            /**
             * The item's only int field, so a missing value reads as 0 rather than null.
             */
            private int outfit_userRole;
            /**
             * outfit_count is text, so counting or sorting by it needs parsing first.
             */
            private String outfit_count;
            /**
             * The time stays the string the server sent; no date parsing happens here.
             */
            private String outfit_recommend_time;

            public String getOutfit_url() {
                return outfit_url;
            }

            public int getOutfit_userRole() {
                return outfit_userRole;
            }

            public String getOutfit_count() {
                return outfit_count;
            }

            public String getOutfit_recommend_time() {
                return outfit_recommend_time;
            }

            public void setOutfit_url(String outfit_url) {
                this.outfit_url = outfit_url;
            }

            public void setOutfit_userRole(int outfit_userRole) {
                this.outfit_userRole = outfit_userRole;
            }

            public void setOutfit_count(String outfit_count) {
                this.outfit_count = outfit_count;
            }

            public void setOutfit_recommend_time(String outfit_recommend_time) {
                this.outfit_recommend_time = outfit_recommend_time;
            }
        }
    }
}
