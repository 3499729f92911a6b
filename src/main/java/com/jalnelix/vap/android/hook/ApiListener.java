/*
 * Called only for code 0, with the result text before parsing, which may be null.
 */
package com.jalnelix.vap.android.hook;

import com.jalnelix.vap.android.request.ApiRequest;

/**
 * 成功返回时收到result的原始json
 */
public interface ApiListener {
    void onResponse(ApiRequest request, String result);
}
