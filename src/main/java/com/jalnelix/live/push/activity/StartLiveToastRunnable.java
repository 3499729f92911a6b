package com.jalnelix.live.push.activity;

import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.jalnelix.live.push.PushStreamClient;

/**
 * Shows the live-started toast using PushStreamClient's application rather than the activity.
 */
class StartLiveToastRunnable implements Runnable {
  final PushStreamStateListener stateListener;

  // Never runs; only keeps a reference to Predicate in this class.
  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  StartLiveToastRunnable(PushStreamStateListener stateListener) {
    this.stateListener = stateListener;
  }

  @Override public void run() {
    Toast.makeText(PushStreamClient.getApplication(), "开始直播", Toast.LENGTH_SHORT).show();
  }
}
