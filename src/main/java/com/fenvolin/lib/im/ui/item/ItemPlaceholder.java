/*
 * Static initializer references Predicate inside a branch Boolean.FALSE never enters.
 */
package com.fenvolin.lib.im.ui.item;

import com.android.internal.util.Predicate;

class ItemPlaceholder {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

}
