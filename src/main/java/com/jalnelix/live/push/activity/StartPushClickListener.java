package com.jalnelix.live.push.activity;

import android.view.View;

/**
 * Hides the start image, then starts the live session once streamReady has been set by the READY
 * state.
 */
class StartPushClickListener implements View.OnClickListener {
  final PushStreamActivity activity;

  StartPushClickListener(PushStreamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.startLiveImage.setVisibility(View.GONE);
    // Busy-waits until the stream has reported READY.
    while (!activity.streamReady) {
    }
    activity.startLive();
  }
}
