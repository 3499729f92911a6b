/*
 * Plain fields holding network, HTTP DNS, logging, cache and app-identity options. Every setter
 * returns this so calls can be chained. Setters store what they are given without checks, and
 * getters return the stored objects themselves.
 */
package com.qualator.network.vap.core.config;

import com.jalnelix.vap.android.PublicContext;
import com.qualator.network.vap.core.config.login.LoginHandler;
import com.qualator.network.vap.core.dns.api.IHttpDns;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.internal.Internal;

/**
 * VapCore.init2的配置
 */
public class HttpDnsSettings {
    /**
     * Starts as a fresh PublicContext rather than null, so callers get an instance without setting
     * one.
     */
    private PublicContext publicContext = new PublicContext();
    /**
     * Nothing in this class assigns it, so it stays null and getOkHttpInternalConfig answers with
     * Internal.instance.
     */
    private Internal okHttpInternalConfig;
    /**
     * The three timeouts default to 15000 each. Their setters take any value, including zero or
     * negative, unchanged.
     */
    private long connectTimeout = 15000;
    private long readTimeout = 15000;
    private long writeTimeout = 15000;
    /**
     * Starts null. getHttpDnsConfig and getHttpDns both return this same field, so setHttpDns
     * changes what both give.
     */
    private IHttpDns httpDns;
    private boolean replaceHttpDns;
    private boolean interceptEnabled;
    /**
     * Created once and never replaced, and getInterceptors returns it live. Adding to the returned
     * list changes these settings directly.
     */
    private List<Interceptor> interceptors = new ArrayList<Interceptor>();
    private boolean logEnabled;
    private boolean devMode;
    /**
     * The only flag that defaults to true; every other boolean here starts false.
     */
    private boolean cacheEnabled = true;
    private boolean httpDnsWithProxy;
    private String host;
    private String appKey;
    private String appVersion;
    private String channel;
    private String deviceId;
    /**
     * appInfo and adapterConfig are kept by reference, so later changes to the caller's map show
     * through here.
     */
    private Map<String, String> appInfo;
    private Map<String, String> adapterConfig;
    private LoginHandler loginHandler;

    public PublicContext getPublicContext() { return publicContext; }
    public HttpDnsSettings setPublicContext(PublicContext v) { publicContext = v; return this; }

    /** OkHttp的内部实现；未设置时为OkHttp自己的 */
    public Internal getOkHttpInternalConfig() {
        return okHttpInternalConfig != null ? okHttpInternalConfig : Internal.instance;
    }

    public long getConnectTimeout() { return connectTimeout; }
    public HttpDnsSettings setConnectTimeout(long v) { connectTimeout = v; return this; }
    public long getReadTimeout() { return readTimeout; }
    public HttpDnsSettings setReadTimeout(long v) { readTimeout = v; return this; }
    public long getWriteTimeout() { return writeTimeout; }
    public HttpDnsSettings setWriteTimeout(long v) { writeTimeout = v; return this; }

    /** 安装HttpDNS插件所用的实现；为null时不安装 */
    public IHttpDns getHttpDnsConfig() { return httpDns; }
    public IHttpDns getHttpDns() { return httpDns; }
    public HttpDnsSettings setHttpDns(IHttpDns v) { httpDns = v; return this; }
    public boolean isReplaceHttpDns() { return replaceHttpDns; }
    public HttpDnsSettings setReplaceHttpDns(boolean v) { replaceHttpDns = v; return this; }
    public boolean useHttpDnsWithProxy() { return httpDnsWithProxy; }
    public HttpDnsSettings setHttpDnsWithProxy(boolean v) { httpDnsWithProxy = v; return this; }
    public boolean isCacheEnabled() { return cacheEnabled; }
    public HttpDnsSettings setCacheEnabled(boolean v) { cacheEnabled = v; return this; }

    /** 是否由缓存client代理WebView的静态资源 */
    public boolean isInterceptEnabled() { return interceptEnabled; }
    public HttpDnsSettings setInterceptEnabled(boolean v) { interceptEnabled = v; return this; }
    public List<Interceptor> getInterceptors() { return interceptors; }
    public boolean isLogEnabled() { return logEnabled; }
    public HttpDnsSettings setLogEnabled(boolean v) { logEnabled = v; return this; }
    public boolean isDevMode() { return devMode; }
    public HttpDnsSettings setDevMode(boolean v) { devMode = v; return this; }

    /** 虚拟域名；为空时用包名 */
    public String getHost() { return host; }
    public HttpDnsSettings setHost(String v) { host = v; return this; }
    public String getAppKey() { return appKey; }
    public HttpDnsSettings setAppKey(String v) { appKey = v; return this; }
    public String getAppVersion() { return appVersion; }
    public HttpDnsSettings setAppVersion(String v) { appVersion = v; return this; }
    public String getChannel() { return channel; }
    public HttpDnsSettings setChannel(String v) { channel = v; return this; }
    public String getDeviceId() { return deviceId; }
    public HttpDnsSettings setDeviceId(String v) { deviceId = v; return this; }
    public Map<String, String> getAppInfo() { return appInfo; }
    public HttpDnsSettings setAppInfo(Map<String, String> v) { appInfo = v; return this; }

    /** 每个网关请求都加上的头 */
    public Map<String, String> getAdapterConfig() { return adapterConfig; }
    public HttpDnsSettings setAdapterConfig(Map<String, String> v) { adapterConfig = v; return this; }
    public LoginHandler getLoginHandler() { return loginHandler; }
    public HttpDnsSettings setLoginHandler(LoginHandler v) { loginHandler = v; return this; }
}
