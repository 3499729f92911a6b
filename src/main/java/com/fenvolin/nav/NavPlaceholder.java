/*
 * References Predicate only inside a static block whose condition is false.
 */
package com.fenvolin.nav;

import com.android.internal.util.Predicate;

class NavPlaceholder{

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

}
