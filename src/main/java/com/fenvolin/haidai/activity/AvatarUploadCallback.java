package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.utils.UploadCallback;

class AvatarUploadCallback implements UploadCallback {
    final AvatarUploadRunnable task;

    AvatarUploadCallback(AvatarUploadRunnable runnable) {
        this.task = runnable;
    }

    @Override
    public void onSuccess(String url) {
        // Stored first because AvatarUpdateCallback later reads headUrl to save it into the
        // stored user info.
        task.activity.headUrl = url;
        task.activity.headImage.setImageUrl(task.activity.headUrl);
        // uploadHeadImage gets the uploaded URL only on success.
        task.activity.uploadHeadImage(url);
    }

    @Override
    public void onFailure(String message, Throwable throwable) {
        // A failure only shows a toast; headUrl keeps its old value.
        UiUtils.showCenterToast(task.activity.context, "头像上传失败，请稍候重试");
    }
}
