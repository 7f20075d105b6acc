/*
 * Holds a single seconds value as a string; nothing here parses it.
 */
package com.talretix.perotshop.http.bean;

public class TimeData {

    private String second;

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
