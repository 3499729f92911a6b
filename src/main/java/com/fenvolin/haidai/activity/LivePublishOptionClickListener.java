/*
 * Removes a label from MyLivePulishActivity on tap by passing null and the index fixed when this
 * listener was built. That index points at the right label only while the list keeps the order it
 * had then.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

class LivePublishOptionClickListener implements View.OnClickListener {
  final MyLivePulishActivity activity;
  final int position;

  LivePublishOptionClickListener(MyLivePulishActivity myLivePulishActivity,
      int labelPosition) {
    activity = myLivePulishActivity;
    position = labelPosition;
  }

  @Override
  public void onClick(View view) {
    activity.removeLabel(null, position);
  }

}
