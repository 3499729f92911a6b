/*
 * Toggles the collect state on a click, reading headerView.data.isCollected to choose which
 * listener callback runs.
 */
package com.fenvolin.haidai.widget;

import android.view.View;

class CollectClickListener implements View.OnClickListener {

	final DynamicDetailHeaderView headerView;

	CollectClickListener(DynamicDetailHeaderView headerView) {
		this.headerView = headerView;
	}
    @Override
    public void onClick(View v) {
        // Uncollecting updates the view at once through setCollected(false), but collecting only
        // calls the listener; this method never calls setCollected(true).
        if (headerView.data.isCollected) {
            headerView.setCollected(false);
            headerView.listener.cancelCollect();
        } else {
            headerView.listener.collect();
        }
    }
}
