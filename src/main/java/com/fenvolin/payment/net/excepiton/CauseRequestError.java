/*
 * Wraps a Throwable as a RequestError by handing it to the superclass constructor.
 */
package com.fenvolin.payment.net.excepiton;

public class CauseRequestError extends RequestError {

    public CauseRequestError(Throwable throwable) {
        super(throwable);
    }

}
