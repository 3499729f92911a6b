/*
 * Runs on the UI thread when PushStreamStateListener reports OPEN_CAMERA_FAIL. It shows a short
 * camera-failure toast through the application context, then finishes the push-stream activity,
 * since streaming cannot go on without the camera.
 */
package com.jalnelix.live.push.activity;

import android.widget.Toast;

import com.jalnelix.live.push.PushStreamClient;

class CameraFailToastRunnable implements Runnable {
  final PushStreamStateListener stateListener;

  CameraFailToastRunnable(PushStreamStateListener stateListener) {
    this.stateListener = stateListener;
  }

  @Override public void run() {
    Toast.makeText(PushStreamClient.getApplication(), "打开相机失败,请检查设置!",
        Toast.LENGTH_SHORT).show();
    stateListener.activity.finish();
  }
}
