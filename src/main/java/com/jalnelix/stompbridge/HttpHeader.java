/*
 * Serializable map of HTTP handshake headers that rejects null keys and values with
 * NullParamException.
 */
package com.jalnelix.stompbridge;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HttpHeader implements Serializable{
    private Map<String, String> mHeader = new HashMap<>();

    public void put(String key, String value) {
        Checks.checkNotNull(key, "HttpHeader key can not be null!");
        Checks.checkNotNull(value, "HttpHeader value can not be null!");
        mHeader.put(key, value);
    }

    /**
     * Returns the live map, not a copy; StompConfig passes it on to StompClient.
     */
    public Map<String, String> getHeader() {
        return mHeader;
    }
}
