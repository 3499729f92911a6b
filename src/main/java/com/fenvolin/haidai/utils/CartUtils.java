package com.fenvolin.haidai.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.haidai.webview.WebViewActivity;

/**
 * The shopping cart is a web page: the config's personal.my_cart, else the jump proxy.
 */
public class CartUtils {

	public static void openMyCartPage(Context context) {
		String url = AppConfigCenter.getConfigField("personal", "my_cart");
		if (TextUtils.isEmpty(url)) {
			url = UrlConfig.jumpProxyUrl;
		}
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", "购物车");
		context.startActivity(intent);
	}
}
