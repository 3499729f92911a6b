/*
 * Runnable that asks the chat fragment to refresh its message list, so the refresh can be posted
 * and run later.
 */
package com.fenvolin.lib.im.ui;

class ChatFragmentUpdateRunnable implements Runnable {
    final ChatFragment fragment;

    ChatFragmentUpdateRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshMessageList();
    }
}
