/*
 * Broadcast receiver owned by PagerTabUTFagment. It passes every broadcast to the fragment, then
 * also pulls the unread count out of new-message broadcasts.
 */
package com.fenvolin.haidai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewMessageReceiver extends BroadcastReceiver {
    final PagerTabUTFagment fragment;

    NewMessageReceiver(PagerTabUTFagment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs for every action, including the new-message one handled below.
        this.fragment.handleBroadcast(context, intent);
        if ("com.fenvolin.haitao.new_message".equals(intent.getAction())) {
            // A missing extra counts as 0 messages.
            int messageCount = intent.getIntExtra("message_count", 0);
            this.fragment.updateMessageCount(messageCount);
            PagerTabUTFagment.LOG.debug("UTFragment onReceive, ACTION_NEW_MESSAGE:" + messageCount);
        }

    }
}
