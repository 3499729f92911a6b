/*
 * PlayerControl installed by ConversationRefreshRunnable, which reaches the fragment through two
 * parent links; each play event refreshes the message list.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

import com.fenvolin.im.audio.PlayerControl;

class PlaybackStateCallback implements PlayerControl {
    final ConversationRefreshRunnable parent;

    PlaybackStateCallback(ConversationRefreshRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onPlayEvent() {
        parent.parent.fragment.refreshMessageList();
    }

    @Override
    public boolean canPlay() {
        // A silent player shows the record tip in state 4, yet canPlay still returns true, so
        // playback is never refused.
        if (parent.parent.fragment.audioPlayer.isSilent()) {
            parent.parent.fragment.recordTipView.setVisibility(View.VISIBLE);
            parent.parent.fragment.recordTipView.setState(4);
        }
        return true;
    }
}
