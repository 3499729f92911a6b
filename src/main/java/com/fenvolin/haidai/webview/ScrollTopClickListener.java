package com.fenvolin.haidai.webview;

import android.os.Handler;
import android.view.View;

import com.android.internal.util.Predicate;

class ScrollTopClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ScrollTopClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.flags == 0) {
            activity.flags = activity.flags + 1;
            new Handler().postDelayed(new ResetTapRunnable(this), 500L);
        } else {
            activity.webView.scrollTo(0, 0);
        }
    }
}
