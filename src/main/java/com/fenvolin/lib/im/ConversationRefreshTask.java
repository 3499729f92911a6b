/*
 * Reloads messages for conversations already in the cache, asking the database which cached keys
 * are one-to-one, group and official ids. All three kinds are reloaded whatever the feature flags
 * say, and the callback follows.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.db.ChatDatabase;

class ConversationRefreshTask implements Runnable {
    final ConversationManager manager;
    final CompletionListener callback;

    ConversationRefreshTask(ConversationManager manager, CompletionListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        //重新刷新user、group和official
        manager.loadConversationsFromDb(ChatDatabase.getInstance().getParticipantIds(manager.conversations.keySet()), 0);
        manager.loadConversationsFromDb(ChatDatabase.getInstance().getGroupIds(manager.conversations.keySet()), 1);
        manager.loadConversationsFromDb(ChatDatabase.getInstance().getOfficialIds(manager.conversations.keySet()), 2);
        if (callback != null){
            callback.onComplete();
        }
    }
}
