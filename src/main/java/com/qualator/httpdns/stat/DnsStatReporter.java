/*
 * Turns DNS statistics callbacks into analytics events sent through WDUT. Each report method puts
 * its values as strings into a property map, builds an EventBuilder and passes it to commitReport.
 * commitReport stamps event type 3109 and page name HttpDns on the event before committing it.
 * Exceptions raised while building or sending are caught and printed, so no report method throws
 * to its caller.
 */
package com.qualator.httpdns.stat;

import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.EventBuilder;

import java.util.HashMap;

public class DnsStatReporter implements DnsStatListener {
    @Override // com.qualator.httpdns.stat.DnsStatListener
    public void reportCacheHit(String url, boolean hit, int timeMs, String reason) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("cacheHitHost", url);
            hashMap.put("cacheHitFailReaseon", reason);
            hashMap.put("cacheHitTime", String.valueOf(timeMs));
            // The event name is the hit flag as text, "true" or "false".
            EventBuilder event = new EventBuilder().setEventName(String.valueOf(hit)).setProperties(hashMap);
            // Hits are force-sent; misses are not.
            event.setForceSend(hit);
            commitReport(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.qualator.httpdns.stat.DnsStatListener
    public void reportDnsFail(boolean failed, String reason, long timeMs) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("dnsFailReaseon", reason);
            hashMap.put("dnsTime", String.valueOf(timeMs));
            // The failure flag goes into arg1 as "true" or "false", and only failures are
            // force-sent.
            EventBuilder event = new EventBuilder().setArg1(String.valueOf(failed)).setProperties(hashMap);
            event.setForceSend(failed);
            commitReport(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.qualator.httpdns.stat.DnsStatListener
    public void reportIpFailDomainSuccess(String url) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("ipFailDomainSuccess", url);
            // arg2 is the fixed text "true" for every event of this kind.
            commitReport(new EventBuilder().setArg2("true").setProperties(hashMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.qualator.httpdns.stat.DnsStatListener
    public void reportHttpDnsFailMaxCount(int count) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("httpDnsFailMaxCount", String.valueOf(count));
            // The event carries only the count property, with no name or arg set.
            commitReport(new EventBuilder().setProperties(hashMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.qualator.httpdns.stat.DnsStatListener
    public void reportDnsServerFailMaxCount(int count) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("dnsServerFailMaxCount", String.valueOf(count));
            commitReport(new EventBuilder().setProperties(hashMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null builder is ignored. The type and page name set here overwrite any values the caller
     * set on the builder.
     */
    public void commitReport(EventBuilder eventBuilder) {
        if (eventBuilder != null) {
            eventBuilder.setEventType(3109);
            eventBuilder.setPageName("HttpDns");
            WDUT.commitEvent(eventBuilder);
        }
    }
}
