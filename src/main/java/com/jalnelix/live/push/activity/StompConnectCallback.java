/*
 * Headers callback passed to StompClient.connect in connectStomp. On the connect reply it only
 * logs success; subscriptions are made in connectStomp and again through the connected callback.
 */
package com.jalnelix.live.push.activity;

import com.jalnelix.live.push.func.share.LiveLogger;
import com.jalnelix.stompbridge.callback.HeadersCallback;

import java.util.Map;

class StompConnectCallback implements HeadersCallback {

    final PushStreamActivity outerActivity;

    StompConnectCallback(PushStreamActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onHeaders(Map<String, String> headers) {
        LiveLogger.log("PushStream-> connect success...");
    }
}
