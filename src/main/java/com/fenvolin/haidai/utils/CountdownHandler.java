/*
 * Runs on the looper of the thread that built its CountdownManager and turns what-100 messages
 * from CountdownThread into view updates.
 */
package com.fenvolin.haidai.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.util.List;

class CountdownHandler extends Handler {

    final CountdownManager owner;

    CountdownHandler(CountdownManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                ProductData data = (ProductData) msg.obj;
                if (data != null) {
                    Bundle b = msg.getData();
                    long sendTime = 0;
                    if (b != null) {
                        sendTime = b.getLong("sendTime");
                    }
                    // The difference is how long the message waited in the queue, which
                    // updateCountdownViews subtracts from the remaining time; without a Bundle,
                    // sendTime stays 0.
                    owner.updateCountdownViews(data, System.currentTimeMillis() - sendTime);

                    List<CountdownViewHolder> list = CountdownManager.pendingTimers.get(data.itemID);
                    if (list != null && list.size() > 0) {
                        // Emptying the list means each registered holder is started once per
                        // message and must register again for later updates.
                        list.clear();
                    }
                }
                break;
            default:
                break;
        }
    }
}
