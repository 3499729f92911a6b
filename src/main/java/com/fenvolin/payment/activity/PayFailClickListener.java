/*
 * Confirm button of the H5 error dialog: it dismisses the dialog and ends the payment with a
 * failure result.
 */
package com.fenvolin.payment.activity;

import android.view.View;

import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.dialog.PayAlertDialog;

class PayFailClickListener implements View.OnClickListener
{
    final PayAlertDialog dialog;
    final PaymentActivity activity;
    final int code;
    final String message;

    PayFailClickListener(PaymentActivity activity, PayAlertDialog dialog, int code,
            String message)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.code = code;
        this.message = message;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        // The result uses the fixed code 40001 and carries the service type as text plus the
        // dialog message; service type 3, for example, is passed as "3".
        activity.presenter.finishWithResult(new WDPayResult(activity,
                40001, String.valueOf(code), message,
                null));
    }
}
