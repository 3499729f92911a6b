/*
 * Timeline share for the bottom sheet: takes the fields from ShareSheetTask's data, runs the url
 * through SharedLinkHelper.appendAppId and calls ShareSdk with TYPE_WECHAT_TIMELINE; null fields
 * arrive as "null".
 */
package com.jalnelix.live.push.func.share;

import com.qualator.share.ShareSdk;

class ShareSheetMomentCallback implements ShareCallback {

    final ShareSheetTask task;

    ShareSheetMomentCallback(ShareSheetTask task) {
        this.task = task;
    }

    @Override
    public void execute() {
        //分享朋友圈
        ShareSdk.share(task.activity, String.valueOf(task.data.title),
                String.valueOf(task.data.description), String.valueOf(task.data.coverUrl),
                String.valueOf(SharedLinkHelper.appendAppId(task.data.url)), ShareSdk.TYPE_WECHAT_TIMELINE);
    }
}
