/*
 * Runs request tasks on four threads and keeps the set of tasks that were submitted but have not
 * finished.
 */
package com.fenvolin.payment.net;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs request tasks on a small pool, ordered by RequestTask.compareTo. */
class TaskDispatcher {
    private static final Set<RequestTask> running = Collections.synchronizedSet(new HashSet<RequestTask>());
    /**
     * With an unbounded priority queue the pool never grows past four threads. Queued tasks wait
     * in RequestTask's compareTo order, and idle threads end after thirty seconds.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    static {
        executor.allowCoreThreadTimeOut(true);
    }

    static void submit(RequestTask task) {
        running.add(task);
        executor.execute(task);
    }

    static void finish(RequestTask task) {
        running.remove(task);
    }
}
