package com.fenvolin.lib.im.report;

/**
 * Events of a picture upload: the uploaded file's URL (and the server's answer), a failure, or
 * progress in bytes.
 */
public interface ImageUploadCallback {
    void onUploadSuccess(String result, String key);

    void onUploadFailure(String errorInfo, Throwable t);

    void onUploadProgress(long uploaded, long total);
}
