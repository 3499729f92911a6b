package com.jalnelix.live.push.activity;

/**
 * Copies the live layout's current height into liveLayoutHeight when run.
 */
class PushStreamHeightUpdater implements Runnable {
  final PushStreamActivity activity;

  PushStreamHeightUpdater(PushStreamActivity activity) {
    this.activity = activity;
  }

  /**
   * getHeight() returns 0 until the view has been laid out, so the stored value depends on when
   * this runs.
   */
  @Override public void run() {
    activity.liveLayoutHeight = activity.liveLayout.getHeight();
  }
}
