/*
 * Handles a message whose what is 1 by hiding the white countdown view and calling its listener's
 * onCountDownResumed. If no listener is set, the view stays visible, and other message codes are
 * ignored.
 */
package com.fenvolin.haidai.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WhiteCountDownHandler extends Handler{
    final LiveCountDownTimeTextViewWhite view;

    WhiteCountDownHandler(LiveCountDownTimeTextViewWhite view){
        this.view=view;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.what==1){
            if (view.listener!=null){
                view.setVisibility(View.GONE);
                view.listener.onCountDownResumed();
            }
        }
    }
}
