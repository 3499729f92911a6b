/*
 * Writes one conversation's unread count to the row that its chat type selects; each table has its
 * own id column: group_id, offical_id or uid.
 */
package com.fenvolin.lib.im.db;

import android.content.ContentValues;

/**
 * Stores the unread count of a conversation in the table of its chat type: contact (0), chatgroup
 * (1) or officalcontact (2).
 */
final class UpdateUnreadCountTask implements Runnable {
    final ChatDatabase db;
    final int chatType;
    final int unreadCount;
    final long id;

    UpdateUnreadCountTask(ChatDatabase db, int chatType, int unreadCount, long id) {
        this.db = db;
        this.chatType = chatType;
        this.unreadCount = unreadCount;
        this.id = id;
    }

    @Override
    public void run() {
        // Nothing is written while no user is logged in.
        if (!db.isLoggedIn()) {
            return;
        }
        ContentValues values = new ContentValues();
        String[] args = new String[] {String.valueOf(id)};
        if (chatType == 1) {
            values.put("unread_count", unreadCount);
            db.context.getContentResolver().update(db.buildUri("chatgroup"), values, "group_id=?", args);
        } else if (chatType == 2) {
            // Official contacts name the column offical_unread_count, so the key differs from the
            // other two branches.
            values.put("offical_unread_count", unreadCount);
            db.context.getContentResolver().update(db.buildUri("officalcontact"), values, "offical_id=?", args);
        } else {
            // Any chat type other than 1 or 2, not only 0, is treated as a single chat and updates
            // the contact row with that uid.
            values.put("unread_count", unreadCount);
            db.context.getContentResolver().update(db.buildUri("contact"), values, "uid=?", args);
        }
    }
}
