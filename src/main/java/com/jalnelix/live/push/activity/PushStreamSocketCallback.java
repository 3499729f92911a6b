/*
 * Subscribes the activity to the topics for its liveId only after the socket reports a connection,
 * rather than when the connection is requested.
 */
package com.jalnelix.live.push.activity;

import com.jalnelix.stompbridge.callback.ConnectedCallback;

class PushStreamSocketCallback implements ConnectedCallback {
  final PushStreamActivity activity;

  PushStreamSocketCallback(PushStreamActivity activity) {
    this.activity = activity;
  }

  @Override public void onConnected() {
    activity.subscribeTopics(activity.liveId);
  }
}
