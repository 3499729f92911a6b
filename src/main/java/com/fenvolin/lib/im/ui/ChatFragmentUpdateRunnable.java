package com.fenvolin.lib.im.ui;

import com.android.internal.util.Predicate;

/**
 * Wraps refreshMessageList as a Runnable so it can be posted to another thread or handler.
 */
class ChatFragmentUpdateRunnable implements Runnable {
    final ChatFragment fragment;

    // Never executes; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ChatFragmentUpdateRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshMessageList();
    }
}
