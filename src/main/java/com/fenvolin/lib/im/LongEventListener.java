package com.fenvolin.lib.im;

import com.android.internal.util.Predicate;
import com.qualator.framework.annotation.Export;

/**
 * Long类型回调
 */
@Export
public interface LongEventListener {

	boolean begin$ = begin$();

	static boolean begin$() {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
		return true;
	}

	/**
	 * Receives the changed value, for example from NotifyListenersTask.
	 */
	void onChanged(long value);
}
