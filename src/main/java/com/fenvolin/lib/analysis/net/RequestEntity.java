package com.fenvolin.lib.analysis.net;

/**
 * The caller's handle on a request that was started: it can be cancelled.
 */
public class RequestEntity {

    private final HttpRequestTask task;

    RequestEntity(HttpRequestTask task) {
        this.task = task;
    }

    public boolean isCancelled() {
        return task.isCancelled();
    }

    public boolean cancel() {
        return task.cancel();
    }
}
