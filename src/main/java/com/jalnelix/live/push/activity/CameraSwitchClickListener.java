/*
 * Switches between cameras on click. The null check ignores taps that come before the activity has
 * a streaming manager.
 */
package com.jalnelix.live.push.activity;

import android.view.View;

class CameraSwitchClickListener implements View.OnClickListener {
  final PushStreamActivity activity;

  CameraSwitchClickListener(PushStreamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    if (activity.streamingManager != null) {
      activity.streamingManager.switchCamera();
    }
  }
}
