/*
 * Copies extra headers onto each outgoing request while VapCore enables them; header() replaces
 * any value already set under the same name, and a null or empty map leaves the request as it was.
 */
package com.qualator.network.vap.interceptor;

import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.util.ExtraHeaders;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加公共的header,在VapCore开启时生效
 */

public class HeaderInterceptor implements Interceptor{

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request.Builder builder = chain.request().newBuilder();
        if (VapCore.getInstance().isExtraHeadersEnabled()) {

            // The header set is recomputed from the context on every request rather than cached.
            Map<String, String> extraHeaders = ExtraHeaders.filterHeaders(VapCore.getInstance().getContext());
            if(extraHeaders != null && extraHeaders.size() > 0) {
                for(String name : extraHeaders.keySet()) {
                    builder.header(name, extraHeaders.get(name));
                }
            }
        }

        return chain.proceed(builder.build());
    }

}
