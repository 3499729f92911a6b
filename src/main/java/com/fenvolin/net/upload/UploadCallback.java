package com.fenvolin.net.upload;

/**
 * Outcome and progress of an upload through UploadDataHelper. The tag is the local path.
 */
public interface UploadCallback {

    /**
     * @param url  the uploaded file's URL
     * @param json the upload result as JSON
     */
    void onSuccess(String tag, String url, String json);

    void onFailure(String tag, Throwable error);

    void onProgress(long total, long bytes);
}
