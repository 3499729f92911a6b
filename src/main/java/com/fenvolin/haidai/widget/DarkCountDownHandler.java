/*
 * Handles a message whose what is 1 by hiding the dark countdown view and calling its callback's
 * onEnd. If no callback is set, the view stays visible, and other message codes are ignored.
 */
package com.fenvolin.haidai.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DarkCountDownHandler extends Handler{
    final LiveCountDownTimeTextViewDark view;

    DarkCountDownHandler(LiveCountDownTimeTextViewDark view){
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what==1){
            if (view.callback!=null){
                view.setVisibility(View.GONE);
                view.callback.onEnd();
            }
        }
    }
}
