/*
 * Forwards a click on its view to the header view's listener through onActionClick, and keeps no
 * state of its own.
 */
package com.fenvolin.haidai.widget;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final DynamicDetailHeaderView headerView;

	ActionClickListener(DynamicDetailHeaderView headerView) {
		this.headerView = headerView;
	}
    @Override
    public void onClick(View v) {
    	headerView.listener.onActionClick();
    }
}
