/*
 * Runnable that formats a title from a name and a count, then passes the result to the fragment's
 * message listener.
 */
package com.fenvolin.lib.im.ui;

import android.text.TextUtils;

class ChatTextLoadRunnable implements Runnable {
    final String title;
    final ChatFragment fragment;
    final int count;

    ChatTextLoadRunnable(ChatFragment chatFragment, String title, int count) {
        this.fragment = chatFragment;
        this.title = title;
        this.count = count;
    }

    @Override
    public void run() {
        String format = fragment.formatTitle(title, count);
        // When formatTitle returns null or an empty string, the listener is not called.
        if (!TextUtils.isEmpty(format)) {
            fragment.notifyMessageListener(format);
        }
    }
}
