/*
 * Handles the broadcast the IM module sends to open a page in the app's WebView. It reads the
 * "url" extra and hands it to UrlNavigator, which either jumps or opens the WebView.
 */
package com.fenvolin.haidai.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.haidai.router.UrlNavigator;

/**
 * <p>
 * 接收IM发出来的打开WebView页面的广播
 */
public class IMJumpToWebViewReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // Only this one action is acted on; any other action is ignored.
        if (action.equals("com.fenvolin.weblink.package.com.fenvolin.haidai")) {

            //解析App内WebView的url
            String webURL = intent.getStringExtra("url");

            // A missing or empty url does nothing, so no empty page is opened.
            if (!TextUtils.isEmpty(webURL)) {
                //跳转至App内webView
                UrlNavigator.create(context).jumpOrWebView(webURL);
            }
        }
    }
}
