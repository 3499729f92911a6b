/*
 * Drains the shared InteractionQueue one item per scheduled run, delivering each item on the
 * ExecutorHolder handler rather than the scheduler thread.
 */
package com.jalnelix.live.push.func;

import com.jalnelix.live.base.thread.ExecutorHolder;
import com.jalnelix.live.push.bean.socket.InteractionBean;

final class DispatchTask implements Runnable {
    final InteractionListener listener;

    DispatchTask(InteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // poll does not block, so an empty queue makes this tick a no-op.
        InteractionBean interactionBean = InteractionQueue.queue.poll();
        if (interactionBean != null) {
            if (listener != null) {
                ExecutorHolder.getHandler().post(new DeliverTask(this, interactionBean));
            }
        }
    }
}
