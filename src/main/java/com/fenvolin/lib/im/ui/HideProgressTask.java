/*
 * When run, hides the host IMLoadStatusView's loading view; the effect is the same as
 * HideLoadingTask.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class HideProgressTask implements Runnable {
  
    final IMLoadStatusView view;

    HideProgressTask(IMLoadStatusView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.loadingView.setVisibility(View.GONE);
    }
}
