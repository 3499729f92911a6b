package com.fenvolin.payment.api;

/** Which kind of payment is under way, read when a WeChat result comes back. */
public class PaymentConfig {
    private static final PaymentConfig INSTANCE = new PaymentConfig();

    /** 1: started from an H5 page; anything else: from the payment SDK. */
    private int paySource;
    private int payType;

    public static PaymentConfig getInstance() {
        return INSTANCE;
    }

    public int getPaySource() {
        return paySource;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
