/*
 * Routes each URL a WebView tries to load. Blank pages are swallowed. URLs matching a configured
 * prefix go to an external app, and UrlNavigator gets the next chance. URLs carrying both login
 * markers are parsed into a login request. A type-30 request either reports the current user
 * straight back to the page through a JavaScript callback, or starts MainAccountLoginActivity with
 * a Messenger over this client's handler. The WebView last seen is kept so login results can be
 * pushed into it, and the prefix list is cached statically for every instance.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Messenger;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolin.haidai.router.UrlNavigator;
import com.fenvolin.haidai.utils.AppConfigCenter;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.JumpData;
import com.fenvolin.jsbridge.view.WDWebView;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FenvolinWebViewClient extends WebViewClient {
    private static final Logger2 LOG = LoggerFactory2.getLogger();

    /**
     * Reassigned on every shouldOverrideUrlLoading call; sendLoginResult writes into this view, so
     * no result reaches a page before at least one URL has passed through here.
     */
    private WebView webView;

    /**
     * Loaded lazily and shared by all instances; it stays null after a failed load so the next URL
     * retries, while an empty config yields an empty array that is never reloaded.
     */
    private static String[] whiteListPrefixes;
    private Handler handler = new WebViewLogForwarder(this);


    /**
     * Returns true when the URL is consumed here and the base-class result otherwise. Checks run
     * in order: blank page, external-app prefixes, UrlNavigator, login query, then the two app
     * schemes.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LOG.debug("shouldOverrideUrlLoading start url：" + url);
        webView = view;
        if("about:blank".equals(url)){
            return true;
        }

        if(whiteListPrefixes == null) {
            whiteListPrefixes = loadWhiteList(view.getContext());
        }

        // 白名单中的地址交给外部应用打开
        if(whiteListPrefixes != null) {
            for(int i=0; i<whiteListPrefixes.length; i++) {
                if(url.startsWith(whiteListPrefixes[i])) {
                    // An exception from parsing or launching is swallowed and the loop moves to
                    // the next prefix, so later prefixes and the later checks can still take the
                    // URL.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        if (AppUtils.isIntentResolvable(view.getContext(), intent)) {
                            view.getContext().startActivity(intent);
                        }
                        // Consumed even when no app resolves the intent, so a matching URL is
                        // never loaded in the WebView.
                        return true;
                    } catch (Exception e) {}
                }
            }
        }

        if(UrlNavigator.create(view.getContext()).open(url)) {
            return true;
        } else {
            boolean hasLogin = false;
            if(url.contains("kdssgtb") && url.contains("type") ) {
                hasLogin =  true;
            }
            if (hasLogin && parseAndHandleQuery(view, url)){
                return true;
            }

            // Plain web URLs go to the base class; login-marked URLs that parseAndHandleQuery
            // rejected skip this, as do both app schemes, and reach jumpFromUrl.
            if (!hasLogin && !url.startsWith("dgxc://") && !url.startsWith("kdapp://")) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            AppUtils.jumpFromUrl(view.getContext(), url);
            return true;
        }
    }


    /**
     * True only for a non-empty map whose type is the string "30", in which case onLogin runs; the
     * map from parseAndHandleQuery is never empty because it always holds startUrl.
     */
    public boolean tryHandleLogin(Context context, WebView view, String type, Map<String, String> params) {
        boolean ret = false;
        if (null != params && 0 != params.size()) {
            // type 30 为登录请求
            if (String.valueOf(30).equals(type)) {
                onLogin(context, params);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Splits the query on & and = without URL-decoding: "page?type=30&func=cb&x=" gives type=30,
     * func=cb and startUrl, with x dropped for its empty value and a repeated key keeping its last
     * value. With no "?" the index is -1 and the whole URL is parsed; any exception yields false.
     */
    private boolean parseAndHandleQuery(WebView view, String url) {
        boolean ret = false;
        try {
            int splitStart = url.indexOf("?");
            Map<String, String> params = new HashMap<String, String>();

            String[] queries = url.substring(splitStart + 1, url.length()).split("&");
            for (int i = 0; i < queries.length; i++) {
                String[] vals = queries[i].split("=", 2);
                if (vals.length == 2 && vals[1].length() > 0) {
                    params.put(vals[0], vals[1]);
                }
            }
            //保存原始地址
            params.put("startUrl", url);

            String type = params.get("type");

            ret = tryHandleLogin(view.getContext(), view, type, params);

        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    private String[] loadWhiteList(Context context) {
        String[] whiteList = null;
        try {
            String whiteListDomain = AppConfigCenter.getConfigField("white_p", "list");
            if (!TextUtils.isEmpty(whiteListDomain)) {
                whiteList = whiteListDomain.split(";");
            } else {
                whiteList = new String[0];
            }
        }catch (Exception e) {}
        return whiteList;
    }

    public void onCallbackResult(int data, String msg, Object obj) {

    }

    /**
     * Accepts a WebLoginCallbackInfo directly or inside a JumpData payload. For type "30" with a
     * callback name it runs javascript: func('userId','kduss value','extparam') in the stored view
     * when that view is a WDWebView; data and msg are not read.
     */
    protected void sendLoginResult(int data, String msg, Object obj) {
        if (null != obj) {
            Object payload = obj instanceof JumpData ? ((JumpData) obj).payload : obj;
            if (payload instanceof WebLoginCallbackInfo) {
                WebLoginCallbackInfo info = (WebLoginCallbackInfo) payload;

                String callbackFunc = info.callbackFunc;
                String accType = info.type;
                if (!TextUtils.isEmpty(callbackFunc) && "30".equals(accType)) {
                    String JSCmd = "javascript: " + callbackFunc + "('"
                            + AuthorityUtils.getUserId() + "','"
                            + AuthorityUtils.getKduss() + "','"
                            + info.extparam + "')";
                    if(null != webView && webView instanceof WDWebView) {
                        ((WDWebView) webView).loadJavascript(JSCmd);
                    }

                }
            }
        }
    }

    public void onCallbackFailed(int data, String msg, Object obj) {

    }

    /**
     * A logged-in user gets the result at once, with the platform passed as msg; otherwise the
     * login screen is started. The return is always false and onLogin ignores it.
     */
    private boolean handleLoginInfo(Context context, WebLoginCallbackInfo info) {
        if (AuthorityUtils.isLoggedIn()) {
            // already logged in, return the result to the page
            sendLoginResult(0, info.platform, info);
        } else {
            // start login activity
            startLoginActivity(context, info);
        }
        return false;
    }

    private void startLoginActivity(Context context, WebLoginCallbackInfo info) {
        Intent it = new Intent(context, MainAccountLoginActivity.class);
        it.putExtra("handle", new Messenger(handler));
        it.putExtra("data", info);
        context.startActivity(it);
    }

    /**
     * 解析url携带的参数并处理登录请求
     */
    public void onLogin(Context context, Map<String, String> params) {
        String type = params.get("type");
        String act = params.get("act");
        String plat = params.get("plat");
        if (TextUtils.isEmpty(plat)) {
            plat = "default";
        }

        WebLoginCallbackInfo info = new WebLoginCallbackInfo();

        info.action = act;
        info.platform = plat;
        info.id = params.get("id");
        info.title = params.get("title");
        info.callbackFunc = params.get("func");
        info.callbackUrl = params.get("url");
        info.extparam = params.get("extparam");
        info.type = type;
        // startUrl is put after the query loop, so it is always the full original URL even if the
        // page sent its own startUrl.
        info.url = params.get("startUrl");

        if (String.valueOf(30).equals(info.type) && !TextUtils.isEmpty(info.platform)) {
            handleLoginInfo(context, info);
        }
    }

    public static final class WebLoginCallbackInfo implements Serializable{
        private static final long serialVersionUID = 1L;
        public String id;
        public String action;
        public String platform;
        public String type;
        public String title;
        public String callbackFunc;		//登陆成功时，通过该函数进行回调
        public String callbackUrl;
        public String url;
        public String extparam;

    }

}
