/*
 * Static helpers that run work either on a shared background pool or on the main thread through a
 * MainThreadExecutor, creating each one on first use.
 */
package com.qualator.upload.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 辅助线程池操作
 */
public class TaskExecutor {

    private static ExecutorService pool = null;
    private static MainThreadExecutor mainThreadExecutor = null;

    public static void executeBackground(Runnable runnable) {

        ensurePool();
        pool.execute(runnable);
    }

    public static void executeOnMain(Runnable runnable) {

        ensureMainExecutor();
        mainThreadExecutor.execute(runnable);
    }

    private static void ensureMainExecutor() {

        if (mainThreadExecutor == null) {

            mainThreadExecutor = new MainThreadExecutor();
        }
    }

    /**
     * Synchronized so that threads making their first call at the same time create only one pool.
     */
    private static synchronized void ensurePool() {

        if (pool == null) {

            // Because the queue is unbounded, the pool stays at its 5 core threads and further
            // tasks wait in the queue, so the maximum of 10 is not reached.
            pool = new ThreadPoolExecutor(5, 10, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory());
        }
    }
}
