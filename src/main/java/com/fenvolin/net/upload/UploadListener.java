package com.fenvolin.net.upload;

/**
 * Outcome and progress of an upload through UploadDataHelper.
 */
public interface UploadListener {

    void onSuccess(String localPath, String serverUrl);

    void onFail(String error, Throwable throwable);

    void onProgress(long progress, long size);
}
