/*
 * Watches each response and counts consecutive failures, where a failure is a null response or a
 * code of 500 or more; any lower code resets the count to zero. At five failures it reports them,
 * evicts the request URL's entry and disables HTTP DNS. Nothing is counted while HTTP DNS is not
 * ready or none is configured.
 */
package com.qualator.network.vap.interceptor;

import android.util.Log;

import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.core.dns.api.IHttpDns;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDnsMonitorInterceptor implements Interceptor {

    /**
     * Per instance, unlike the static counter in HttpDnsInterceptor.
     */
    private AtomicInteger failCount = new AtomicInteger(0);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        IHttpDns httpDns = VapCore.getInstance().getConfig().getHttpDns();

        if(httpDns != null) {
            if(!httpDns.isCoreDnsReady()) {
                return response;
            }
            if (response != null && response.code() < 500) {
                failCount.set(0);
                Log.e("WDDns","HttpDnsMonitorInterceptor get success");
            } else {
                int currentCount = failCount.incrementAndGet();
                Log.e("WDDns","failCount++" + currentCount);
                if (currentCount >= 5) {
                    Log.e("WDDns","close httpdns");
                    httpDns.reportFailures(currentCount);
                    httpDns.removeDomain(request.url().toString());
                    httpDns.disable();
                }
            }
        }
        return response;
    }

}
