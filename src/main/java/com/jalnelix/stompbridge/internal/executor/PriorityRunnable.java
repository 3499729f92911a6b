/*
 * Wraps a task so that the thread running it first drops itself to Android's background priority
 * and then runs the task.
 */
package com.jalnelix.stompbridge.internal.executor;

class PriorityRunnable implements Runnable {

    final StompThreadFactory factory;
    final Runnable target;

    PriorityRunnable(StompThreadFactory factory, Runnable target) {
        this.factory = factory;
        this.target = target;
    }

    @Override
    public void run() {
        // A failure to change priority is only printed, so the wrapped task still runs.
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        target.run();
    }
}
