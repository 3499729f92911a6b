package com.fenvolin.payment.net.excepiton;

import com.android.internal.util.Predicate;

/**
 * Error built from a text message, which goes to RequestError unchanged.
 */
public class StringRequestError extends RequestError {

	static {
		// never runs; only keeps a reference to Predicate
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public StringRequestError(String detailMessage) {
		super(detailMessage);
	}

}
