/*
 * Click listener that hands taps on the normal emoticons button to the chat fragment's handler,
 * along with the view that was tapped.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class ChatEmoticonsNormalClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatEmoticonsNormalClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onEmoticonsNormalClick(view);
    }
}
