package com.fenvolin.lib.im;

import com.android.internal.util.Predicate;

/**
 * Deferred login step; run() passes the stored reconnect flag unchanged to doLogin on whatever
 * thread runs it.
 */
class DelayedConnectTask implements Runnable {
    final ImSessionManager connection;
    final boolean reconnect;

    // Never runs; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DelayedConnectTask(ImSessionManager connection, boolean reconnect) {
        this.connection = connection;
        this.reconnect = reconnect;
    }

    @Override
    public void run() {
        connection.doLogin(reconnect);
    }
}
