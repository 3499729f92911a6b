package com.fenvolin.haidai.fragment;

import com.fenvolin.lib.im.ImManager;

/**
 * Writes the IM unread count into ImListFragment's title: 150 gives "消息(99+)", 7 gives "消息(7)",
 * none gives plain "消息".
 */
class ImUnreadTextUpdater implements Runnable {
    final ImListFragment fragment;

    ImUnreadTextUpdater(ImListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.titleView == null) {
            return;
        }
        int unreadCount = ImManager.getInstance().getUnreadCount();
        String countText = unreadCount > 99 ? "99+" : "" + unreadCount;
        fragment.titleView.setText(unreadCount > 0 ? "消息(" + countText + ")" : "消息");
    }
}
