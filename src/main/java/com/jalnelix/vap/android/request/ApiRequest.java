/*
 * Immutable record of one interface call, holding the app id, the Api description and the request
 * object, as handed to ApiObserver.onComplete.
 */
package com.jalnelix.vap.android.request;

import com.jalnelix.vap.android.Api;

/**
 * 一次接口调用：接口描述和请求实体
 */
public class ApiRequest {
    private final String appId;
    private final Api api;
    private final Object request;

    public ApiRequest(String appId, Api api, Object request) {
        this.appId = appId;
        this.api = api;
        this.request = request;
    }

    public String getAppId() {
        return appId;
    }

    public Api getApi() {
        return api;
    }

    public Object getRequest() {
        return request;
    }
}
