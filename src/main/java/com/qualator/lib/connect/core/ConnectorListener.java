/*
 * Relays a socket connection's disconnect and error events to its SocketConnector, reporting the
 * error to ConnectMonitor first.
 */
package com.qualator.lib.connect.core;

import com.qualator.lib.connect.ConnectMonitor;

class ConnectorListener implements ConnectListener {
    final SocketConnector connector;

    ConnectorListener(SocketConnector connector) {
        this.connector = connector;
    }

    /**
     * Empty because SocketConnector marks itself connected only after the handshake.
     */
    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
        this.connector.onDisconnected();
    }

    @Override
    public void onError(Exception e) {
        connector.logger.warn("socket closed on error");
        ConnectMonitor.reportSocketCloseError(e.toString());
        this.connector.onError(e);
    }
}
