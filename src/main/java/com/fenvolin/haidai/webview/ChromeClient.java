package com.fenvolin.haidai.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The page's title becomes the screen's title unless the screen was opened with one; a page's
 * file input opens the screen's picture picker.
 */
class ChromeClient extends WebChromeClient {

    final WebViewActivity activity;
    final Context context;

    ChromeClient(WebViewActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (TextUtils.isEmpty(activity.getIntent().getStringExtra("title")) && !TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        activity.openFileChooser(null, filePathCallback);
        return true;
    }
}
