/*
 * Runs on the UI thread after OnlineInfoMessageHandler posts it, and writes the online and access
 * counts into the activity's info text.
 */
package com.jalnelix.live.push.activity;

import com.jalnelix.live.push.R;
import com.jalnelix.live.push.bean.socket.OnlineInfoBean;

class OnlineInfoTextUpdater implements Runnable {
  final OnlineInfoMessageHandler handler;
  final OnlineInfoBean bean;

  OnlineInfoTextUpdater(OnlineInfoMessageHandler handler, OnlineInfoBean bean) {
    this.handler = handler;
    this.bean = bean;
  }

  @Override public void run() {
    // Both counts are turned into strings and fill the live_push_info format in order, the online
    // count first.
    String content =
        String.format(handler.activity.getResources().getString(R.string.live_push_info),
            String.valueOf(bean.onlineNum), String.valueOf(bean.accessNum));
    handler.activity.infoText.setText(content);
  }
}
