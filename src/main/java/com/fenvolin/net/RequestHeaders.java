package com.fenvolin.net;

import java.util.Collections;
import java.util.Map;

/**
 * The headers that every request carries, as NetworkConfig's provider gives them (e.g. "islogin").
 */
public class RequestHeaders {

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = NetworkConfig.getHeaders();
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }
}
