/*
 * Shows a short start-of-live toast when PushStreamStateListener posts it to the UI thread on
 * STREAMING. It uses the application context and never reads its listener field.
 */
package com.jalnelix.live.push.activity;

import android.widget.Toast;

import com.jalnelix.live.push.PushStreamClient;

class StartLiveToastRunnable implements Runnable {
  final PushStreamStateListener stateListener;

  StartLiveToastRunnable(PushStreamStateListener stateListener) {
    this.stateListener = stateListener;
  }

  @Override public void run() {
    Toast.makeText(PushStreamClient.getApplication(), "开始直播", Toast.LENGTH_SHORT).show();
  }
}
