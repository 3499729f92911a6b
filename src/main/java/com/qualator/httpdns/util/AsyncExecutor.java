package com.qualator.httpdns.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the lookups of the HTTP DNS library off the caller's thread.
 */
public class AsyncExecutor {
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
