/*
 * Holds heartbeat intervals in milliseconds, both 10000 by default, which HeartBeatScheduler
 * reads.
 */
package com.jalnelix.stompbridge;

public class HeartBeatConfig {
    private long serverBeat = 10 * 1000;
    private long clientBeat = 10 * 1000;

    public long getServerBeat() {
        return serverBeat;
    }

    public long getClientBeat() {
        return clientBeat;
    }

    public static HeartBeatConfig create() {
        return new HeartBeatConfig();
    }

}
