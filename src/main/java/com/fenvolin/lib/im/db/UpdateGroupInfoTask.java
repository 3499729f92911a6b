/*
 * Overwrites the chatgroup row whose group_id equals the group's mId with the values toGroupValues
 * builds, when a user is logged in.
 */
package com.fenvolin.lib.im.db;

import com.fenvolin.lib.im.IMChatGroup;

/**
 * Rewrites a stored group's row with its current information.
 */
final class UpdateGroupInfoTask implements Runnable {
    final ChatDatabase db;
    final IMChatGroup group;

    UpdateGroupInfoTask(ChatDatabase db, IMChatGroup group) {
        this.db = db;
        this.group = group;
    }

    @Override
    public void run() {
        if (db.isLoggedIn()) {
            // Unlike insert, this adds no row, so a group not yet stored stays unstored.
            db.context.getContentResolver().update(db.buildUri("chatgroup"), db.toGroupValues(group),
                    "group_id=?", new String[] {String.valueOf(group.mId)});
        }
    }
}
