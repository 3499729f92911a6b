package com.fenvolin.lib.im.ui;

import android.text.TextUtils;

class ChatTextLoadRunnable implements Runnable {
    final String str;
    final ChatFragment fragment;
    final int count;

    ChatTextLoadRunnable(ChatFragment chatFragment, String str, int i) {
        this.fragment = chatFragment;
        this.str = str;
        this.count = i;
    }

    @Override
    public void run() {
        String format = fragment.formatTitle(str, count);
        // Updates only on non-empty text; a null or empty result keeps the current title.
        if (!TextUtils.isEmpty(format)) {
            fragment.notifyMessageListener(format);
        }
    }
}
