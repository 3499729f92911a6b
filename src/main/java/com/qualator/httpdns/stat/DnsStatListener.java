/*
 * HttpDnsFetcher calls reportDnsFail after every fetch, successes included, and calls the
 * max-count methods when its failure limits are reached.
 */
package com.qualator.httpdns.stat;

/**
 * Receives the statistics of HTTP DNS lookups.
 */
public interface DnsStatListener {

    void reportCacheHit(String url, boolean hit, int timeMs, String reason);

    void reportDnsFail(boolean failed, String reason, long timeMs);

    void reportIpFailDomainSuccess(String url);

    void reportHttpDnsFailMaxCount(int count);

    void reportDnsServerFailMaxCount(int count);
}
