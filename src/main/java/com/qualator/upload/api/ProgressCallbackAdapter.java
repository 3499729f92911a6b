/*
 * Forwards upload progress from a ProgressRequestBody listener to an UploadCallback as current
 * bytes, total bytes and a finished flag, dropping events when either the callback or the progress
 * is null.
 */
package com.qualator.upload.api;

import com.qualator.upload.UploadCallback;
import com.qualator.upload.progress.Progress;
import com.qualator.upload.progress.ProgressListener;

final class ProgressCallbackAdapter implements ProgressListener {

    final UploadCallback callback;


    ProgressCallbackAdapter(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(final Progress progress) {
        if (callback != null && progress != null) {
            callback.onProgress(progress.getCurrentBytes(), progress.getTotalBytes(), progress.isFinish());
        }
    }


}
