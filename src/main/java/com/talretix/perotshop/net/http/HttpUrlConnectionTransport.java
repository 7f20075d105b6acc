/*
 * Sends one Request through HttpURLConnection and turns the reply into an HttpResult.
 * openConnection sets the timeouts, method and headers, then writes at most one kind of body,
 * checked in this order: multipart form parts, raw bytes, text, or for POST the query string. It
 * can also follow redirects itself. send then reads the status, sorts it into success,
 * error-with-code or null, reads the whole body as text and flattens the response headers. One
 * shared instance comes from getInstance and keeps no per-request state, so any failure comes back
 * as null instead of an exception.
 */
package com.talretix.perotshop.net.http;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// HttpURLConnection实现的传输业务，仅负责传输但不维护请求对象
public class HttpUrlConnectionTransport implements Transport {

    private static HttpUrlConnectionTransport instance = null;
    public static HttpUrlConnectionTransport getInstance(){
        if(instance == null)
            instance = new HttpUrlConnectionTransport();
        return instance;
    }

    private HttpUrlConnectionTransport(){
    }

    // 建立连接并写入请求头和请求体
    private HttpURLConnection openConnection(Request req){
        HttpURLConnection ret = null;
        try {
            // A POST connects to the bare url and may carry its query in the body. Any other
            // method, including a null one, gets the query and the shared parameters appended by
            // buildUrl.
            URL url = "POST".equalsIgnoreCase(req.method)? new URL(req.url): new URL(req.buildUrl());
            ret = (HttpURLConnection) url.openConnection();

            // Seconds are turned into milliseconds for both timeouts, e.g. 10 gives 10000 ms.
            // Without a positive value the defaults are 5 s to connect and 20 s to read.
            if (req.timeoutSeconds > 0) {
                ret.setConnectTimeout(req.timeoutSeconds * 1000);
                ret.setReadTimeout(req.timeoutSeconds * 1000);
            } else {
                ret.setConnectTimeout(5000);
                ret.setReadTimeout(20000);
            }

            // POST
            if ("POST".equalsIgnoreCase(req.method)) {   // 请求时POST
                ret.setDoOutput(true);

                ret.setRequestMethod("POST");
            }
            // 填充请求头部
            if (req.headers == null) {
                ret.setRequestProperty("Connection", "Keep-Alive");
                ret.setRequestProperty("Charset", "UTF-8");
                ret.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            } else {
                KeyValue keyValue = req.headers;
                while (keyValue != null) {
                    ret.setRequestProperty(keyValue.name, keyValue.value);
                    keyValue = keyValue.next;
                }
            }


            // 填充请求体
            if (req.formParts != null) {
                // The boundary is the current time in milliseconds written in hex, e.g. 4096 ms
                // gives "1000". Setting it here overrides any Content-Type chosen above.
                String boundaryStr = Long.toHexString(System.currentTimeMillis());
                ret.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundaryStr);

                final OutputStream os = ret.getOutputStream();
                // Autoflush on PrintWriter only acts on println/printf/format, not append. That is
                // why each text step below calls flush() before raw bytes go to os, or the file
                // bytes would land ahead of their part headers.
                final PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, "UTF-8"), true);

                for (Request.FormPart part : req.formParts) {
                    if (part == null)
                        continue;
                    if (part.file == null) {
                        pw.append("--").append(boundaryStr).append("\r\n");
                        pw.append("Content-Disposition: form-data; name=\"")
                                .append(part.name).append("\"").append("\r\n");
                        pw.append("Content-Type: ").append("text/plain; charset=");
                        // With an explicit charset, the value bytes are encoded in that charset.
                        // Without one, the value goes through the UTF-8 writer.
                        if (null != part.charset) {
                            pw.append(part.charset).append("\r\n");
                            pw.append("\r\n").flush();
                            // An unknown charset name throws UnsupportedEncodingException, an
                            // IOException, so the whole call ends in the catch below and returns
                            // null.
                            os.write(part.value.getBytes(part.charset));
                            os.flush();
                            pw.append("\r\n").flush();
                        } else {
                            pw.append("UTF-8").append("\r\n");
                            pw.append("\r\n").append(part.value).append("\r\n").flush();
                        }

                    } else {
                        pw.append("--").append(boundaryStr).append("\r\n");
                        pw.append("Content-Disposition: form-data; name=\"")
                                .append(part.name).append("\"; filename=\"")
                                .append(part.file.getName()).append("\"").append("\r\n");
                        if (part.contentType != null) {
                            pw.append("Content-Type: ").append(part.contentType).append("\r\n");
                        }
                        pw.append("Content-Transfer-Encoding: binary").append("\r\n");
                        pw.append("\r\n").flush();
                        // The file is streamed into the connection's own stream. It is left open
                        // because later parts and the closing boundary still have to be written.
                        writeFile(part.file, os);
                        os.flush();
                        pw.append("\r\n").flush();
                    }
                }
                // The closing delimiter is the boundary with a trailing "--".
                pw.append("--").append(boundaryStr).append("--").append("\r\n").flush();

            } else if (req.bodyBytes != null) {
                // A positive bodyLength sends only a slice, e.g. offset 4 and length 10 send bytes
                // 4 to 13. Otherwise the whole array is sent.
                if (req.bodyLength > 0) {
                    ret.getOutputStream().write(req.bodyBytes, req.bodyOffset, req.bodyLength);
                } else {
                    ret.getOutputStream().write(req.bodyBytes);
                }

            } else if (!TextUtils.isEmpty(req.bodyText)) {
                // getBytes() without an argument encodes with the platform default charset.
                ret.getOutputStream().write(req.bodyText.getBytes());
            } else if ("POST".equalsIgnoreCase(req.method)) {
                String query = req.getQueryString();
                if (!TextUtils.isEmpty(query)) {
                    ret.setRequestProperty("Content-Length", String.valueOf(query.getBytes().length));
                    ret.getOutputStream().write(query.getBytes());
                }
            }

            // 发送请求
            ret.setInstanceFollowRedirects(req.followRedirects);
            // Only 301 and 302 are followed by hand, 20 hops at most. Each hop closes the last
            // connection and opens a new GET connection with its timeouts and just a keep-alive
            // header, and the loop ends on the first other status.
            if (req.followRedirects) {

                int res = ret.getResponseCode();
                int hops = 0;

                while ((res == HttpURLConnection.HTTP_MOVED_PERM || res == HttpURLConnection.HTTP_MOVED_TEMP) && hops++ < 20) {

                    String location = ret.getHeaderField("Location");

                    // A missing Location header makes new URL throw, which ends in the catch below
                    // with a null result.
                    URL redirectUrl = new URL(location);
                    HttpURLConnection previous = ret;
                    previous.disconnect();
                    ret = (HttpURLConnection) redirectUrl.openConnection();
                    ret.setConnectTimeout(previous.getConnectTimeout());
                    ret.setReadTimeout(previous.getReadTimeout());

                    ret.addRequestProperty("Connection", "Keep-Alive");

                    res = ret.getResponseCode();

                }
            }
        } catch (IOException e) {

            // Any I/O failure while connecting, writing or redirecting drops the connection and
            // returns null, which send reports as null too.
            if (ret != null)
                ret.disconnect();
            ret = null;
        }

        return ret;
    }

    @Override
    public HttpResult send(Request req) {
        if(null == req)
            return null;

        // openConnection may already have fetched the status while following redirects. If not,
        // getResponseCode below sends the request.
        HttpURLConnection conn = openConnection(req);
        if(null == conn)
            return  null;

        int res = 0;
        try {
            res = conn.getResponseCode();
        } catch (IOException e) {

            conn.disconnect();
            return  null;
        }

        // 200, 206, 301 and 302 go on to read the body. 404, 500, 400 and 401 return just the
        // code. Any other status, e.g. 403 or 503, returns null, the same as a network failure.
        switch(res){
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_PARTIAL:
            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_MOVED_TEMP:

                break;
            case HttpURLConnection.HTTP_NOT_FOUND:
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
            case HttpURLConnection.HTTP_BAD_REQUEST:
            case HttpURLConnection.HTTP_UNAUTHORIZED:

                conn.disconnect();
                return new HttpResult(res, null, null);
            default:

                conn.disconnect();
                return null;
        }

        try{

            InputStream responseInput = conn.getInputStream();
            // The body is read in 64 KB chunks until read returns -1. A read of 0 bytes writes
            // nothing and the loop goes on.
            byte[] buffer = new byte[1024*64];
            int byteCount = 0;

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            do{

                byteCount = responseInput.read(buffer);
                if(byteCount > 0) {
                    os.write(buffer, 0, byteCount);
                }

            }while(byteCount != -1);

            // The body bytes are decoded with the platform default charset, whatever charset the
            // response declares.
            String responseText = os.toString();

            os.close();
            responseInput.close();

            //抽取HTTP Response Header
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            String[] header = null;
            if (headerFields != null) {
                ArrayList<String> kv = new ArrayList<String>();
                // The header map holds the status line under a null key, which is skipped here.
                // Only the first value of each header is kept.
                for (String key : headerFields.keySet()) {
                    if (key == null)
                        continue;

                    List<String> list = headerFields.get(key);

                    if (list == null || list.size() < 1) {
                        continue;
                    }

                    kv.add(key);
                    kv.add(list.get(0));
                }
                if (kv.size() > 0) {
                    // The array alternates names and values, e.g. {"Content-Type", "text/html",
                    // "Server", "x"}. It stays null when no header was kept.
                    header = new String[kv.size()];
                    kv.toArray(header);
                }
            }

            conn.disconnect();

            return  new HttpResult(res, responseText, header);

        }catch(IOException e){

            conn.disconnect();

            return  null;
        }

    }

    /**
     * Copies the file in 1 KB chunks. The try-with-resources closes only the file, not the output
     * stream.
     */
    private void writeFile(File file, OutputStream os) throws IOException {
        try (FileInputStream is = new FileInputStream(file.getPath())) {

            byte[] b = new byte[1024];
            int cnt = 0;

            while ((cnt = is.read(b)) > 0) {
                os.write(b, 0, cnt);
            }
        }
    }



}
