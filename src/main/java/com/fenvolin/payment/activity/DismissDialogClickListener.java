/*
 * Button handler that dismisses the PayAlertDialog it was built with when clicked, leaving the H5
 * payment activity open.
 */
package com.fenvolin.payment.activity;

import android.view.View;

import com.fenvolin.payment.dialog.PayAlertDialog;

class DismissDialogClickListener implements View.OnClickListener
{
    final H5PaymentActivity activity;
    final PayAlertDialog dialog;

    DismissDialogClickListener(H5PaymentActivity activity, PayAlertDialog dialog)
    {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
