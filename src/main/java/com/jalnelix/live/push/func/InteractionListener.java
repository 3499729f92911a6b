/*
 * Callback that receives each interaction DispatchTask delivers on the ExecutorHolder handler.
 */
package com.jalnelix.live.push.func;

import com.jalnelix.live.push.bean.socket.InteractionBean;

/**
 * 互动信息分发接收者
 */
public interface InteractionListener {
    void onInteraction(InteractionBean bean);
}
