/*
 * A WebView that calls onWebViewReady on its WebViewCallback, passing itself, after every scroll
 * position change.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ProductImagesScrollEventWebView extends WebView 
{
	
	private WebViewCallback scrollListener;

	public ProductImagesScrollEventWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	// Scroll listener
	public void setScrollListener(WebViewCallback scroller) 
	{
		scrollListener = scroller;
	}

	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			// Fires on each scroll change, not just once, and only when a callback is set.
			scrollListener.onWebViewReady(this);
		}
	}
}
