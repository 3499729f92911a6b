package com.fenvolin.lib.im;

import com.android.internal.util.Predicate;
import com.qualator.framework.annotation.Export;

/**
 * 空事件回调
 */
@Export
public interface VoidEventListener {

	boolean begin$ = begin$();

	static boolean begin$() {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
		return true;
	}

	/**
	 * Signals that something changed, without passing any value.
	 */
	void onUpdate();
}
