/*
 * Click listener that hands taps on the take-picture button to the chat fragment, along with the
 * view that was tapped.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class ChatTakePictureClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatTakePictureClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onTakePictureClick(view);
    }
}
