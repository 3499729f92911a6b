/*
 * Runnable that passes one failure status and error to the wrapped callback's onFailure;
 * MainThreadCallback schedules it on the main thread.
 */
package com.qualator.upload.util;

import com.qualator.upload.model.Status;

class ErrorNotifier implements Runnable {

    final MainThreadCallback owner;
    final Status status;
    final Throwable error;

    ErrorNotifier(MainThreadCallback owner, Status status, Throwable error) {
        this.owner = owner;
        this.status = status;
        this.error = error;
    }

    @Override
    public void run() {
        owner.delegate.onFailure(status, error);
    }
}
