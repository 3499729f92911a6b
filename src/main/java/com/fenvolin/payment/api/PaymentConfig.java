package com.fenvolin.payment.api;

import com.fenvolin.haidai.wxapi.PayModeHolder;

/**
 * Which kind of payment is under way, read when a WeChat result comes back: the app's pay mode
 * ({@link PayModeHolder}), which its H5 WeChat pay sets to 1.
 */
public class PaymentConfig {
    private static final PaymentConfig INSTANCE = new PaymentConfig();

    public static PaymentConfig getInstance() {
        return INSTANCE;
    }

    /** 1: started from an H5 page; anything else: from the payment SDK. */
    public int getPaySource() {
        return PayModeHolder.getInstance().getMode();
    }

    public void setPayType(int payType) {
        PayModeHolder.getInstance().setMode(payType);
    }
}
