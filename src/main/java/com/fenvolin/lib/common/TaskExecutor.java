package com.fenvolin.lib.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the base libraries' background work in order, one task at a time (a report reads, marks and
 * sends its rows before the next task looks at them).
 */
public class TaskExecutor {

    private static final ExecutorService pool = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        pool.execute(task);
    }
}
