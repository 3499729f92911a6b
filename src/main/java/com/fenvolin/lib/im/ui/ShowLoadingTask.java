/*
 * Puts the host into its loading state by showing the loading view, calling resetState and then
 * hiding the content view, in that order.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class ShowLoadingTask implements Runnable {

    //The host view
    final IMLoadStatusView view;

    ShowLoadingTask(IMLoadStatusView host) {
        this.view = host;
    }

    @Override
    public void run() {
        view.loadingView.setVisibility(View.VISIBLE);
        view.resetState();
        view.contentView.setVisibility(View.GONE);
    }

}
