package com.fenvolin.lib.im.ui;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Holds no state and forwards every click, with its view, to the fragment's onSendDelayedClick.
 */
class ChatSendDelayedClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    // Never executes; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ChatSendDelayedClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onSendDelayedClick(view);
    }
}
