/*
 * Wraps a task so the thread running it first drops to Android's background priority; if setting
 * the priority throws, the error is printed and the task still runs.
 */
package com.jalnelix.live.base.thread;

import android.os.Process;

class PriorityRunnable implements Runnable {

    final LiveThreadFactory factory;
    final Runnable task;

    PriorityRunnable(LiveThreadFactory factory, Runnable task) {
        this.factory = factory;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        task.run();
    }
}
