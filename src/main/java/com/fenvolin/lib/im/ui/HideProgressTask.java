package com.fenvolin.lib.im.ui;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Hides only the loading view, same as HideLoadingTask; other host views are left alone.
 */
class HideProgressTask implements Runnable {
  
    final IMLoadStatusView view;

    // Only references Predicate; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    
    HideProgressTask(IMLoadStatusView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.loadingView.setVisibility(View.GONE);
    }
}
