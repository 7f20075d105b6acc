/*
 * Holds process-wide shared headers and query parameters and picks the transport for each request.
 * buildQuery turns the shared parameters into a query string once and reuses it. applyShared
 * copies the shared header list onto a request, and dispatch sends through HttpURLConnection
 * unless the request follows redirects, in which case OkHttp is used.
 */
package com.talretix.perotshop.net.http;

// 全局请求分发器，附加公共参数和头部，并选择传输方式
public class RequestRouter {

    private static KeyValue sharedHeaders   = null;
    private static KeyValue sharedParams    = null;

    /**
     * Built on the first buildQuery call after sharedParams is set, then returned as is from then
     * on.
     */
    private static String cachedQuery = null;

    private static Transport urlConnTransport = HttpUrlConnectionTransport.getInstance();

    private static Transport okHttpTransport = OkHttpTransport.getInstance();

    // 构造query部分
    public static String buildQuery(){

        if(null == sharedParams )
            return null;

        if(null == cachedQuery){

            StringBuilder sb = new StringBuilder();

            // Each pair ends with '&', e.g. a=1 then b=2 give "a=1&b=2&".
            KeyValue node = sharedParams;
            while(null != node){
                sb.append(node.name);
                sb.append('=');
                sb.append(node.value);
                sb.append('&');
                node = node.next;
            }
            cachedQuery = sb.toString();
        }

        return  cachedQuery;
    }

    public static void applyShared(Request req){
        if(null == req)
            return ;
        req.setHeaders(sharedHeaders);
    }

    public static HttpResult dispatch(Request req){

        // A null req throws here, since only applyShared checks for null.
        if (!req.followRedirects) {
            return urlConnTransport.send(req);
        }else{
            return okHttpTransport.send(req);
        }

    }
}
