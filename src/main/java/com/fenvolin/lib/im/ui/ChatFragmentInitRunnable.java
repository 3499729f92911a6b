/*
 * Starts up a chat screen in a fixed order: it finds a host activity, sets up the conversation
 * with it, then sets up the message source, then sends the common notification.
 */
package com.fenvolin.lib.im.ui;

import android.support.v4.app.FragmentActivity;

class ChatFragmentInitRunnable implements Runnable {
    final ChatFragment fragment;

    ChatFragmentInitRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        // getActivity() is null once the fragment is detached, so the activity reference stored on
        // the fragment is used instead; with neither one, the error is logged and none of the
        // three steps run.
        if (activity == null) {
            if (fragment.activity != null) {
                activity = fragment.activity;
            } else {
                fragment.logger.error("getActivity is null");
                return;
            }
        }
        fragment.initConversation(activity);
        fragment.setupMessageSource();
        fragment.sendCommonNotify();
    }
}
