/*
 * Runnable carrying an activity and its share data; when run it opens the bottom share sheet, and
 * both callbacks read their fields from this task at click time.
 */
package com.jalnelix.live.push.func.share;

import android.app.Activity;

import com.jalnelix.live.push.bean.result.SharedLinkBean;

final class ShareSheetTask implements Runnable {

    final Activity activity;
    final SharedLinkBean.SharedLinkData data;

    ShareSheetTask(Activity activity, SharedLinkBean.SharedLinkData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        DialogUtils.showShareSheet(activity, new ShareSheetMomentCallback(this), new ShareSheetWechatCallback(this));
    }
}
