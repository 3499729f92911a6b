package com.fenvolin.jsbridge;

/**
 * A group of methods that pages may call through the bridge: each is
 * {@code public static void name(WebView, JSONObject, JsCallback)}.
 */
public interface JsModule {
}
