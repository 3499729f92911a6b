/*
 * Connects the SMS code dialog to the presenter for one PaySmsClickListener, sharing that parent's
 * smsSent flag.
 */
package com.fenvolin.payment.activity;

import com.fenvolin.payment.R;
import com.fenvolin.payment.dialog.PayDialog;
import com.fenvolin.payment.dialog.SmsCodeListener;
import com.fenvolin.payment.util.ToastUtil;

class SmsCodeSendListener implements SmsCodeListener
{
    final PaySmsClickListener parent;

    SmsCodeSendListener(PaySmsClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onCancel()
    {
        // Cancelling the code dialog returns to the payment step.
        parent.activity.presenter.proceedToPay();
    }

    @Override
    public void onRecall(PayDialog dialog)
    {
        // Marks a code as requested before asking the presenter to confirm with the dialog's
        // verify token.
        parent.smsSent = true;
        parent.activity.presenter.requestConfirmPay(dialog, dialog.getVerifyToken());
    }

    @Override
    public void onFinish(PayDialog dialog, String verify)
    {
        // Submitting before any code was requested only shows a toast; otherwise the entered code
        // and the dialog's token go to the presenter.
        if (!parent.smsSent)
        {
            ToastUtil.showToastRes(parent.activity, R.string.pay_request_sms_code_again);
        }
        else
        {
            parent.activity.presenter.requestNotifyPay(dialog, verify, dialog.getVerifyToken());
        }
    }
}
