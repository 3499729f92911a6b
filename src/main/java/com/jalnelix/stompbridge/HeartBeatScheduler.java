/*
 * Runs a listener repeatedly on a scheduled executor from StompExecutors, wrapping the listener in
 * a HeartBeatTask; without a config, start falls back to the defaults.
 */
package com.jalnelix.stompbridge;

import com.jalnelix.stompbridge.internal.executor.StompExecutors;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 心跳调度
 */
public class HeartBeatScheduler {
    private ScheduledExecutorService executor = StompExecutors.newScheduler();
    private HeartBeatConfig config;

    public HeartBeatScheduler() {
    }

    public void start(HeartBeatListener listener) {
        if (config == null) {
            config = new HeartBeatConfig();
        }

        // The longer interval is both the first delay and the period, so the defaults give
        // max(10000, 10000) = a tick every 10000 ms.
        long longDelay = Math.max(config.getServerBeat(), config.getClientBeat());
        executor.scheduleAtFixedRate(new HeartBeatTask(this, listener),
                longDelay, longDelay, TimeUnit.MILLISECONDS);
    }

    public void setConfig(HeartBeatConfig config) {
        this.config = config;
    }

    /**
     * Shuts the executor down at once, which interrupts a tick in progress, and then releases it.
     */
    public void stop() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        executor = null;
    }

}
