/*
 * Rewrites plain http request URLs to https before handing the request on through the OkHttp
 * interceptor chain; requests with any other scheme proceed unchanged.
 */
package com.qualator.network.vap.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpsUpgradeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl originalHttpUrl = request.url();
        // The scheme check ignores case, and only the scheme is replaced, so host, path and query
        // carry over.
        if ("http".equalsIgnoreCase(originalHttpUrl .scheme())) {
            final HttpUrl newHttpUrl = originalHttpUrl .newBuilder().scheme("https").build();
            request =  request.newBuilder().url(newHttpUrl).build();
        }
        return chain.proceed(request);
    }

}
