/*
 * Runs the resend-code countdown. Each message lowers the activity's countdown by one and, while
 * the value is still zero or more, posts the next message one second later, so a single first
 * message drives the whole sequence.
 */
package com.fenvolin.haidai.activity;

import android.os.Handler;
import android.os.Message;
import com.fenvolin.haidai.R;

class CountdownHandler extends Handler {
    final SetPasswordActivity activity;

    CountdownHandler(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.countdown -= 1;
        // Going below zero ends the chain because no further message is posted, and the button is
        // re-enabled with its enabled style. E.g. from 1 the next message shows 0s, and the one
        // after gives -1 and re-enables.
        if (activity.countdown < 0) {
            activity.getCodeView.setText("重新获取");
            activity.getCodeView.setEnabled(true);
            activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.ht_standar_text_color));
            activity.getCodeView.setBackgroundResource(R.drawable.ht_get_code_enabled_bg);
        } else
        {
            activity.getCodeView.setText("重新获取（" + activity.countdown + "s）");
            activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
            activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.ht_set_password_dark));
            activity.getCodeView.setBackgroundResource(R.drawable.ht_get_code_disabled_bg);
        }
    }
}
