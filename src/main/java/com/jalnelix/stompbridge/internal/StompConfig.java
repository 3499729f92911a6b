/*
 * Process-wide singleton, created lazily with double-checked locking on a volatile field, that
 * creates StompClients and keeps the last handshake header so a reconnect can rebuild its socket
 * with the same header.
 */
package com.jalnelix.stompbridge.internal;

import com.jalnelix.stompbridge.HttpHeader;

public class StompConfig {
    private HttpHeader header;
    private boolean sslEnabled = false;

    private static volatile StompConfig instance;

    private StompConfig() {

    }

    public static StompConfig getInstance() {
        if (instance == null) {
            synchronized (StompConfig.class) {
                if (instance == null) {
                    instance = new StompConfig();
                }
            }
        }
        return instance;
    }

    public StompClient createClient(String url) {
        return createClient(url, new HttpHeader());
    }

    public StompClient createClient(String url, HttpHeader header) {
        StompClient client;
        // A null header falls back to the one-argument overload, which creates a fresh empty
        // HttpHeader and stores that instead.
        if (header == null) {
            client = createClient(url);
        } else {
            this.header = header;
            client = StompClient.create(url, header.getHeader());
        }

        return client;
    }

    public HttpHeader getHeader() {
        // Returns an empty header when none is stored, so it never returns null.
        return header == null ? new HttpHeader() : header;
    }


    public boolean isSslEnabled() {
        return sslEnabled;
    }
}
