/*
 * Drives a loading indicator for MessageWebViewActivityB's WebView. A page start shows loadingView
 * and cancels any pending hide; a page finish schedules the hide through handler4 five seconds
 * later.
 */
package com.fenvolin.haidai.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

class MessageWebViewClient2 extends FenvolinWebViewClient
{
	final MessageWebViewActivityB activity;

    MessageWebViewClient2(MessageWebViewActivityB activity)
    {
    	super();
    	this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url)
    {
        super.onPageFinished(webView, url);

        //如果没有执行OnPageStarted，结束
        Message msg = activity.handler4.obtainMessage(0);
        msg.obj = url;
        // If another page starts within these 5000 ms, onPageStarted removes the queued what-0
        // message, so a redirect chain keeps the indicator visible until its last page has been
        // finished for five seconds.
        activity.handler4.sendMessageDelayed(msg,5000);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap)
    {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.handler4.removeMessages(0);
        super.onPageStarted(webView, url, bitmap);
    }
}
