/*
 * Makes daemon threads named with a per-factory counter and the pool id; for example, the first
 * thread for pool 3 is "IM Executor Service 0 (3)".
 */
package com.qualator.lib.connect.core;

import java.util.concurrent.ThreadFactory;

final class ConnectorThreadFactory implements ThreadFactory {
    private final int poolId;
    private int threadCount = 0;

    ConnectorThreadFactory(int poolId) {
        this.poolId = poolId;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String name = "IM Executor Service " + this.threadCount++ + " (" + this.poolId + ")";
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
