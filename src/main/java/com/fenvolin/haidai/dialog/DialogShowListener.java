/*
 * Hands the platform's show event back to the owning BaseAlertDialog through onDialogShow, passing
 * both that dialog and the raw DialogInterface.
 */
package com.fenvolin.haidai.dialog;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
    final BaseAlertDialog dialog;

    DialogShowListener(BaseAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.onDialogShow(this.dialog, dialogInterface);
    }

}
