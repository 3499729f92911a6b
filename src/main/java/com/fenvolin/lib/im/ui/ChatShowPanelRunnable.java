/*
 * Opens the emoticon face panel: the button panel is hidden, the face panel is shown, and the
 * emoticons toggle is switched to its checked image.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class ChatShowPanelRunnable implements Runnable {
    final ChatFragment fragment;

    ChatShowPanelRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.moreContainer.setVisibility(View.VISIBLE);
        this.fragment.emoticonsNormalView.setVisibility(View.GONE);
        this.fragment.emoticonsCheckedView.setVisibility(View.VISIBLE);
        this.fragment.buttonContainer.setVisibility(View.GONE);
        this.fragment.faceContainer.setVisibility(View.VISIBLE);
    }
}
