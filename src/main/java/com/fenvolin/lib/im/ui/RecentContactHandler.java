package com.fenvolin.lib.im.ui;

import android.os.Handler;
import android.os.Message;

import com.android.internal.util.Predicate;

/**
 * Handles the reload message for the fragment.
 * 
 */
class RecentContactHandler extends Handler {

    final RecentContactFragment fragment;

    // Only references Predicate; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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
