/*
 * Carries a user id string together with a long time value, both plain properties with no checks.
 */
package com.talretix.perotshop.http.bean;

public class KeyCodeData {

    private String userId;
    private long time;

    public String getUserId() {
        return userId;
    }

    public long getTime() {
        return time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
