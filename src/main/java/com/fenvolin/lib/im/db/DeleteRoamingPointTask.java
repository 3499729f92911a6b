/*
 * Deletes every msg_roaming_point row of one conversation id from the logged-in user's store; when
 * isLoggedIn is false nothing is deleted.
 */
package com.fenvolin.lib.im.db;

/**
 * Forgets every roaming point of a deleted conversation.
 */
final class DeleteRoamingPointTask implements Runnable {
    final ChatDatabase db;
    final long conversationId;

    DeleteRoamingPointTask(ChatDatabase db, long conversationId) {
        this.db = db;
        this.conversationId = conversationId;
    }

    @Override
    public void run() {
        if (db.isLoggedIn()) {
            // A selection that matches no row removes nothing and raises no error.
            db.context.getContentResolver().delete(db.buildUri("msg_roaming_point"), "conversation_id=?",
                    new String[] {String.valueOf(conversationId)});
        }
    }
}
