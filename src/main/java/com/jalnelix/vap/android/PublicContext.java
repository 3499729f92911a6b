/*
 * Holds the shared context entries and hands out a merged copy for each call. As its own
 * ApiConfig, it answers every Api with this same instance.
 */
package com.jalnelix.vap.android;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 每个请求都携带的公共上下文（如登录凭证kduss）
 */
public class PublicContext implements ApiConfig {
    /**
     * ConcurrentHashMap refuses null values, which is why put removes the key on null.
     */
    private final Map<String, String> values = new ConcurrentHashMap<String, String>();

    public void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /**
     * 当前公共上下文的副本，extra中的项覆盖同名项
     */
    public Map<String, String> toMap(Map<String, String> extra) {
        // Made as a copy, so a call's interceptors can change their map without touching the
        // shared values. With values {kduss: a} and extra {kduss: b}, the result holds b.
        Map<String, String> map = new HashMap<String, String>(values);
        if (extra != null) {
            map.putAll(extra);
        }
        return map;
    }

    @Override
    public PublicContext resolve(Api api) {
        return this;
    }
}
