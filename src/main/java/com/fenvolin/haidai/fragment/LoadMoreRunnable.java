/*
 * When run, hides the fragment's back-to-top button and does nothing else.
 */
package com.fenvolin.haidai.fragment;

class LoadMoreRunnable implements Runnable {

	final DynamicSelectFragment fragment;

	LoadMoreRunnable(DynamicSelectFragment parent) {
		fragment = parent;
	}

	@Override
	public void run() {
		fragment.hideTopButton(fragment.topButton);
	}
}
