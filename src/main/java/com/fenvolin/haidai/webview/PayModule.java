/*
 * Lets a web page start a payment. pay reads the token and ct fields from the JSON data, launches
 * PayActivity with them and keeps the page's callback in a static field.
 */
package com.fenvolin.haidai.webview;

import android.content.Intent;
import android.webkit.WebView;

import com.fenvolin.haidai.activity.PayActivity;
import com.fenvolin.jsbridge.JsCallback;
import com.fenvolin.jsbridge.JsCallbackException;
import com.fenvolin.jsbridge.JsModule;

import org.json.JSONObject;

/**
 * 支付模块
 */
public class PayModule implements JsModule {

    /**
     * 结果code
     */
    public static final String RESULTCODE = "resultCode";
    
    /**
     * 跳转地址
     */
    public static final String REDIRECT_URL = "redirectUrl";
    
    public static final String PAY_ACTION = "action_sdk_pay_result";

    private static final long serialVersionUID = 3962416602527745545L;

    private static int resultCode;
    
    private static String redirectUrl;

    /**
     * Static, so each pay call replaces the callback kept from the previous one.
     */
    private static JsCallback mCallback;

    public static void pay(WebView webView, JSONObject data, JsCallback callback) {
        mCallback = callback;
        // optString returns an empty string for a missing key, so PayActivity then receives empty
        // extras rather than null.
        String tokenID = data.optString("token");
        String ct = data.optString("ct");
        Intent payintent = new Intent(webView.getContext(),PayActivity.class);
        payintent.putExtra("token", tokenID);
        payintent.putExtra("ct", ct);
        webView.getContext().startActivity(payintent);
    }

    private static void invokeJsCallback(JsCallback callback, JSONObject data) {
        invokeJsCallback(callback, true, null, data);
    }

    /**
     * Any JsCallbackException thrown by the callback is printed, not rethrown.
     */
    private static void invokeJsCallback(JsCallback callback, boolean isSuc, String msg,
            JSONObject data) {
        try {
            callback.invoke(isSuc, msg, data);
        } catch (JsCallbackException e) {
            e.printStackTrace();
        }
    }
}
