package com.fenvolin.haidai.widget;

import android.view.View;

import com.android.internal.util.Predicate;

class CollectClickListener implements View.OnClickListener {

	final DynamicDetailHeaderView headerView;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	CollectClickListener(DynamicDetailHeaderView headerView) {
		this.headerView = headerView;
	}
    @Override
    public void onClick(View v) {
        // Only uncollect updates the view at once. Collect leaves the view change to the listener.
        if (headerView.data.isCollected) {
            headerView.setCollected(false);
            headerView.listener.cancelCollect();
        } else {
            headerView.listener.collect();
        }
    }
}
