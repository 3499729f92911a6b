package com.fenvolin.lib.im.ui;

import com.android.internal.util.Predicate;

class ChatProductInfoRunnable implements Runnable {
    final ChatProductInfoCallback callback;

    // Never executes; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ChatProductInfoRunnable(ChatProductInfoCallback chatProductInfoCallback) {
        callback = chatProductInfoCallback;
    }

    @Override
    public void run() {
        // Shows the source whose product was just filled in by the callback that created this
        // runnable.
        this.callback.fragment.showMessageSource(this.callback.source);
    }
}
