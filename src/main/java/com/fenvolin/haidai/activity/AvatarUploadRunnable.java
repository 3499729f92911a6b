/*
 * Starts the avatar upload: run hands the file's path to ImageUploader with an
 * AvatarUploadCallback bound to this runnable, through which the callback reaches the activity.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.utils.ImageUploader;

import java.io.File;

class AvatarUploadRunnable implements Runnable {
    final UserInfoActivity activity;
    final File file;

    AvatarUploadRunnable(UserInfoActivity userInfoActivity, File file) {
        this.activity = userInfoActivity;
        this.file = file;
    }

    @Override
    public void run() {
        ImageUploader.uploadImage(file.getPath(), new AvatarUploadCallback(this));
    }
}
