/*
 * Runs after every ApiHandler has declined; the map it edits is sent as the envelope context.
 */
package com.jalnelix.vap.android.hook;

import com.jalnelix.vap.android.request.ApiRequest;

import java.util.Map;

/**
 * 发送前调用，可修改请求的上下文
 */
public interface ApiInterceptor {
    void intercept(ApiRequest request, Map<String, Object> context);
}
