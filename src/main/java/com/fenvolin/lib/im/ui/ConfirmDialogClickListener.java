/*
 * Dialog click handler that sends a hang-status request for the stored list position and routes
 * the reply to LoginResultCallback.
 */
package com.fenvolin.lib.im.ui;

import android.content.DialogInterface;

import com.fenvolin.lib.im.ImManager;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;

    final int position;

    ConfirmDialogClickListener(ChatFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button sends the same request, with type 1 and
        // the stored position passed through unchanged.
        ImManager.getInstance().requestHangStatus(1, position, new LoginResultCallback(this));
    }
}
