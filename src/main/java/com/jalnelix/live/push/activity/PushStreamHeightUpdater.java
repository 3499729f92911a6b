package com.jalnelix.live.push.activity;

import com.android.internal.util.Predicate;

/**
 * Copies the live layout's current height into retryCount when run.
 */
class PushStreamHeightUpdater implements Runnable {
  final PushStreamActivity activity;

  // Never runs; only keeps a reference to Predicate in this class.
  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  PushStreamHeightUpdater(PushStreamActivity activity) {
    this.activity = activity;
  }

  /**
   * getHeight() returns 0 until the view has been laid out, so the stored value depends on when
   * this runs.
   */
  @Override public void run() {
    activity.retryCount = activity.liveLayout.getHeight();
  }
}
