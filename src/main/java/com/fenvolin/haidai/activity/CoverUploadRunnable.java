/*
 * Pairs the publish activity with a local image file. run() hands the file path to ImageUploader
 * together with a CoverUploadCallback that reads both fields back, and constructing the object
 * uploads nothing.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.utils.ImageUploader;

import java.io.File;

class CoverUploadRunnable implements Runnable {
  final MyLivePulishActivity activity;

  final File file;

  CoverUploadRunnable(MyLivePulishActivity myLivePulishActivity, File uploadFile) {
    this.activity = myLivePulishActivity;
    file = uploadFile;
  }

  @Override
  public void run() {
    ImageUploader.uploadImage(this.file.getPath(), new CoverUploadCallback(this));
  }
}
