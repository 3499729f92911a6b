/*
 * Re-syncs the chat screen with its conversation: it asks roaming to load more, then, if the
 * adapter exists, points the adapter and audio player at the conversation.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.db.MessageRoaming;

class ConversationRefreshRunnable implements Runnable {
    final ConversationRefreshListener parent;

    ConversationRefreshRunnable(ConversationRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // A detached fragment gets no work at all, not even the roaming load.
        if (parent.fragment.getActivity() != null) {
            MessageRoaming.getInstance().loadMoreIfNeeded(parent.fragment.conversation);
            if (parent.fragment.chatAdapter != null) {
                parent.fragment.chatAdapter.setConversation(parent.fragment.conversation);
                parent.fragment.audioPlayer.setMessageList(parent.fragment.conversation);
                // A fresh PlaybackStateCallback replaces the player's controller each time this
                // runs.
                parent.fragment.audioPlayer.setController(new PlaybackStateCallback(this));
            }
        }
    }
}
