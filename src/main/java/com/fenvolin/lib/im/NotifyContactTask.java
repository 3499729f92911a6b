/*
 * Calls the listener's onContactChanged on the executor it is posted to; updateContact posts it,
 * and it does nothing without a listener.
 */
package com.fenvolin.lib.im;

class NotifyContactTask implements Runnable {

    final IMConversation conversation;

    NotifyContactTask(IMConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public void run() {
        if (conversation.listener != null) {
            conversation.listener.onContactChanged();
        }

    }
}
