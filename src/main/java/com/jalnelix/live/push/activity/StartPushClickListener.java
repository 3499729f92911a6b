package com.jalnelix.live.push.activity;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Hides the start image, then starts the live session once debugFlag has been set by the READY
 * state.
 */
class StartPushClickListener implements View.OnClickListener {
  final PushStreamActivity activity;

  // Never runs; only keeps a reference to Predicate in this class.
  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  StartPushClickListener(PushStreamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.startLiveImage.setVisibility(View.GONE);
    // Busy-waits until the stream has reported READY.
    while (!activity.debugFlag) {
    }
    activity.startLive();
  }
}
