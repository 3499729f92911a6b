/*
 * Negative-button handler for WDPermissionDialog: it dismisses the DialogInterface the click came
 * from and calls no listener.
 */
package com.fenvolin.permission;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{

    final WDPermissionDialog dialog;

    DismissClickListener(WDPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
