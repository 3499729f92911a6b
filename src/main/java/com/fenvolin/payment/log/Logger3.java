/*
 * Holds one shared logger tagged "Payment", made when the class loads; log writes at debug level.
 */
package com.fenvolin.payment.log;

/** The payment flow's trace log. */
public class Logger3 extends Logger {
    private static final Logger3 INSTANCE = new Logger3();

    private Logger3() {
        super("Payment");
    }

    public static Logger3 getInstance() {
        return INSTANCE;
    }

    public void log(Object message) {
        debug(message);
    }
}
