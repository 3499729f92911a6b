/*
 * Puts the host into loading by showing the loading view, calling resetState and hiding the
 * content view, in that order; the effect is the same as ShowLoadingTask.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class ShowLoadingOverlayTask implements Runnable {

    //The host view
    final IMLoadStatusView view;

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
