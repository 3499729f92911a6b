/*
 * Stores resolved Domain records as JSON strings in one preferences file, named by the
 * http_dns_sp_name string resource. Each host maps to a key built from the current sp value of
 * AppIdProvider and a hash of the host, so a lookup made under a different sp uses a different
 * key. put stamps the domain with that sp and a timestamp in seconds, then serialises it with
 * fastjson; get reads the string back and decodes it through parseDomain. clear empties the whole
 * file, not only the keys of the current sp.
 */
package com.qualator.httpdns.cache.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.qualator.httpdns.R;
import com.qualator.httpdns.cache.DnsCache;
import com.qualator.httpdns.model.Domain;
import com.qualator.httpdns.provider.AppIdProvider;
import com.qualator.httpdns.util.DnsLog;
import com.qualator.httpdns.util.HashUtils;
import com.qualator.httpdns.util.PrefsUtils;

public class SharedPreferencesDnsCache implements DnsCache {
    private Context context;

    public SharedPreferencesDnsCache(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        // Keeps the application context rather than the one passed in, so the cache holds no
        // reference to a short-lived component.
        this.context = context.getApplicationContext();
    }

    private String getKey(String host) {
        // Key is the sp, a dash, then the host hash; for example, sp "a" and host hash "h1" give
        // "a-h1".
        String key = AppIdProvider.getInstance(this.context).getSp() + "-" + HashUtils.hash(host);
        DnsLog.log("filename:" + this.context.getString(R.string.http_dns_sp_name) + "[SharedPreferencesCache]=>getKey()=>" + key);
        return key;
    }

    @Override // com.qualator.httpdns.cache.DnsCache
    public void clear() {
        if (this.context != null) {
            DnsLog.log("filename:" + this.context.getString(R.string.http_dns_sp_name) + "[SharedPreferencesCache]=>clear()");
            PrefsUtils.clear(this.context, this.context.getString(R.string.http_dns_sp_name));
        }
    }

    @Override // com.qualator.httpdns.cache.DnsCache
    public Domain get(String host) {
        if (this.context == null) {
            return null;
        }
        DnsLog.log("filename:" + this.context.getString(R.string.http_dns_sp_name) + "[SharedPreferencesCache]=>get()=>" + host);
        // parseDomain returns null for a null, empty or unparseable string, so a missing entry and
        // a corrupt entry both come back as null.
        Domain domain = parseDomain(PrefsUtils.getString(this.context, this.context.getString(R.string.http_dns_sp_name), getKey(host)));
        DnsLog.log("filename:[SharedPreferencesCache]=>get()=>parse=>" + domain);
        return domain;
    }

    @Override // com.qualator.httpdns.cache.DnsCache
    public boolean contains(String host) {
        // Tests only that the key exists; a stored value that fails to parse still counts as
        // contained, while get returns null for it.
        return this.context != null && PrefsUtils.contains(this.context, this.context.getString(R.string.http_dns_sp_name), getKey(host));
    }

    @Override // com.qualator.httpdns.cache.DnsCache
    public void put(Domain domain) {
        if (this.context != null) {
            DnsLog.log("filename:" + this.context.getString(R.string.http_dns_sp_name) + "[SharedPreferencesCache]=>put()=>" + domain);
            // A null domain is logged and then ignored without writing anything.
            if (domain != null) {
                // The caller's Domain object is changed in place: its sp and lastTime are
                // overwritten before it is stored.
                domain.setSp(AppIdProvider.getInstance(this.context).getSp());
                // lastTime is whole seconds since the epoch, not milliseconds.
                domain.setLastTime(System.currentTimeMillis() / 1000);
                // The key comes from the domain's own host, so a later get with the same host
                // under the same sp finds this entry.
                PrefsUtils.putString(this.context, this.context.getString(R.string.http_dns_sp_name), getKey(domain.getHost()), toJson(domain));
                DnsLog.log("[SharedPreferencesCache]=>put()=>put domain success => " + domain);
            }
        }
    }

    @Override // com.qualator.httpdns.cache.DnsCache
    public void remove(String host) {
        if (this.context != null) {
            String key = getKey(host);
            PrefsUtils.remove(this.context, this.context.getString(R.string.http_dns_sp_name), key);
            DnsLog.log("filename:" + this.context.getString(R.string.http_dns_sp_name) + "[SharedPreferencesCache]=>remove()=>" + key + " => " + host);
        }
    }

    /**
     * fastjson exceptions are caught and printed here, so callers get null instead of an
     * exception.
     */
    public static Domain parseDomain(String json) {
        Domain domain = null;
        if (!(json == null || json.equals(""))) {
            try {
                domain = JSON.parseObject(json, Domain.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return domain;
    }

    /**
     * Returns null for null input; put checks for null before calling, so it never stores null
     * this way.
     */
    public static String toJson(Domain domain) {
        if (domain == null) {
            return null;
        }
        return JSON.toJSONString(domain);
    }
}
