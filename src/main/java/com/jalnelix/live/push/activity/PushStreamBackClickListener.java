package com.jalnelix.live.push.activity;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * The back button goes through onBackPressed, so it behaves like the system back key.
 */
class PushStreamBackClickListener implements View.OnClickListener {
  final PushStreamActivity activity;

  // Never runs; only keeps a reference to Predicate in this class.
  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  PushStreamBackClickListener(PushStreamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onBackPressed();
  }
}
