package com.jalnelix.live.push.activity;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Switches between cameras on click.
 */
class CameraSwitchClickListener implements View.OnClickListener {
  final PushStreamActivity activity;

  // Never runs; only keeps a reference to Predicate in this class.
  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  CameraSwitchClickListener(PushStreamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // When streamingManager is null, the click does nothing.
    if (activity.streamingManager != null) {
      activity.streamingManager.switchCamera();
    }
  }
}
