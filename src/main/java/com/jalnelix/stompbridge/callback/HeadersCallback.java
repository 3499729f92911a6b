/*
 * Receives the headers of every CONNECTED frame the server sends.
 */
package com.jalnelix.stompbridge.callback;

import java.util.Map;

public interface HeadersCallback {
    void onHeaders(Map<String, String> headers);
}
