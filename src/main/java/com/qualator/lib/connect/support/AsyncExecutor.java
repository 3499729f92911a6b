/*
 * Runs submitted tasks on a single shared cached thread pool created when the class loads. The
 * pool makes new threads on demand and reuses idle ones.
 */
package com.qualator.lib.connect.support;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncExecutor
{

    public static void execute(Runnable runnable)
    {
        executor.execute(runnable);
    }

    private static Logger2 log = LoggerFactory2.getLogger("kdutil");
    private static ExecutorService executor;

    static
    {
        executor = Executors.newCachedThreadPool();
    }
}
