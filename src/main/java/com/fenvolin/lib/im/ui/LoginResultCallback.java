/*
 * Receives the reply to ConfirmDialogClickListener's hang-status request and posts the matching
 * runnable with View.post on the fragment's list view, so it runs on the UI thread.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.handler.PassThroughHandler;
import com.fenvolin.lib.im.packet.Packet;

class LoginResultCallback extends PassThroughHandler {
    final ConfirmDialogClickListener parent;

    LoginResultCallback(ConfirmDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handlePush(Packet resp) {
        parent.fragment.listView.post(new LoginSuccessRunnable(this));
    }

    @Override
    public void onError(int requestType, String errorName) {
        // requestType and errorName are not passed on; every error posts the same runnable.
        parent.fragment.listView.post(new LoginFailureRunnable(this));
    }
}
