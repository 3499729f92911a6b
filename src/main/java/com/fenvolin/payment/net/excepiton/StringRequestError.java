/*
 * Builds a RequestError from a detail message passed to the superclass constructor.
 */
package com.fenvolin.payment.net.excepiton;

public class StringRequestError extends RequestError {

	public StringRequestError(String detailMessage) {
		super(detailMessage);
	}

}
