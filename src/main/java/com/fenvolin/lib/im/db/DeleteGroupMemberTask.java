/*
 * Deletes the group_member row that pairs one group id with one user id from the logged-in user's
 * store.
 */
package com.fenvolin.lib.im.db;

/**
 * Removes a member from a stored group.
 */
final class DeleteGroupMemberTask implements Runnable {
    final ChatDatabase db;
    final long groupId;
    final long uid;

    DeleteGroupMemberTask(ChatDatabase db, long groupId, long uid) {
        this.db = db;
        this.groupId = groupId;
        this.uid = uid;
    }

    @Override
    public void run() {
        // Nothing is deleted while isLoggedIn is false.
        if (db.isLoggedIn()) {
            db.context.getContentResolver().delete(db.buildUri("group_member"), "group_id=? and uid=?",
                    new String[] {String.valueOf(groupId), String.valueOf(uid)});
        }
    }
}
