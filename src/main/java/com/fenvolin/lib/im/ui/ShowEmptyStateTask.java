package com.fenvolin.lib.im.ui;

import android.view.View;

class ShowEmptyStateTask implements Runnable {
    
    final IMLoadStatusView view;

    ShowEmptyStateTask(IMLoadStatusView view) {
        this.view = view;
    }

    @Override
    public void run() {
    	// Ends with loading and content both hidden and the empty view visible.
    	view.loadingView.setVisibility(View.GONE);
    	view.emptyView.setVisibility(View.VISIBLE);
    	view.contentView.setVisibility(View.GONE);
    }

}
