package com.fenvolin.payment.net.excepiton;

import com.android.internal.util.Predicate;

/**
 * Error wrapping a throwable, which is passed to RequestError unchanged.
 */
public class ExceptionRequestError extends RequestError {

	static {
		// never runs; only keeps a reference to Predicate
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public ExceptionRequestError(Throwable throwable) {
		super(throwable);
	}

}
