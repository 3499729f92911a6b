package com.fenvolin.payment.dialog;

/** What the SMS code dialog reports: closed, a code typed in, or a (new) code asked for. */
public interface SmsCodeListener {
    void onCancel();

    void onFinish(PayDialog dialog, String code);

    void onRecall(PayDialog dialog);
}
