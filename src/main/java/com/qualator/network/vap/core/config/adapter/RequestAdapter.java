/*
 * Merges a fixed header map into each request in place, writing into the map that getHeaders
 * returns.
 */
package com.qualator.network.vap.core.config.adapter;

import android.content.Context;

import com.jalnelix.vap.android.http.RequestInfo;

import java.util.Map;

/**
 * 发送前给每个网关请求加上配置的头
 */
public class RequestAdapter {
    private final Context context;
    private final Map<String, String> headers;

    public RequestAdapter(Context context, Map<String, String> headers) {
        this.context = context;
        this.headers = headers;
    }

    public void adapt(RequestInfo info) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // Headers already on the request win: configured {A: 1} on a request holding A: 2
                // leaves A: 2. A null configured map adds nothing.
                if (!info.getHeaders().containsKey(e.getKey())) {
                    info.getHeaders().put(e.getKey(), e.getValue());
                }
            }
        }
    }
}
