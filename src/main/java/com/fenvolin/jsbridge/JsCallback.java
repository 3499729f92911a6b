/*
 * Holds one page callback id and the web view it came from; invoke wraps the outcome in a JSON
 * object and hands the script WDJSBridge.onCallback(id, result) to the web view.
 */
package com.fenvolin.jsbridge;

import com.fenvolin.jsbridge.view.WDWebView;

import org.json.JSONObject;

/**
 * The answer to one call from a page: invoke runs the page's callback with
 * {"success":..., "msg":..., "data":...}, once.
 */
public class JsCallback {

    private final WDWebView webView;
    private final String callbackId;
    private boolean invoked;

    public JsCallback(WDWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public void invoke(boolean success, String msg, JSONObject data) throws JsCallbackException {
        if (invoked) {
            throw new JsCallbackException("callback " + callbackId + " was answered already");
        }
        if (webView == null) {
            throw new JsCallbackException("the page of callback " + callbackId + " is gone");
        }
        // Marked before the JSON is built, so even if building fails the callback counts as used
        // and a second invoke throws.
        invoked = true;
        JSONObject result = new JSONObject();
        try {
            result.put("success", success);
            result.put("msg", msg == null ? JSONObject.NULL : msg);
            result.put("data", data == null ? JSONObject.NULL : data);
        } catch (Exception e) {
            throw new JsCallbackException(e.toString());
        }
        // JSONObject.quote turns the id into an escaped string literal; the result object goes
        // into the script as an object literal.
        webView.loadJavascript(JsBridgeManager.JS_OBJECT + ".onCallback(" + JSONObject.quote(callbackId) + ","
                + result.toString() + ")");
    }
}
