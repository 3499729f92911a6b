package com.fenvolin.jsbridge;

import android.util.Log;
import android.webkit.WebView;

import com.fenvolin.jsbridge.view.WDWebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The modules that pages may call: a page calls window.WDJSBridge.call(module, method, params,
 * callbackId); the module's static method(WebView, JSONObject, JsCallback) runs and answers
 * through the callback.
 */
public class JsBridgeManager {

    /** The object pages see. */
    public static final String JS_OBJECT = "WDJSBridge";

    private static final JsBridgeManager instance = new JsBridgeManager();

    private final Map<String, Class<? extends JsModule>> modules = new HashMap<String, Class<? extends JsModule>>();

    public static JsBridgeManager getInstance() {
        return instance;
    }

    public synchronized void registerModule(String name, Class<? extends JsModule> module) {
        modules.put(name, module);
    }

    /**
     * Runs module.method for the page in webView. false when no such module or method is
     * registered, or when it threw; the page's callback is then answered with the failure.
     */
    public boolean call(WDWebView webView, String module, String method, String params, String callbackId) {
        JsCallback callback = new JsCallback(webView, callbackId);
        Class<? extends JsModule> cls;
        synchronized (this) {
            cls = modules.get(module);
        }
        String error = null;
        if (cls == null) {
            error = "no module " + module;
        } else {
            try {
                Method m = cls.getMethod(method, WebView.class, JSONObject.class, JsCallback.class);
                if (!Modifier.isStatic(m.getModifiers())) {
                    error = "not a static method: " + module + "." + method;
                } else {
                    JSONObject data = params == null || params.length() == 0 ? new JSONObject() : new JSONObject(params);
                    m.invoke(null, webView, data, callback);
                    return true;
                }
            } catch (NoSuchMethodException e) {
                error = "no method " + module + "." + method;
            } catch (Exception e) {
                error = String.valueOf(e.getCause() != null ? e.getCause() : e);
            }
        }
        Log.w("JsBridge", error);
        try {
            callback.invoke(false, error, null);
        } catch (JsCallbackException e) {
            Log.w("JsBridge", e.getMessage());
        }
        return false;
    }
}
