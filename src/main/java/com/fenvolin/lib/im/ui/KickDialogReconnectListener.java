/*
 * Handles the reconnect button: it asks ImSessionManager to connect, passing true, then clears
 * dialogShowing so the next kick can raise the dialog again.
 */
package com.fenvolin.lib.im.ui;

import android.content.DialogInterface;

import com.fenvolin.lib.im.ImSessionManager;

class KickDialogReconnectListener implements DialogInterface.OnClickListener {

    final ConnectionKickHandler handler;

    KickDialogReconnectListener(ConnectionKickHandler handler) {

        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImSessionManager.getInstance().connectIfNeeded(true);
        handler.dialogShowing = false;
    }
}
