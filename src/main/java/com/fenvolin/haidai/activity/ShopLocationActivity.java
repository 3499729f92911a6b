/*
 * Shows a map page from the app's bundled assets in a WebView locked to portrait, exposing a
 * MapJsInterface to the page's scripts under the name mapDAO.
 */
package com.fenvolin.haidai.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolin.haidai.R;

/**
 * 地图信息
 */
public class ShopLocationActivity extends BaseActivity {

	private WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.json_webview);
		setupWebView();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	private void setupWebView() {
		webView = (WebView) findViewById(R.id.wv_map_html);
		// The interface is registered before loadUrl so the page can reach it once loaded; the
		// plain WebViewClient keeps navigation inside this view.
		webView.addJavascriptInterface(new MapJsInterface(this), "mapDAO");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl("file:///android_asset/DestGoogleMap.html");
	}

	@Override
	public boolean showsHomeButton() {
		return false;
	}
}
