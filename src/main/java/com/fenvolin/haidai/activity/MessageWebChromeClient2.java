/*
 * Sets MessageWebViewActivityB's title from the titles the page reports, unless the launching
 * intent supplied a "title" extra; progress updates go only to the default WebChromeClient
 * handling.
 */
package com.fenvolin.haidai.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MessageWebChromeClient2 extends WebChromeClient
{
	final MessageWebViewActivityB activity;

	MessageWebChromeClient2(MessageWebViewActivityB activity)
    {
    	super();
    	this.activity = activity;
    }

	@Override
	public void onProgressChanged(WebView webView, int i)
	{
		super.onProgressChanged(webView, i);
	}

	@Override
    public void onReceivedTitle(WebView webView, String s)
    {
        //仅在未传入title时使用h5页面的title
        if(!TextUtils.isEmpty(s)
        && TextUtils.isEmpty(activity.getIntent().getStringExtra("title"))) {
            activity.setTitleText(s);
        }
    }
}
