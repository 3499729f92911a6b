/*
 * Handles a message whose what code is 1: it hides the countdown view and calls its listener's
 * onFinish. Nothing happens when no listener is set or for any other code.
 */
package com.fenvolin.haidai.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountDownHandler extends Handler {

    final CountDownTimeTextView view;

    CountDownHandler(CountDownTimeTextView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (view.countDownListener != null) {
                    view.setVisibility(View.GONE);
                    view.countDownListener.onFinish();
                }
        }
    }
}
