package com.jalnelix.live.push.activity;

import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.jalnelix.live.push.PushStreamClient;

/**
 * Tells the user the camera could not be opened, then closes the push activity.
 */
class CameraFailToastRunnable implements Runnable {
  final PushStreamStateListener stateListener;

  // Never runs; only keeps a reference to Predicate in this class.
  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  CameraFailToastRunnable(PushStreamStateListener stateListener) {
    this.stateListener = stateListener;
  }

  @Override public void run() {
    Toast.makeText(PushStreamClient.getApplication(), "打开相机失败,请检查设置!",
        Toast.LENGTH_SHORT).show();
    // The activity is finished after the toast is shown. The toast is made from the application,
    // not from this activity.
    stateListener.activity.finish();
  }
}
