/*
 * Forwards each tap to MyLivePulishActivity.submit and runs no checks of its own.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
  final MyLivePulishActivity activity;

  SubmitClickListener(MyLivePulishActivity myLivePulishActivity) {
    activity = myLivePulishActivity;
  }

  @Override
  public void onClick(View view) {
    activity.submit();
  }
}
