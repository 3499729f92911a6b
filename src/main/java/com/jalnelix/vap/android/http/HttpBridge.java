/*
 * Converts a RequestInfo into an OkHttp request and runs it synchronously, returning the raw
 * Response. Headers are copied as given. A GET sends no body; any other method sends the body
 * bytes, typed by the request's own content-type header if one is present. The shared client can
 * be replaced at any time, and a positive per-request timeout builds a derived client for that
 * call only.
 */
package com.jalnelix.vap.android.http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 用OkHttp发送RequestInfo
 */
public class HttpBridge {
    private volatile OkHttpClient client;

    public HttpBridge(OkHttpClient client) {
        this.client = client;
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    public Response execute(RequestInfo info) throws IOException {
        Request.Builder builder = new Request.Builder().url(info.getUrl());
        String contentType = null;
        for (Map.Entry<String, String> header : info.getHeaders().entrySet()) {
            if ("content-type".equalsIgnoreCase(header.getKey())) {
                contentType = header.getValue();
            }
            builder.header(header.getKey(), header.getValue());
        }
        if ("GET".equalsIgnoreCase(info.getMethod())) {
            builder.get();
        } else {
            MediaType type = contentType == null ? null : MediaType.parse(contentType);
            builder.method(info.getMethod(), RequestBody.create(type, info.getBody()));
        }
        // The volatile field is read once into a local, so a concurrent setClient cannot switch
        // clients partway through this call.
        OkHttpClient c = client;
        // Only the connect timeout is overridden here; read and write timeouts stay as set on the
        // shared client.
        if (info.getTimeout() > 0) {
            c = c.newBuilder().connectTimeout(info.getTimeout(), TimeUnit.MILLISECONDS).build();
        }
        return c.newCall(builder.build()).execute();
    }
}
