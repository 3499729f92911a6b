package com.fenvolin.payment.log;

/** The logger of the payment net layer. */
public class Logger2 extends Logger {
    public Logger2(String tag) {
        super(tag);
    }
}
