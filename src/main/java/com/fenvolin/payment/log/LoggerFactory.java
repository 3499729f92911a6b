/*
 * getLogger(tag) builds a new Logger on every call, while getLogger() and getDefaultLogger() both
 * return the same shared one tagged "Payment".
 */
package com.fenvolin.payment.log;

/** Hands out loggers of the payment screens. */
public class LoggerFactory {
    private static final Logger DEFAULT = new Logger("Payment");

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public static Logger getLogger() {
        return DEFAULT;
    }

    public static Logger getDefaultLogger() {
        return DEFAULT;
    }
}
