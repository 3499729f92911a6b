/*
 * Requests focus for the touched view whenever the activity's WebView exists. It returns false so
 * the touch still reaches the view's own handling.
 */
package com.fenvolin.haidai.webview;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {
    final WebViewActivity activity;

    WebViewTouchListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.webView != null) {
            v.requestFocus();
        }
        return false;
    }
}
