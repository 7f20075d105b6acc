/*
 * fastjson bean for the sub-account list reply: code, message and time as strings, and a
 * response_json whose data list holds one entry per sub-account. Each entry has an int userid, a
 * phone number and a nick name.
 */
package com.talretix.perotshop.http.bean;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.List;

/**
 * userid is an int: it is handed on as an int extra.
 */
@JSONType
public class GetSubAccountResult {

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

            /**
             * A missing userid reads as 0, which cannot be told apart from a real id of 0.
             */
            private int userid;
            /**
             * Kept as text, so leading zeros or a plus sign survive.
             */
            private String phone_num;
            private String nick_name;

            public int getUserid() {
                return userid;
            }

            public String getPhone_num() {
                return phone_num;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public void setPhone_num(String phone_num) {
                this.phone_num = phone_num;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }
        }
    }
}
