/*
 * Response shape for a shop's products, filled by fastjson from the JSON reply. The top level
 * holds the status code, message and time as strings. response_json wraps a list of DataBean
 * entries, each with a product's name, image url and target url. The nested classes are static, so
 * each can be created on its own without an outer instance.
 */
package com.talretix.perotshop.http.bean;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.List;

@JSONType
public class ShopProductsResult {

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
         * Null when the reply has no data array; an empty array gives an empty list instead.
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

            private String default_imgurl;
            private String name;
            /**
             * Passed through untouched; nothing here checks that it is a well-formed url.
             */
            private String target_url;

            public String getDefault_imgurl() {
                return default_imgurl;
            }

            public String getName() {
                return name;
            }

            public String getTarget_url() {
                return target_url;
            }

            public void setDefault_imgurl(String default_imgurl) {
                this.default_imgurl = default_imgurl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTarget_url(String target_url) {
                this.target_url = target_url;
            }
        }
    }
}
