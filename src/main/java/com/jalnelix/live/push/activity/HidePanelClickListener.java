package com.jalnelix.live.push.activity;

import android.view.View;

import com.android.internal.util.Predicate;

class HidePanelClickListener implements View.OnClickListener {
  final PushStreamActivity activity;

  // Never runs; only keeps a reference to Predicate in this class.
  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  HidePanelClickListener(PushStreamActivity activity) {
    this.activity = activity;
  }

  /**
   * Mirror of ShowPanelClickListener: clears the flag and sets the layout to GONE, so it takes no
   * space while hidden.
   */
  @Override public void onClick(View v) {
    activity.goodsPanelVisible = false;
    activity.bottomLayout.setVisibility(View.GONE);
  }
}
