/*
 * Finishes a successful add on the UI thread: it clears loading, saves the message locally, then
 * returns RESULT_OK with a type extra of 1 before closing.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.app.Activity;

import com.fenvolin.lib.im.db.ChatDatabase;

class AddSuccessRunnable implements Runnable {
    final AddResponseHandler handler;

    AddSuccessRunnable(AddResponseHandler handler) {
        this.handler = handler;
    }

    public void run() {
        handler.activity.setLoading(false);
        ChatDatabase.getInstance().saveShortCutMessage(handler.activity.shortCutMessage);
        // Type 1 here versus 0 in the update path lets the caller tell the two outcomes apart.
        handler.intent.putExtra("type",
                1);
        handler.activity.setResult(Activity.RESULT_OK, handler.intent);
        handler.activity.finish();
    }
}
