package com.fenvolin.haidai.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The publish screen's main-thread handler: message 200, posted once the last image of a
 * publishing round is uploaded, sends the dynamic.
 */
class DynamicPublishUiHandler extends Handler {

    final DynamicPublishActivity activity;

    DynamicPublishUiHandler(DynamicPublishActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 200) {
            activity.doPublish();
        }
    }
}
