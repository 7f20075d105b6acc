/*
 * Sends a Request through a shared OkHttp client and returns an HttpResult. buildRequest turns the
 * Request into an okhttp3.Request. It forces a network fetch, sets headers, can add a Range
 * header, and picks one body type in this order: multipart form parts, raw bytes, text, or a
 * url-encoded POST body. clientFor gives either the shared client or a copy with the request's own
 * timeouts, and send runs the call synchronously. Non-2xx replies come back with their code only,
 * and I/O failures come back as null.
 */
package com.talretix.perotshop.net.http;

import android.text.TextUtils;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class OkHttpTransport implements Transport {
    private static OkHttpTransport instance = null;

    public static OkHttpTransport getInstance() {
        if (instance == null)
            instance = new OkHttpTransport();
        return instance;
    }

    /**
     * A base client with timeouts of 3 s to connect and 5 s each for write and read. Per-request
     * copies in clientFor are derived from it with newBuilder.
     */
    private final OkHttpClient client;

    private static final MediaType plainTextType = MediaType.parse("text/plain");
    private static final MediaType octetStreamType = MediaType.parse("application/octet-stream");
    private static final MediaType formUrlEncodedType = MediaType.parse("application/x-www-form-urlencoded");

    private OkHttpTransport() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(3, TimeUnit.SECONDS);
        builder.writeTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(5, TimeUnit.SECONDS);

        client = builder.build();
    }

    private okhttp3.Request createRequest(Request req){
        // A start of 0 means no Range header, so the whole resource is requested.
        return buildRequest(req, 0L);
    }

    /**
     * A positive timeoutSeconds gives a new client with the connect and read timeouts replaced, while
     * the write timeout keeps its 5 s. Otherwise the shared client is used as is.
     */
    private OkHttpClient clientFor(Request req) {
        if (req.timeoutSeconds > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            builder.connectTimeout(req.timeoutSeconds, TimeUnit.SECONDS);
            builder.readTimeout(req.timeoutSeconds, TimeUnit.SECONDS);

            return builder.build();
        }
        return client;
    }

    private okhttp3.Request buildRequest(Request req, long start) {
        okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();
        // The query and shared parameters always go into the URL here, even for POST, so a POST
        // may carry the query both in the URL and in its body.
        reqBuilder.url(req.buildUrl());
        // FORCE_NETWORK skips any response cache and always goes to the server.
        reqBuilder.cacheControl(CacheControl.FORCE_NETWORK);

        KeyValue header = req.headers;
        // When headers are supplied, the first one goes through header() and the rest through addHeader(), the
        // same split the defaults use.
        if (header == null) {
            // header() replaces a value of the same name and addHeader() appends another one.
            reqBuilder.header("Connection", "keep-alive");
            reqBuilder.addHeader("Charset", "UTF-8");
            reqBuilder.addHeader("User-Agent", "Linux:Android API 22");
        } else {
            reqBuilder.header(header.name, header.value);
            KeyValue next = req.headers.next;

            while (next != null) {
                reqBuilder.addHeader(next.name, next.value);
                next = next.next;
            }
        }

        // A positive start asks for the rest of the resource from that byte, e.g. 1024 gives
        // "bytes=1024-".
        if (start > 0) {
            reqBuilder.addHeader("Range", "bytes=" + start + "-");
        }
        String queryString = req.getQueryString();
        if (req.formParts != null) {
            final MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            for (Request.FormPart part : req.formParts) {
                if (part == null) {
                    continue;
                }
                if (part.file == null) {
                    MediaType type;
                    // An empty content type, or one MediaType.parse cannot read (it returns null),
                    // falls back to text/plain. part.charset is not used by this transport.
                    if (!TextUtils.isEmpty(part.contentType)) {
                        type = MediaType.parse(part.contentType);
                    } else {
                        type = null;
                    }
                    if (type == null) {
                        type = plainTextType;
                    }
                    if (TextUtils.isEmpty(part.name)) {
                        // A part without a name is added with no Content-Disposition header.
                        multipartBuilder.addPart(RequestBody.create(type, part.value));
                    } else {
                        multipartBuilder.addFormDataPart(part.name, null, RequestBody.create(type, part.value));
                    }
                } else {
                    MediaType ctype;
                    // File parts made with the FormPart file constructor carry
                    // "multipart/form-data" as their type. application/octet-stream applies only
                    // when that field is emptied or cannot be parsed.
                    if (!TextUtils.isEmpty(part.contentType)) {
                        ctype = MediaType.parse(part.contentType);
                    } else {
                        ctype = null;
                    }
                    if (ctype == null) {
                        ctype = octetStreamType;
                    }
                    if (TextUtils.isEmpty(part.name)) {
                        multipartBuilder.addPart(RequestBody.create(plainTextType, part.file));
                    } else {
                        multipartBuilder.addFormDataPart(part.name, part.file.getName(), RequestBody.create(ctype, part.file));
                    }
                }
            }

            // The query is split on '&' and then at the first '=', so "b=" and "b" give an empty
            // value and a value may contain '='.
            if(!TextUtils.isEmpty(queryString)) {
                String[] params = queryString.split("&");
                for (String param : params) {
                    String kv[] = param.split("=", 2);
                    // Pairs are added as they stand, with no percent-decoding, e.g. "a=1%202"
                    // stays "1%202".
                    multipartBuilder.addFormDataPart(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }


            reqBuilder.post(multipartBuilder.build());
        } else if (req.bodyBytes != null) {
            final RequestBody requestBody;
            if (req.bodyLength > 0) {
                // A positive bodyLength sends only bodyLength bytes starting at bodyOffset.
                // Otherwise the whole array is sent.
                requestBody = RequestBody.create(octetStreamType, req.bodyBytes, req.bodyOffset, req.bodyLength);
            } else {
                requestBody = RequestBody.create(octetStreamType, req.bodyBytes);
            }
            if(!TextUtils.isEmpty(queryString)) {
                // With a query, the raw body becomes an unnamed first part of a multipart body.
                // setType is not called, so that body keeps OkHttp's default multipart/mixed type,
                // and the query pairs follow as form-data parts.
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                multipartBuilder.addPart(requestBody);
                String[] params = queryString.split("&");
                for (String param : params) {
                    String kv[] = param.split("=", 2);
                    multipartBuilder.addFormDataPart(kv[0], kv.length > 1 ? kv[1] : "");
                }
                reqBuilder.post(multipartBuilder.build());
            } else {
                reqBuilder.post(requestBody);
            }
        } else if (!TextUtils.isEmpty(req.bodyText)) {
            RequestBody requestBody = RequestBody.create(plainTextType, req.bodyText);

            if(!TextUtils.isEmpty(queryString)) {
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                multipartBuilder.addPart(requestBody);
                String[] params = queryString.split("&");
                for (String param : params) {
                    String kv[] = param.split("=", 2);
                    multipartBuilder.addFormDataPart(kv[0], kv.length > 1 ? kv[1] : "");
                }
                reqBuilder.post(multipartBuilder.build());
            } else {
                reqBuilder.post(requestBody);
            }
        } else if ("POST".equalsIgnoreCase(req.method)) {
            // A POST with no other body still sends a url-encoded body, empty when there is no
            // query, because post() needs a non-null body. Other methods fall through to a GET.
            RequestBody requestBody = RequestBody.create(formUrlEncodedType, TextUtils.isEmpty(queryString) ? "" : queryString);
            reqBuilder.post(requestBody);
        }
        return reqBuilder.build();
    }

    @Override
    public HttpResult send(Request request) {
        if (request == null) {
            return null;
        }
        okhttp3.Request okRequest = createRequest(request);

        // A new client is built for each request with a positive timeout. Otherwise the shared one
        // is used.
        OkHttpClient httpClient = clientFor(request);
        // try-with-resources closes the response and its body on every path.
        try (Response response = httpClient.newCall(okRequest).execute()) {
            // isSuccessful covers 200 to 299. Any other code returns the code with no body or
            // headers.
            if (! response.isSuccessful()) {
                return new HttpResult(response.code(), null, null);
            }

            String[] header = null;
            Headers headers = response.headers();
            // Every header value is kept, so a repeated name appears as several name/value pairs.
            if (headers.size() > 0) {
                ArrayList<String> kv = new ArrayList<String>();
                for (int i = 0; i < headers.size(); i++) {
                    kv.add(headers.name(i));
                    kv.add(headers.value(i));
                }
                if (kv.size() > 0) {
                    header = new String[kv.size()];
                    kv.toArray(header);
                }
            }

            // string() reads the whole body into memory, using the charset from Content-Type or
            // UTF-8 when none is given.
            return new HttpResult(response.code(), response.body().string(), header);
        } catch (IOException e) {
            return null;
        }
    }
}
