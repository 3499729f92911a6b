/*
 * Task that runs the connector's blocking connect on whichever executor thread executes it.
 */
package com.qualator.lib.connect.core;

class ConnectRunnable implements Runnable {
    final SocketConnector connector;

    ConnectRunnable(SocketConnector connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
       this.connector.connect();
    }
}
