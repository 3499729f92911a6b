/*
 * Negative-button listener that runs the dialog's cancel callback when one is set and then
 * dismisses the dialog, with the null check guarding only the dismiss call.
 */
package com.fenvolin.compat.permission;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

    final WDPermissionDialog dialog;

    NegativeClickListener(WDPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        if (dialog.cancelCallback != null) {
            dialog.cancelCallback.onCancel(which);
        }
        if (dlg != null) {
            dlg.dismiss();
        }
    }

}
