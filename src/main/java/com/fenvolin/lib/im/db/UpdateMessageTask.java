package com.fenvolin.lib.im.db;

import android.content.ContentValues;

/**
 * Applies values to the chat rows that the selection picks (saveValues passes it).
 */
final class UpdateMessageTask implements Runnable {
    final ChatDatabase db;
    final ContentValues values;
    final String selection;

    UpdateMessageTask(ChatDatabase db, ContentValues values, String selection) {
        this.db = db;
        this.values = values;
        this.selection = selection;
    }

    @Override
    public void run() {
        if (db.isLoggedIn()) {
            db.context.getContentResolver().update(db.buildUri("chat"), values, selection, null);
        }
    }
}
