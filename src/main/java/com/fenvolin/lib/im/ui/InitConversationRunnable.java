/*
 * Binds the fragment to its conversation by fetching or creating it for the contact and chat type.
 * It then either rejects a chat with the signed-in user or sets up listening, notifications and
 * roaming. The wrapped runnable is handed to UiExecutor only on that last path, so it never runs
 * when the activity is gone or when the contact is the user.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ConversationListener;
import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.MessageNotifier;
import com.fenvolin.lib.im.db.MessageRoaming;
import com.fenvolin.lib.im.report.util.UiExecutor;

class InitConversationRunnable implements Runnable {
    final ChatFragment fragment;

    final Runnable runnable;

    InitConversationRunnable(ChatFragment fragment, Runnable runnable) {
        this.fragment = fragment;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Without an activity the conversation field keeps its old value and nothing is scheduled.
        if (fragment.getActivity() == null) {
            fragment.logger.warn("get activity is null when init conversation");
        } else {
            fragment.conversation = ConversationManager.getInstance().getOrCreateConversation(
                    fragment.contact.mId, fragment.chatType);
            if (fragment.conversation.contact.mId == ImSessionManager.getInstance().getUid()) {
                UiExecutor.execute(new SelfMessageToastRunnable(this));
            } else {
                // The listener is installed before roaming is asked to load, so data-change
                // callbacks raised from here on reach RoamingCallback.
                ConversationListener listener = new RoamingCallback(this);
                fragment.conversation.setListener(listener);
                // 清空消息通知
                if (fragment.conversation != null && fragment.conversation.getUnreadCount() > 0) {
                    MessageNotifier.getInstance().cancelNotification(
                            fragment.conversation.contact.mId);
                }
                fragment.sendProductFromArguments();
                MessageRoaming.getInstance().loadMoreIfNeeded(fragment.conversation);
                UiExecutor.execute(runnable);
            }
        }
    }
}
