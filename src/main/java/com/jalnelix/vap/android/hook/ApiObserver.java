/*
 * Callback interface that receives each finished call together with the request and its resulting
 * status.
 */
package com.jalnelix.vap.android.hook;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.request.ApiRequest;

/**
 * 每次调用结束时收到状态（成功时code为0）
 */
public interface ApiObserver {
    void onComplete(ApiRequest request, Status status);
}
