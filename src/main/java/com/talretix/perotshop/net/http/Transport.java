package com.talretix.perotshop.net.http;

// 传输接口，实现该接口则可以将请求传输到响应方
public interface Transport {

    // 发送一个请求
    public HttpResult send(Request req);
}
