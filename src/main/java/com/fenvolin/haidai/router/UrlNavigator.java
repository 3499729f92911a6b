/*
 * Opens in-app links from a context. Query parameters picked out by UrlParser2 are merged into one
 * Bundle. The Uri then goes to the Nav router or, in the fallback methods, to an activity in this
 * app or to WebViewActivity with the link under "url". The Bundle is created once per navigator
 * and only added to, so extras from earlier calls on the same instance carry into later ones.
 */
package com.fenvolin.haidai.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fenvolin.haidai.webview.WebViewActivity;
import com.fenvolin.nav.Nav;

public class UrlNavigator {
    private Context context;
    private Bundle params;

    /**
     * Rejects a null context, since every launch path starts activities from it.
     */
    private UrlNavigator(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null!");
        }
        this.context = context;
        this.params = new Bundle();
    }

    public static UrlNavigator create(Context context) {
        return new UrlNavigator(context);
    }

    public boolean open(String url) {
        return openUri(Uri.parse(url.trim()));
    }

    /**
     * Returns whatever Nav reports; the parsed Bundle is merged only when it has entries.
     */
    public boolean openUri(Uri uri) {
        if (uri == null) {
            return false;
        }

        // 生成基础bundle
        if (UrlParser2.parseParams(uri) != null && UrlParser2.parseParams(uri).size() > 0){
            params.putAll(UrlParser2.parseParams(uri));
        }
        Log.e("VGate","scheme:"+uri.getScheme()+",host:"+uri.getHost()+",path:"+uri.getPath());
        return Nav.from(context).withExtras(params).toUri(uri);
    }


    public void jumpOrWebView(String url) {
        if (!TextUtils.isEmpty(url)) {
            jumpOrWebViewUri(Uri.parse(url.trim()));
        } else {
            Log.e("UrlRouter","jumpOrWebView url is null");
        }
    }

    public void jumpOrWebViewUri(Uri uri) {


        if (uri == null) {
            return;
        }
        params.putAll(UrlParser2.parseParams(uri));
        Log.e("VGate","scheme:"+uri.getScheme()+",host:"+uri.getHost()+",path:"+uri.getPath());
        //是否已注册此scheme
        if(!Nav.from(context).withExtras(params).toUri(uri)){
            Intent intent = new Intent(context, WebViewActivity.class);
            params.putString("url", uri.toString());
            intent.putExtras(params);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }



    }

    public void openAppOrWebView(String url) {
        openAppOrWebViewUri(Uri.parse(url.trim()));
    }


    /**
     * Limiting the intent to this package means only this app's activities can match; if none
     * does, the web view fallback is used.
     */
    public void openAppOrWebViewUri(Uri uri) {

        params.putAll(UrlParser2.parseParams(uri));
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setData(uri);
        intent.putExtras(params);

        if (UrlParser2.isIntentResolvable(context, intent)) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            Intent intentWV = new Intent(context, WebViewActivity.class);
            params.putString("url", uri.toString());
            intentWV.putExtras(params);
            if (!(context instanceof Activity)) {
                intentWV.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intentWV);
        }
    }

}
