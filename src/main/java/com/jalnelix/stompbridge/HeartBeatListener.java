/*
 * Callback that HeartBeatTask runs on each scheduled heartbeat tick.
 */
package com.jalnelix.stompbridge;

public interface HeartBeatListener {
    void onBeat();
}
