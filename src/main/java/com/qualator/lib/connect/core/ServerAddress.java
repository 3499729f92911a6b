package com.qualator.lib.connect.core;

import com.android.internal.util.Predicate;

/**
 * Plain mutable host/port pair. Neither value is checked.
 */
class ServerAddress {
    public String host;
    public int port;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
