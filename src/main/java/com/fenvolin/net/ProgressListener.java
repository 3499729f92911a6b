package com.fenvolin.net;

/**
 * Handed to a response handler while it reads a body: tells whether the task was cancelled
 * meanwhile, so that the reading can stop.
 */
public class ProgressListener {
    private final RequestTask task;

    ProgressListener(RequestTask task) {
        this.task = task;
    }

    public boolean isCancelled() {
        return task.isCancelled();
    }
}
