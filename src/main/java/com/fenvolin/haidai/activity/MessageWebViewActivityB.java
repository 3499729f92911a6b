package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.net.params.NetParamsBuilder;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.im.ReqImUnreadCount;

public class MessageWebViewActivityB extends BaseActivity {

    WebView webView = null;
    View loadingView;

    private View loginEntryView;
    private static boolean loginEntryVisible = true;

    private String startUrl = null;

    private TextView titleView3;

    Handler handler4 = new MessageWebViewHandler2(this);

    private WebViewClient webViewClient = new MessageWebViewClient2(this);

    private WebChromeClient webChromeClient = new MessageWebChromeClient2(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        this.loginEntryView = findViewById(R.id.webview_login_entry_v);

        titleView3 = (TextView) findViewById(R.id.custom_header_title_tv);

        webView = (WebView)findViewById(R.id.container_wv);
        loadingView = findViewById(R.id.common_progress_bar);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        WebSettings ws = webView.getSettings();
        ws.setBuiltInZoomControls(true);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setAppCacheMaxSize(1024 * 1024 * 8);

        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            setTitleText(title);
        }

        webView.setOnTouchListener(new MessageWebViewBTouchListener(this));
        webView.setDownloadListener(new MessageWebViewBDownloadListener((this)));

    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("onResume");

        //重置登录状态
        updateLoginEntryVisibility();


        ReqImUnreadCount req = new ReqImUnreadCount();
        req.setFlag("1");
        GlobalBuy.getIMService().updateUnreadCount(req, new MessageWebViewBResumeCallback(this,this));

        loadStartUrl();
    }

    @Override
    public void onPause() {
        super.onPause();

        ReqImUnreadCount req = new ReqImUnreadCount();
        req.setFlag("0");
        GlobalBuy.getIMService().getUnreadCount(req, new MessageWebViewPauseCallback2(this,this));
    }

    private void loadStartUrl() {
        startUrl = getIntent().getStringExtra("url");

        if (TextUtils.isEmpty(startUrl)){
            logger.warn("start url is null");
            finish();
        } else {
            if (!startUrl.startsWith("http")) {
                startUrl = "http://" + startUrl;
            }
            if (!startUrl.contains("isEncrypt=0")) {
                String paramsStr = NetParamsBuilder.b(this);
                if (!TextUtils.isEmpty(paramsStr)) {
                    startUrl = startUrl + (startUrl.indexOf("?") > 0 ? "&" : "?") + paramsStr;
                }
            }

            webView.loadUrl(startUrl);
            logger.debug("start url："+startUrl);
        }
    }

    void setTitleText(String title){
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            ((ViewGroup)webView.getParent()).removeAllViews();
            webView.removeAllViews();
            webView.destroy();
        }

        Intent intent = new Intent();
        intent.setAction("com.fenvolin.haitao.refresh_message_list");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        UiUtils.getLocalBroadcastManager(AppUtils.getContext()).sendBroadcast(intent);

        super.onDestroy();
    }

    private void onBack(){
        finish();
    }

    private void goForwardIfPossible(){
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    @Override
    public void onBackGesture() {
        onBack();
    }

    @Override
    public void onUp() {
        goForwardIfPossible();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    protected boolean isLoggedInFeature() {
        boolean isLoggedInFeature = false;
        Bundle bundle = getIntent().getBundleExtra("open_message");
        if (bundle != null) {
            isLoggedInFeature = !bundle.getBoolean("open_message_YES", false);
        } else {
            isLoggedInFeature = super.isLoggedInFeature();
        }
        return isLoggedInFeature;
    }


    @Override
    protected boolean isSubtitleVisible() {
        boolean isSubtitleVisible = true;
        Bundle bundle = getIntent().getBundleExtra("open_message");
        if (bundle != null) {
            sellerId = bundle.getString("sellerID");
            if (TextUtils.isEmpty(sellerId)) {
                subtitleView.setVisibility(View.GONE);
            }
            isSubtitleVisible = bundle.getBoolean("open_message_YES", false);
        } else {
            isSubtitleVisible = super.isSubtitleVisible();
        }
        return isSubtitleVisible;
    }

    @Override
    protected boolean isRightViewVisible() {
        return false;
    }

    public void onDismissLoginEnter(View view) {
        loginEntryVisible = false;
        updateLoginEntryVisibility();
    }

    public void updateLoginEntryVisibility() {
        if (AuthorityUtils.isLoggedIn()) {
            this.loginEntryView.setVisibility(View.GONE);
        } else if (MessageWebViewActivityB.loginEntryVisible) {
            this.loginEntryView.setVisibility(View.VISIBLE);
        } else {
            this.loginEntryView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String[] getExtraActions() {
        return new String[]{"com.fenvolin.haitao.login_success", "com.fenvolin.haitao.logout_success"};
    }

    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.fenvolin.haitao.login_success".equals(action)
                || "com.fenvolin.haitao.logout_success".equals(action)) {

            if ("com.fenvolin.haitao.logout_success".equals(action)) {
                loginEntryVisible = true;
            }
            updateLoginEntryVisibility();
        }
    }

}
