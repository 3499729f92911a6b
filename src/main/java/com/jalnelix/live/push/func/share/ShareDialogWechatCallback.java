/*
 * WeChat chat share for the simple dialog: reads title, description, cover and link from the
 * ShareDialogTask's data, runs the link through SharedLinkHelper.appendAppId and passes all to
 * ShareSdk.
 */
package com.jalnelix.live.push.func.share;

import com.qualator.share.ShareSdk;

/**
 * 简单弹框微信分享回调
 */
class ShareDialogWechatCallback implements DismissCallback {

    final ShareDialogTask task;

    ShareDialogWechatCallback(ShareDialogTask task) {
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
