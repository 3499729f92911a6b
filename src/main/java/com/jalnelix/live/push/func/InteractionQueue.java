/*
 * Static buffer between producers calling enqueue and a listener fed by startDispatching, which
 * drains the queue every 500 ms through DispatchTask; reset drops pending items and stops the
 * scheduler.
 */
package com.jalnelix.live.push.func;

import com.jalnelix.live.base.thread.ThreadPools;
import com.jalnelix.live.push.bean.socket.InteractionBean;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 互动信息的分发队列
 */
public class InteractionQueue {

    /** 全局队列 */
    static LinkedBlockingQueue<InteractionBean> queue = new LinkedBlockingQueue<>();
    private static ScheduledExecutorService scheduler;

    /**
     * 入队
     * @param interactionBean
     */
    public static void enqueue(InteractionBean interactionBean) {
        try {
            if (interactionBean != null) {
                // The queue is created without a capacity, so put does not wait for space; null
                // beans are dropped before this.
                queue.put(interactionBean);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 均匀分发，立即开始，每500ms分发一条
     *
     * @param listener 接收者
     */
    public static void startDispatching(InteractionListener listener) {
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = ThreadPools.createScheduledExecutor();
        }
        // Each call adds one more DispatchTask to the shared scheduler; two calls without reset
        // make both listeners compete for items from the one queue.
        scheduler.scheduleAtFixedRate(new DispatchTask(listener), 0, 500, TimeUnit.MILLISECONDS);
    }

    public static void reset() {
        queue.clear();
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }
}
