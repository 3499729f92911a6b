/*
 * Rewrites a request's URL to an address from HTTP DNS and sends it with the domain kept in the
 * Host header, falling back to a request by domain when that fails. The request passes through
 * untouched in several cases: DNS is not ready, x-localdns is "1", a proxy is set while settings
 * forbid HTTP DNS with proxies, the host is already an address, or an HTTPS request meets HTTP DNS
 * switched off. A fallback is a fresh synchronous call on a VapCore client with x-localdns "1", so
 * if it reaches this interceptor again it is sent unchanged.
 */
package com.qualator.network.vap.interceptor;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.core.config.HttpDnsSettings;
import com.qualator.network.vap.core.dns.api.IHttpDns;
import com.qualator.network.vap.util.UrlUtils;

import java.io.IOException;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDnsInterceptor implements Interceptor {
    private IHttpDns httpDns = null;
    /**
     * Static, so fallbacks from every instance count toward the same limit of ten; nothing here
     * resets it.
     */
    private static final AtomicInteger failCount = new AtomicInteger(0);
    /**
     * Selects the cache client instead of the main client for fallback calls.
     */
    private boolean useBackupClient = false;

    /**
     * 构造函数,传入httpdns
     * @param httpDns IHttpDns实现,不能为null
     */
    public HttpDnsInterceptor(IHttpDns httpDns, boolean useBackupClient) {
        if(httpDns == null)
            throw new IllegalArgumentException("IHttpDns can't be null");
        this.httpDns = httpDns;
        this.useBackupClient = useBackupClient;
    }

    /**
     * 默认构造函数,使用IHttpDns.DEFAULT
     */
    public HttpDnsInterceptor() {
        this(IHttpDns.DEFAULT, false);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        HttpDnsSettings httpDnsSettings = VapCore.getInstance().getConfig();
        Response response = null;
        Request originalRequest = chain.request();

        if(httpDns == null || !httpDns.isCoreDnsReady()) {
            Log.e("HttpDNS", "getHttpDns is null" + " or httpdns is disable");
            return chain.proceed(originalRequest);
        }

        String headerComeFrom = originalRequest.header("x-localdns");

        String originalUrl = originalRequest.url().toString();

        // A value of "1" marks a request that is already a fallback, which prevents a second
        // rewrite.
        if(!TextUtils.isEmpty(headerComeFrom) && headerComeFrom.equals("1")) {
            Log.e("HttpDNS", "Header X-LocalDNS is 1." + "using original url");
            return chain.proceed(originalRequest);
        } else if(!httpDnsSettings.useHttpDnsWithProxy() && isProxySet(VapCore.getInstance().getContext())) {  // 有代理使用原url请求
            Log.e("HttpDNS", "ProxyExist using localDNS");
            return chain.proceed(originalRequest);
        }
        String host = UrlUtils.getHost(originalUrl);

        if(UrlUtils.isIpAddress(host)) {
            Log.e("HttpDNS", "the address contains ip,don't need to httpdns");
            return chain.proceed(originalRequest);
        }
        boolean isHttpsUrl = originalRequest.isHttps();

        // Only HTTPS is held back by a disabled flag here; plain HTTP still goes on to the lookup.
        if(isHttpsUrl && !httpDns.isHttpDnsEnabled()) {
            Log.e("HttpDNS", "Protocol is https,use url to connect");
            return chain.proceed(originalRequest);
        }

        // 通过HttpDNS获取IP,进行URL的IP替换
        String ipUrl = httpDns.getIp(originalUrl);
        if (ipUrl == null || ipUrl.equals("")) {
            Log.e("HttpDNS", "can't get ip from httpdns," + "not replace with ip==>"+ originalRequest.url());
            //这里情况不处理,继续使用originalUrl处理
            return chain.proceed(originalRequest);
        }

        // Example: a URL on a domain becomes the same URL on an address, while the header host:
        // domain keeps the name the server expects.
        Request requestWithIp = originalRequest.newBuilder()
                .url(ipUrl)
                .header("host", host)
                .build();
        Log.e("HttpDNS", "Replaced with ip,now the ipUrl is " + ipUrl);
        try {
            response = chain.proceed(requestWithIp);
        } catch (Exception e) {
            Log.e("HttpDNS", "exception message=>", e);
            // Socket closed and Canceled errors are rethrown with no fallback or eviction, because
            // they come from the call being shut down, not from the address.
            if(e instanceof SocketException && ("Socket closed".equalsIgnoreCase(e.getMessage()))) {
                Log.e("HttpDNS", "Socket closed. ignore it==>" + requestWithIp);
                throw e;
            }
            if(e instanceof IOException && ("Canceled".equalsIgnoreCase(e.getMessage()))) {
                Log.e("HttpDNS", "Canceled. ignore it==>" + requestWithIp);
                throw e;
            }
            httpDns.removeDomain(originalUrl);
            Log.e("HttpDNS", "chain error,retry with domain => " + response);
            Log.e("HttpDNS", "remove httpdns because failed");
            Log.e("HttpDNS", "fail to connect with ip,now retry with domain");

            //如果出现Exception,使用原始url重新请求
            response = (useBackupClient ? VapCore.getInstance().getCacheClient() : VapCore.getInstance().getClient())
                .newCall(requestWithIp.newBuilder()
                    .url(originalUrl)
                    .removeHeader("host")
                    .addHeader("x-localdns", "1")
                    .build())
                .execute();
            // Only a 2xx or 3xx fallback is counted as an HTTP DNS fault; when the count goes from
            // 9 to 10, failures are reported, the entry is evicted and HTTP DNS is disabled.
            if(response != null && response.code() >= 200 && response.code() < 400) {
                httpDns.reportDomain(originalUrl);
                int currentFailCount = failCount.incrementAndGet();
                if(currentFailCount >= 10) {
                    httpDns.reportFailures(currentFailCount);
                    httpDns.removeDomain(originalUrl);
                    httpDns.disable();
                }
            }
            return response;
        }

        //响应码>=400时回退到原始URL访问
        if (null != response && response.code() >= 400) {
            //这种情况认为httpdns出问题,失败回退
            httpDns.reportDomain(originalUrl);
            int currentFailCount = failCount.incrementAndGet();
            if(currentFailCount >= 10) {
                httpDns.reportFailures(currentFailCount);
                httpDns.removeDomain(originalUrl);
                httpDns.disable();
            }

            httpDns.removeDomain(originalUrl);
            Log.e("HttpDNS", "remove httpdns because failed");
            Log.e("HttpDNS", "fail to connect with ip,now retry with domain => " + response);
            //声明localdns的头,避免再次替换ip
            Request failedRequest = response.request();
            response.close();
            response = (useBackupClient ? VapCore.getInstance().getCacheClient() : VapCore.getInstance().getClient())
                .newCall(failedRequest
                    .newBuilder()
                    .url(originalUrl)
                    .removeHeader("host")
                    .addHeader("x-localdns", "1")
                    .build())
                .execute();
        }
        return response;
    }

    /**
     * Uses the JVM proxy properties on API 14 and later, and android.net.Proxy below that. A
     * missing port parses as -1 and gives false, and any exception also leaves false. Example:
     * host set with port "8080" gives true.
     */
    public static boolean isProxySet(Context context) {
        boolean proxySet = false;
        int sdkVersion = Build.VERSION.SDK_INT;
        try {
            final boolean inSdkRange = sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
            if (inSdkRange) {
                String host = System.getProperty("http.proxyHost");
                String port = System.getProperty("http.proxyPort");
                int portValue = Integer.parseInt(port != null ? port : "-1");
                proxySet = host != null && portValue != -1;
            } else {
                String host = Proxy.getHost(context);
                int port = Proxy.getPort(context);
                proxySet = host != null && port != -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return proxySet;
    }
}
