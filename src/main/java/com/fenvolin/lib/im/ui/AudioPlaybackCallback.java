/*
 * Adapts the fragment to the audio player's PlayerControl callbacks: playback events refresh the
 * message list, and a play request shows the record tip when the player is silent.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

import com.fenvolin.im.audio.PlayerControl;

class AudioPlaybackCallback implements PlayerControl {
    final ChatFragment fragment;

    AudioPlaybackCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayEvent() {
        fragment.refreshMessageList();
    }

    @Override
    public boolean canPlay() {
        if (fragment.audioPlayer.isSilent()) {
            fragment.recordTipView.setVisibility(View.VISIBLE);
            fragment.recordTipView.setState(4);
        }
        // Playback is never refused; the silent check only changes the tip view.
        return true;
    }
}
