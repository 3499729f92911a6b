/*
 * Removes one group id from the logged-in user's store: its chatgroup row, its group_member rows
 * and its chat messages, in that order.
 */
package com.fenvolin.lib.im.db;

/**
 * Deletes a group with its members and its messages.
 */
final class RemoveGroupTask implements Runnable {
    final ChatDatabase db;
    final long gid;

    RemoveGroupTask(ChatDatabase db, long gid) {
        this.db = db;
        this.gid = gid;
    }

    @Override
    public void run() {
        // Nothing is deleted while isLoggedIn is false.
        if (db.isLoggedIn()) {
            String[] args = new String[] {String.valueOf(gid)};
            db.context.getContentResolver().delete(db.buildUri("chatgroup"), "group_id=?", args);
            db.context.getContentResolver().delete(db.buildUri("group_member"), "group_id=?", args);
            db.context.getContentResolver().delete(db.buildUri("chat"), "group_id=?", args);
        }
    }
}
