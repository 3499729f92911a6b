/*
 * Passes each interaction delivered through InteractionListener to the activity's interaction
 * adapter by calling addInteraction.
 */
package com.jalnelix.live.push.activity;

import com.jalnelix.live.push.bean.socket.InteractionBean;
import com.jalnelix.live.push.func.InteractionListener;

class InteractionBeanListener implements InteractionListener {
  final PushStreamActivity activity;

  InteractionBeanListener(PushStreamActivity activity) {
    this.activity = activity;
  }

  @Override public void onInteraction(InteractionBean bean) {
    activity.interactionAdapter.addInteraction(bean);
  }
}
