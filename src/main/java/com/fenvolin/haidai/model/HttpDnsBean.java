/*
 * Serializable pair of strings with bean accessors; fastjson maps nativeStr to the key native,
 * which cannot be a field name because native is a Java keyword.
 */
package com.fenvolin.haidai.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HttpDnsBean implements Serializable {
    @JSONField(name = "native")
    public String nativeStr;
    public String webView;

    public String getNativeStr() {
        return nativeStr;
    }

    public void setNativeStr(String nativeStr) {
        this.nativeStr = nativeStr;
    }

    public String getWebView() {
        return webView;
    }

    public void setWebView(String webView) {
        this.webView = webView;
    }
}
