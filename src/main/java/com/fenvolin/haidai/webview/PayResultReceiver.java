package com.fenvolin.haidai.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * The result of a payment started from the page ("pay_res", from PayActivity): the page goes on
 * to the redirect URL that the payment answered with.
 */
class PayResultReceiver extends BroadcastReceiver {

    final WebViewActivity activity;

    PayResultReceiver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String redirectUrl = intent.getStringExtra("redirectUrl");
        if (!TextUtils.isEmpty(redirectUrl) && activity.webView != null) {
            activity.webView.loadUrl(redirectUrl);
        }
    }
}
