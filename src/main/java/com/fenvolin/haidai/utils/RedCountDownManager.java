/*
 * Single shared coordinator for red countdowns. startCountDowns hands the beans to a new
 * RedCountDownThread, which counts them down and posts message 100 to handler when a bean's start
 * interval runs out. RedCountDownHandler then calls updateCountDown to start each view that
 * registerHolder stored for that id. pendingIds is shared with the thread and guarded by
 * synchronizing on the set itself.
 */
package com.fenvolin.haidai.utils;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.model.ShoppingLiveBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RedCountDownManager {

    /**
     * Static map from bean id to holders, which RedCountDownHandler also reads and empties.
     */
    static Map<String, List<RedCountDownHolder>> countDownMap = new HashMap<String, List<RedCountDownHolder>>();
    Set<String> pendingIds = new HashSet<String>();
    public static RedCountDownManager instance = null;
    /**
     * The instance is created lazily, and the second null check under the class lock stops two
     * racing callers from each making one.
     */
    public static RedCountDownManager getInstance(){
        if(instance == null){
            synchronized (RedCountDownManager.class){
                if(instance == null){
                    instance = new RedCountDownManager();
                }
            }
        }

        return instance;
    }

    private RedCountDownThread countDownThread;
    /**
     * The handler is built with the manager, so it uses the looper of the thread that first calls
     * getInstance, and updateCountDown runs on that thread.
     */
    Handler handler = new RedCountDownHandler(this);

    /**
     * A null or empty list starts nothing. Each call interrupts any earlier thread and starts a
     * new one.
     */
    public void startCountDowns(List<ShoppingLiveBean> countDownBeans){
        if(countDownBeans != null && countDownBeans.size() > 0){
            if(countDownThread != null){
                countDownThread.interrupt();
            }
            countDownThread = new RedCountDownThread(this);
            // Beans must be added before start, because run ends at once when its list is empty.
            countDownThread.addBeans(countDownBeans);
            countDownThread.start();
        }
    }

    public void stopCountDowns(){
        if(countDownThread != null){
            // The thread clears pendingIds as it exits, and the holders are cleared here at once.
            countDownThread.interrupt();
            countDownThread = null;
        }
        clearHolders();
    }

    public void registerHolder(ShoppingLiveBean bean, RedCountDownHolder holder){
        // Only beans still waiting to start, with a positive beginTimeIntervalValue, take holders;
        // the thread sets that value to -1 once the start is reached.
        if(bean==null || bean.beginTimeIntervalValue <=0 || holder==null){
            return;
        }

        List<RedCountDownHolder> holders = countDownMap.get(bean.id);
        if(holders == null){
            holders = new ArrayList<RedCountDownHolder>();
            countDownMap.put(bean.id, holders);
        }

        // contains compares with equals, which holders do not override, so the same holder object
        // is kept once per id.
        if(!holders.contains(holder)) {
            holders.add(holder);
        }
    }

    public void clearHolders(){
        // Each list is emptied before the map is cleared, so a list still referenced elsewhere is
        // empty too.
        for (List<RedCountDownHolder> holders : countDownMap.values()){
            if(holders != null){
                holders.clear();
            }
        }
        countDownMap.clear();
    }

    /**
     * Runs on the handler's thread. A holder with an empty id matches any bean, and one with a
     * different id is skipped. Each view starts at endTimeInterval less cost; the thread keeps
     * counting the bean down, so endTimeInterval itself is left as it is.
     */
    void updateCountDown(final ShoppingLiveBean needUpdateBean, long cost){
        if(needUpdateBean != null){
            List<RedCountDownHolder> holders = countDownMap.get(needUpdateBean.id);
            if(holders != null && holders.size() > 0){
                for(final RedCountDownHolder holder : holders){
                    if(holder != null){
                        String id = holder.id;
                        if(!TextUtils.isEmpty(id) && !id.equals(needUpdateBean.id)){
                            continue;
                        }
                        if(holder != null){
                            if(needUpdateBean.endTimeInterval != 0 && needUpdateBean.endTimeInterval > 0 && holder.countDownView != null){
                                holder.countDownView.setVisibility(View.VISIBLE);
                                holder.countDownView.start(needUpdateBean.endTimeInterval - cost);
                            }
                        }
                    }
                }
            }
        }
    }
}
