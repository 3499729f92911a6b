/*
 * Shows the goods panel by setting goodsPanelVisible and making the bottom layout visible.
 * HidePanelClickListener undoes both steps.
 */
package com.jalnelix.live.push.activity;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
  final PushStreamActivity activity;

  ShowPanelClickListener(PushStreamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.goodsPanelVisible = true;
    activity.bottomLayout.setVisibility(View.VISIBLE);
  }
}
