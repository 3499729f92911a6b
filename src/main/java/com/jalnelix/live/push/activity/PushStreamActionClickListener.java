/*
 * On click, asks SharedLinkHelper to fetch the share link for this live session. It passes the
 * activity, its liveId and the fixed argument 1.
 */
package com.jalnelix.live.push.activity;

import android.view.View;

import com.jalnelix.live.push.func.share.SharedLinkHelper;

class PushStreamActionClickListener implements View.OnClickListener {
  final PushStreamActivity activity;

  PushStreamActionClickListener(PushStreamActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    SharedLinkHelper.fetchSharedLink(activity, activity.liveId, 1);
  }
}
