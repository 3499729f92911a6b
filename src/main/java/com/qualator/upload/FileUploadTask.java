/*
 * Runnable that Uploader queues on TaskExecutor's background path to send a file. Its run passes
 * the upload id, the File, the caller's callback wrapped by Uploader.wrapCallback, and a type
 * reference for UploadResult to UploadApi.uploadFile.
 */
package com.qualator.upload;

import com.qualator.upload.api.UploadApi;

import java.io.File;

class FileUploadTask implements Runnable {

    final Uploader uploader;
    final UploadCallback callback;
    final String uploadId;
    final File file;

    FileUploadTask(Uploader uploader, String token, File file, UploadCallback cb) {
        this.uploader = uploader;
        this.uploadId = token;
        this.file = file;
        this.callback = cb;
    }

    @Override
    public void run() {
        UploadApi.uploadFile(uploadId, file,
                // wrapped in main thread callback
                uploader.wrapCallback(callback),
                // type reference of the result
                new FileUploadCallback(this));
    }
}
