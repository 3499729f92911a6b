package com.fenvolin.haidai.webview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Message 0 (sent 2 s after a page finished, withdrawn when the next one starts): the page has
 * settled, so the action bar's progress gives way to the reload icon.
 */
class ResultHandler extends Handler {

    final WebViewActivity activity;

    ResultHandler(WebViewActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && activity.loadingBar != null) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.loadingImage.setVisibility(View.VISIBLE);
        }
    }
}
