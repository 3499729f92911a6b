package com.jalnelix.stompbridge.internal.executor;

import com.android.internal.util.Predicate;

class PriorityRunnable implements Runnable {

    final StompThreadFactory factory;
    final Runnable target;

    static {
        // Never runs; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    PriorityRunnable(StompThreadFactory factory, Runnable target) {
        this.factory = factory;
        this.target = target;
    }

    @Override
    public void run() {
        // Priority is set by the worker thread on itself. A failure is only printed, so the target
        // still runs.
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        target.run();
    }
}
