package com.fenvolin.haidai.activity;

import com.fenvolin.lib.im.ImManager;

class ListTitleUpdater implements Runnable {

    final ImListActivity activity;

    ListTitleUpdater(ImListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The count is capped for display. For example, 150 shows as "消息(99+)", 5 as "消息(5)", and
        // 0 as plain "消息".
        String countText = ImManager.getInstance().getUnreadCount() > 99?"99+":ImManager.getInstance().getUnreadCount() + "";
        this.activity.setTitle(ImManager.getInstance().getUnreadCount() > 0?"消息(" + countText + ")":"消息");
    }
}
