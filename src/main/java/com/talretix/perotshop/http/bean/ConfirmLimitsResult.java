/*
 * fastjson bean for the password-check reply: code, message and time as strings, plus a
 * response_json whose only field is the int ischeck.
 */
package com.talretix.perotshop.http.bean;

import com.alibaba.fastjson.annotation.JSONType;

/**
 * ischeck is 1 when the password matched, 0 otherwise.
 */
@JSONType
public class ConfirmLimitsResult {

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
         * A missing field reads as 0, the same as a failed match, so a reply without it counts as
         * no match.
         */
        private int ischeck;

        public int getIscheck() {
            return ischeck;
        }

        public void setIscheck(int ischeck) {
            this.ischeck = ischeck;
        }
    }
}
