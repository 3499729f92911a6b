/*
 * Factory methods for the shared concurrency objects: a fixed-size pool and a single-thread
 * scheduler, both using LiveThreadFactory, and a Handler bound to the main looper for posting
 * results back to the UI thread.
 */
package com.jalnelix.live.base.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    public static ThreadPoolExecutor createExecutor() {
        // Core and maximum sizes are both 3 and the queue is unbounded, so at most three threads
        // exist and extra tasks wait in the queue instead of being rejected.
        return new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new LiveThreadFactory());
    }

    public static Handler createHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static ScheduledExecutorService createScheduledExecutor() {
        return Executors.newSingleThreadScheduledExecutor(new LiveThreadFactory());
    }
}
