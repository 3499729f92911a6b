/*
 * Opens WebViewActivity either with a URL and headers that VapCore builds from a server path, or
 * with a URL given directly.
 */
package com.fenvolin.haidai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.haidai.webview.WebViewActivity;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.jalnelix.vap.android.BaseRequest;
import com.jalnelix.vap.android.http.RequestInfo;
import com.qualator.network.vap.core.VapCore;

import java.util.HashMap;

public final class WebViewLauncher {
    private final static Logger logger = LoggerFactory.getLogger(WebViewLauncher.class.getSimpleName());
    public static void openWebViewWithApi(Context context,String baseUrl,String api,String version,
                                                 BaseRequest req,String title) {
        try {
            BaseRequest request = req;
            if(request == null) {
                request = new DefaultRequest2();
            }

            RequestInfo res = VapCore.getInstance().requestByPath(baseUrl, api, version, request);
            // The headers are copied into a HashMap because the intent extra is stored as a
            // Serializable.
            openWebView(context,res.getUrl(),title,new HashMap<String, String>(res.getHeaders()),null,null);
        } catch (Exception ex) {
            // Any failure, a null result included, is only logged at debug level, and then no page
            // opens.
            logger.debug("open webview with api failed, exception:" + ex.getMessage());
        }
    }

    public static void openWebView(Context context, String url, String title, HashMap<String,String> headers, String referer, String file) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("url_with_head", true);
        if(!TextUtils.isEmpty(title)) intent.putExtra("title", title);
        if (headers != null) intent.putExtra("headers", headers);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if(!(context instanceof Activity)) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openCartPage(Context context){
        // The cart page uses a fixed path: server commonserver, API cart.myCart, version 1.0, and
        // the default request.
        openWebViewWithApi(context,"commonserver", "cart.myCart", "1.0",null,"购物车");
    }
}
