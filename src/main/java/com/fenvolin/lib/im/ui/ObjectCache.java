/*
 * put() beyond 30 entries evicts the least recently used key, and get() returns null for a missing
 * or evicted key. The constructor is public, so new ObjectCache() makes a separate cache apart
 * from the shared one.
 */
package com.fenvolin.lib.im.ui;

import android.annotation.TargetApi;
import android.support.v4.util.LruCache;

/**
 * 单例: 利用LruCache,维护key对应的value缓存，最多缓存30个对象
 */
@TargetApi(12)
public class ObjectCache {

    private LruCache<String, Object> cache;
    private static ObjectCache instance;
    private static int maxSize = 30;

    public ObjectCache() {
        cache = new LruCache<String, Object>(maxSize);
    }

    public static ObjectCache getInstance() {
        if (instance == null) {
            instance = new ObjectCache();
        }
        return instance;
    }

    public void put(String key, Object value) {
        cache.put(key, value);
    }

    public Object get(String key) {
        return cache.get(key);
    }
}
