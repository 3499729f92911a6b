/*
 * Runnable that Uploader queues on TaskExecutor's background path to send a byte array. Its run
 * passes the upload id, the bytes, the caller's callback wrapped by Uploader.wrapCallback, and a
 * type reference for UploadResult to UploadApi.uploadBytes.
 */
package com.qualator.upload;

import com.qualator.upload.api.UploadApi;

class BytesUploadTask implements Runnable {

    final Uploader uploader;
    final UploadCallback callback;
    final String uploadId;
    final byte[] bytes;

    BytesUploadTask(Uploader uploader, String token, byte[] bytes, UploadCallback cb) {
        this.uploader = uploader;
        this.uploadId = token;
        this.bytes = bytes;
        this.callback = cb;
    }

    @Override
    public void run() {
        UploadApi.uploadBytes(uploadId, bytes,
                // wrapped in main thread callback
                uploader.wrapCallback(callback),
                // type reference of the result
                new BytesUploadCallback(this));
    }
}
