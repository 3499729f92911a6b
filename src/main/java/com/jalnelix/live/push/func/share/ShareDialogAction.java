/*
 * Share callback that sends the task's link title, description, cover URL and link to ShareSdk for
 * the WeChat timeline target. The link goes through appendAppId first, so it carries the app id.
 */
package com.jalnelix.live.push.func.share;

import com.qualator.share.ShareSdk;

class ShareDialogAction implements ShareCallback {
    final ShareDialogTask task;

    ShareDialogAction(ShareDialogTask task) {
        this.task = task;
    }

    @Override
    public void execute() {
        ShareSdk.share(
                task.activity,
                String.valueOf(task.data.title),
                String.valueOf(task.data.description),
                String.valueOf(task.data.coverUrl),
                String.valueOf(SharedLinkHelper.appendAppId(task.data.url)),
                ShareSdk.TYPE_WECHAT_TIMELINE
        );
    }
}
