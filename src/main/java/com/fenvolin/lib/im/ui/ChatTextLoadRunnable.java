package com.fenvolin.lib.im.ui;

import android.text.TextUtils;

import com.android.internal.util.Predicate;

class ChatTextLoadRunnable implements Runnable {
    final String str;
    final ChatFragment fragment;
    final int count;

    // Never executes; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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
