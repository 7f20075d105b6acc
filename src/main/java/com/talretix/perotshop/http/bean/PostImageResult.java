/*
 * Maps a reply through fastjson into an int code, a message, a time string and a flat string map.
 */
package com.talretix.perotshop.http.bean;

import com.alibaba.fastjson.annotation.JSONType;
import com.talretix.perotshop.web.cache.annotation.CacheNone;

import java.util.HashMap;

@JSONType
@CacheNone
public class PostImageResult {

    /**
     * Unlike the other result classes, code is an int, so it is compared as a number and stays 0
     * when the key is missing.
     */
    private int code;
    private String message;//消息
    private String time;
    /**
     * list is a String-to-String map, so a JSON object under list becomes key/value pairs, not an
     * array.
     */
    private HashMap<String, String> list;

    public int getCode() {
        return code;
    }

    public HashMap<String, String> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setList(HashMap<String, String> list) {
        this.list = list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
