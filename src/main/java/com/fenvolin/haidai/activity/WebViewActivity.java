/*
 * Shows a web page in a WebView with JavaScript, DOM storage and geolocation on, loading the "url"
 * extra and appending encoded parameters when its host passes a whitelist check. onCreate fills
 * whitelistSwitch and whitelistUrls from the "wd_whitelist" flag and online config.
 * shouldAppendParams uses them both for the start URL and for JavaScript callbacks.
 * openFileChooser and onActivityResult share the two upload callbacks: a chooser request stores
 * them, and a result carrying fileChooserRequestCode answers whichever is set and then clears it.
 * onDestroy releases the helper first, then the WebView itself.
 */
package com.fenvolin.haidai.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.helper.WebViewHelper;
import com.fenvolin.haidai.model.UserInfo;
import com.fenvolin.haidai.util.CommonUtil;
import com.fenvolin.haidai.util.SessionHelper;
import com.fenvolin.lib.config.OnlineConfig;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.util.EncodeUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    static final Logger log = LoggerFactory.getLogger();
    Context activityContext;
    WebViewHelper webHelper;
    WebView webView = null;
    private TextView titleView;
    private String url = null;

    Handler handler = new WebViewHandler(this);
    /**
     * JSONArray of domain strings from online config; read by shouldAppendParams only when
     * whitelistSwitch is 1, and left null if the config is missing or cannot be parsed.
     */
    private JSONArray whitelistUrls;
    /**
     * -2 checks defaultDomains, 1 checks whitelistUrls, and any other value (such as -1 from the
     * local flag) lets every URL receive the parameters.
     */
    private int whitelistSwitch = -2; // default is whitelist
    /**
     * Host suffixes matched while whitelistSwitch stays -2; each entry is cast to String during
     * matching.
     */
    private ArrayList defaultDomains = new DomainListImpl(this);
    private CustomWebViewClient webViewClient = new WebViewClientImpl(this);
    private WebChromeClient webChromeClient = new ChromeClientImpl(this);

    /**
     * The WebView upload callbacks: the first takes a single Uri, the second an array of Uri. Both
     * are set to null once answered, so at most one request waits at a time.
     */
    protected ValueCallback uploadCallback;
    protected ValueCallback uploadCallbackArray;
    /**
     * onActivityResult compares against this code to tell a file-chooser result from any other
     * result.
     */
    protected int fileChooserRequestCode = 51426;

    /**
     * On success the single-Uri callback gets intent.getData(); otherwise the array callback gets
     * a one-element array built from the data string. On cancel or no intent, whichever is set
     * gets null. The single callback is served first and only one is answered per result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == fileChooserRequestCode) {
            if (resultCode == RESULT_OK && intent != null) {
                if (intent != null) {
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(intent.getData());
                        // Cleared so a later result cannot deliver to a callback that has already
                        // been answered.
                        uploadCallback = null;
                    } else if (uploadCallbackArray != null) {
                        Uri[] uri = null;
                        try {
                            // If the data string is missing or parsing throws, uri stays null and
                            // the page receives null, as on cancel.
                            uri = new Uri[] { Uri.parse(intent.getDataString()) };
                        } catch (Exception ex) {

                        }
                        uploadCallbackArray.onReceiveValue(uri);
                        uploadCallbackArray = null;
                    }
                }
            } else {
                // Answering with null still completes the page's request when nothing was picked.
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                } else if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(null);
                    uploadCallbackArray = null;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_webview);
        activityContext = this;

        titleView = (TextView) findViewById(R.id.tv_header_title);
        webView = (WebView) findViewById(R.id.wv_main);
        webHelper = new WebViewHelper(this, webView);
        webHelper.init();

        backButton.setOnClickListener(new BackClickListener(this));
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MiB cache limit.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);

        // An empty or missing "title" extra leaves the current title unchanged.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }

        showActionButton(R.drawable.icon_more);
        webView.setOnTouchListener(new TouchListenerImpl(this));

        webView.setDownloadListener(new DownloadListenerImpl(this));

        // The switch resolves in order: -2 by default, -1 when the local "wd_whitelist" flag is
        // set, then a non-empty online "switch" value overrides both. An exception at any step,
        // for example a non-numeric switch, is logged and skips the remaining steps.
        try {
            if (CommonUtil.isFlagSet("wd_whitelist")) {
                whitelistSwitch = -1; // always enable append parameters
            }

            String switchStr = OnlineConfig.getValue(CommonUtil.getAppContext(), "wd_whitelist",
                    "switch");
            if (!TextUtils.isEmpty(switchStr)) {
                whitelistSwitch = Integer.parseInt(switchStr);
            }

            String urlsStr = OnlineConfig.getValue(CommonUtil.getAppContext(), "wd_whitelist",
                    "urls");
            // A missing or malformed list throws here and leaves whitelistUrls null.
            // shouldAppendParams treats null as an empty whitelist.
            whitelistUrls = new JSONArray(urlsStr);
        } catch (Exception ex) {
            log.error(ex.getMessage());
        }

        // Runs after the whitelist settings so shouldAppendParams sees them when the start URL is
        // checked.
        loadStartUrl();
    }

    /**
     * Also called from onLoadingClick to retry. A missing URL closes the activity.
     */
    private void loadStartUrl() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);

        // The URL is read from the intent again on each call, so a retry does not append the
        // parameters twice.
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            log.error("start url is null");
            finish();
        } else {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }

            // Add encode params to the webpage URL
            if (!url.contains("isEncrypt=0") && shouldAppendParams(url)) {
                String encodeParams = EncodeUtil.getEncodedParams(this);
                if (!TextUtils.isEmpty(encodeParams)) {
                    url += (url.indexOf("?") > 0 ? "&" : "?") + encodeParams;
                }
            }

            webView.loadUrl(url);
            log.debug("loadData start url：" + url);
        }
    }

    final void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    /**
     * Any callback still pending is first answered with null before the new ones are stored. The
     * dialog then offers a content picker and a camera capture intent.
     */
    @SuppressLint("NewApi")
    protected void openFileChooser(ValueCallback uploadMsg,
            ValueCallback filePathCallback) {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
        }
        uploadCallback = uploadMsg;

        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(null);
        }
        uploadCallbackArray = filePathCallback;

        // list of intents that need to be added to the chooser
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        new FileChooserDialog(this, activityContext, intent, intent2).show();
    }

    /**
     * Acts only while the current page passes shouldAppendParams. A non-empty postUrl takes
     * precedence and is POSTed with the encoded params as the body. Otherwise, for type "30", the
     * named JavaScript function is called with the user id, session token and extra.
     */
    private void handleJsCallback(JsCallback callback) {
        if (callback == null) {
            return;
        }

        String pageUrl = webView.getUrl();
        // An empty page URL also returns early here, although shouldAppendParams alone would
        // accept it.
        if (TextUtils.isEmpty(pageUrl) || !shouldAppendParams(pageUrl)) {
            log.error("callback ignored for page：" + pageUrl);
            return;
        }

        UserInfo userInfo = SessionHelper.getUserInfo(this);
        if (!TextUtils.isEmpty(callback.postUrl)) {
            // The target must pass the same host check as the page before the encoded params are
            // posted to it.
            if (!shouldAppendParams(callback.postUrl)) {
                log.error("callback url ignored：" + callback.postUrl);
                return;
            }
            String postUrl = buildCallbackUrl(this, callback.postUrl,
                    userInfo);
            webView.postUrl(postUrl, EncodeUtil.getEncodedParams(this).getBytes());
            log.debug("callback url：" + postUrl);
        } else if (!TextUtils.isEmpty(callback.jsFunction)) {
            String js = "";
            if (String.valueOf(30).equals(callback.type)) {
                String userId = TextUtils.isEmpty(userInfo.userId) ? ""
                        : userInfo.userId;
                String sessionToken = TextUtils.isEmpty(userInfo.sessionToken) ? ""
                        : userInfo.sessionToken;

                // JSONObject.quote escapes each value, so quotes or backslashes in it cannot end
                // the script string, e.g. a"b becomes "a\"b".
                js = "javascript: " + callback.jsFunction + "(" + JSONObject.quote(userId) + ","
                        + JSONObject.quote(sessionToken) + ","
                        + JSONObject.quote(String.valueOf(callback.extra)) + ")";

                webView.loadUrl(js);
            }

            log.debug("callback js：" + js);
        }
    }

    private String buildCallbackUrl(Context context, String url,
            UserInfo userInfo) {
        if (url.indexOf("?") < 0) {
            url += "?";
        }
        if (!url.endsWith("?")) {
            url += "&";
        }
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append("platform=");
        paramsBuilder.append("default");
        paramsBuilder.append("&");
        paramsBuilder.append("name=");
        // An empty user name encodes to an empty value, giving "name=".
        paramsBuilder.append(URLEncoder
                .encode(TextUtils.isEmpty(userInfo.userName) ? ""
                        : userInfo.userName));
        paramsBuilder.append("&");
        paramsBuilder.append("token=");
        paramsBuilder.append(URLEncoder.encode(""));
        url += paramsBuilder.toString();

        return url;
    }

    /**
     * The helper is released before the WebView is torn down.
     */
    @Override
    protected void onDestroy() {
        if (webHelper != null) {
            webHelper.release();
            webHelper = null;
        }

        if (webView != null) {
            webView.stopLoading();

            ((ViewGroup) webView.getParent()).removeAllViews();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    /**
     * With the "goback" extra true (the default), Back walks the page history first and closes the
     * activity only when no history is left. With it false, the key goes straight to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isGoback = getIntent().getBooleanExtra("goback", true);
        if (keyCode == KeyEvent.KEYCODE_BACK && isGoback) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goForward() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    /**
     * A URL containing "supportgesture=false" turns off the base gesture handling by returning
     * false. A null URL keeps the base handling.
     */
    @Override
    public boolean handleGestureEvent(MotionEvent e) {
        String url = webView.getUrl();
        if (url == null || url.indexOf("supportgesture=false") == -1) {
            return super.handleGestureEvent(e);
        }
        return false;
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onForwardClick() {
        goForward();
    }

    @Override
    public boolean shouldInterceptTouch(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadingEnabled() {
        return true;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    public void onLoadingClick(View view) {
        loadStartUrl();
    }

    /**
     * An empty URL returns true. With switch -2 the host must match defaultDomains; with 1 it must
     * match whitelistUrls, where a null or empty list matches nothing. Any other switch value
     * accepts every URL.
     */
    public boolean shouldAppendParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }

        // default is whitelist
        if (whitelistSwitch == -2) {
            for (Object domainObj : defaultDomains) {
                if (matchesHost((String) domainObj, url)) {
                    return true;
                }
            }

            return false;
        }

        if (whitelistSwitch == 1) { // whitelist
            if (whitelistUrls == null || whitelistUrls.length() <= 0) {
                return false;
            }

            try {
                for (int i = 0; i < whitelistUrls.length(); i++) {
                    if (matchesHost(whitelistUrls.getString(i), url)) {
                        return true;
                    }
                }
            } catch (Exception ex) {
                log.error(ex.getMessage());
            }

            return false;
        }

        return true;
    }

    /**
     * Case-insensitive match of the domain itself or any subdomain: "shop.example.com" and
     * "example.com" match "example.com", but "badexample.com" does not, because the leading dot is
     * required. A URL with no host throws inside and yields false.
     */
    private boolean matchesHost(String domain, String source) {
        try {
            domain = domain.toLowerCase();

            String urlHost = Uri.parse(source).getHost().toLowerCase();
            if (urlHost.endsWith("." + domain) || urlHost.equals(domain)) {
                return true;
            }
        } catch (Exception ex) {
        }

        return false;
    }
}
