package com.fenvolin.nav;

import android.content.Context;
import android.content.Intent;

import com.android.internal.util.Predicate;

public interface IntentLauncher {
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

	public boolean launch(Context context, Intent intent);
}
