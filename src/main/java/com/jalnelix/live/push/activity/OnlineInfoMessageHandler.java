/*
 * Receives online-info messages from the message bridge, already converted to OnlineInfoBean. It
 * logs each one and posts an OnlineInfoTextUpdater to the UI thread, because Android views may
 * only be changed there.
 */
package com.jalnelix.live.push.activity;

import com.jalnelix.live.push.bean.socket.OnlineInfoBean;
import com.jalnelix.live.push.func.share.LiveLogger;
import com.jalnelix.stompbridge.ConvertMessageCallback;

import java.util.Map;

class OnlineInfoMessageHandler extends ConvertMessageCallback<OnlineInfoBean> {
  final PushStreamActivity activity;

  OnlineInfoMessageHandler(PushStreamActivity activity, Class<OnlineInfoBean> type) {
    super(type);
    this.activity = activity;
  }

  @Override public void handle(Map<String, String> headers, OnlineInfoBean bean) {
    // bean must not be null, because toString() runs before the post.
    LiveLogger.log("receive OnlineInfoBean message ->\n:" + bean.toString());
    activity.runOnUiThread(new OnlineInfoTextUpdater(this, bean));
  }
}
