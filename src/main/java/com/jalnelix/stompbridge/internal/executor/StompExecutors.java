package com.jalnelix.stompbridge.internal.executor;

import com.android.internal.util.Predicate;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class StompExecutors {
    static {
        // Never runs; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * One worker thread, so scheduled tasks never overlap. Each call returns a new, separate
     * scheduler.
     */
    public static ScheduledExecutorService newScheduler() {
        return Executors.newSingleThreadScheduledExecutor(new StompThreadFactory());
    }
}
