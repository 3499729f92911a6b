package com.fenvolin.payment.request;

import com.android.internal.util.Predicate;

/**
 * response 对象包装类
 */

public class ResponseWrapper<ResponseType> {
	public ResponseType data;
	/**
	 * Holds the "path" header value when present, otherwise null.
	 */
	public String       message;

	static {
		// never runs; only keeps a reference to Predicate
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
}
