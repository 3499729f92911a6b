/*
 * Shows the five-minutes-left popup and stores it in the owning EndLiveNotifier's dialog field,
 * where LastNoticeTask later dismisses it.
 */
package com.jalnelix.live.push.func;

import com.jalnelix.live.push.func.share.DialogUtils;

class DialogTask implements Runnable {

    final AdvanceNoticeTask owner;

    DialogTask(AdvanceNoticeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.dialog = DialogUtils.showNormalDialogWithWindow(owner.activity, "亲,距离直播结束时间仅剩5分钟,请利用好时间~", null);
    }
}
