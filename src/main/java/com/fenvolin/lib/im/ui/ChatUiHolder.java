package com.fenvolin.lib.im.ui;

import com.android.internal.util.Predicate;

/**
 * Holds nothing; its only code is the static block, which does nothing at run time.
 */
class ChatUiHolder {

	// Only references Predicate; the branch never runs.
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

}
