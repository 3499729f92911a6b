/*
 * Runnable queued on the activity's decor view that opens the share dialog through DialogUtils. It
 * passes a ShareDialogAction and a ShareDialogWechatCallback, both built from this task's activity
 * and link data.
 */
package com.jalnelix.live.push.func.share;

import android.app.Activity;

import com.jalnelix.live.push.bean.result.SharedLinkBean;

final class ShareDialogTask implements Runnable {
    final Activity activity;
    final SharedLinkBean.SharedLinkData data;

    ShareDialogTask(Activity activity, SharedLinkBean.SharedLinkData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        DialogUtils.showShareDialog(activity, new ShareDialogAction(this), new ShareDialogWechatCallback(this));
    }
}
