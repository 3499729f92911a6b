/*
 * Each fetch call tries up to two service addresses in order and returns the first answer that
 * parses. An HTTP status error stops the call at once, while any other exception moves on to the
 * next address. failCount and serverFailCount carry over between calls, and the synchronized fetch
 * keeps those updates from overlapping. Each call reports its outcome once to the DnsStatListener,
 * with the time measured from the start of the call.
 */
package com.qualator.httpdns.fetcher.impl;

import com.alibaba.fastjson.JSON;
import com.qualator.httpdns.core.CoreDNS;
import com.qualator.httpdns.fetcher.DnsFetcher;
import com.qualator.httpdns.model.Domain;
import com.qualator.httpdns.model.HttpDnsResponse;
import com.qualator.httpdns.net.HttpClient2;
import com.qualator.httpdns.net.HttpCodeException;
import com.qualator.httpdns.provider.AppIdProvider;
import com.qualator.httpdns.stat.DnsStatListener;
import com.qualator.httpdns.util.DnsLog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves hosts through the HTTP DNS service: a form POST of "dn" (hosts joined with commas),
 * "appId" and "sp"; the answer is a JSON array of domains. The service is asked at the address
 * that it resolved for itself before, else at http_dns_url, else at the address that the system
 * resolver gives for http_dns_host. A non-200 answer turns HTTP DNS off; so do MAX_FAIL_COUNT
 * failed fetches in a row.
 */
public class HttpDnsFetcher implements DnsFetcher {
    /**
     * Counts calls in which every tried address failed, not individual attempts. The third such
     * call in a row disables HTTP DNS and resets the count to 0.
     */
    static final int MAX_FAIL_COUNT = 3;
    /**
     * Counts failures of the cached address only. The second one clears the server cache, so later
     * calls start again from getHttpDnsUrl.
     */
    static final int MAX_SERVER_FAIL_COUNT = 2;

    private final HttpClient2 httpClient;
    private int failCount = 0;
    private int serverFailCount = 0;

    public HttpDnsFetcher(HttpClient2 httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public synchronized List<Domain> fetch(String domains) {
        CoreDNS core = CoreDNS.getInstance();
        long start = System.currentTimeMillis();
        String cachedUrl = core.getCachedDnsUrl();
        // With a cached address the order is {cached, http_dns_url}, and the resolver fallback is
        // not reached. Without one it is {http_dns_url, null}, where null means asking
        // resolveHttpDnsUrlByUdp.
        String[] urls = cachedUrl != null
                ? new String[]{cachedUrl, core.getHttpDnsUrl()}
                : new String[]{core.getHttpDnsUrl(), null};
        String reason = null;
        for (int i = 0; i < urls.length; i++) {
            String url = urls[i];
            if (url == null) {
                url = core.resolveHttpDnsUrlByUdp();
                if (url == null) {
                    // If that lookup gives nothing, the loop ends and the call fails. reason then
                    // holds the last exception, or null if nothing was tried.
                    break;
                }
            }
            try {
                HttpDnsResponse response = httpClient.request(url, headers(), body(domains));
                // A parse error from fastjson lands in the generic catch and counts as a failed
                // attempt.
                List<Domain> result = JSON.parseArray(response.getResponseStr(), Domain.class);
                // Any success clears failCount. serverFailCount is cleared only when the cached
                // address itself answered.
                failCount = 0;
                if (url.equals(cachedUrl)) {
                    serverFailCount = 0;
                }
                report(false, "success", start);
                return result;
            } catch (HttpCodeException e) {
                DnsLog.log("[HttpDnsFetcher]=>fetch()=>" + e.getMessage());
                report(true, "http code:" + e.getMessage(), start);
                // This path leaves both counters untouched and skips the remaining address.
                core.setHttpDnsEnabled(false);
                return null;
            } catch (Exception e) {
                reason = e.getClass().getSimpleName() + ":" + e.getMessage();
                DnsLog.log("[HttpDnsFetcher]=>fetch()=>" + url + " failed=>" + reason);
                // The counter rises only for the cached address. Failing on two calls gives 1,
                // then 2, and at 2 the cache is cleared and the counter goes back to 0.
                if (url.equals(cachedUrl) && ++serverFailCount >= MAX_SERVER_FAIL_COUNT) {
                    DnsStatListener stat = core.getReporter();
                    if (stat != null) {
                        stat.reportDnsServerFailMaxCount(serverFailCount);
                    }
                    core.clearDnsServerCache();
                    serverFailCount = 0;
                }
            }
        }
        report(true, reason, start);
        // Three consecutive calls ending here give 1, 2, 3; at 3 HTTP DNS is switched off.
        if (++failCount >= MAX_FAIL_COUNT) {
            DnsStatListener stat = core.getReporter();
            if (stat != null) {
                stat.reportHttpDnsFailMaxCount(failCount);
            }
            core.setHttpDnsEnabled(false);
            failCount = 0;
        }
        return null;
    }

    private Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    /**
     * Each value is URL-encoded as UTF-8, so "a.com,b.com" is sent as dn=a.com%2Cb.com. appId is
     * the package name, "-" and sp.
     */
    private byte[] body(String domains) throws Exception {
        AppIdProvider provider = AppIdProvider.getInstance(CoreDNS.getInstance().getContext());
        String body = "dn=" + URLEncoder.encode(domains, "UTF-8")
                + "&appId=" + URLEncoder.encode(provider.getAppId(), "UTF-8")
                + "&sp=" + URLEncoder.encode(provider.getSp(), "UTF-8");
        return body.getBytes("UTF-8");
    }

    /**
     * Also called on success with failed=false. The elapsed time covers every attempt of the call.
     */
    private void report(boolean failed, String reason, long start) {
        DnsStatListener stat = CoreDNS.getInstance().getReporter();
        if (stat != null) {
            stat.reportDnsFail(failed, reason, System.currentTimeMillis() - start);
        }
    }
}
