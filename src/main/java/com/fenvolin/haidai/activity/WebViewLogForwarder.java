package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.utils.TypedMessageHandler;

class WebViewLogForwarder extends TypedMessageHandler {

    final FenvolinWebViewClient client;

    WebViewLogForwarder(FenvolinWebViewClient client) {
        this.client = client;
    }

    /**
     * Each callback is relayed with code, message and data unchanged. onFailure, onStart and
     * onFinish each go to a different client method.
     */
    @Override
    public void onFailure(int code, String message, Object data) {
        this.client.onCallbackResult(code, message, data);
    }

    @Override
    public void onStart(int code, String message, Object data) {
        this.client.sendLoginResult(code, message, data);
    }

    @Override
    public void onFinish(int code, String message, Object data) {
        this.client.onCallbackFailed(code, message, data);
    }

    @Override
    public void onFailureDetail(int code, String message, Object data, String url) {
    }
}
