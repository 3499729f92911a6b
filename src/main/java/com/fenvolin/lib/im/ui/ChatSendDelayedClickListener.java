/*
 * Click listener that hands taps on the delayed-send button to the chat fragment, along with the
 * view that was tapped.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class ChatSendDelayedClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatSendDelayedClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onSendDelayedClick(view);
    }
}
