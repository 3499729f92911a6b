/*
 * Click listener that shows the chat fragment's offline tip on any tap; the tapped view is not
 * read.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class ChatToggleClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatToggleClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showOfflineTip();
    }
}
