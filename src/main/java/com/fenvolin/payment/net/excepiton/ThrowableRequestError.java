package com.fenvolin.payment.net.excepiton;

import com.android.internal.util.Predicate;

/**
 * Error wrapping a throwable, which is handed to RequestError unchanged.
 */
public class ThrowableRequestError extends RequestError {

	static {
		// never runs; only keeps a reference to Predicate
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public ThrowableRequestError(Throwable throwable) {
		super(throwable);
	}

}
