/*
 * Runs on the UI thread after a failed add request, ending the edit screen's loading state and
 * showing a toast.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenvolin.net.error.NetError;

class AddFailureRunnable implements Runnable {
    final AddResponseHandler handler;
    final NetError error;

    AddFailureRunnable(AddResponseHandler handler, NetError error) {
        this.handler = handler;
        this.error = error;
    }

    public void run() {
        handler.activity.setLoading(false);
        String message = "添加快捷消息失败，请重试";
        // Only error code 100002 with a non-empty server message replaces the default text; any
        // other code keeps the default.
        if(error.getCode() == 100002 && !TextUtils.isEmpty(error.getMessage())){
            message = error.getMessage();
        }
        Toast.makeText(handler.activity, message,
                Toast.LENGTH_SHORT).show();
    }
}
