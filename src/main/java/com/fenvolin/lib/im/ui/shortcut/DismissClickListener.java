/*
 * Dialog click listener that closes the dialog it is given and does nothing else.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ShortCutMessageListActivity activity;

    DismissClickListener(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
