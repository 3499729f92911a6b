/*
 * Background loop that counts each bean's intervals down in milliseconds, waking about every 200
 * ms. Each tick subtracts the time elapsed since the last tick. When a bean's start interval runs
 * out, the tick shifts endTimeInterval, marks the start with -1 and posts message 100 to the
 * manager's handler, once per id through pendingIds. Beans with a negative end are dropped, and
 * the loop stops when no beans are left or on interrupt.
 */
package com.fenvolin.haidai.utils;

import android.os.Bundle;
import android.os.Message;

import com.fenvolin.haidai.model.ShoppingLiveBean;

import java.util.ArrayList;
import java.util.List;

class WhiteCountDownThread extends Thread {

    /**
     * Holds the time of the previous tick, so each tick subtracts only the time since then.
     */
    private long lastTickTime;
    private List<ShoppingLiveBean> activeBeans;
    private List<ShoppingLiveBean> finishedBeans;

    final WhiteCountDownManager manager;

    WhiteCountDownThread(WhiteCountDownManager manager) {

        super();
        this.manager = manager;
        lastTickTime = System.currentTimeMillis();

        activeBeans = new ArrayList<ShoppingLiveBean>();
        finishedBeans = new ArrayList<ShoppingLiveBean>();
    }



    /**
     * The caller's bean objects are stored rather than copies, so the countdown changes their
     * fields in place; call this before start.
     */
    public void addBeans(List<ShoppingLiveBean> liveBean) {

        activeBeans.addAll(liveBean);

    }



    @Override

    public void run() {

        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
        super.run();

        if (activeBeans == null || activeBeans.size() <= 0) {// 刚进来时候，数据为空时线程结束
            return;
        }

        while (!isInterrupted()) {

            try {
                tick(System.currentTimeMillis() - lastTickTime);
                // Finished beans are removed only after tick's loop, since removing them inside
                // its for-each would throw ConcurrentModificationException.
                activeBeans.removeAll(finishedBeans);
                finishedBeans.clear();
                if (activeBeans.size() == 0) {// 每次刷新都会算一下所有直播间，若没有直播间剩余时间则将线程中断
                    break;
                }
                // The time is taken just before sleeping, so a sleep that ends after 205 ms
                // subtracts 205 on the next tick.
                lastTickTime = System.currentTimeMillis();
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // sleep clears the interrupt flag. This last tick counts the partial sleep, and
                // the interrupt below sets the flag again so the while loop exits.
                tick(System.currentTimeMillis() - lastTickTime);
                synchronized (manager.pendingIds) {
                    manager.pendingIds.clear();
                }
                this.interrupt();
            }
        }

        synchronized (manager.pendingIds) {
            manager.pendingIds.clear();
        }

        activeBeans.clear();
    }

    private void tick(final long passedTime) {
        for (ShoppingLiveBean bean : activeBeans) {
            if (bean != null) {
                // A start interval of exactly 0 skips this whole step, so no message is sent and
                // the id never enters pendingIds. The -1 left after the start comes back here but
                // finds its id already pending.
                if (bean.beginTimeIntervalValue != 0) {
                    // While the bean waits, the elapsed time is subtracted from its start interval
                    // and from a positive endTimeInterval.
                    if ((bean.beginTimeIntervalValue - passedTime) > 0) {
                        bean.beginTimeIntervalValue -= passedTime;
                        if (bean.endTimeInterval > 0) {
                            bean.endTimeInterval -= passedTime;
                        }
                        continue;
                    }
                    synchronized (manager.pendingIds) {
                        //每个没开始的直播间都会走这个方法，直播间id存在pendingIds中（共享数据）
                        if (!manager.pendingIds.contains(bean.id)) {//只走一遍这个方法，若已在pendingIds中则跳过

                            if (bean.beginTimeIntervalValue > 0 && bean.endTimeInterval != 0 && bean.beginTimeIntervalValue > 0) {

                                // For example, with begin 150, end 10000 and 200 ms passed, end
                                // becomes 9850 and begin -1; the countdown step below then brings
                                // end to 9650 in the same tick.
                                bean.endTimeInterval += -bean.beginTimeIntervalValue;//结束倒计时减去开始间隔
                                bean.beginTimeIntervalValue = -1;//标记为已开始，WhiteCountDownManager注册时据此判断
                                Message message = manager.handler.obtainMessage(100);
                                message.obj = bean;
                                Bundle bundle = new Bundle();
                                bundle.putLong("sendTime", System.currentTimeMillis());
                                message.setData(bundle);
                                manager.handler.sendMessageAtFrontOfQueue(message);

                            }

                            // The id is recorded even when no message was sent, such as for a bean
                            // whose start interval was already negative.
                            manager.pendingIds.add(bean.id);

                        }

                    }

                }

                // A positive end is counted down and the bean finishes on a later tick once the
                // end is negative. An end of exactly 0 is neither counted down nor finished.
                if (bean.endTimeInterval != 0) {//剩余时间大于0则继续倒计时，否则结束
                    if (bean.endTimeInterval > 0) {
                        bean.endTimeInterval += -passedTime;
                    }
                    else {

                        synchronized (manager.pendingIds) {
                            manager.pendingIds.remove(bean.id);
                        }

                        finishedBeans.add(bean);

                    }

                }

            }

        }

    }

}
