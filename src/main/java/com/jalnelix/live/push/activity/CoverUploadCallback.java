/*
 * Receives the outcome of a cover image upload and writes it back into the create-live activity's
 * fields. On success it stores the returned scheme URL and sets coverUploaded, which the create
 * button checks before building a request. On failure it clears the flag and shows a retry toast.
 * In both cases the uploading indicator is hidden.
 */
package com.jalnelix.live.push.activity;

import android.view.View;
import android.widget.Toast;

import com.qualator.upload.UploadCallback;
import com.qualator.upload.model.Status;
import com.qualator.upload.model.UploadResult;

import java.io.File;

class CoverUploadCallback implements UploadCallback<UploadResult> {
    final CreateLiveActivity activity;
    final File file;

    CoverUploadCallback(CreateLiveActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onSuccess(UploadResult data) {
        // The create request includes coverUrl only when it is non-empty.
        activity.coverUrl = data.getSchemeUrl();
        activity.coverUploaded = true;
        activity.coverUploadingView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Status status, Throwable exception) {
        activity.coverUploaded = false;
        activity.coverUploadingView.setVisibility(View.GONE);
        Toast.makeText(activity, "封面上传失败,请重试!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(long bytesWritten, long totalBytes, boolean done) {
        // The local cover file is removed once the upload is done
        if (done && file.isFile() && file.exists()) {
            file.delete();
        }
    }
}
