/*
 * Switches the chat input bar into voice mode. The text field, the send button, the "more" panel
 * and the face panel are hidden, and the press-to-speak button, the keyboard-mode button and the
 * unchecked emoticons toggle are shown.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class ChatViewSwitchRunnable implements Runnable {
    final View view;
    final ChatFragment fragment;

    ChatViewSwitchRunnable(ChatFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        this.fragment.editTextLayout.setVisibility(View.GONE);
        this.fragment.moreContainer.setVisibility(View.GONE);
        // The view passed in, the control that started the switch, is hidden, so the keyboard-mode
        // button shown next is the way back to text input.
        this.view.setVisibility(View.GONE);
        this.fragment.keyboardModeButton.setVisibility(View.VISIBLE);
        this.fragment.sendButton.setVisibility(View.GONE);
        // moreContainer, hidden above, and moreContainerLayout, shown here, are separate views, so
        // the change that takes effect depends on how they are nested.
        this.fragment.moreContainerLayout.setVisibility(View.VISIBLE);
        this.fragment.pressToSpeakButton.setVisibility(View.VISIBLE);
        this.fragment.emoticonsNormalView.setVisibility(View.VISIBLE);
        this.fragment.emoticonsCheckedView.setVisibility(View.GONE);
        this.fragment.buttonContainer.setVisibility(View.VISIBLE);
        this.fragment.faceContainer.setVisibility(View.GONE);
    }
}
