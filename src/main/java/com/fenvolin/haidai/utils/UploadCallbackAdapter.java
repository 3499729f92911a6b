/*
 * Bridges the upload library's callback to the app's UploadCallback. Success forwards the result's
 * scheme URL as imgId, failure forwards the status message and the throwable, and progress is
 * ignored.
 */
package com.fenvolin.haidai.utils;

import com.qualator.upload.UploadCallback;
import com.qualator.upload.model.Status;
import com.qualator.upload.model.UploadResult;

final class UploadCallbackAdapter implements UploadCallback<UploadResult> {

    /**
     * Must be non-null, since onSuccess and onFailure both call it directly.
     */
    final com.fenvolin.haidai.utils.UploadCallback callback;

    UploadCallbackAdapter(com.fenvolin.haidai.utils.UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(UploadResult result) {
        String url = result.getSchemeUrl();
        this.callback.onSuccess(url);
    }

    @Override
    public void onFailure(Status status, Throwable e) {
        this.callback.onFailure(status.getMessage(), e);
    }

    @Override
    public void onProgress(long progress, long max, boolean done) {
    }
}
