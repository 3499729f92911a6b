/*
 * Its static block never prints, since Boolean.FALSE unboxes to false.
 */
package com.fenvolin.haidai.utils;

import com.android.internal.util.Predicate;

public class ReservedUtils {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
}
