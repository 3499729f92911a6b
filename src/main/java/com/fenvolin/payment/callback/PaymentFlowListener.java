package com.fenvolin.payment.callback;

/** What the pay type dialog reports: go on (with the promotion code typed), change the pay type, or cancel. */
public interface PaymentFlowListener {
    void onCancel();

    void onNext(String code);

    void onChange();
}
