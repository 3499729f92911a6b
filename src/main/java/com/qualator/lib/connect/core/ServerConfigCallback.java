/*
 * Receives the response of the background config fetch started by ServerConfigManager: a
 * successful body goes to saveServerConfig, which applies its own checks, and a failure is only
 * logged.
 */
package com.qualator.lib.connect.core;

import android.content.Context;

import com.fenvolin.net.handler.StringResponseHandler;
import com.fenvolin.net.request.HttpRequest;

import org.apache.http.Header;

class ServerConfigCallback extends StringResponseHandler {

    final ServerConfigManager manager;
    final Context context;

    ServerConfigCallback(ServerConfigManager manager, Context context) {
        super();
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onSuccess(HttpRequest httpRequest, int statusCode, Header[] headers, String responseString) {
        // This updates only the preferences; the manager's in-memory lists stay until they are
        // cleared.
        manager.saveServerConfig(context, responseString);
    }

    @Override
    public void onFailure(HttpRequest httpRequest, int statusCode, Header[] headers, String responseString, Throwable throwable) {
        logger.error("update server config error", throwable);
    }
}
