package com.jalnelix.live.push.activity;

import android.view.View;

/**
 * Hides the start image and starts the live session when streamReady has been set by the READY
 * state; a tap before that is not taken and the start image stays.
 */
class StartPushClickListener implements View.OnClickListener {
  final PushStreamActivity activity;

  StartPushClickListener(PushStreamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.startLiveImage.setVisibility(View.GONE);
    // Before the stream has reported READY the start image comes back for another tap.
    if (!activity.streamReady) {
      activity.startLiveImage.setVisibility(View.VISIBLE);
      return;
    }
    activity.startLive();
  }
}
