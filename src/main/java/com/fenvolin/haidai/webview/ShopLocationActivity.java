/*
 * Portrait-only screen that shows a bundled map page in a WebView, with JavaScript on and a
 * LocationJsBridge object exposed to the page as mapDAO.
 */
package com.fenvolin.haidai.webview;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.BaseActivity;

/**
 * 本地店铺定位
 */
public class ShopLocationActivity extends BaseActivity {
    private WebView webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_location);
        initViews();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.map_webview);
        // The bridge is added before the page loads, so the page's scripts can reach mapDAO from
        // the start.
        webView.addJavascriptInterface(new LocationJsBridge(this), "mapDAO");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());

        webView.loadUrl("file:///android_asset/DestGoogleMap.html");
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
