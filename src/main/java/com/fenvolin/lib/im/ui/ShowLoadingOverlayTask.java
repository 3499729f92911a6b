package com.fenvolin.lib.im.ui;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Runs the same three steps as ShowLoadingTask: loading shown, state reset, content hidden.
 */
class ShowLoadingOverlayTask implements Runnable {

    //The host view
    final IMLoadStatusView view;

    // Only references Predicate; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    
    ShowLoadingOverlayTask(IMLoadStatusView host) {
        this.view = host;
    }

    @Override
    public void run() {
    	view.loadingView.setVisibility(View.VISIBLE);
        view.resetState();
        view.contentView.setVisibility(View.GONE);
    }

}
