package com.fenvolin.lib.im.ui;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Passes every click and its view straight to the fragment's onTakePictureClick; it keeps no
 * state.
 */
class ChatTakePictureClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    // Never executes; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ChatTakePictureClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onTakePictureClick(view);
    }
}
