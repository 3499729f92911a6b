/*
 * Follows page loads in the H5 payment WebView. It shows the fragment's loading view when a page
 * starts, and injects the bridge and hides the view when it finishes. It also sends selected URLs
 * to the fragment before the default loading decision.
 */
package com.fenvolin.payment.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolin.payment.log.Logger3;

class H5PayWebViewClient extends WebViewClient {
    final H5PayFragment fragment;

    H5PayWebViewClient(H5PayFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // injectBridge runs on every finished page, before the loading view is hidden.
        H5PayFragment.injectBridge(fragment.webView);
        fragment.hideLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.showLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = true;
        Logger3.getInstance().debug("webview url : " + url);
        // about:blank falls straight through to return true, so the WebView does not load it.
        if(!"about:blank".equals(url)) {
            // A URL containing both glpay and type goes to handleUrl, and a true answer ends the
            // method with true. Any other URL clears the processing flag.
            if(url.contains("glpay") && url.contains("type")) {
                if(fragment.handleUrl(view, url)) {
                    return handled;
                }
            }
            else if(fragment.processing) {
                fragment.processing = false;
            }

            // A URL with payNotify.htm, .html or .json that handleNotifyToken accepts returns
            // true. A notify URL it rejects, any other URL, or a glpay URL that handleUrl declined
            // falls through to the default WebViewClient decision.
            if(!url.contains("payNotify.htm") && !url.contains("payNotify.html") && !url.contains("payNotify.json")
                    || !fragment.handleNotifyToken(url)) {
                handled = super.shouldOverrideUrlLoading(view, url);
            }
        }

        return handled;
    }
}
