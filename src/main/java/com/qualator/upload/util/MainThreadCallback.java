/*
 * Wraps an UploadCallback so that success, failure and progress events are delivered to it on the
 * Android main thread, whatever thread raises them. Each event is posted through
 * TaskExecutor.executeOnMain as its own notifier, and the events run in the order they were
 * posted.
 */
package com.qualator.upload.util;

import com.qualator.upload.UploadCallback;
import com.qualator.upload.model.Status;

public class MainThreadCallback <T> implements UploadCallback<T> {

    final UploadCallback<T> delegate;

    public MainThreadCallback(UploadCallback<T> delegate) {
        this.delegate = delegate;
    }

    @Override public void onSuccess(T result) {
        TaskExecutor.executeOnMain(new SuccessNotifier<>(this, result));
    }

    @Override
    public void onFailure(Status status, Throwable error) {
        TaskExecutor.executeOnMain(new ErrorNotifier(this, status, error));
    }

    @Override
    public void onProgress(long _done, long _total, boolean _finish) {
        TaskExecutor.executeOnMain(new ProgressNotifier(this, _done, _total, _finish));
    }
}
