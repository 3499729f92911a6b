/*
 * Runnable that tells the fragment's chat adapter to redraw its rows, doing nothing while no
 * adapter exists yet.
 */
package com.fenvolin.lib.im.ui;

class ChatAdapterNotifyRunnable implements Runnable {
    final ChatFragment fragment;

    ChatAdapterNotifyRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Any exception thrown while notifying the adapter is caught and dropped, so this runnable
        // never throws.
        try {
            if (this.fragment.chatAdapter != null) {
                this.fragment.chatAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }
}
