/*
 * Cancels the HttpRequest it holds when its dialog is cancelled, for example by the back key or a
 * touch outside the dialog. The cancel is logged first.
 */
package com.fenvolin.payment.fragment;

import android.content.DialogInterface;

import com.fenvolin.payment.log.Logger3;
import com.fenvolin.payment.net.HttpRequest;

class CancelRequestListener implements DialogInterface.OnCancelListener {
    final BaseFragment fragment;
    final HttpRequest request;

    CancelRequestListener(BaseFragment fragment, HttpRequest request) {
        super();
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Logger3.getInstance().debug("BaseFragment: onCancel");
        request.cancel();
    }
}
