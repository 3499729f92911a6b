/*
 * Hides the goods panel by clearing goodsPanelVisible and setting the bottom layout to GONE.
 * ShowPanelClickListener undoes both steps.
 */
package com.jalnelix.live.push.activity;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
  final PushStreamActivity activity;

  HidePanelClickListener(PushStreamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.goodsPanelVisible = false;
    activity.bottomLayout.setVisibility(View.GONE);
  }
}
