/*
 * When run, hides the host IMLoadStatusView's loading view and leaves its other views as they are.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class HideLoadingTask implements Runnable {
  
    final IMLoadStatusView view;

    HideLoadingTask(IMLoadStatusView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.loadingView.setVisibility(View.GONE);
    }
}
