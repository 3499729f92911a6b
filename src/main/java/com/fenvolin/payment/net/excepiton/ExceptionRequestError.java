/*
 * Wraps a Throwable as a RequestError by handing it to the superclass constructor.
 */
package com.fenvolin.payment.net.excepiton;

public class ExceptionRequestError extends RequestError {

	public ExceptionRequestError(Throwable throwable) {
		super(throwable);
	}

}
