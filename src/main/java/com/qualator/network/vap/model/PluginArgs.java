/*
 * Mutable holder filled in before Plugin.install is called. HttpDnsPlugin reads all three fields.
 */
package com.qualator.network.vap.model;

import com.qualator.network.vap.core.dns.api.IHttpDns;

import okhttp3.OkHttpClient;

/**
 * 安装插件时的参数：要装入的client builder、插件配置、是否为缓存client
 */
public class PluginArgs {
    private OkHttpClient.Builder builder;
    private IHttpDns config;
    /**
     * Boxed Boolean, so it may be null; HttpDnsPlugin treats null the same as false.
     */
    private Boolean forCacheClient;

    public OkHttpClient.Builder getBuilder() { return builder; }
    public void setBuilder(OkHttpClient.Builder builder) { this.builder = builder; }
    public IHttpDns getConfig() { return config; }
    public void setConfig(IHttpDns config) { this.config = config; }
    public Boolean getForCacheClient() { return forCacheClient; }
    public void setForCacheClient(Boolean forCacheClient) { this.forCacheClient = forCacheClient; }
}
