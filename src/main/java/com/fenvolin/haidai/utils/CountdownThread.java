/*
 * Background ticker that counts down the begin and end intervals of the items it was given, about
 * every 200 ms. Each pass subtracts the time since the previous pass; when an item's begin
 * interval runs out it posts one message to CountdownManager's handler and records the itemID in
 * runningItemIds, and when its end interval runs out the item is dropped. The loop stops when no
 * items remain or the thread is interrupted, then clears runningItemIds and its own list.
 */
package com.fenvolin.haidai.utils;

import android.os.Bundle;
import android.os.Message;
import android.os.Process;

import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

class CountdownThread extends Thread {
    final CountdownManager owner;

    /**
     * Set when the thread object is built, so the first tick also counts time spent before start.
     */
    private long lastTickTime = System.currentTimeMillis();
    private List<ProductData> pendingItems = new ArrayList<ProductData>();
    private List<ProductData> expiredItems = new ArrayList<ProductData>();

    CountdownThread(CountdownManager owner) {
        this.owner = owner;
    }

    public void addItems(List<ProductData> list) {
        pendingItems.addAll(list);
    }

    @Override
    public void run() {

        Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
        super.run();
        if (pendingItems != null && pendingItems.size() > 0) {
            while (!isInterrupted()) {
                try {
                    long timeIntervalValue = System.currentTimeMillis() - lastTickTime;

                    tick(timeIntervalValue);
                    // Expired items are collected during tick and removed afterwards, since
                    // removing from pendingItems while iterating it would throw
                    // ConcurrentModificationException.
                    pendingItems.removeAll(expiredItems);
                    expiredItems.clear();

                    if (pendingItems != null && pendingItems.size() != 0) {
                        lastTickTime = System.currentTimeMillis();
                        Thread.sleep(200);
                    } else {
                        break;
                    }
                } catch (InterruptedException ex) {
                    // An interrupt during sleep clears the flag, so the elapsed time is applied
                    // once more and interrupt is called again to end the loop.
                    tick(System.currentTimeMillis() - lastTickTime);
                    synchronized (owner.runningItemIds) {
                        owner.runningItemIds.clear();
                    }
                    interrupt();
                }
            }
            synchronized (owner.runningItemIds) {
                owner.runningItemIds.clear();
            }
            pendingItems.clear();
        }
    }

    /**
     * 时间计时
     */
    private void tick(long timeIntervalValue) {
        for (ProductData data : pendingItems) {
            if (data != null) {
                // Works on copies, which are written back to beginTimeIntervalValue and
                // endTimeIntervalValue.
                AtomicLong beginLeft = new AtomicLong(data.beginTimeIntervalValue);
                AtomicLong endLeft = new AtomicLong(data.endTimeIntervalValue);
                // Items with isSale false are not changed and never expire, so they keep the loop
                // alive until an interrupt.
                if (data.isSale) {
                    if (beginLeft != null) {
                        if (beginLeft.addAndGet(-timeIntervalValue) > 0) {
                            data.beginTimeIntervalValue = beginLeft.get();
                            data.endTimeIntervalValue = endLeft.addAndGet(-timeIntervalValue);
                            continue;
                        }
                        synchronized (owner.runningItemIds) {
                            if (!owner.runningItemIds.contains(data.itemID)) {
                                if (data.beginTimeIntervalValue > 0 && endLeft != null && data.beginTimeIntervalValue > 0) {
                                    // Trace: begin 100, end 4800, elapsed 200: begin is due,
                                    // endLeft becomes 4700, begin is set to -1 so later passes
                                    // skip this block, the message goes out, and below end is
                                    // stored as 4500.
                                    endLeft.getAndAdd(-data.beginTimeIntervalValue);
                                    data.beginTimeIntervalValue = -1;

                                    // Sent at the front of the queue with its send time so the
                                    // handler can subtract the delay.
                                    Message msg = owner.handler.obtainMessage(100);
                                    msg.obj = data;
                                    Bundle b = new Bundle();
                                    b.putLong("sendTime", System.currentTimeMillis());
                                    msg.setData(b);
                                    owner.handler.sendMessageAtFrontOfQueue(msg);
                                }
                                owner.runningItemIds.add(data.itemID);
                            }
                        }
                    }
                    if (endLeft != null) {
                        if (endLeft.get() > 0) {
                            data.endTimeIntervalValue = endLeft.addAndGet(-timeIntervalValue);
                            continue;
                        } else {
                            synchronized (owner.runningItemIds) {
                                owner.runningItemIds.remove(data.itemID);
                            }
                            expiredItems.add(data);
                            continue;
                        }
                    }
                }
            }
        }
    }
}
