package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.utils.UploadCallback;

class AvatarUploadCallback implements UploadCallback {
    final AvatarUploadRunnable task;

    static {
        // Never executed; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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
