/*
 * Runs on the ExecutorHolder handler and hands one interaction, polled by the creating
 * DispatchTask, to that task's listener.
 */
package com.jalnelix.live.push.func;

import com.jalnelix.live.push.bean.socket.InteractionBean;

class DeliverTask implements Runnable {

    final DispatchTask dispatcher;
    final InteractionBean bean;

    DeliverTask(DispatchTask dispatcher, InteractionBean bean) {
        this.dispatcher = dispatcher;
        this.bean = bean;
    }

    @Override
    public void run() {
        dispatcher.listener.onInteraction(bean);
    }
}
