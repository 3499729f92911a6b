/*
 * Mutable holder for one outgoing gateway call, consumed by HttpBridge.execute. The URL and method
 * can be changed after construction, while headers, body and timeout are fixed. The method
 * defaults to POST.
 */
package com.jalnelix.vap.android.http;

import java.util.Map;

/**
 * 一个待发送的网关请求：地址、方法、头和请求体
 */
public class RequestInfo {
    private String url;
    private String method = "POST";
    private final Map<String, String> headers;
    private final byte[] body;
    /**
     * Milliseconds; zero or less keeps the client's own connect timeout.
     */
    private final int timeout;

    public RequestInfo(String url, Map<String, String> headers, byte[] body, int timeout) {
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.timeout = timeout;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public int getTimeout() {
        return timeout;
    }
}
