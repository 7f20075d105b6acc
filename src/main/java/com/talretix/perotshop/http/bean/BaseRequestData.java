/*
 * The outer request body. Version, time, format, user id and token are strings alongside
 * request_json, which accepts any object so one envelope type serves every call.
 */
package com.talretix.perotshop.http.bean;

/**
 * The request envelope every api call sends; request_json holds the call's own request bean.
 */
public class BaseRequestData {

    private String v;
    private String time;
    private String format;
    private String userid;
    private String token;
    /**
     * Typed as Object, so whatever bean is set here is serialized with its own fields nested under
     * request_json.
     */
    private Object request_json;

    public String getV() {
        return v;
    }

    public String getTime() {
        return time;
    }

    public String getFormat() {
        return format;
    }

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public Object getRequest_json() {
        return request_json;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRequest_json(Object request_json) {
        this.request_json = request_json;
    }
}
