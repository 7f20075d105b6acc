package com.talretix.perotshop.net.http;

import android.text.TextUtils;

import d.C;
import d.D;
import d.F;
import d.J;
import d.M;
import d.O;
import d.y;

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

    private final F client;

    private static final C plainTextType = C.a("text/plain");
    private static final C octetStreamType = C.a("application/octet-stream");
    private static final C formUrlEncodedType = C.a("application/x-www-form-urlencoded");

    /**
     * One base client is built with fixed 3 s and 5 s timeouts. clientFor derives per-request
     * clients from it.
     */
    private OkHttpTransport() {
        F.a_2 builder = new F.a_2();
        builder.a(3, TimeUnit.SECONDS);
        builder.c(5, TimeUnit.SECONDS);
        builder.b(5, TimeUnit.SECONDS);

        client = builder.a();
    }

    private J createRequest(Request req){
        return buildRequest(req, 0L);
    }

    /**
     * A positive timeoutSeconds gives a new client with the a and b timeouts replaced, while the c
     * setting keeps its 5 s. Otherwise the shared client is used as is.
     */
    private F clientFor(Request req) {
        if (req.timeoutSeconds > 0) {
            F.a_2 builder = client.q();
            builder.a(req.timeoutSeconds, TimeUnit.SECONDS);
            builder.b(req.timeoutSeconds, TimeUnit.SECONDS);

            return builder.a();
        }
        return client;
    }

    private J buildRequest(Request req, long start) {
        J.a_2 reqBuilder = new J.a_2();
        // Unlike the HttpURLConnection path, the url here always includes the query and shared
        // params, even for POST.
        reqBuilder.b(req.buildUrl());
        reqBuilder.a(d.f_2.a);

        KeyValue header = req.headers;
        // When headers are supplied, the first one goes through b() and the rest through a(), the
        // same split the defaults use.
        if (header == null) {
            reqBuilder.b("Connection", "keep-alive");
            reqBuilder.a("Charset", "UTF-8");
            reqBuilder.a("User-Agent", "Linux:Android API 22");
        } else {
            reqBuilder.b(header.name, header.value);
            KeyValue next = req.headers.next;

            while (next != null) {
                reqBuilder.a(next.name, next.value);
                next = next.next;
            }
        }

        // createRequest always passes 0, so no Range header is added on that path. A start of 1024
        // would give "bytes=1024-".
        if (start > 0) {
            reqBuilder.a("Range", "bytes=" + start + "-");
        }
        String queryString = req.getQueryString();
        if (req.formParts != null) {
            final D.a_2 multipartBuilder = new D.a_2();
            multipartBuilder.a(D.e_4);
            for (Request.FormPart part : req.formParts) {
                if (part == null) {
                    continue;
                }
                if (part.file == null) {
                    C type;
                    if (!TextUtils.isEmpty(part.contentType)) {
                        type = C.a(part.contentType);
                    } else {
                        type = null;
                    }
                    if (type == null) {
                        type = plainTextType;
                    }
                    if (TextUtils.isEmpty(part.name)) {
                        multipartBuilder.a(M.a(type, part.value));
                    } else {
                        multipartBuilder.a(part.name, null, M.a(type, part.value));
                    }
                } else {
                    C ctype;
                    if (!TextUtils.isEmpty(part.contentType)) {
                        ctype = C.a(part.contentType);
                    } else {
                        ctype = null;
                    }
                    if (ctype == null) {
                        ctype = octetStreamType;
                    }
                    if (TextUtils.isEmpty(part.name)) {
                        // A nameless file part uses the plain text type rather than ctype.
                        multipartBuilder.a(M.a(plainTextType, part.file));
                    } else {
                        multipartBuilder.a(part.name, part.file.getName(), M.a(ctype, part.file));
                    }
                }
            }

            // The query is split on '&' and then '='. Each pair needs a non-empty value, or kv[1]
            // throws, e.g. "b=" splits to just ["b"]. A value that contains '=' is cut at that
            // '='.
            if(!TextUtils.isEmpty(queryString)) {
                String[] params = queryString.split("&");
                for (String param : params) {
                    String kv[] = param.split("=");
                    multipartBuilder.a(kv[0], kv[1]);
                }
            }


            reqBuilder.a(multipartBuilder.a());
        } else if (req.bodyBytes != null) {
            final M requestBody;
            if (req.bodyLength > 0) {
                requestBody = M.a(octetStreamType, req.bodyBytes, req.bodyOffset, req.bodyLength);
            } else {
                requestBody = M.a(octetStreamType, req.bodyBytes);
            }
            if(!TextUtils.isEmpty(queryString)) {
                D.a_2 multipartBuilder = new D.a_2();
                multipartBuilder.a(requestBody);
                String[] params = queryString.split("&");
                for (String param : params) {
                    String kv[] = param.split("=");
                    multipartBuilder.a(kv[0], kv[1]);
                }

            } else {
                reqBuilder.a(requestBody);
            }
        } else if (!TextUtils.isEmpty(req.bodyText)) {
            M requestBody = M.a(plainTextType, req.bodyText);

            if(!TextUtils.isEmpty(queryString)) {
                D.a_2 multipartBuilder = new D.a_2();
                multipartBuilder.a(requestBody);
                String[] params = queryString.split("&");
                for (String param : params) {
                    String kv[] = param.split("=");
                    multipartBuilder.a(kv[0], kv[1]);
                }

            } else {
                reqBuilder.a(requestBody);
            }
        } else if ("POST".equalsIgnoreCase(req.method)) {
            // A POST with no other body sends the query as form-urlencoded, or an empty body when
            // there is no query.
            M requestBody = M.a(formUrlEncodedType, TextUtils.isEmpty(queryString) ? "" : queryString);
            reqBuilder.a(requestBody);
        }
        return reqBuilder.a();
    }

    @Override
    public HttpResult send(Request request) {
        if (request == null) {
            return null;
        }
        J okRequest = createRequest(request);

        F httpClient = clientFor(request);
        try {
            O response = httpClient.a(okRequest).execute();
            if (! response.r()) {
                return new HttpResult(response.o(), null, null);
            }

            String[] header = null;
            // The headers become a flat array of names at even indexes and values at odd ones, and
            // repeated names keep every value.
            y headers = response.q();
            if (headers.b() > 0) {
                ArrayList<String> kv = new ArrayList<String>();
                for (int i = 0; i < headers.b(); i++) {
                    kv.add(headers.a(i));
                    kv.add(headers.b(i));
                }
                if (kv.size() > 0) {
                    header = new String[kv.size()];
                    kv.toArray(header);
                }
            }

            return new HttpResult(response.o(), response.m().toString(), header);
        } catch (IOException e) {
            return null;
        }
    }
}
