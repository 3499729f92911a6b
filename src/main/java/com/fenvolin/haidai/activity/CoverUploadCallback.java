/*
 * Receives the result of a cover upload started by CoverUploadRunnable and updates
 * MyLivePulishActivity through task.activity. A failure only shows a retry toast.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.utils.UploadCallback;

class CoverUploadCallback implements UploadCallback {
  final CoverUploadRunnable task;

  CoverUploadCallback(CoverUploadRunnable coverUploadRunnable) {
    this.task = coverUploadRunnable;
  }

  @Override
  public void onFailure(String message, Throwable throwable) {
    UiUtils.showCenterToast(this.task.activity.context, "封面图上传失败，请稍候重试");
  }

  @Override
  public void onSuccess(String imageUrl) {
    // The URL is stored before the views switch, so bgImageUrl is set by the time the preview
    // shows and the placeholder hides.
    this.task.activity.bgImageUrl = imageUrl;
    this.task.activity.bgImage.setVisibility(View.VISIBLE);
    this.task.activity.addBgImage.setVisibility(View.GONE);
    this.task.activity.logger.debug("bg upload success, mBgPicUrl:"
        + this.task.activity.bgImageUrl);
    if (this.task.file.isFile())
      ;
  }
}
