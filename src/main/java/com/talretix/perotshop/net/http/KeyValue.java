package com.talretix.perotshop.net.http;

// 键值对链表，用于公共参数或HTTP Header
public class KeyValue {

    public String name; // 字段名

    public String value; // 字段的值

    /**
     * Lists are walked from the head until next is null.
     */
    public KeyValue next; // 链表下一个
}
