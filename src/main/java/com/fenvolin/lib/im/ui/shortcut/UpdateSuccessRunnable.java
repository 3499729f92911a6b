/*
 * Completes a successful update: it clears loading, writes the edited message to the local
 * database, then returns RESULT_OK with type 0 and finishes the activity.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.app.Activity;

import com.fenvolin.lib.im.db.ChatDatabase;

class UpdateSuccessRunnable implements Runnable {
    final UpdateResponseHandler handler;

    UpdateSuccessRunnable(UpdateResponseHandler handler) {
        this.handler = handler;
    }

    public void run() {
        handler.activity.setLoading(false);
        // The local row is updated only after the server has accepted the change.
        ChatDatabase.getInstance().updateShortCutMessage(
                handler.activity.shortCutMessage);
        handler.intent.putExtra(
                "type", 0);
        handler.activity.setResult(Activity.RESULT_OK, handler.intent);
        handler.activity.finish();
    }
}
