package com.fenvolin.haidai.adapter;

import android.view.View;

import com.android.internal.util.Predicate;

public interface OnItemClickListener {
	/**
	 * Interface constant set once when the interface initializes. begin$() always returns true, so
	 * this is always true.
	 */
	boolean begin$ = begin$();

	static boolean begin$() {
		// never executed
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
		return true;
	}

	/**
     * Callback method to be invoked when an item has been clicked.
     *
     * @param view The view that was clicked.
     * @param position The position of the clicked item.
     */
	void onItemClick(View view, int position);
}
