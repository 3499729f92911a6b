package com.qualator.lib.connect.core;

import com.android.internal.util.Predicate;

class ConnectRunnable implements Runnable {
    final SocketConnector connector;

    static {
        // Boolean.FALSE unboxes to false, so this never prints.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ConnectRunnable(SocketConnector connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
       // The result is ignored. connect() does its own failure cleanup and reconnect scheduling.
       this.connector.connect();
    }
}
