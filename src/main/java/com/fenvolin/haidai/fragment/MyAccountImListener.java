package com.fenvolin.haidai.fragment;

import com.fenvolin.lib.im.IntListener;

/**
 * IM unread-count changes for MyAccountFragment: the badge is redrawn on the fragment's handler.
 */
class MyAccountImListener implements IntListener {
    final MyAccountFragment owner;

    MyAccountImListener(MyAccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void notifyEvent(final int unreadCount) {
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                owner.showCartCount(unreadCount);
            }
        });
    }
}
