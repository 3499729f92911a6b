package com.fenvolin.lib.im.ui;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Stateless delegate that passes each click and its view to onKeyboardModeClick on the fragment.
 */
class ChatKeyboardModeClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    // Never executes; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ChatKeyboardModeClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onKeyboardModeClick(view);
    }
}
