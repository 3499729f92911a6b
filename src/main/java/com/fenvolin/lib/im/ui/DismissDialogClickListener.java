/*
 * Dialog click handler that dismisses the dialog whichever button was pressed and has no other
 * effect.
 */
package com.fenvolin.lib.im.ui;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;

    DismissDialogClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
