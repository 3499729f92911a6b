package com.fenvolin.jsbridge.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvolin.jsbridge.JsBridgeManager;

/**
 * A WebView whose pages can call the app's JS modules (window.WDJSBridge.call) and get their
 * answers back; loadJavascript runs script in the page.
 */
public class WDWebView extends WebView {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WDWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), JsBridgeManager.JS_OBJECT);
    }

    public void setChromeClient(WebChromeClient client) {
        setWebChromeClient(client);
    }

    /** Runs script in the page, on the main thread. */
    public void loadJavascript(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    /** What pages see as window.WDJSBridge; calls arrive on a binder thread and run on the main one. */
    public class Bridge {
        @JavascriptInterface
        public void call(final String module, final String method, final String params, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    JsBridgeManager.getInstance().call(WDWebView.this, module, method, params, callbackId);
                }
            });
        }
    }
}
