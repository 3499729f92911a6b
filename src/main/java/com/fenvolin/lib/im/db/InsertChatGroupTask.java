package com.fenvolin.lib.im.db;

import com.fenvolin.lib.im.IMChatGroup;

/**
 * Stores a group, replacing the row of the same group id.
 */
final class InsertChatGroupTask implements Runnable {
    final ChatDatabase db;
    final IMChatGroup group;

    InsertChatGroupTask(ChatDatabase db, IMChatGroup group) {
        this.db = db;
        this.group = group;
    }

    @Override
    public void run() {
        if (db.isLoggedIn()) {
            db.context.getContentResolver().insert(db.buildUri("chatgroup"), db.toGroupValues(group));
        }
    }
}
