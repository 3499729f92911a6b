package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;

class SubmitClickListener implements View.OnClickListener {
  final MyLivePulishActivity activity;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  SubmitClickListener(MyLivePulishActivity myLivePulishActivity) {
    activity = myLivePulishActivity;
  }

  /**
   * All submission logic stays in the activity; this only forwards the click.
   */
  @Override
  public void onClick(View view) {
    activity.submit();
  }
}
