/*
 * Hosts a payment web page in a WebView and turns callbacks from the page into activity results.
 * onCreateView reads the url, title and request style from the activity intent. It then loads the
 * page by GET or posts a body built from post_params. handleUrl parses a callback url's query and
 * dispatches on its type: 0 returns a PayResultInfo, 100 exits with a WDPayResult of 99999, and 1
 * marks processing so finishProcessing can later end the activity. handleNotifyToken starts a
 * payment state query, and the held request is cancelled when a new query starts or the view is
 * destroyed.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolin.payment.R;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.log.Logger;
import com.fenvolin.payment.log.LoggerFactory;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.util.BundleUtil;
import com.fenvolin.payment.util.JsonUtil;
import com.fenvolin.payment.util.PostBodyBuilder;
import com.fenvolin.payment.util.WebViewConfigurer;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class H5PayFragment extends BaseFragment {

    private static final Logger LOG = LoggerFactory.getLogger("H5PayFragment");
    /**
     * Set to 1.8.0 in onCreateView when still empty, then passed to the post body builder.
     */
    private String version;

    /**
     * The activity, when it implements StringCallback, which receives the page title. When it is
     * null, the title is not delivered.
     */
    StringCallback host;

    /**
     * Both clients are built with this fragment so they can call back into it.
     */
    private WebChromeClient chromeClient = new H5PayChromeClient(this);
    private WebViewClient webViewClient = new H5PayWebViewClient(this);
    WebView webView;
    private String url;

    private String uid;
    private String buyerId;
    private String uss;
    private String token;

    private HttpRequest request;
    /**
     * Set when a type 1 callback arrives, and read by finishProcessing.
     */
    boolean processing;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof StringCallback) {
            host = (StringCallback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // These arguments supply the credentials used by the payment state query in
        // startNotifyRequest.
        token = BundleUtil.getString(args, "token");
        uid = BundleUtil.getString(args, "uid");
        buyerId = BundleUtil.getString(args, "buyerId");
        uss = BundleUtil.getString(args, "uss");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateWebView(inflater, container);

        Intent intent = getActivity().getIntent();
        url = intent.getStringExtra("url");
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }
        LOG.info("mLoadUrl " + url);

        // Clients and settings are set up before the first load, which comes right after.
        initWebView();
        // A true isGetRequesst extra loads the url with GET; otherwise the page is posted.
        if (intent.getBooleanExtra("isGetRequesst", false)) {
            webView.loadUrl(url);
        } else {
            FragmentActivity activity = getActivity();
            Map<String, Object> postParams;
            if (intent.hasExtra("post_params")) {
                // A failed read or cast leaves postParams null, so the body is built without
                // params.
                try {
                    postParams = (HashMap<String, Object>) intent.getSerializableExtra("post_params");
                } catch (Exception e) {
                    postParams = null;
                    e.printStackTrace();
                }
            } else {
                postParams = null;
            }
            if (TextUtils.isEmpty(version)) {
                version = "1.8.0";
            }
            // postUrl takes the body as bytes in the platform default charset.
            String postBody = PostBodyBuilder.build(activity, null, postParams, version);
            webView.postUrl(url, postBody.getBytes());
        }

        String title = intent.getStringExtra("title");
        // The title reaches the host only when both the title and the host are present.
        if (!TextUtils.isEmpty(title) && host != null) {
            host.onResult(title);
        }

        return rootView;
    }

    private void initWebView() {
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        WebViewConfigurer.configure(getActivity(), settings);
        // 支持缩放
        settings.setSupportZoom(true);
    }

    /**
     * Returns true only when the parsed params include notifyToken, after starting a query with
     * that token.
     */
    boolean handleNotifyToken(String toString) {
        Map<String, String> params = parseNotifyParams(toString);
        if (params != null && params.containsKey("notifyToken")) {
            startNotifyRequest(params.get("notifyToken"));
            return true;
        }
        return false;
    }

    /**
     * startUrl stores the full url beside its query params, and type selects the branch in
     * handleCallback.
     */
    boolean handleUrl(WebView view, String url) {
        Map<String, String> params = parseUrlParams(url);
        params.put("startUrl", url);
        String type = params.get("type");
        return handleCallback(view.getContext(), view, type, params);
    }

    /**
     * On empty input it returns an empty map, never null. If parsing throws, the pairs added
     * before the exception are kept.
     */
    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            try {
                if (url.contains("?")) {
                    // Only the part after the first ? is parsed, and a string without ? is parsed
                    // whole.
                    url = url.substring(url.indexOf("?") + 1);
                }
                // Every occurrence of amp; is removed, so &amp; separators become plain &. For
                // example, a=1&amp;b=2 becomes a=1&b=2.
                url = url.replace("amp;", "");
                String[] parms = url.split("&");
                if (parms != null) {
                    String[] kv;
                    for (String parm : parms) {
                        // Splitting with limit 2 keeps any later = signs in the value. Pairs with
                        // no = or an empty value are dropped, and a repeated key keeps its last
                        // value.
                        kv = parm.split("=", 2);
                        if (kv != null && kv.length > 1 && kv[1].length() > 0) {
                            if ("json".equalsIgnoreCase(kv[0])) {
                                // json 传入 base64 编码的就可以保留所有的字符格式，不管url传JSON的时候JSON里面是否有符号被影响
                                String decodeJson = new String(Base64.decode(kv[1].getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8");
                                // URL decoding runs after the Base64 step, so a json value is
                                // decoded twice.
                                map.put(kv[0], URLDecoder.decode(decodeJson));
                            } else {
                                map.put(kv[0], URLDecoder.decode(kv[1]));
                            }
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
        return map;
    }

    /**
     * Parses the same way as parseUrlParams, but no key gets Base64 decoding.
     */
    public static Map<String, String> parseNotifyParams(String url) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            try {
                if (url.contains("?")) {
                    url = url.substring(url.indexOf("?") + 1);
                }
                url = url.replace("amp;", "");
                String[] parms = url.split("&");
                if (parms != null) {
                    String[] kv;
                    for (String parm : parms) {
                        kv = parm.split("=", 2);
                        if (kv != null && kv.length > 1 && kv[1].length() > 0) {
                            map.put(kv[0], URLDecoder.decode(kv[1]));
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
        return map;
    }

    /**
     * Returns false only for null or empty params. Every other path returns true, including one
     * where an exception is caught.
     */
    public boolean handleCallback(Context context, WebView view, String type, Map<String, String> params) {
        try {
            if (params == null || params.size() == 0) {
                return false;
            }
            // 支付结果回调
            if (String.valueOf(0).equals(type)) {
                LOG.debug("callback params : " + params);
                String jsonString = params.get("json");
                // A missing or malformed json value makes this throw, and the catch below then
                // skips setting a result.
                JSONObject response = new JSONObject(jsonString);
                JSONObject payResultJson = JsonUtil.getJSONObject(response, "payResult");
                PayResultInfo payResultInfo = new PayResultInfo();
                payResultInfo.setPayStatusCode(JsonUtil.getString(payResultJson, "payStatusCode"));
                payResultInfo.errorCode = JsonUtil.getInt(payResultJson, "errorCode");
                payResultInfo.message = JsonUtil.getString(payResultJson, "errorDesc");
                payResultInfo.merchantNotifyUrl = JsonUtil.getString(payResultJson, "merchartNotifyUrl");
                Activity activity = getActivity();
                if (activity != null) {
                    Intent data = new Intent();
                    data.putExtra("payResult", payResultInfo);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
            } else if (String.valueOf(100).equals(type)) {
                Activity activity = getActivity();
                if (activity != null) {
                    Intent data = new Intent();
                    data.putExtra("exit", true);
                    data.putExtra("payResult", new WDPayResult(activity, 99999));
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
            } else if (String.valueOf(1).equals(type)) {
                // Type 1 finishes nothing; it only marks the page as processing.
                processing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * The earlier query is cancelled first, so only one query is held at a time.
     */
    private void startNotifyRequest(String notifyToken) {
        if (request != null) {
            request.cancel();
        }
        showLoading();
        // The outcome arrives in PaymentStateCallback2, which is given this fragment.
        request = payApi.queryPaymentState(uid, buyerId, uss, token, null, notifyToken, null, new PaymentStateCallback2(this));
    }

    /**
     * Puts the result under the result extra, while handleCallback uses payResult.
     */
    void finishWithResult(WDPayResult payResult) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent data = new Intent();
            data.putExtra("result", payResult);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    /**
     * Ends the activity with an isProcessing flag only after a type 1 callback. It returns false
     * when nothing is processing or the fragment is detached.
     */
    public boolean finishProcessing() {
        if (processing) {
            Activity activity = getActivity();
            if (activity != null) {
                Intent data = new Intent();
                data.putExtra("isProcessing", true);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                return true;
            }
        }

        return false;
    }

    private View inflateWebView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.pay_fragment_pay_h5, container, false);
        webView = (WebView) rootView.findViewById(R.id.pay_h5_webview);
        return rootView;
    }

    /**
     * Stops and clears the page before destroying it, then nulls the field so goBackIfPossible
     * sees no view. Errors are only logged.
     */
    private void destroyWebView() {
        if (webView != null) {
            try {
                webView.stopLoading();
                webView.clearView();
                webView.clearHistory();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                LOG.info("destroyWebView error catch " + e);
            }
        }
    }

    /**
     * The WebView is torn down first, then the pending query is cancelled, before the base
     * teardown runs.
     */
    @Override
    public void onDestroyView() {
        destroyWebView();
        if (request != null) {
            request.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Returns true when it stepped back in the page history; false leaves back handling to the
     * caller.
     */
    public boolean goBackIfPossible() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            // 返回上一级
            return true;
        }
        return false;
    }

    /**
     * Defines a JavaScript object whose support function tests an ability number against
     * supportType entries, each a single value or a min-max range. It then sets an SDK version
     * object. For example, support('100') is true and support('50') is false.
     */
    public static void injectBridge(WebView webView) {
        if (webView != null) {
            // 添加 JS Bridge
            webView.loadUrl(
                    "javascript:window.KDJSBridge={};\n" +
                            "KDJSBridge.supportType=[\"0\",\"100\"];\n" +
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
                            "}");
            // 添加sdk版本号
            webView.loadUrl(
                    "javascript:window.KDPAYSDK = {verison:'1.3.1'};");
        }
    }
}
