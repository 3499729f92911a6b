/*
 * On the UI thread, ends the edit screen's loading state after a failed update and shows a fixed
 * toast; no server message is used.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.widget.Toast;

class UpdateFailureRunnable implements Runnable {
    final UpdateResponseHandler handler;

    UpdateFailureRunnable(UpdateResponseHandler handler) {
        this.handler = handler;
    }

    public void run() {
        handler.activity.setLoading(false);
        Toast.makeText(handler.activity, "更新快捷消息失败，请重试",
                Toast.LENGTH_SHORT).show();
    }
}
