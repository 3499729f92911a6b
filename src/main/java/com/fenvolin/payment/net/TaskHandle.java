package com.fenvolin.payment.net;

/** Lets a response handler see whether its task was canceled while it parses. */
public class TaskHandle {
    private final RequestTask task;

    TaskHandle(RequestTask task) {
        this.task = task;
    }

    public boolean isCanceled() {
        return task.isCanceled();
    }
}
