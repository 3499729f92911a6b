/*
 * Connects audio playback callbacks to the chat screen: each play event refreshes the message
 * list, and each play request first checks whether the player reports silent mode.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

import com.fenvolin.im.audio.PlayerControl;

class ChatAudioListener implements PlayerControl {
    final ChatFragment fragment;

    ChatAudioListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayEvent() {
        this.fragment.refreshMessageList();
    }

    @Override
    public boolean canPlay() {
        // In silent mode the record tip is shown in state 4 as a notice, yet playback still goes
        // ahead.
        if (this.fragment.audioPlayer.isSilent()) {
            this.fragment.recordTipView.setVisibility(View.VISIBLE);
            this.fragment.recordTipView.setState(4);
        }
        // Playback is never refused.
        return true;
    }
}
