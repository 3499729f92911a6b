/*
 * Lets local code answer a call before any network step; the first handler returning true ends
 * execute.
 */
package com.jalnelix.vap.android.hook;

import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.android.request.ApiRequest;

/**
 * 降级处理：返回true时请求由本地处理，不再发往网关
 */
public interface ApiHandler {
    boolean handle(ApiRequest request, ResponseHandler handler);
}
