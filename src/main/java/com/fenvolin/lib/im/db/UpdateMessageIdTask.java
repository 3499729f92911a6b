package com.fenvolin.lib.im.db;

/**
 * Moves a conversation's roaming point: the new point is stored and the old one removed (0 means
 * none).
 */
final class UpdateMessageIdTask implements Runnable {
    final ChatDatabase db;
    final long addMsgPoint;
    final long removeMsgPoint;
    final long conversationId;

    UpdateMessageIdTask(ChatDatabase db, long addMsgPoint, long removeMsgPoint, long conversationId) {
        this.db = db;
        this.addMsgPoint = addMsgPoint;
        this.removeMsgPoint = removeMsgPoint;
        this.conversationId = conversationId;
    }

    @Override
    public void run() {
        if (addMsgPoint > 0) {
            db.insertRoamingPoint(conversationId, addMsgPoint);
        }
        if (removeMsgPoint > 0) {
            db.deleteRoamingPoint(conversationId, removeMsgPoint);
        }
    }
}
