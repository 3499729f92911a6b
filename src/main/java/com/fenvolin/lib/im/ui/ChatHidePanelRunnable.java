/*
 * Closes the emoticon face panel and brings back the button panel. If voice input is showing at
 * that moment, it also switches back to the text input bar.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class ChatHidePanelRunnable implements Runnable {
    final ChatFragment fragment;

    ChatHidePanelRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.moreContainer.setVisibility(View.VISIBLE);
        this.fragment.buttonContainer.setVisibility(View.VISIBLE);
        this.fragment.faceContainer.setVisibility(View.GONE);
        // When the press-to-speak button is showing, the keyboard-mode button is hidden and the
        // text bar comes back; in any other state the input mode is left as it is.
        if (this.fragment.pressToSpeakButton.getVisibility() == View.VISIBLE) {
            this.fragment.keyboardModeButton.setVisibility(View.GONE);
            this.fragment.showTextInputBar();
        }
    }
}
