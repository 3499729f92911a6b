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
        // Stored first because AvatarUpdateCallback later reads headImageUrl to save it into the
        // stored user info.
        task.activity.headImageUrl = url;
        task.activity.headImage.setImageUrl(task.activity.headImageUrl);
        // updateAvatar gets the uploaded URL only on success.
        UserInfoActivity.updateAvatar(task.activity, url);
    }

    @Override
    public void onFailure(String message, Throwable throwable) {
        // A failure only shows a toast; headImageUrl keeps its old value.
        UiUtils.showCenterToast(task.activity.context, "头像上传失败，请稍候重试");
    }
}
