/*
 * Called only when a CONNECTED frame arrives after a reconnect.
 */
package com.jalnelix.stompbridge.callback;

public interface ConnectedCallback {
    void onConnected();
}
