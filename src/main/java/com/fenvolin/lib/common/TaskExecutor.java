package com.fenvolin.lib.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A shared pool for background work.
 */
public class TaskExecutor {

    private static final ExecutorService pool = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        pool.execute(task);
    }
}
