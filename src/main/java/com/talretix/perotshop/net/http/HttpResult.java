/*
 * Raw HTTP outcome before any parsing, with the status, body text and a flat array of headers.
 */
package com.talretix.perotshop.net.http;

// 传输层返回的HTTP结果
public class HttpResult {

    // HTTP状态码
    public int stateCode;

    // 响应体文本
    public String body;

    // 响应头，偶数位为名称，奇数位为值
    public String[] headers;

    public HttpResult(int stateCode, String body, String[] headers) {
        this.stateCode = stateCode;
        this.body = body;
        this.headers = headers;
    }

    /**
     * Any 2xx status counts, so 204 passes while 199 and 304 do not.
     */
    public boolean isSuccess() {
        return stateCode >= 200 && stateCode < 300;
    }
}
