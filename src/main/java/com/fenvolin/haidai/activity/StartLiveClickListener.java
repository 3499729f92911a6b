/*
 * Resets selectedPosition to 0 on every tap. The publish page opens only when hasMore, taken from
 * the list reply's addStatus, is true; otherwise a toast says a live is already running.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.utils.UiUtils;

class StartLiveClickListener implements View.OnClickListener {
  final MyLiveActivity activity;

  StartLiveClickListener(MyLiveActivity myLiveActivity) {
    activity = myLiveActivity;
  }

  @Override
  public void onClick(View view) {
    activity.selectedPosition = 0;
    if (!activity.hasMore) {
      UiUtils.showCenterToast(activity.context, "对不起，你已经有一场正在进行的直播。");
    } else {
      activity.openPublishPage();
    }
  }

}
