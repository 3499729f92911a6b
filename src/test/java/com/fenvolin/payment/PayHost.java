package com.fenvolin.payment;

import localserver.payment.PaymentHost;

/** Starts the replacement payment host on a free port and points the app at it. */
public final class PayHost {
    private PayHost() {
    }

    public static PaymentHost start() throws Exception {
        return PayCalls.startHost();
    }
}
