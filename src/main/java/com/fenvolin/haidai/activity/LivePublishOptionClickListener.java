package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Captures the label position when the listener is built. removeLabel gets a null label and relies
 * on that position.
 */
class LivePublishOptionClickListener implements View.OnClickListener {
  final MyLivePulishActivity activity;
  final int position;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  LivePublishOptionClickListener(MyLivePulishActivity myLivePulishActivity,
      int labelPosition) {
    activity = myLivePulishActivity;
    position = labelPosition;
  }

  @Override
  public void onClick(View view) {
    activity.removeLabel((String) null, position);
  }

}
