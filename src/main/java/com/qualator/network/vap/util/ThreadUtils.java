package com.qualator.network.vap.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务投递到主线程
 */
public class ThreadUtils {
    /**
     * Bound to the main looper when the class loads. post only queues the task, so it runs later
     * even when called from the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        mainHandler.post(task);
    }
}
