/*
 * Callback that hands a WebView to its listener through onWebViewReady.
 */
package com.fenvolin.haidai.widget;

import android.webkit.WebView;

public interface WebViewCallback {
    void onWebViewReady(WebView webView);
}
