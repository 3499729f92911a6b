package com.fenvolin.haidai.fragment;

import com.fenvolin.lib.im.IntListener;

/**
 * IM unread-count changes for ImListFragment: the title is redrawn on the fragment's handler.
 */
class ImUnreadListener implements IntListener {
    final ImListFragment fragment;

    ImUnreadListener(ImListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifyEvent(int unreadCount) {
        fragment.handler.post(new ImUnreadTextUpdater(fragment));
    }
}
