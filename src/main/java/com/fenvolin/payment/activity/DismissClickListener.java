/*
 * Button handler that only dismisses its PayAlertDialog; PaymentActivity uses it as the cancel
 * button of its SMS confirm dialog.
 */
package com.fenvolin.payment.activity;

import android.view.View;

import com.fenvolin.payment.dialog.PayAlertDialog;

class DismissClickListener implements View.OnClickListener
{
    final PayAlertDialog dialog;
    final PaymentActivity activity;

    DismissClickListener(PaymentActivity activity, PayAlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {

        dialog.dismiss();
    }
}
