/*
 * Runs on an executor to fill the conversation cache from the database. It loads one-to-one
 * conversations for the participant ids the database returns for the given set, then groups if
 * groupEnabled and officials if officialEnabled, with chat types 0, 1 and 2. The callback runs on
 * the same worker after all loads finish.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.db.ChatDatabase;

import java.util.Set;

class ConversationLoadTask implements Runnable {
    final ConversationManager manager;
    final Set conversationIds;
    final CompletionListener callback;

    ConversationLoadTask(ConversationManager manager, Set conversationIds, CompletionListener callback) {
        this.manager = manager;
        this.conversationIds = conversationIds;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.loadConversationsFromDb(ChatDatabase.getInstance().getParticipantIds(conversationIds), 0);
        if (ImClient.groupEnabled) {
            manager.loadConversationsFromDb(ChatDatabase.getInstance().getGroupIds(), 1);
        }
        if(ImClient.officialEnabled){
            manager.logger.debug("official-begin to laod db official message");
            manager.loadConversationsFromDb(ChatDatabase.getInstance().getOfficialIds(), 2);
        }
        if (callback != null){

            callback.onComplete();
        }
    }
}
