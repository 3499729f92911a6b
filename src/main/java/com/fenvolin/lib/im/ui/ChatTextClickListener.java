/*
 * Click listener that hands taps on the text button to the chat fragment, along with the view that
 * was tapped.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class ChatTextClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatTextClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onTextClick(view);
    }
}
