/*
 * Creates daemon threads for a pooled executor, naming each with a running counter and the pool
 * id; for example, the third thread made for pool 5 is named "Connection Executor Service 2 (5)".
 */
package com.qualator.lib.connect.core;

import java.util.concurrent.ThreadFactory;

final class ConnectionThreadFactory
        implements ThreadFactory
{

    ConnectionThreadFactory(int poolId)
    {
        threadCount = 0;
        this.poolId = poolId;
    }

    public Thread newThread(Runnable runnable)
    {
        Thread thread = new Thread(runnable, (new StringBuilder()).append("Connection Executor Service ").append(threadCount++).append(" (").append(poolId).append(")").toString());
        thread.setDaemon(true);
        return thread;
    }

    private int threadCount;
    private final int poolId;
}
