/*
 * Builds a single-thread scheduled executor whose thread comes from StompThreadFactory, so
 * scheduled work runs one task at a time.
 */
package com.jalnelix.stompbridge.internal.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class StompExecutors {
    public static ScheduledExecutorService newScheduler() {
        return Executors.newSingleThreadScheduledExecutor(new StompThreadFactory());
    }
}
