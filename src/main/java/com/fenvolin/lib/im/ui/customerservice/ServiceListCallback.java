/*
 * Receives the agent-list response, replaces the activity's items with it, and tells SwitchHandler
 * what to do: message 1 refreshes the list and message 2 reports a load error.
 */
package com.fenvolin.lib.im.ui.customerservice;

import android.os.Message;

import com.fenvolin.lib.im.handler.CustomServiceListHandler;

import java.util.ArrayList;
import java.util.List;

class ServiceListCallback extends CustomServiceListHandler {

    final IMServerSwitchActivity activity;

    ServiceListCallback(IMServerSwitchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onServices(List<ServiceInfo> itemList){
        // A null list becomes an empty one, so the screen shows no rows instead of failing on
        // addAll.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        activity.items.clear();
        // Items change here, before the message is queued; the adapter is only told to redraw when
        // the handler runs refreshList.
        activity.items.addAll(itemList);
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onError(int code, String msg) {
        activity.handler.sendEmptyMessage(2);
    }
}
