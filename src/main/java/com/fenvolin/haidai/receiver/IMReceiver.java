/*
 * Handles the IM web-link broadcast. A non-empty "url" extra is passed to UrlNavigator, which
 * jumps or opens the in-app WebView.
 */
package com.fenvolin.haidai.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.haidai.router.UrlNavigator;

public class IMReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The constant comes first in the comparison, so a broadcast with a null action simply
        // fails the check.
        if ("com.fenvolin.weblink.package.com.fenvolin.haidai".equals(action)) {
            //解析App内WebView的url
            String url = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                //跳转至App内webView
                UrlNavigator.create(context).jumpOrWebView(url);
            }
        }
    }
}
