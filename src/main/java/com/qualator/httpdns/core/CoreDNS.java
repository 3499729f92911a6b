/*
 * Process-wide HTTP DNS front end: callers pass a full URL, and its host is answered from a
 * persistent cache when the host is allowed and its entry is usable; otherwise a background fetch
 * is queued and null comes back so the caller connects with the plain URL. getInstance supplies
 * the single object, and init must run first, since most public methods return null, false or a
 * default until the initialized flag is set. Preloading groups hosts into batches of up to five,
 * marks them in a shared in-flight set and hands each batch to DomainPreloadTask, which fills the
 * cache and clears the marks. The HTTP DNS server's own host joins the request whenever its cache
 * entry is missing or expired.
 */
package com.qualator.httpdns.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.qualator.httpdns.R;
import com.qualator.httpdns.cache.DnsCache;
import com.qualator.httpdns.cache.impl.SharedPreferencesDnsCache;
import com.qualator.httpdns.provider.AppIdProvider;
import com.qualator.httpdns.fetcher.DnsFetcher;
import com.qualator.httpdns.fetcher.impl.HttpDnsFetcher;
import com.qualator.httpdns.net.HttpClient2;
import com.qualator.httpdns.net.impl.HttpPostClient;
import com.qualator.httpdns.model.Domain;
import com.qualator.httpdns.model.Ip;
import com.qualator.httpdns.receiver.NetworkStateReceiver;
import com.qualator.httpdns.stat.DnsStatListener;
import com.qualator.httpdns.stat.DnsStatReporter;
import com.qualator.httpdns.util.AsyncExecutor;
import com.qualator.httpdns.util.DnsLog;
import com.qualator.httpdns.util.HashUtils;
import com.qualator.httpdns.util.NetworkUtils;
import com.qualator.httpdns.util.PrefsUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public class CoreDNS {

    private Context context;
    private boolean debug = false;

    private BroadcastReceiver networkReceiver;
    /**
     * Package-visible so DomainPreloadTask can store fetched results; created in init and null
     * before it.
     */
    DnsCache domainCache;
    /**
     * Called by DomainPreloadTask with a comma-joined host list; null until init.
     */
    DnsFetcher dnsFetcher;
    /**
     * Hosts with a fetch in flight; preLoadDomains adds them before submitting a task and
     * DomainPreloadTask removes them when it finishes, so the same host is not requested twice at
     * once.
     */
    private ConcurrentSkipListSet<String> queryingDomains = new ConcurrentSkipListSet<>();
    /**
     * Only isDomainExpired reads this: when false, an expired cached domain is withheld from
     * getDomain instead of being returned while it refreshes.
     */
    private boolean cacheEnabled = true;
    private boolean httpDnsEnabled = true;
    /**
     * Hosts accepted by isWhiteDomain, filled from the resource array in init and by
     * addWhiteDomains; preLoadAll loads every one of them.
     */
    private Set<String> whiteDomains = new HashSet<>();
    /**
     * Set near the end of init; until then most public methods return early.
     */
    private boolean initialized = false;
    private DnsStatListener reporter;
    /**
     * 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms; maybeDeleteCache clears the whole cache once this
     * much time has passed since the last successful fetch.
     */
    public long cacheExpireMillis = 3 * 24 * 60 * 60L * 1000;//3 days



    public DnsStatListener getReporter() {
        return reporter;
    }

    public boolean isDebug() {
        return debug;
    }

    private CoreDNS() {
    }

    /**
     * Wi-Fi gives "wifi"; otherwise the operator code from NetworkUtils picks a carrier name for
     * codes 5, 4 and 3, and any other code leaves "unknown", as does a call before init.
     */
    public String getNetworkType() {
        String type = "unknown";
        if (!initialized) return type;
        int networkType = NetworkUtils.getNetworkType(context);
        int operatorType = NetworkUtils.getOperatorType(context);
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            type = "wifi";
        } else {
            switch (operatorType) {
                case 5:
                    type = "unicom";
                    break;
                case 4:
                    type = "mobile";
                    break;
                case 3:
                    type = "telecom";
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    /**
     * Falls back to Build.SERIAL before init or when the telephony lookup throws.
     */
    public String getDeviceId() {
        if (!initialized) return Build.SERIAL;
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = Build.SERIAL;
        }
        return deviceId;
    }

    /**
     * Stores the address under the fixed key "compass" in the preferences file named by the
     * resource; null or empty input is ignored, so an earlier value stays.
     */
    public void saveDnsServer(String dnsServer) {
        if (!initialized) return;
        if (dnsServer != null && !dnsServer.equals("")) {
            final String DEF = "compass";
            PrefsUtils.putString(context, context.getString(R.string.http_dns_server_sp_name), DEF, dnsServer);
            DnsLog.log("put http dns server cache:" + dnsServer);
        }
    }

    /**
     * Reads back what saveDnsServer stored and places it in the URL format resource; null when
     * nothing was stored or before init.
     */
    public String getCachedDnsUrl() {
        if (!initialized) return null;
        final String DEF = "compass";
        String sevParam = PrefsUtils.getString(context, context.getString(R.string.http_dns_server_sp_name), DEF, null);
        String url = null;
        if (!TextUtils.isEmpty(sevParam)) {
            url = context.getString(R.string.http_dns_url_format,sevParam);
            DnsLog.log("get from http dns server cache:" + url);
        }
        return url;
    }

    public void clearDnsServerCache() {
        if (!initialized) return;
        PrefsUtils.clear(context, context.getString(R.string.http_dns_server_sp_name));
    }

    /**
     * Case-insensitive match against the configured HTTP DNS host name; null or empty names never
     * match.
     */
    public boolean isHttpDnsHost(String hostName) {
        if (!initialized) return false;
        if (hostName == null || hostName.equals("")) return false;
        if (hostName.equalsIgnoreCase(context.getString(R.string.http_dns_host))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stored in milliseconds as a string; maybeDeleteCache parses it back with Long.parseLong.
     */
    public void saveUpdateTime() {
        if (!initialized) return;
        PrefsUtils.putString(context, context.getString(R.string.http_dns_time_sp_name), "last_update_time", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * When no update time was ever saved, the default "0" makes the elapsed time the whole current
     * epoch in millis, far beyond three days, so the cache is cleared; an unparsable value is
     * caught and leaves the cache as it is.
     */
    public void maybeDeleteCache() {
        if (!initialized) return;
        try {
            String expire = PrefsUtils.getString(context, context.getString(R.string.http_dns_time_sp_name), "last_update_time", "0");
            long lastUpdateTime = Long.parseLong(expire);
            if (System.currentTimeMillis() - lastUpdateTime >= cacheExpireMillis) {
                if (domainCache != null) {
                    DnsLog.log("[CoreDNS]=>maybeDeleteCache()=>delete cache");
                    domainCache.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private volatile static CoreDNS instance = null;

    public static CoreDNS getInstance() {
        if (instance == null) {
            synchronized (CoreDNS.class) {
                if (instance == null) {
                    instance = new CoreDNS();
                }
            }
        }
        return instance;
    }

    private boolean isQuerying(String host) {
        boolean result = queryingDomains.contains(host);
        DnsLog.log("[CoreDNS]=>isQuery()=>" + result);
        return result;
    }

    /**
     * Called before a batch is submitted so later preLoadDomains calls see these hosts as in
     * flight.
     */
    private void addQuery(List<String> hosts) {
        DnsLog.log("[CoreDNS]=>addQuery()=>" + hosts);
        queryingDomains.addAll(hosts);
    }

    /**
     * Package-visible so DomainPreloadTask can clear its own hosts when it finishes.
     */
    boolean removeQuery(List<String> hosts) {
        DnsLog.log("[CoreDNS]=>removeQuery()=>" + hosts);
        return queryingDomains.removeAll(hosts);
    }

    /**
     * Each entry is cut down to its host by HashUtils.getHost, so full URLs and bare hosts both
     * work; empty hosts are skipped and duplicates collapse in the set.
     */
    public void addWhiteDomains(String... hosts) {
        if (!initialized) return;
        if (hosts == null) return;
        for (String host : hosts) {
            String white = HashUtils.getHost(host);
            if (!TextUtils.isEmpty(white)) {
                whiteDomains.add(white);
                DnsLog.log("[CoreDNS]=>addWhiteDomain()" + white);
            }
        }

    }

    /**
     * Accepts the HTTP DNS host, any listed white host, or a host whose cache entry is still
     * within its ttl; the first two checks return before the cache is touched.
     */
    public boolean isWhiteDomain(String host) {
        if (!initialized) return false;
        host = HashUtils.getHost(host);
        if (context.getString(R.string.http_dns_host).equals(host)) {
            DnsLog.log("[CoreDNS]=>isWhiteDomain=>httpdns host");
            return true;
        }
        for (String wd : whiteDomains) {
            if (wd != null && wd.equals(host)) {
                DnsLog.log("[CoreDNS]=>isWhiteDomain=>inner host");
                return true;
            }
        }
        if (domainCache != null) {
            if (domainCache.contains(host)) {
                Domain domain = domainCache.get(host);
                long timeByNow = System.currentTimeMillis() / 1000;
                // Times are in seconds: with lastTime 1000 and ttl 60 the entry counts until
                // second 1060, and at 1061 it is removed from the cache and the host stops being
                // white.
                if (timeByNow - domain.getLastTime() > domain.getTtl()) {
                    domainCache.remove(host);
                    DnsLog.log("[CoreDNS]=>isWhiteDomain=>cache host==>expired==>not use");
                    return false;
                } else {
                    DnsLog.log("[CoreDNS]=>isWhiteDomain=>cache host");
                    return true;
                }
            }
        }
        return false;
    }

    public String getPackageName() {
        if (!initialized) return null;
        return context.getPackageName();
    }

    public DnsCache getDomainCache() {
        return domainCache;
    }

    public Context getContext() {
        return context;
    }

    public boolean isHttpDnsEnabled() {
        if (!httpDnsEnabled) {
            DnsLog.log("[CoreDNS]=>isEnableHttpDNS()=>false");
        }
        return httpDnsEnabled;
    }

    /**
     * Disabling also clears the whole domain cache, so after re-enabling every host is fetched
     * again.
     */
    public synchronized void setHttpDnsEnabled(boolean enable) {
        if (!initialized) return;
        this.httpDnsEnabled = enable;
        if (!enable) {
            domainCache.clear();
        }
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * @return the url of the httpDns server
     */
    public String getHttpDnsUrl() {
        if (!initialized) return null;
        return context.getString(R.string.http_dns_url);
    }

    /**
     * Resolves the HTTP DNS host through the system resolver and puts the address into the URL
     * format; any lookup failure yields null. InetAddress.getByName blocks, so this belongs off
     * the main thread.
     */
    public String resolveHttpDnsUrlByUdp() {
        if (!initialized) return null;
        try {
            InetAddress addr = InetAddress.getByName(context.getString(R.string.http_dns_host));
            String hostAddress = addr.getHostAddress();
            String httpDnsUrl = context.getString(R.string.http_dns_url_format, hostAddress);
            DnsLog.log("[CoreDNS]=>getHttpDnsFromUDP()=>httpdns host " + context.getString(R.string.http_dns_host) + " has replaced with udp ip =>" + httpDnsUrl);
            return httpDnsUrl;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private void registerNetworkReceiver(Context context, BroadcastReceiver networkReceiver) {
        if (context == null || networkReceiver == null) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, filter);
    }

    /**
     * Same as init with a new HttpPostClient.
     */
    public void initWithDefaultClient(Context context, boolean isDebug) {
        init(context, new HttpPostClient(), isDebug);
    }

    /**
     * Throws IllegalArgumentException on a null argument before any state changes.
     */
    public void init(Context context, HttpClient2 httpClient, boolean isDebug) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        if (httpClient == null) {
            throw new IllegalArgumentException("httpClient can't be null");
        }
        this.debug = isDebug;
        // The application context is kept so the singleton does not hold on to an Activity passed
        // in.
        this.context = context.getApplicationContext();
        domainCache = new SharedPreferencesDnsCache(this.context);
        dnsFetcher = new HttpDnsFetcher(httpClient);
        networkReceiver = new NetworkStateReceiver();
        reporter = new DnsStatReporter();
        // From here on, connectivity change broadcasts reach NetworkStateReceiver.
        registerNetworkReceiver(this.context, networkReceiver);
        AppIdProvider.getInstance(this.context).init();
        // Must be set before the next two calls, because addWhiteDomains and maybeDeleteCache
        // return early while not initialized.
        this.initialized = true;
        String[] domains = this.context.getResources().getStringArray(R.array.http_dns_white_domains);
        addWhiteDomains(domains);
        maybeDeleteCache();
    }

    /**
     * @param originUrl original full url
     * @return httpdns url ,null if not hit httpdns; notes:use ip to replace the host of the url;
     */
    public String getReplacedUrl(String originUrl) {
        // Only the first IP of the domain is used, swapped in for the URL's host by
        // HashUtils.replaceHost; null comes back whenever getDomain misses or that IP is null or
        // empty.
        if (!initialized) return null;
        Domain domain = getDomain(originUrl);
        if (domain != null) {
            List<Ip> ips = domain.getIps();
            if (ips != null && ips.size() != 0) {
                Ip ip = ips.get(0);
                if (ip == null) return null;
                String aim = ip.getIp();
                if (TextUtils.isEmpty(aim)) return null;
                String before = HashUtils.getHost(originUrl);
                String after = HashUtils.replaceHost(originUrl, before, aim);
                DnsLog.log("[CoreDNS]=>getReplacedUrl()=>" + after);
                return after;
            }
        }
        return null;
    }

    /**
     * @param originUrl original full url
     * @return domain model ,notes:If domain is in cache before,it use cache.If not,return null while load from network
     * async.
     */
    public Domain getDomain(String originUrl) {
        if (!initialized) return null;
        DnsLog.log("[CoreDNS]=>getDomain()");
        long resolveStart = System.currentTimeMillis();
        DnsStatListener stat = CoreDNS.getInstance().getReporter();
        if (!CoreDNS.getInstance().isHttpDnsEnabled()) {
            if (stat != null)
                stat.reportCacheHit(originUrl, false, -1, "disable httpdns");
            return null;
        }
        // For a host that is white only through its cache entry, an expired entry is removed
        // inside isWhiteDomain and null returns here; a listed white host keeps its expired entry
        // and reaches isDomainExpired below.
        if (!CoreDNS.getInstance().isWhiteDomain(originUrl)) {
            Log.e("WDHttpDns", "Host is not in white domains,use url to connect");
            if (stat != null)
                stat.reportCacheHit(originUrl, false, -1, "not WhiteDomain");
            return null;
        }
        String host = HashUtils.getHost(originUrl);
        Domain domain = domainCache.get(host);
        // A miss starts an async fetch and returns at once, so the first request for a host goes
        // out without HTTP DNS.
        if (domain == null) {
            if (stat != null)
                stat.reportCacheHit(originUrl, false, -1, "cache not exist,need load from network");
            CoreDNS.getInstance().preLoadHosts(originUrl);
            return null;
        }
        // With caching enabled an expired entry is still returned while a refresh runs; only with
        // caching disabled is it withheld, and then no stat is reported.
        if (isDomainExpired(domain)) {
            return null;
        }
        // Only the time spent on the lookup is reported, narrowed to int.
        long ts = (System.currentTimeMillis() - resolveStart);
        if (stat != null)
            stat.reportCacheHit(originUrl, true, (int) ts, "cache hit");
        return domain;
    }

    /**
     * Preloads all white domains.
     */
    public void preLoadAll() {
        if (!initialized) return;
        DnsLog.log("[CoreDNS]=>preLoadAll()");
        if (CoreDNS.getInstance().isHttpDnsEnabled()) {
            List<String> domains = new ArrayList<>();
            // Copies the set into a list for the indexed loop in preLoadDomains.
            domains.addAll(whiteDomains);
            preLoadDomains(domains);
        }
    }

    /**
     * Loads the given hosts from the network asynchronously.
     */
    public void preLoadHosts(String... hosts) {
        if (!initialized) return;
        // Arrays.asList wraps the varargs array; preLoadDomains only reads it.
        List<String> hostList = Arrays.asList(hosts);
        preLoadDomains(hostList);
    }

    /**
     * @param domains original full url
     * @see Domain
     */
    public synchronized void preLoadDomains(List<String> domains) {
        // The method is synchronized, so the in-flight checks and addQuery for one call cannot
        // interleave with another caller queuing the same host.
        if (!initialized) return;
        DnsLog.log("[CoreDNS]=>preLoadDomains()");
        if (!CoreDNS.getInstance().isHttpDnsEnabled()) {
            return;
        }
        if (domains == null || domains.size() == 0) {
            DnsLog.log("[CoreDNS]=>preLoadDomains()=>the domains is empty,return ");
            return;
        }
        int count = 0;
        List<String> toLoadList = new ArrayList<>();
        // The server's own host is queued first when its entry is missing or past its ttl, and it
        // counts toward the batch of five.
        String httpDnsHost = context.getString(R.string.http_dns_host);
        Domain domainInCache = domainCache.get(httpDnsHost);
        if (domainInCache == null) {
            if (!isQuerying(httpDnsHost)) {
                toLoadList.add(httpDnsHost);
                count++;
            } else {
                DnsLog.log("[CoreDNS]=>preLoadDomains()=>is querying=>" + httpDnsHost);
            }
        } else {
            long currentTime = System.currentTimeMillis() / 1000;
            if (currentTime - domainInCache.getLastTime() > domainInCache.getTtl()) {
                if (!isQuerying(httpDnsHost)) {
                    toLoadList.add(httpDnsHost);
                    count++;
                } else {
                    DnsLog.log("[CoreDNS]=>preLoadDomains()=>is querying=>" + httpDnsHost);
                }
            }
        }
        for (int i = 0; i < domains.size(); i++) {
            String host = HashUtils.getHost(domains.get(i));
            // A host white only through an expired cache entry is removed from the cache and
            // skipped here.
            if (!CoreDNS.getInstance().isWhiteDomain(host)) {
                DnsLog.log("[CoreDNS]=>preLoadDomains()=>domain not in white,domain not add ==> " + host);
                continue;
            }
            if (isQuerying(host)) {
                DnsLog.log("[CoreDNS]=>preLoadDomains()=>is querying=>" + host);
                continue;
            }
            Domain domain = domainCache != null ? domainCache.get(host) : null;
            // a cached empty result is kept until its ttl runs out
            if (domain == null
                    || (domain.getIps() != null && domain.getIps().size() != 0)
                    || (System.currentTimeMillis() / 1000 - domain.getLastTime()) >= domain.getTtl()) {
                toLoadList.add(host);
                count++;
            } else {
                DnsLog.log("[CoreDNS]=>preLoadDomains()=>ips is empty=>time remains=>" + (domain.getTtl() - (System.currentTimeMillis() / 1000 - domain.getLastTime())));
            }
            // Once five hosts are collected from a list of five or more, the batch is marked in
            // flight and sent, and a new list starts. Example: seven hosts to load plus the server
            // host give a batch of the server host and four hosts, then a batch of three after the
            // loop.
            if (count >= 5 && domains.size() >= 5) {
                addQuery(toLoadList);
                submitFetchTask(toLoadList);
                count = 0;
                toLoadList = new ArrayList<>();
            }
        }
        // Sends what is left from a long list; an empty remainder ends the call.
        if (count <= 5 && domains.size() >= 5) {
            if (toLoadList == null || toLoadList.size() == 0) return;
            addQuery(toLoadList);
            submitFetchTask(toLoadList);
        }
        // A list shorter than five never flushes inside the loop, so its hosts, plus the server
        // host if queued, go out as a single request of at most five.
        if (domains.size() < 5 && toLoadList != null && toLoadList.size() != 0) {
            addQuery(toLoadList);
            submitFetchTask(toLoadList);
        }
    }

    /**
     * @param domains hosts to resolve in one request
     */
    private void submitFetchTask(List<String> domains) {
        // Each batch runs as one DomainPreloadTask on AsyncExecutor; the caller has already marked
        // its hosts in flight.
        if (!initialized) return;
        Runnable preLoadTask = new DomainPreloadTask(domains);
        AsyncExecutor.execute(preLoadTask);
    }

    /**
     * @param domain cached domain
     * @return true if the domain is expired and expired entries may not be used; an expired domain is reloaded
     * from the network at the same time.
     */
    private boolean isDomainExpired(Domain domain) {
        // Any expired domain triggers a reload through preLoadHosts and preLoadDomains; whether
        // the caller may still use it depends only on isCacheEnabled.
        boolean filter = false;
        DnsLog.log("[CoreDNS]=>filterInvalid()");
        long currentTime = System.currentTimeMillis() / 1000;
        long lastTime = domain.getLastTime();
        // Strictly greater: with lastTime 1000 and ttl 300, second 1300 is not expired and 1301
        // is.
        if (currentTime - lastTime > domain.getTtl()) {
            CoreDNS.getInstance().preLoadHosts(domain.getHost());
            if (!CoreDNS.getInstance().isCacheEnabled()) {
                DnsLog.log("[CoreDNS]=>filterInvalid()=>filterInvalid Domain:" + domain
                        + " expired time:" + (lastTime + domain.getTtl() - currentTime));
                filter = true;
            }
        } else {
            DnsLog.log("[CoreDNS]=>filterInvalid()=>not expired, wiLL expired in:" + (lastTime + domain.getTtl() -
                    currentTime));
        }
        return filter;
    }

}
