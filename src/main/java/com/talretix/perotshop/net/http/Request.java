/*
 * Holds everything one HTTP call needs: url, method, timeout, headers, query string and one body
 * source. The transports read the package-private fields directly and check the body sources in
 * the order formParts, bodyBytes, bodyText. create() gives the usual setup: POST, the router's
 * shared headers and the cache-bypass flag. buildUrl joins the request's own query with the
 * router's shared query.
 */
package com.talretix.perotshop.net.http;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

// 请求类，定义请求的参数结构
public class Request {

    // 请求方法，create() 默认使用POST
    String method;

    // 请求地址
    String url = null;

    // 请求的超时，in second
    public int  timeoutSeconds = -1;


    /**
     * One part of a multipart body. It is either a text value or a file, and a non-null file makes
     * the transports send it as a file part.
     */
    public static class FormPart {
        public String name;
        public String value;
        public File file;
        public String charset;
        public String contentType;

        /**
         * Leaves file, charset and contentType null, so the transports send the value as
         * text/plain.
         */
        public FormPart(String n, String v) {
            this.name = n;
            this.value = v;
        }

        /**
         * Sets contentType to "multipart/form-data", which the OkHttp transport then uses as this
         * file part's type.
         */
        public FormPart(String n, File f) {
            this.name = n;
            this.file = f;
            this.contentType = "multipart/form-data";
        }
    }

    // 表单类型的数据构成body，可以添加到request中
    public ArrayList<FormPart> formParts;

    // 请求的参数
    String queryString = null;   // xx=xx&xx=xx 形式的字符串

    // 可以附带一个字符串作为请求体，如xml、json
    // bodyBytes优先于bodyText
    String bodyText = null;

    byte[] bodyBytes = null;

    int bodyOffset = 0;

    /**
     * The default 0 sends the whole bodyBytes array and ignores bodyOffset.
     */
    int bodyLength; // <= 0 表示使用整个body

    /**
     * A non-null list replaces the transports' default headers entirely.
     */
    KeyValue headers = null;

    /**
     * Besides redirect handling, RequestRouter.dispatch uses this flag to pick the transport.
     */
    boolean followRedirects = false;

    boolean streaming = false;

    boolean cacheBypassed = false;

    boolean retryOnFailure = false;

    /**
     * The method stays null here, and the transports treat that as a non-POST request.
     */
    public Request(String url) {
        this.url = url;
    }

    public static Request create(String url) {
        Request ret = new Request(url);
        ret.setMethod("POST");
        // The shared headers replace any header list on this request, and may be null.
        ret.applyShared();
        ret.bypassCache();
        return ret;
    }

    private Request setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getQueryString() {
        return queryString;
    }

    // 构建请求的url和query部分
    public String buildUrl(){
        String query = null;
        String sharedQuery = RequestRouter.buildQuery();

        if (sharedQuery == null ) {
            query = this.queryString;
        } else {
            if (this.queryString != null) {
                query = String.format("%s&%s", this.queryString, sharedQuery);
            } else {
                query = sharedQuery;
            }
        }

        if ( query == null) {
            return this.url;
        }

        if (this.url.contains("?")) {
            return String.format("%s&%s", this.url, query);
        } else {
            return String.format("%s?%s", this.url, query);
        }
    }

    public String getUrl() {
        return url;
    }


    public Request applyShared() {
        RequestRouter.applyShared(this);
        return this;
    }



    public Request bypassCache() {
        cacheBypassed = true;
        return this;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }


    public String buildUrlWithParts(){

        String query = null;
        String sharedQuery = RequestRouter.buildQuery();

        if (sharedQuery == null ) {
            query = this.queryString;
        } else {
            if (this.queryString != null) {
                query = String.format("%s&%s", this.queryString, sharedQuery);
            } else {
                query = sharedQuery;
            }
        }

        StringBuffer sb = new StringBuffer();
        if ( this.formParts != null && this.formParts.size() > 0) {
            for (int i = 0; i < this.formParts.size(); i++) {
                FormPart part = this.formParts.get(i);

                if (part.file == null) {
                    sb.append(part.name);
                    sb.append(part.value);
                } else {
                    sb.append(part.name);
                    sb.append(part.file.getAbsolutePath());
                }

            }
        }

        if ( query == null) {
            return String.format("%s&%s", this.url, sb.toString());
        }

        if (this.url.contains("?")) {
            return String.format("%s&%s&%s", this.url, query, sb.toString());
        } else {
            Log.e("zw", "files:" + sb.toString());
            return String.format("%s?%s&%s", this.url, query, sb.toString());
        }

    }

    /**
     * Replaces the whole header list and returns this, so calls can be chained.
     */
    public Request setHeaders(KeyValue headers) {
        this.headers = headers;
        return  this;
    }

}
