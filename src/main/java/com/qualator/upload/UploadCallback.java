package com.qualator.upload;

import com.qualator.upload.model.Status;

/**
 * Outcome and progress of one upload.
 */
public interface UploadCallback<T> {

    void onSuccess(T result);

    void onFailure(Status status, Throwable error);

    void onProgress(long bytesWritten, long totalBytes, boolean done);
}
