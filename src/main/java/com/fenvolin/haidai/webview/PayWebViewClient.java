/*
 * WebView client for the activity's pages. It drives the loading indicator through the activity's
 * loadingHandler and injects a KDJSBridge capability table after each page. It also triggers
 * wxpayCallback on the pay host and routes page bridge calls by type: it closes the activity,
 * calls back into the page, starts a WeixinPay payment or defers to the base client. Login results
 * from the base client go to handleLoginCallback.
 */
package com.fenvolin.haidai.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.fenvolin.haidai.activity.FenvolinWebViewClient;
import com.fenvolin.haidai.activity.FenvolinWebViewClient.WebLoginCallbackInfo;
import com.fenvolin.haidai.utils.AppConfigCenter;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.EnvUtils;
import com.fenvolin.haidai.utils.UrlConfig;

import java.net.URLDecoder;
import java.util.Map;

class PayWebViewClient extends FenvolinWebViewClient {
    final WebViewActivity activity;

    PayWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Message 0 carries the finished URL and is delivered after 2 seconds. onPageStarted
        // removes it, so a new load that starts within that time cancels it.
        Message msg = this.activity.loadingHandler.obtainMessage(0);
        msg.obj = url;
        this.activity.loadingHandler.sendMessageDelayed(msg, 2000L);

        boolean show = AppUtils.isWeChatInstalled(this.activity.context);
        // Builds KDJSBridge.support(ability), which returns true when the number falls inside any
        // listed "min-max" range or equals a single entry. For example, support(69) is true
        // through "68-70", and that range is listed only when isWeChatInstalled returns true.
        String js = "javascript:window.KDJSBridge={};\n" +
                "KDJSBridge.supportType=[\"0-7\",\"13\",\"28-29\",\"30\",\"39\"," +
                (show ? "\"68-70\"," : "") +
                "\"500-599\"];\n" +
                "KDJSBridge.support=function(ability) {\n" +
                "  for(var i=0,length=KDJSBridge.supportType.length;i<length;i++){\n" +
                "    var min_max = KDJSBridge.supportType[i].split(\"-\");\n" +
                "    var min = Number(min_max[0]);\n" +
                "    var iAbility = Number(ability);\n" +
                "    var spt = false;\n" +
                "    if(min_max.length == 2) {\n" +
                "      spt = iAbility >= min && iAbility <= Number(min_max[1]);\n" +
                "    }else if(min_max.length ==1){\n" +
                "      spt = iAbility === Number(min_max); \n" +
                "    }\n" +
                "    if(spt){\n" +
                "      return true;\n" +
                "    }\n" +
                "  }\n" +
                "  return false;\n" +
                "}";
        view.loadUrl(js);
        WebViewActivity.LOG.info("weixinpay, supportTypeJs:" + js);

        if (!TextUtils.isEmpty(url) && show) {
            String pay_host = AppConfigCenter.getConfigField("pay_host", "host");
            if (TextUtils.isEmpty(pay_host)) {
                pay_host = UrlConfig.payHost;
            }

            String urlHost = Uri.parse(url).getHost();
            WebViewActivity.LOG.info("weixinpay, urlHost:" + urlHost + ", payHost:" + pay_host);
            // The callback runs only for a non-empty URL whose host equals the configured pay
            // host, with UrlConfig.payHost used when the config is empty. In debug mode it runs
            // for any host.
            if (TextUtils.equals(urlHost, pay_host) || EnvUtils.isDebugMode()) {
                view.loadUrl("javascript:wxpayCallback();");
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.loadingBar.setVisibility(View.VISIBLE);
        this.activity.loadingImage.setVisibility(View.INVISIBLE);
        // Clearing pending message 0 stops a previous page's delayed message from arriving after
        // this load starts.
        this.activity.loadingHandler.removeMessages(0);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void sendLoginResult(int type, String msg, Object tag) {
        // Type and message are ignored. The tag must be a WebLoginCallbackInfo or the cast fails,
        // and handleLoginCallback ignores a null tag.
        this.activity.handleLoginCallback((WebLoginCallbackInfo) tag);
    }

    @Override
    public boolean tryHandleLogin(Context context, WebView view, String loginType, Map<String, String> loginInfo) {
        WebViewActivity.LOG.info("onWithinChain type:" + loginType + ", params:" + (loginInfo != null ? loginInfo.toString() : "null"));
        // Types 28 and 29 close the activity. Type 69 calls the page function named by func with
        // the app's package name, type 70 starts a payment, and any other type goes to the base
        // client. Handled types return true.
        if (!String.valueOf(28).equals(loginType) && !String.valueOf(29).equals(loginType)) {
            if (String.valueOf(69).equals(loginType)) {
                WebViewActivity.LOG.info("TYPE_WEIXIN_PAY_START func=" + loginInfo.get("func").toString());
                view.loadUrl("javascript:" + loginInfo.get("func") + "('" + AppUtils.getContext().getPackageName() + "');");
            } else {
                if (!String.valueOf(70).equals(loginType)) {
                    return super.tryHandleLogin(context, view, loginType, loginInfo);
                }

                String cburl = loginInfo.get("cburl");
                String json = loginInfo.get("json");
                String extparam = loginInfo.get("extparam");
                WebViewActivity.LOG.info("TYPE_WEIXIN_PAY_START json=" + loginInfo.get("json").toString());
                if (this.activity.weixinPay != null) {
                    // cburl and json are URL-decoded before the payment call. If there is no
                    // WeixinPay instance, the request is dropped but still reported as handled.
                    this.activity.weixinPay.payWithWeixin(URLDecoder.decode(cburl), URLDecoder.decode(json));
                }
            }
        } else {
            this.activity.finish();
        }

        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load instead of proceeding.
        handler.cancel();
    }
}
