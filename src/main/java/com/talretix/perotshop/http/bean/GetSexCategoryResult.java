/*
 * fastjson bean for the category-list reply: code, message and time as strings, plus a
 * response_json listing categories. Each category has an int id, a name and an int count.
 */
package com.talretix.perotshop.http.bean;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.List;

/**
 * category_id is an int: the category editor keys renamed categories by it.
 */
@JSONType
public class GetSexCategoryResult {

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
         * Null when the reply has no data array, so callers must check for null before iterating.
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

            /**
             * A missing id reads as 0. This same DataBean is sent back inside CategoryDeleteData.
             */
            private int category_id;
            private String category_name;
            /**
             * An int, so a missing count reads as 0 rather than null.
             */
            private int count;

            public int getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public int getCount() {
                return count;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
