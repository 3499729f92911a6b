/*
 * Callback contract for connected, disconnected and error events of a connection.
 */
package com.qualator.lib.connect.core;

interface ConnectListener {
    public void onConnected();

    public void onDisconnected();

    public void onError(Exception e);
}
