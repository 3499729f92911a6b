/*
 * Forwards upload library callbacks to an ImageUploadCallback. The tag is dropped on success and
 * passed on for failure, and a null callback turns every event into a no-op.
 */
package com.fenvolin.lib.im.report;

import com.fenvolin.net.upload.UploadCallback;

/**
 * 上传回调适配器
 */
final class UploadCallbackAdapter implements UploadCallback {

    /**
     * May be null; each callback method checks it before forwarding.
     */
    final ImageUploadCallback callback;

    UploadCallbackAdapter(ImageUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String tag, String url, String json) {
        if(callback != null) {
            callback.onUploadSuccess(url, json);
        }
    }

    @Override
    public void onFailure(String tag, Throwable fail) {
        if(callback != null) {
            callback.onUploadFailure(tag, fail);
        }
    }

    @Override
    public void onProgress(long total, long bytes) {
        // The callback takes the bytes sent first, then the total.
        if(callback != null) {
            callback.onUploadProgress(bytes, total);
        }
    }
}
