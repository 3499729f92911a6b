/*
 * Negative button of the transfer confirmation dialog; it only dismisses the dialog and leaves the
 * screen and its list unchanged.
 */
package com.fenvolin.lib.im.ui.customerservice;

import android.content.DialogInterface;

class TransferCancelListener implements DialogInterface.OnClickListener {

    final IMServerSwitchActivity activity;

    TransferCancelListener(IMServerSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
