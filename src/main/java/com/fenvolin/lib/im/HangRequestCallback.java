/*
 * Completes a customer-service status change sent by ImManager.requestHangStatus. On a reply it
 * caches the requested type and status, passes the packet to the caller's handler, and notifies
 * every listener without checking whether anything changed. On error, only the caller's handler is
 * told.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.PassThroughHandler;
import com.fenvolin.lib.im.handler.ResponseHandler;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.ui.customerservice.CustomerServiceState;

class HangRequestCallback extends PassThroughHandler {

    final ImManager manager;
    final int type;
    final int status;
    final ResponseHandler callback;

    HangRequestCallback(ImManager manager, int type, int status, ResponseHandler callback) {
        this.manager = manager;
        this.type = type;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void handlePush(Packet packet) {
        // The pair is saved first, so CustomerServiceState already holds it before the caller and
        // the listeners are told.
        CustomerServiceState.getInstance().saveStatus(type, status);
        if (callback != null) {
            callback.deliverResult(packet);
        }
        if (manager.customerServiceListeners != null) {
            for (IntPairListener listener : manager.customerServiceListeners) {
                listener.notifyChanged(type, status);
            }
        }
    }

    @Override
    public void onError(int code, String desc) {
        if (callback != null) {
            callback.onError(code, desc);
        }
    }
}
