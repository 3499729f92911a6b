package com.fenvolin.net;

import com.fenvolin.net.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs request tasks on a pool, the queued ones in their priority order. A task whose request
 * equals one already running (same method, URL and parameters) is not sent again: it waits on the
 * running one as a dependent and gets its result.
 */
final class TaskScheduler {
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 60L,
            TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
    private static final Map<String, RequestTask> running = new HashMap<String, RequestTask>();

    private TaskScheduler() {
    }

    static synchronized void submit(RequestTask task) {
        String key = keyOf(task);
        if (key != null) {
            RequestTask same = running.get(key);
            if (same != null && !same.isDone()) {
                same.addDependentTask(task);
                return;
            }
            running.put(key, task);
        }
        executor.execute(task);
    }

    /**
     * Called by a task when it has ended (done, cancelled or without a request).
     */
    static synchronized void finish(RequestTask task) {
        String key = keyOf(task);
        if (key != null && running.get(key) == task) {
            running.remove(key);
        }
    }

    private static String keyOf(RequestTask task) {
        HttpRequest request = task.getRequest();
        if (request == null) {
            return null;
        }
        return request.getMethod() + " " + request.getUrl() + " " + request.getParams();
    }
}
