/*
 * WeChat chat share for the bottom sheet, given to showShareSheet as its DismissCallback; same
 * field mapping as the timeline callback but with ShareSdk.TYPE_WECHAT.
 */
package com.jalnelix.live.push.func.share;

import com.qualator.share.ShareSdk;

class ShareSheetWechatCallback implements DismissCallback {

    final ShareSheetTask task;

    ShareSheetWechatCallback(ShareSheetTask task) {
        this.task = task;
    }

    @Override
    public void execute() {
        //微信分享
        ShareSdk.share(task.activity, String.valueOf(task.data.title),
                String.valueOf(task.data.description), String.valueOf(task.data.coverUrl),
                String.valueOf(SharedLinkHelper.appendAppId(task.data.url)), ShareSdk.TYPE_WECHAT);
    }
}
