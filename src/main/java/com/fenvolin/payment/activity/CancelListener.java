/*
 * Handles the cancel of a dialog tied to an HTTP request: it logs the event, cancels the request,
 * then notifies the callback.
 */
package com.fenvolin.payment.activity;

import android.content.DialogInterface;

import com.fenvolin.payment.log.Logger3;
import com.fenvolin.payment.net.HttpRequest;

class CancelListener implements DialogInterface.OnCancelListener
{
    final BaseActivity activity;
    final HttpRequest request;
    final CancelCallback callback;

    CancelListener(BaseActivity activity, HttpRequest request,
            CancelCallback callback)
    {
        super();
        this.activity = activity;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        Logger3.getInstance().log("BaseActivity: onCancel");
        request.cancel();
        // The callback is optional; when it is null, cancelling only stops the request.
        if (callback != null)
        {
            callback.onCancelled();
        }
    }

}
