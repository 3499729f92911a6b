package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;

/**
 * When run, hides the fragment's top button and does nothing else.
 */
class LoadMoreRunnable implements Runnable {

	final DynamicSelectFragment fragment;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	LoadMoreRunnable(DynamicSelectFragment parent) {
		fragment = parent;
	}

	@Override
	public void run() {
		fragment.hideTopButton(fragment.topButton);
	}
}
