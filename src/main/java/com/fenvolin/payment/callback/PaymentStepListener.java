package com.fenvolin.payment.callback;

/** What the payment dialog reports: cancel, pay (again), or change the pay type. */
public interface PaymentStepListener {
    void onCancel();

    void onRetry();

    void onChange();
}
