package com.fenvolin.lib.im.ui;

import com.android.internal.util.Predicate;

class ChatScrollToEndRunnable implements Runnable {
    final ChatFragment fragment;

    // Never executes; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ChatScrollToEndRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Selecting getCount(), one past the last adapter index, puts the list at its end without
        // animation.
        this.fragment.listView.setSelection(this.fragment.chatAdapter.getCount());
    }
}
