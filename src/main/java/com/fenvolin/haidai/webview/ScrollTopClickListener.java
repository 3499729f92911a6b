/*
 * Scrolls the WebView to the top when the title is tapped a second time within 500 ms of the first
 * tap.
 */
package com.fenvolin.haidai.webview;

import android.os.Handler;
import android.view.View;

class ScrollTopClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    ScrollTopClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.flags == 0) {
            activity.flags = activity.flags + 1;
            // The first tap sets flags to 1 and schedules the reset. Any tap before the reset
            // runs, including a third, scrolls to the top.
            new Handler().postDelayed(new ResetTapRunnable(this), 500L);
        } else {
            activity.webView.scrollTo(0, 0);
        }
    }
}
