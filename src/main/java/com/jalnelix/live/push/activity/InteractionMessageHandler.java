package com.jalnelix.live.push.activity;

import com.jalnelix.live.push.bean.socket.InteractionBean;
import com.jalnelix.live.push.func.InteractionQueue;
import com.jalnelix.live.push.func.share.LiveLogger;
import com.jalnelix.stompbridge.ConvertMessageCallback;

import java.util.Map;

/**
 * Receives interaction messages already converted to InteractionBean and queues them instead of
 * touching any views.
 */
class InteractionMessageHandler extends ConvertMessageCallback<InteractionBean> {
  final PushStreamActivity activity;

  InteractionMessageHandler(PushStreamActivity activity, Class<InteractionBean> type) {
    super(type);
    this.activity = activity;
  }

  /**
   * bean must not be null, because toString() is called before enqueueing. No UI work happens
   * here, so the calling thread does not matter.
   */
  @Override public void handle(Map<String, String> headers, InteractionBean bean) {
    LiveLogger.log("receive InteractionBean message ->\n:" + bean.toString());
    InteractionQueue.enqueue(bean);
  }
}
