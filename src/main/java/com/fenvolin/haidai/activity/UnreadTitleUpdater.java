package com.fenvolin.haidai.activity;

class UnreadTitleUpdater implements Runnable {

    final ListUnreadListener listener;
    final int unreadCount;

    UnreadTitleUpdater(ListUnreadListener listener, int unreadCount) {
        this.listener = listener;
        this.unreadCount = unreadCount;
    }

    /**
     * For example, a count of 150 gives "消息(99+)", 7 gives "消息(7)", and zero or a negative count
     * gives plain "消息".
     */
    public void run() {
        String countText = this.unreadCount > 99?"99+":"" + this.unreadCount;
        this.listener.activity.setTitle(this.unreadCount > 0?"消息(" + countText + ")":"消息");
    }
}
