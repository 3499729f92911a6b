/*
 * Confirm button of the SMS confirm dialog: it dismisses the alert and opens the SMS code dialog
 * with a SmsCodeSendListener that reports back to this object.
 */
package com.fenvolin.payment.activity;

import android.view.View;

import com.fenvolin.payment.dialog.PayAlertDialog;

class PaySmsClickListener implements View.OnClickListener
{
    final PayAlertDialog dialog;
    final PaymentActivity activity;
    final String verifyToken;
    final String mobile;

    /**
     * Starts false and is set only by SmsCodeSendListener.onRecall; nothing here clears it, so it
     * carries over between clicks on this listener.
     */
    boolean smsSent;

    PaySmsClickListener(PaymentActivity activity, PayAlertDialog dialog,
            String mobile, String verifyToken)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.mobile = mobile;
        this.verifyToken = verifyToken;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();

        activity.showSmsCodeDialog(mobile, false, 0, verifyToken,
                new SmsCodeSendListener(this));
    }

}
