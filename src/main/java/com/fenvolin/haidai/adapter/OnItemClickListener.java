package com.fenvolin.haidai.adapter;

import android.view.View;

public interface OnItemClickListener {
	/**
     * Callback method to be invoked when an item has been clicked.
     *
     * @param view The view that was clicked.
     * @param position The position of the clicked item.
     */
	void onItemClick(View view, int position);
}
