/*
 * Maps a product list reply through fastjson: code, message and time sit at the top, and
 * response_json wraps a data array whose items become DataBean entries with an id, an image URL
 * and a time, all as strings. Reach an item through getResponse_json().getData(), checking for
 * null at each step, since an absent key leaves its field null.
 */
package com.talretix.perotshop.http.bean;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.List;

@JSONType
public class ProductsListResult {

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
         * Holds the data array in order; an empty JSON array gives an empty list, while a missing
         * key leaves this null.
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

            private String products_id;
            private String products_img_url;
            /**
             * products_time is a string as received; no date parsing happens here.
             */
            private String products_time;

            public String getProducts_id() {
                return products_id;
            }

            public String getProducts_img_url() {
                return products_img_url;
            }

            public String getProducts_time() {
                return products_time;
            }

            public void setProducts_id(String products_id) {
                this.products_id = products_id;
            }

            public void setProducts_img_url(String products_img_url) {
                this.products_img_url = products_img_url;
            }

            public void setProducts_time(String products_time) {
                this.products_time = products_time;
            }

        }
    }
}
