/*
 * On the manager's handler thread, message 100 from RedCountDownThread starts the views registered
 * for that bean, after correcting for how long the message sat in the queue.
 */
package com.fenvolin.haidai.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenvolin.haidai.model.ShoppingLiveBean;

import java.util.List;

class RedCountDownHandler extends Handler {
    final RedCountDownManager manager;

    RedCountDownHandler(RedCountDownManager manager) {
        this.manager = manager;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 100:
                ShoppingLiveBean needUpdateBean = (ShoppingLiveBean) msg.obj;
                if(needUpdateBean != null){
                    long sendTime = 0;
                    Bundle bundle = msg.getData();
                    if(bundle != null){
                        sendTime = bundle.getLong("sendTime");
                    }
                    // cost is how long the message waited: sent at 1000 and handled at 1030 gives
                    // 30 ms, which updateCountDown takes off the remaining time.
                    long cost = System.currentTimeMillis() - sendTime;

                    manager.updateCountDown(needUpdateBean, cost);
                    List<RedCountDownHolder> holders = RedCountDownManager.countDownMap.get(needUpdateBean.id);
                    if(holders != null && holders.size() > 0){
                        // Emptying the list after the views are started means they start only
                        // once, and the emptied list stays in the map.
                        holders.clear();
                    }
                }
                break;

            default:
                break;
        }

    }
}
