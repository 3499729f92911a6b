/*
 * Builds threads named LiveAsyncThread whose runnable is wrapped in PriorityRunnable, so each
 * pooled thread lowers itself to background priority before running work.
 */
package com.jalnelix.live.base.thread;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class LiveThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(@NonNull Runnable r) {
        Runnable wrapper = new PriorityRunnable(this, r);
        Thread thread = new Thread(wrapper, "LiveAsyncThread");
        // A new thread inherits daemon status from the thread that creates it, so this forces
        // non-daemon threads either way.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        return thread;
    }
}
