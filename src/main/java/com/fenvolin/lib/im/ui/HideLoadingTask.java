package com.fenvolin.lib.im.ui;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Hides only the host's loading view; content and empty views keep their visibility.
 */
class HideLoadingTask implements Runnable {
  
    final IMLoadStatusView view;

    // Only references Predicate; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    
    HideLoadingTask(IMLoadStatusView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.loadingView.setVisibility(View.GONE);
    }
}
