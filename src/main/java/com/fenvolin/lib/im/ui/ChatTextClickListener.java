package com.fenvolin.lib.im.ui;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Forwards each click, including the clicked view, to the fragment's onTextClick handler.
 */
class ChatTextClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    // Never executes; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ChatTextClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onTextClick(view);
    }
}
