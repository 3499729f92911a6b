/*
 * Shows a web page in a WDWebView, loaded from the launching intent's url extra with optional
 * headers. The host is checked against a whitelist that decides whether common query parameters or
 * vap headers are added. Setup order in onCreate matters: views, JS bridge modules, the pay
 * module, WebView settings with whitelist config, and then the first load. The same whitelist
 * gates login callbacks, which either post to a callback URL or call a page function. File uploads
 * pass through openFileChooser, ImagePickerDialog and onActivityResult, which hands the chosen
 * file back to the stored callback.
 */
package com.fenvolin.haidai.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.BaseActivity;
import com.fenvolin.haidai.activity.FenvolinWebViewClient;
import com.fenvolin.haidai.activity.FenvolinWebViewClient.WebLoginCallbackInfo;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.share.WeixinPay;
import com.fenvolin.haidai.utils.AppConfigCenter;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.NetworkUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.jsbridge.JsBridgeManager;
import com.fenvolin.jsbridge.view.WDWebView;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.android.http.RequestInfo;
import com.qualator.network.vap.core.VapCore;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {
    static final Logger2 LOG = LoggerFactory2.getLogger();
    WDWebView webView = null;
    private String url = null;
    private boolean urlWithHead = false;
    private Map<String, String> headers;
    private TextView centerTitleView;
    /**
     * PayWebViewClient sends message 0 here 2 seconds after each page finishes, and removes it
     * when a page starts.
     */
    Handler loadingHandler = new ResultHandler(this);
    Context context;
    WeixinPay weixinPay;
    /**
     * ImagePickerClickListener starts the picker with this code, and onActivityResult ignores
     * results that carry any other code.
     */
    protected int fileChooserRequestCode = 51426;
    /**
     * Pending upload callbacks in single-URI and URI-array forms. openFileChooser stores both
     * arguments, and each callback is answered once and then set to null.
     */
    protected ValueCallback<Uri> filePathCallback;
    protected ValueCallback<Uri[]> filePathCallbacks;
    // -2: check against the default domains, 1: check against the configured urls, otherwise allow all
    private int whitelistSwitch = -2;
    /**
     * Entries from the urls array of the wd_whitelist config, used only when whitelistSwitch is 1.
     * The field stays null if that config cannot be parsed.
     */
    private JSONArray whitelistUrls;
    /**
     * Host suffixes used only when whitelistSwitch is -2. matchesDomain accepts either the exact
     * host or any subdomain of an entry.
     */
    private ArrayList<String> defaultWhitelist = new ArrayList<String>() {
        {
            this.add("qualator.com");
            this.add("fenvolin.com");
            this.add("jalnelix.com");
            this.add("geilicdn.com");
            this.add("youshop.com");
        }
    };
    /**
     * Registered for pay_res broadcasts only when the KDPaySDKAndroid config is true, and
     * unregistered in onDestroy.
     */
    private PayResultReceiver payResultReceiver = new PayResultReceiver(this);
    private FenvolinWebViewClient webViewClient = new PayWebViewClient(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the file chooser request is handled. A success with data answers whichever callback
        // is pending. A cancel or missing data answers it with null, so the page's upload request
        // is completed in every case.
        if (requestCode == fileChooserRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                if (data != null) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(data.getData());
                        filePathCallback = null;
                    } else if (filePathCallbacks != null) {
                        Uri[] uris = null;
                        // If the data string is null or fails to parse, the array callback
                        // receives null instead of an array.
                        try {
                            uris = new Uri[]{Uri.parse(data.getDataString())};
                        } catch (Exception e) {
                        }
                        filePathCallbacks.onReceiveValue(uris);
                        filePathCallbacks = null;
                    }
                }
            } else {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                } else if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        context = this;
        initViews();
        registerJsHandlers();
        // Runs after initViews because WeixinPay is given the WebView found there.
        initPayModule();
        // Must run before loadStartUrl because it reads the wd_whitelist settings that
        // preprocessUrl relies on. Without it, every start URL would be checked against the
        // default domains.
        configureWebView();
        loadStartUrl();

    }

    protected void registerJsHandlers() {
        JsBridgeManager.getInstance().registerModule("LoginSync", LoginSync.class);
    }

    private void initPayModule() {
        weixinPay = new WeixinPay(context, webView);
        weixinPay.registerReceiver();
        // The PayModule bridge and the pay_res receiver are set up only when the KDPaySDKAndroid
        // config parses as true. A missing or other value leaves them off.
        if (Boolean.parseBoolean(AppConfigCenter.getConfig("KDPaySDKAndroid"))) {
            JsBridgeManager.getInstance().registerModule("PayModule", PayModule.class);
            registerPayReceiver();
        }
    }

    private void initViews() {
        this.webView = (WDWebView) this.findViewById(R.id.webView);
        this.centerTitleView = (TextView) this.findViewById(R.id.titlebar_center);
        // Tapping the title twice in quick succession scrolls the page to the top.
        this.titleView.setOnClickListener(new ScrollTopClickListener(this));
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            this.setTitleText(title);
        }
        this.setTitleIcon(R.drawable.common_btn_back);
    }

    private void configureWebView() {
        this.webView.setWebViewClient(webViewClient);
        this.webView.setChromeClient(new ChromeClient(this, this.context));
        WebSettings settings = this.webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // 8 MiB, that is 8 × 1024 × 1024 bytes.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        webView.setOnTouchListener(new WebViewTouchListener(this));
        webView.setDownloadListener(new DownloadStartListener(this));

        try {
            // The switch is resolved in steps: it becomes -1 when a wd_whitelist config exists,
            // then its switch field replaces it if set. A switch of "1" makes the check use the
            // urls list. A config with no switch stays at -1, which allows every URL, and with no
            // config the default of -2 remains.
            boolean whitelistOpened = AppUtils.hasConfig("wd_whitelist");
            if (whitelistOpened) {
                whitelistSwitch = -1;
            }
            String strswitch = AppConfigCenter.getConfigField("wd_whitelist", "switch");
            if (!TextUtils.isEmpty(strswitch)) {
                whitelistSwitch = Integer.parseInt(strswitch);
            }

            // Any failure here, including a missing config or a non-numeric switch, is only
            // logged. Values set before the failure are kept, and whitelistUrls may stay null.
            String whitelist = AppConfigCenter.getConfig("wd_whitelist");
            JSONObject jsonObject = new JSONObject(whitelist);
            whitelistUrls = jsonObject.getJSONArray("urls");
        } catch (Exception e) {
            LOG.error(e.getMessage());
        }
    }

    private void loadStartUrl() {
        // Also called by onLoadingClick to retry, so it reads everything from the intent again
        // each time.
        loadingBar.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.INVISIBLE);

        url = getIntent().getStringExtra("url");
        urlWithHead = getIntent().getBooleanExtra("url_with_head", false);
        if (TextUtils.isEmpty(url)) {
            LOG.error("start url is null");
            finish();
        } else {
            if(!url.startsWith("http")&&!url.startsWith("https")){
                url="https://"+url;
            }

            // Headers come from a serializable headers extra and preprocessUrl may replace them. A
            // null or empty map loads the page without extra headers.
            headers = getIntent().getExtras() != null ? (Map<String, String>) getIntent().getExtras().getSerializable("headers") : null;

            // This runs after the scheme is added, because whitelisting parses the host from the
            // URL.
            url = preprocessUrl(url);
            if (headers == null || headers.size() == 0) {
                this.webView.loadUrl(url);
            } else {
                this.webView.loadUrl(url, headers);
            }
            LOG.info("loadData start url\uff1a" + url);
        }
    }

    private String preprocessUrl(String url) {
        // A URL that contains isEncrypt=0 or fails the whitelist is returned unchanged.
        if (!url.contains("isEncrypt=0") && isUrlWhitelisted(url)) {
            if (url.startsWith("https://vap") || url.startsWith("http://vap")) { // vap, will get headers
                if (!urlWithHead) {
                    // Unless the intent marks the URL as already carrying headers, VapCore
                    // supplies both the headers and the URL to load, and the headers field is
                    // replaced.
                    RequestInfo response = VapCore.getInstance().loadFromUrl(url);
                    headers = response.getHeaders();
                    url = response.getUrl();
                }
            } else {
                String params = NetworkUtils.getCommonQuery();
                if (!TextUtils.isEmpty(params)) {
                    // The common query is joined with & when a ? appears after the first
                    // character, and with ? otherwise. So a?x=1 becomes a?x=1&q, and a becomes
                    // a?q, where q is the common query.
                    url += (url.indexOf("?") > 0 ? "&" : "?") + params;
                }
            }
        }
        return url;
    }

    private void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @SuppressLint("NewApi")
    protected void openFileChooser(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> uploadMsgs) {
        // A callback still pending from an earlier request is answered with null before it is
        // replaced, so no earlier request is left open.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = uploadMsg;
        if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(null);
        }
        filePathCallbacks = uploadMsgs;

        // The album choice offers openable content of any type, and the camera choice uses the
        // image-capture intent.
        Intent filePickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        filePickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        filePickerIntent.setType("*/*");

        Intent cameraPickerIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        new ImagePickerDialog(this, this.context, filePickerIntent, cameraPickerIntent).show();
    }

    void handleLoginCallback(WebLoginCallbackInfo info) {
        if (info == null) {
            return;
        }
        FenvolinUserInfo kduserinfo = AuthorityUtils.getUserInfo(this);
        // A callback URL takes precedence over a callback function. The URL must pass the
        // whitelist, and it receives a POST whose body is the common query string.
        if (!TextUtils.isEmpty(info.callbackUrl)) {
            if (!isUrlWhitelisted(info.callbackUrl)) {
                LOG.error("callback url not allowed");
                return;
            }
            String url = buildCallbackUrl(this, info.callbackUrl, kduserinfo);
            this.webView.postUrl(url, NetworkUtils.getCommonQuery().getBytes());
            LOG.info("callback url\uff1a" + url);
        } else if (!TextUtils.isEmpty(info.callbackFunc)) {
            String pageUrl = this.webView.getUrl();
            // An empty page URL is rejected explicitly here, because isUrlWhitelisted returns true
            // for empty input.
            if (TextUtils.isEmpty(pageUrl) || !isUrlWhitelisted(pageUrl)) {
                LOG.error("callback page not allowed");
                return;
            }
            String js = "";
            // Only type 30 builds a call, passing userID, kduss and extparam as quoted strings,
            // with empty values sent as "". Any other type loads nothing and logs an empty script.
            if (String.valueOf(30).equals(info.type)) {
                String userID = TextUtils.isEmpty(kduserinfo.userID) ? "" : kduserinfo.userID;
                String kduss = TextUtils.isEmpty(kduserinfo.kduss) ? "" : kduserinfo.kduss;
                js = "javascript: " + info.callbackFunc + "('" + userID + "','" + kduss + "','" + info.extparam + "')";
                this.webView.loadUrl(js);
            }
            LOG.info("callback js\uff1a" + js);
        }
    }

    private String buildCallbackUrl(Context context, String url, FenvolinUserInfo userInfo) {
        // Makes the URL end with ? or appends &. A path with no query becomes
        // path?platform=default&name=..., and path?a=1 becomes path?a=1&platform=default&name=....
        // The name is URL-encoded, and an empty name gives name=.
        if (url.indexOf("?") < 0) {
            url = url + "?";
        }

        if (!url.endsWith("?"))
            url = url + "&";

        String name = TextUtils.isEmpty(userInfo.name) ? "" : userInfo.name;
        String kduss = "";
        name = URLEncoder.encode(name);
        kduss = URLEncoder.encode(kduss);
        url += "platform=default&name=" + name + "&token=" + kduss;
        return url;
    }

    @Override
    protected void onDestroy() {
        if (weixinPay != null) {
            weixinPay.unregisterReceiver();
            weixinPay = null;
        }

        // The WebView is stopped and detached from its parent before destroy. removeAllViews on
        // the parent also removes any other children it holds.
        if (webView != null) {
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeAllViews();
            webView.removeAllViews();
            webView.destroy();
        }

        if (payResultReceiver != null) {
            UiUtils.getLocalBroadcastManager(this.getApplicationContext()).unregisterReceiver(payResultReceiver);
        }

        super.onDestroy();
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The goback extra defaults to true. When it is false, the back key skips WebView history
        // and goes straight to the base handling.
        boolean goback = this.getIntent().getBooleanExtra("goback", true);
        if (keyCode == KeyEvent.KEYCODE_BACK && goback) {
            // If there is history, the key only steps back and is consumed. Otherwise the activity
            // finishes and the event still reaches the base handler.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return goback;
            } else {
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goForward() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    @Override
    protected boolean isRightViewVisible() {
        return false;
    }

    @Override
    protected boolean isCartVisible() {
        return true;
    }

    @Override
    protected boolean isLoggedInFeature() {
        return false;
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {

        String url = webView.getUrl();
        // Pages whose URL contains supportgesture=false opt out of the base single-tap handling.
        if (url != null && url.indexOf("supportgesture=false") != -1) {
            return false;
        }
        return super.onSingleTap(e);
    }

    @Override
    public void onBackGesture() {
        this.finish();
    }

    @Override
    public void onUp() {
        this.goForward();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public void onLoadingClick(View v) {
        this.loadStartUrl();
    }

    public boolean isUrlWhitelisted(String in) {
        // Empty input counts as allowed. Switch -2 checks the default domains. Switch 1 checks the
        // configured urls and rejects everything when that list is null or empty. Any other value,
        // including -1, allows all URLs.
        if (TextUtils.isEmpty(in)) {
            return true;
        }
        if (whitelistSwitch == -2) {
            Iterator<String> it = defaultWhitelist.iterator();
            while (it.hasNext()) {
                String host = it.next();
                if (matchesDomain(host, in)) {
                    return true;
                }
            }
            return false;

        }

        if (whitelistSwitch == 1) {
            if (whitelistUrls != null && whitelistUrls.length() > 0) {
                try {
                    for (int i = 0; i < whitelistUrls.length(); i++) {
                        String host = whitelistUrls.getString(i);
                        if (matchesDomain(host, in)) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    // A failure while reading an entry ends the loop, and the URL is rejected.
                    LOG.error(e.getMessage());
                }

            }
            return false;
        }

        return true;
    }

    private boolean matchesDomain(String domain, String url) {
        boolean result = false;
        try {
            String host = domain.toLowerCase();
            // Hosts are compared in lower case. A host of x.y.com or y.com matches the entry
            // y.com, but xy.com does not because the dot is required. A URL with no host throws
            // inside the try and yields false.
            String targetDomain = Uri.parse(url).getHost().toLowerCase();
            if (targetDomain.endsWith("." + host) || targetDomain.equals(host)) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    private void registerPayReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Listens for local pay_res broadcasts in the default category.
        intentFilter.addAction("pay_res");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(this).registerReceiver(payResultReceiver, intentFilter);
    }

}
