/*
 * Positive button of the transfer confirmation dialog. It sends the transfer for the agent
 * captured when the dialog was built.
 */
package com.fenvolin.lib.im.ui.customerservice;

import android.content.DialogInterface;

class TransferConfirmListener implements DialogInterface.OnClickListener {

    final IMServerSwitchActivity activity;
    final ServiceInfo session;

    TransferConfirmListener(IMServerSwitchActivity activity, ServiceInfo session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.transferService(session);
    }
}
