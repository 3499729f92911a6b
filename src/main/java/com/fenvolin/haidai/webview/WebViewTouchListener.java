package com.fenvolin.haidai.webview;

import android.view.MotionEvent;
import android.view.View;

import com.android.internal.util.Predicate;

class WebViewTouchListener implements View.OnTouchListener {
    final WebViewActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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
