/*
 * Runnable that shows the callback's message source on that callback's fragment, after
 * ChatProductInfoCallback has filled in its product.
 */
package com.fenvolin.lib.im.ui;

class ChatProductInfoRunnable implements Runnable {
    final ChatProductInfoCallback callback;

    ChatProductInfoRunnable(ChatProductInfoCallback chatProductInfoCallback) {
        callback = chatProductInfoCallback;
    }

    @Override
    public void run() {
        this.callback.fragment.showMessageSource(this.callback.source);
    }
}
