/*
 * Shows the retry toast after a failed transfer. IMServerSwitchActivity posts it to the loading
 * view, so it runs on that view's thread.
 */
package com.fenvolin.lib.im.ui.customerservice;

import com.fenvolin.lib.im.report.util.ImContextHelper;

class ShowTransferFailRunnable implements Runnable{

    final IMServerSwitchActivity activity;

    ShowTransferFailRunnable(IMServerSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImContextHelper.showToast(activity, "转接客服失败，请重试");
    }
}
