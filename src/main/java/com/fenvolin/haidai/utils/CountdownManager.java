/*
 * Coordinates sale countdowns for product list items. Views register a CountdownViewHolder under
 * the item's itemID in the static pendingTimers map. start hands the product list to a fresh
 * CountdownThread, which posts through handler when an item's begin interval runs out;
 * CountdownHandler then calls updateCountdownViews to start the registered timers. runningItemIds,
 * locked by synchronizing on the set itself, keeps an item's start from being posted twice while
 * the thread runs. stop ends the thread and drops all registrations.
 */
package com.fenvolin.haidai.utils;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 负责商品列表项倒数时间的类
 */
public class CountdownManager {
    public static CountdownManager instance = null;//单例引用
    private CountdownThread countdownThread;//运行的线程
    /**
     * Static, so registrations are shared by every caller; keyed by itemID, each list holding
     * distinct holders.
     */
    static Map<String, List<CountdownViewHolder>> pendingTimers = new HashMap<String, List<CountdownViewHolder>>();//需要进行计时的控件

    Set<String> runningItemIds = new HashSet<String>();//已在运行的itemId集合

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * first creates the manager.
     */
    Handler handler = new CountdownHandler(this);//异步回调用handler

    /**
     * 单例入口
     */
    public static CountdownManager getInstance() {
        if (instance == null) {
            synchronized (CountdownManager.class) {
                if (instance == null) {
                    instance = new CountdownManager();
                }
            }
        }
        return instance;
    }

    /**
     * 启动锁死时间计时器
     */
    public void start(List<ProductData> data) {
        if (data != null && data.size() > 0) {
            // Only one thread runs at a time: the old one is interrupted before its replacement
            // starts; a null or empty list leaves the current thread running.
            if (countdownThread != null) {
                countdownThread.interrupt();
            }
            countdownThread = new CountdownThread(this);
            countdownThread.addItems(data);
            countdownThread.start();
        }
    }

    /**
     * 停止计时器
     */
    public void stop() {
        if (countdownThread != null) {
            countdownThread.interrupt();
            countdownThread = null;
        }
        clearAll();
    }

    /**
     * 注册一个计时控件
     */
    public void register(ProductData itemId, CountdownViewHolder viewHolder) {
        // Items whose begin interval is already 0 or below are not registered, since the thread
        // only posts for items still counting down to their start.
        if (itemId != null && itemId.beginTimeIntervalValue > 0 && viewHolder != null) {
            List<CountdownViewHolder> list = pendingTimers.get(itemId.itemID);
            if (list == null) {
                list = new ArrayList<CountdownViewHolder>();
                pendingTimers.put(itemId.itemID, list);
            }
            if (!list.contains(viewHolder)) {
                list.add(viewHolder);
            }
        }
    }

    public void unregister(ProductData itemId, CountdownViewHolder viewHolder) {
        if (itemId != null) {
            List<CountdownViewHolder> list = pendingTimers.get(itemId.itemID);
            if (list != null && list.size() > 0) {
                // Only the caller's own holder is removed; another screen showing the same item
                // keeps its holder.
                list.remove(viewHolder);
            }
        }
    }

    /**
     * 清除所有记录
     */
    public void clearAll() {
        // Lists are emptied before the map, so any list reference still held elsewhere also ends
        // up empty.
        for (List<CountdownViewHolder> list : pendingTimers.values()) {
            if (list != null) {
                list.clear();
            }
        }
        pendingTimers.clear();
    }

    /**
     * 更新目标控件显示开始倒数时间，该方法在主线程执行
     * 
     * @param itemId
     * @param timeInterval 时间偏移量
     */
    void updateCountdownViews(ProductData itemId, long timeInterval) {
        if (itemId != null) {// 更新时间
            List<CountdownViewHolder> holders = pendingTimers.get(itemId.itemID);
            if (holders != null && holders.size() > 0) {
                for (CountdownViewHolder holder : holders) {
                    if (holder != null) {
                        if (holder != null && !TextUtils.isEmpty(holder.itemId) && !holder.itemId.equals(itemId.itemID)) {
                            continue;
                        }
                        // Example: endTimeIntervalValue 4500 and a 30 ms queue delay start the
                        // view at 4470; with an end value of 0 or below the views are left
                        // untouched.
                        AtomicLong l = new AtomicLong(itemId.endTimeIntervalValue);
                        if (l != null && l.get() > 0) {
                            if (holder.countDownView != null) {
                                holder.countDownView.setVisibility(View.VISIBLE);
                                l.getAndAdd(-timeInterval);
                                holder.countDownView.start(l.get());
                            }
                            if (holder.statusView != null) {
                                holder.statusView.setText("限时");
                            }
                        }
                    }
                }
            }
        }
    }
}
