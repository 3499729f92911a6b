/*
 * Delivers list-load results on the looper it was built on. Message 1 refreshes the list, message
 * 2 shows the load error, and any other value is ignored.
 */
package com.fenvolin.lib.im.ui.customerservice;

import android.os.Handler;
import android.os.Message;

class SwitchHandler extends Handler {

    final IMServerSwitchActivity activity;

    SwitchHandler(IMServerSwitchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.refreshList();
                break;
            case 2:
                activity.showLoadError();
                break;
        }
    }
}
