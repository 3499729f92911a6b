package com.fenvolin.lib.im.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the reload message for the fragment.
 * 
 */
class RecentContactHandler extends Handler {

    final RecentContactFragment fragment;

    RecentContactHandler(RecentContactFragment fragment) {

        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {

        // Only what 1 reloads.
        if (msg.what == 1) {
            fragment.reloadConversations();
        }
    }
}
