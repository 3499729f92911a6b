/*
 * DEFAULT is a static final WDHttpDns. It is created once when the interface is initialized, and
 * every caller using it shares it.
 */
package com.qualator.network.vap.core.dns.api;

import com.qualator.network.vap.httpdns.WDHttpDns;

import java.util.List;

/**
 * HttpDNS的接入接口
 */
public interface IHttpDns {
    IHttpDns DEFAULT = new WDHttpDns();

    String getIp(String url);

    List<String> getIps(String url);

    void reportDomain(String domain);

    void reportFailures(int failCount);

    boolean isCoreDnsReady();

    void disable();

    void removeDomain(String url);

    boolean isHttpDnsEnabled();
}
