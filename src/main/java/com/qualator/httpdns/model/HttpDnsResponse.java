package com.qualator.httpdns.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The body and headers of one answer of the HTTP DNS service.
 */
public class HttpDnsResponse {
    private String responseStr;
    private final Map<String, String> responseHeaders = new HashMap<>();

    public String getResponseStr() {
        return responseStr;
    }

    public void setResponseStr(String responseStr) {
        this.responseStr = responseStr;
    }

    public void addResponseHeader(String name, String value) {
        responseHeaders.put(name, value);
    }
}
