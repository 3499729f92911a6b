package com.fenvolin.payment.util;

import android.content.Context;
import android.webkit.WebSettings;

/** The web settings an H5 pay page needs: scripts, DOM storage, no cache. */
public class WebViewConfigurer {
    public static void configure(Context context, WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
