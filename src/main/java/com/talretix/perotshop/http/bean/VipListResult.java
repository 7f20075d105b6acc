/*
 * Maps a reply listing entries through fastjson: code, message and time are strings at the top,
 * and response_json wraps a data array whose items become DataBean entries. Each entry holds
 * check_ and wmi_ values, mixing strings with int fields. VipCheckData wraps a single DataBean, so
 * that class depends on this nesting staying as it is.
 */
package com.talretix.perotshop.http.bean;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.List;

@JSONType
public class VipListResult {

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
         * Items keep the array order; a missing data key leaves this null, while an empty array
         * gives an empty list.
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

            private String check_name;
            /**
             * check_status, wmi_id and wmi_sex are ints, so a key missing from an item leaves them
             * at 0, which cannot be told apart from a sent 0.
             */
            private int check_status;
            /**
             * check_userid is a String while wmi_id is an int, so comparing ids across the two
             * needs a conversion, for example 42 against "42".
             */
            private String check_userid;
            private String wmi_head_url;
            private int wmi_id;
            private String wmi_name;
            /**
             * wmi_phone_number is kept as text, which preserves any leading zero or plus sign.
             */
            private String wmi_phone_number;
            private int wmi_sex;

            public String getCheck_name() {
                return check_name;
            }

            public int getCheck_status() {
                return check_status;
            }

            public String getCheck_userid() {
                return check_userid;
            }

            public String getWmi_head_url() {
                return wmi_head_url;
            }

            public int getWmi_id() {
                return wmi_id;
            }

            public String getWmi_name() {
                return wmi_name;
            }

            public String getWmi_phone_number() {
                return wmi_phone_number;
            }

            public int getWmi_sex() {
                return wmi_sex;
            }

            public void setCheck_name(String check_name) {
                this.check_name = check_name;
            }

            public void setCheck_status(int check_status) {
                this.check_status = check_status;
            }

            public void setCheck_userid(String check_userid) {
                this.check_userid = check_userid;
            }

            public void setWmi_head_url(String wmi_head_url) {
                this.wmi_head_url = wmi_head_url;
            }

            public void setWmi_id(int wmi_id) {
                this.wmi_id = wmi_id;
            }

            public void setWmi_name(String wmi_name) {
                this.wmi_name = wmi_name;
            }

            public void setWmi_phone_number(String wmi_phone_number) {
                this.wmi_phone_number = wmi_phone_number;
            }

            public void setWmi_sex(int wmi_sex) {
                this.wmi_sex = wmi_sex;
            }
        }
    }
}
