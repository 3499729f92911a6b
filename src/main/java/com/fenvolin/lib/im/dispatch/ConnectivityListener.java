/*
 * On the session's connect event, if the connection reports connected, marks the IM login
 * successful and starts the heartbeat on the shared ImConnector's connection.
 */
package com.fenvolin.lib.im.dispatch;

import com.fenvolin.lib.im.ImLifecycleAdapter;

class ConnectivityListener extends ImLifecycleAdapter {
    final ImConnector connector;

    ConnectivityListener(ImConnector connector) {
        this.connector = connector;
    }

    @Override
    public void connect() {
        if (connector.connection.isConnected()) {
            connector.connection.imLoginSuccess();
            connector.connection.startHeartBeat();
        }
    }
}
