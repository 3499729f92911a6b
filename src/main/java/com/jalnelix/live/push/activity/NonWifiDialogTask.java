/*
 * Runnable that showNonWifiDialog posts to the decor view. It shows the continue-on-mobile-data
 * dialog on the UI thread, with NonWifiDialogCallback as its confirm action.
 */
package com.jalnelix.live.push.activity;

import com.jalnelix.live.push.func.share.DialogUtils;

class NonWifiDialogTask implements Runnable {

    final PushStreamActivity outerActivity;

    NonWifiDialogTask(PushStreamActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void run() {
        DialogUtils.showNormalDialog(outerActivity, "当前网络处于非WiFi环境，是否继续直播?", new NonWifiDialogCallback(this));
    }
}
