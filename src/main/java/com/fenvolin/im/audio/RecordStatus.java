package com.fenvolin.im.audio;

import com.android.internal.util.Predicate;
import com.qualator.framework.annotation.Export;

@Export
enum RecordStatus {
	/**
	 * NORMAL allows start(); RECORDING allows stop().
	 */
	STATUS_NORMAL,STATUS_RECORDING;

	static {
		// Never executes; only keeps a reference to Predicate
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
}
