/*
 * Runnable that, when run, asks the session manager to log in, passing the reconnect flag it was
 * built with.
 */
package com.fenvolin.lib.im;

class DelayedConnectTask implements Runnable {
    final ImSessionManager connection;
    final boolean reconnect;

    DelayedConnectTask(ImSessionManager connection, boolean reconnect) {
        this.connection = connection;
        this.reconnect = reconnect;
    }

    @Override
    public void run() {
        connection.doLogin(reconnect);
    }
}
