/*
 * Adds a fixed origin header to every request passing through the chain and leaves it otherwise
 * unchanged; addHeader appends, so any existing origin value stays alongside it.
 */
package com.qualator.upload.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OriginInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request().newBuilder()
                .addHeader("origin","http://android.shop.example")
                .build();
        return chain.proceed(request);
    }
}
