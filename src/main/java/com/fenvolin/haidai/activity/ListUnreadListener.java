package com.fenvolin.haidai.activity;

import com.fenvolin.lib.im.IntListener;

class ListUnreadListener implements IntListener {

    final ImListActivity activity;

    ListUnreadListener(ImListActivity activity) {
        this.activity = activity;
    }

    /**
     * The title is not set here directly. It goes through the activity's handler, together with
     * the count received with the event.
     */
    @Override
    public void notifyEvent(int unreadCount) {
        this.activity.handler.post(new UnreadTitleUpdater(this, unreadCount));
    }
}
