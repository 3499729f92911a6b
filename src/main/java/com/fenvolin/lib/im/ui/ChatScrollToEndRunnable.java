/*
 * Runnable that scrolls the chat list to its end by selecting the position equal to the adapter's
 * item count.
 */
package com.fenvolin.lib.im.ui;

class ChatScrollToEndRunnable implements Runnable {
    final ChatFragment fragment;

    ChatScrollToEndRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The adapter must not be null here; ChatAdapterNotifyRunnable is the one that checks for
        // null, but this runnable does not.
        this.fragment.listView.setSelection(this.fragment.chatAdapter.getCount());
    }
}
