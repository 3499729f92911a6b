package com.fenvolin.nav;

import android.content.Intent;

import com.android.internal.util.Predicate;

public interface IntentErrorHandler {
	/**
	 * Interface fields are implicitly static final; initialize() always returns true.
	 */
	boolean INITIALIZED = initialize();

	static boolean initialize() {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
		return true;
	}

	public boolean handleFailure(Intent intent, Exception cause);
}
