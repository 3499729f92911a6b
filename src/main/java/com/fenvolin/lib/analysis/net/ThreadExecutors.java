/*
 * Two fixed-size pools, of three threads and two, whose queues order waiting tasks by their
 * compareTo, so every queued task must be Comparable.
 */
package com.fenvolin.lib.analysis.net;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The request pools; queued tasks run by priority (tasks are Comparable).
 */
class ThreadExecutors {

    static final Executor CORE_REQUEST_THREAD_POOL = newPool(3);
    static final Executor NORMAL_REQUEST_THREAD_POOL = newPool(2);

    private ThreadExecutors() {
    }

    private static Executor newPool(int threads) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>());
        // Idle threads, core ones included, end after 30 s, so a quiet pool holds no threads.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
