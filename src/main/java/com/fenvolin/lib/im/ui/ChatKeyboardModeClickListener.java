/*
 * Click listener that hands taps on the keyboard-mode button to the chat fragment, along with the
 * view that was tapped.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class ChatKeyboardModeClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatKeyboardModeClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onKeyboardModeClick(view);
    }
}
