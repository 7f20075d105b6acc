/*
 * Request body that changes one profile field. content carries the new value, and type, held as a
 * string, selects which field it goes to.
 */
package com.talretix.perotshop.http.bean;

/**
 * type: 1 nickname, 2 sex, 3 signature, 4 birthday, 5 address.
 */
public class SetUserInfoData {

    private String content;
    private String type;

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }
}
