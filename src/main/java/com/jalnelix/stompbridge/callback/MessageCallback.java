/*
 * Receives the headers and body of MESSAGE frames routed by subscription id.
 */
package com.jalnelix.stompbridge.callback;

import java.util.Map;

public interface MessageCallback {
    void onMessage(Map<String, String> stompHeader, String msg);
}
