/*
 * Callback for the change-service request. A pushed packet counts as success and closes the
 * activity with a result, without reading the packet; any error shows the retry toast.
 */
package com.fenvolin.lib.im.ui.customerservice;

import com.fenvolin.lib.im.handler.PassThroughHandler;
import com.fenvolin.lib.im.packet.Packet;

class TransferCallback extends PassThroughHandler {

    final IMServerSwitchActivity activity;

    TransferCallback(IMServerSwitchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handlePush(Packet packet) {
        activity.onConvertSuccess();
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.showTransferFailure();
    }
}
