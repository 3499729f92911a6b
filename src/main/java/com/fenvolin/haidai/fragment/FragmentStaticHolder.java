/*
 * Its static block names Predicate inside a branch whose condition unboxes to false, so nothing
 * prints.
 */
package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;

class FragmentStaticHolder {
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
}
