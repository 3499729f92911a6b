/*
 * Adapts the IHttpDns contract onto the CoreDNS singleton: every method forwards to
 * CoreDNS.getInstance(), and the class keeps no state of its own beyond a compiled pattern. URL
 * rewriting, address lookup, failure reporting and switching HTTP DNS off all act on that one
 * shared instance. So a call to disable() here is seen by later isCoreDnsReady() and
 * isHttpDnsEnabled() calls.
 */
package com.qualator.network.vap.httpdns;

import com.qualator.httpdns.core.CoreDNS;
import com.qualator.httpdns.model.Domain;
import com.qualator.httpdns.model.Ip;
import com.qualator.httpdns.stat.DnsStatListener;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.core.dns.api.IHttpDns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class WDHttpDns implements IHttpDns {


    /**
     * Accepts a string with a colon made only of hex digits, colons and dots (IPv6-like), or one
     * made only of digits and dots (IPv4-like); it checks characters only, so "999.1" also
     * matches.
     */
    private static final Pattern ipPattern = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");


    public boolean isIp(String hostname) {
        return ipPattern.matcher(hostname).matches();
    }
    @Override
    public String getIp(String url) {
        return CoreDNS.getInstance().getReplacedUrl(url);
    }

    @Override
    public List<String> getIps(String url) {
        List<String> ipList = new ArrayList<>();

        Domain callback = CoreDNS.getInstance().getDomain(url);
        if (callback != null) {
            List<Ip> ips = callback.getIps();
            if (ips != null) {
                for (Ip i : ips) {
                    String ip = i.getIp();
                    if (isIp(ip))
                        ipList.add(ip);
                }

                // Addresses that fail the pattern are dropped, and an empty result becomes null,
                // the same value returned when there is no Domain or no address list.
                return ipList.size() == 0 ? null : ipList;
            }
        }

        return null;
    }


    @Override
    public void reportDomain(String domain) {
        DnsStatListener reporter = CoreDNS.getInstance().getReporter();
        if(reporter != null) {
            reporter.reportIpFailDomainSuccess(domain);
        }
    }

    @Override
    public void reportFailures(int failCount) {
        DnsStatListener reporter = CoreDNS.getInstance().getReporter();
        if(reporter != null) {
            reporter.reportHttpDnsFailMaxCount(failCount);
        }
    }

    @Override
    public boolean isCoreDnsReady() {
        // Reads the same flag as isHttpDnsEnabled(), so the two always agree.
        return CoreDNS.getInstance().isHttpDnsEnabled();
    }

    @Override
    public void disable() {
        CoreDNS.getInstance().setHttpDnsEnabled(false);
    }

    @Override
    public void removeDomain(String url) {
        CoreDNS.getInstance().getDomainCache().remove(url);
    }

    @Override
    public boolean isHttpDnsEnabled() {
        return CoreDNS.getInstance().isHttpDnsEnabled();
    }
}
