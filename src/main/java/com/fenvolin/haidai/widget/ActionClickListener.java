package com.fenvolin.haidai.widget;

import android.view.View;

import com.android.internal.util.Predicate;

class ActionClickListener implements View.OnClickListener {
	final DynamicDetailHeaderView headerView;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	ActionClickListener(DynamicDetailHeaderView headerView) {
		this.headerView = headerView;
	}
    @Override
    public void onClick(View v) {
    	// Forwards the click straight to the listener, with no login check.
    	headerView.listener.onActionClick();
    }
}
