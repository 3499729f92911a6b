/*
 * Wraps a cause as a RequestError by handing it to the superclass constructor.
 */
package com.fenvolin.payment.net.excepiton;

public class WrappedRequestError extends RequestError {

    public WrappedRequestError(Throwable cause) {
        super(cause);
    }

}
