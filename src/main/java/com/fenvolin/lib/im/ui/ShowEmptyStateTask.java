package com.fenvolin.lib.im.ui;

import android.view.View;

import com.android.internal.util.Predicate;

class ShowEmptyStateTask implements Runnable {
    
    final IMLoadStatusView view;

    // Only references Predicate; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    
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
