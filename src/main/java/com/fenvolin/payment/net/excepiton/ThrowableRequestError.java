/*
 * Wraps a Throwable as a RequestError by handing it to the superclass constructor.
 */
package com.fenvolin.payment.net.excepiton;

public class ThrowableRequestError extends RequestError {

	public ThrowableRequestError(Throwable throwable) {
		super(throwable);
	}

}
