package com.qualator.httpdns.stat;

import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.EventBuilder;

import java.util.HashMap;

/**
 * Sends DNS statistics as analytics events. Each report method catches Exception, so a failed
 * report is only printed and never reaches the caller.
 */
public class DnsStatReporter implements DnsStatListener {
    @Override // com.qualator.httpdns.stat.DnsStatListener
    public void reportCacheHit(String str, boolean z, int i, String str2) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("cacheHitHost", str);
            hashMap.put("cacheHitFailReaseon", str2);
            hashMap.put("cacheHitTime", String.valueOf(i));
            // The flag becomes the event name as "true" or "false", and a true flag also forces
            // sending.
            EventBuilder properties = new EventBuilder().setEventName(String.valueOf(z)).setProperties(hashMap);
            properties.setForceSend(z);
            commitReport(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.qualator.httpdns.stat.DnsStatListener
    public void reportDnsFail(boolean z, String str, long j) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("dnsFailReaseon", str);
            hashMap.put("dnsTime", String.valueOf(j));
            // Here the flag goes into arg1 instead of the event name; a true flag also forces
            // sending.
            EventBuilder properties = new EventBuilder().setArg1(String.valueOf(z)).setProperties(hashMap);
            properties.setForceSend(z);
            commitReport(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.qualator.httpdns.stat.DnsStatListener
    public void reportIpFailDomainSuccess(String str) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("ipFailDomainSuccess", str);
            // arg2 is always "true" for this event.
            commitReport(new EventBuilder().setArg2("true").setProperties(hashMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.qualator.httpdns.stat.DnsStatListener
    public void reportHttpDnsFailMaxCount(int i) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("httpDnsFailMaxCount", String.valueOf(i));
            commitReport(new EventBuilder().setProperties(hashMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.qualator.httpdns.stat.DnsStatListener
    public void reportDnsServerFailMaxCount(int i) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("dnsServerFailMaxCount", String.valueOf(i));
            commitReport(new EventBuilder().setProperties(hashMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null builders are ignored. Type 3109 and page name HttpDns are set last, replacing any
     * earlier values.
     */
    public void commitReport(EventBuilder eventBuilder) {
        if (eventBuilder != null) {
            eventBuilder.setEventType(3109);
            eventBuilder.setPageName("HttpDns");
            WDUT.commitEvent(eventBuilder);
        }
    }
}
