/*
 * Makes threads named "StompAsyncThread" that run each task through PriorityRunnable, so every
 * task lowers its priority to background first.
 */
package com.jalnelix.stompbridge.internal.executor;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class StompThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        PriorityRunnable priorityRunnable = new PriorityRunnable(this, runnable);
        Thread thread = new Thread(priorityRunnable, "StompAsyncThread");

        // A new Thread inherits daemon status from the creating thread, so it is cleared here to
        // make the thread non-daemon.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }

        return thread;
    }
}
