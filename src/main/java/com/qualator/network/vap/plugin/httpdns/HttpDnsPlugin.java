/*
 * Each install call adds a new HttpDnsInterceptor, so installing twice into one builder adds two
 * of them.
 */
package com.qualator.network.vap.plugin.httpdns;

import com.qualator.network.vap.interceptor.HttpDnsInterceptor;
import com.qualator.network.vap.model.PluginArgs;
import com.qualator.network.vap.plugin.Plugin;

/**
 * 把HttpDnsInterceptor装入client；缓存client失败时用缓存client重试
 */
public class HttpDnsPlugin implements Plugin {
    @Override
    public void install(PluginArgs args) {
        // Boolean.TRUE.equals maps null to false without unboxing it.
        boolean forCache = Boolean.TRUE.equals(args.getForCacheClient());
        args.getBuilder().addInterceptor(new HttpDnsInterceptor(args.getConfig(), forCache));
    }
}
