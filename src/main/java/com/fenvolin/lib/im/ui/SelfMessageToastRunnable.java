/*
 * Runs when the conversation's contact is the signed-in user: it shows a fixed toast and finishes
 * the activity, or does nothing if the fragment is already detached.
 */
package com.fenvolin.lib.im.ui;

import android.widget.Toast;

class SelfMessageToastRunnable implements Runnable {
    final InitConversationRunnable parent;

    SelfMessageToastRunnable(InitConversationRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.fragment.getActivity() != null) {
            Toast.makeText(parent.fragment.getActivity(), "不能自己给自己发送消息", Toast.LENGTH_SHORT).show();
            parent.fragment.getActivity().finish();
        }
    }
}
