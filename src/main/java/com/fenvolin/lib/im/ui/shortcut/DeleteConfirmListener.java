/*
 * Relays the delete dialog's confirm click to the list activity, which deletes the row at the
 * position captured when the dialog was built.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ShortCutMessageListActivity activity;
    final int position;

    DeleteConfirmListener(ShortCutMessageListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.deleteMessage(position);
    }
}
