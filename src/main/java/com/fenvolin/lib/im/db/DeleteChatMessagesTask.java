package com.fenvolin.lib.im.db;

/**
 * A group that is no longer usable (state other than 0) loses its stored messages.
 */
final class DeleteChatMessagesTask implements Runnable {
    final ChatDatabase db;
    final int state;
    final long gid;

    DeleteChatMessagesTask(ChatDatabase db, int state, long gid) {
        this.db = db;
        this.state = state;
        this.gid = gid;
    }

    @Override
    public void run() {
        if (db.isLoggedIn() && state != 0) {
            db.context.getContentResolver().delete(db.buildUri("chat"), "group_id=?",
                    new String[] {String.valueOf(gid)});
        }
    }
}
