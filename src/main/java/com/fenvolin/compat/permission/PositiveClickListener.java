/*
 * Positive-button listener that runs the dialog's confirm callback when one is set, passing the
 * button index through, and then dismisses the dialog.
 */
package com.fenvolin.compat.permission;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

    final WDPermissionDialog dialog;

    PositiveClickListener(WDPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        if (dialog.confirmCallback != null) {
            dialog.confirmCallback.onConfirm(which);
        }
        if (dlg != null) {
            dlg.dismiss();
        }
    }
}
