/*
 * A string-to-string map of statistics for one resource request, filled through chained setters
 * that each return the same record. Every setter stores its value under a fixed key via
 * String.valueOf. Booleans become "true" or "false", ints become decimal text, and a CacheControl
 * becomes its toString text. A null value is stored as a null entry rather than removing the key.
 */
package com.jalnelix.vap.android.stat;

import java.util.HashMap;

import okhttp3.CacheControl;

/**
 * 一次资源请求的统计记录（键值对）
 */
public class StatRecord extends HashMap<String, String> {

    public static StatRecord create() {
        return new StatRecord();
    }

    /**
     * Because put replaces, calling a setter again with the same key overwrites the earlier value.
     */
    private StatRecord set(String key, Object value) {
        put(key, value == null ? null : String.valueOf(value));
        return this;
    }

    public StatRecord setSdkVersion(String v) { return set("sdkVersion", v); }
    public StatRecord setLatency(String v) { return set("latency", v); }
    public StatRecord setCacheControl(CacheControl v) { return set("cacheControl", v); }
    public StatRecord setContentLength(String v) { return set("contentLength", v); }
    public StatRecord setSuccess(boolean v) { return set("success", v); }
    public StatRecord setNeedCache(boolean v) { return set("needCache", v); }
    public StatRecord setNewUrl(String v) { return set("newUrl", v); }
    public StatRecord setProtocol(String v) { return set("protocol", v); }
    public StatRecord setHttpCode(int v) { return set("httpCode", v); }
    public StatRecord setNetCode(int v) { return set("netCode", v); }
    public StatRecord setNetMessage(String v) { return set("netMessage", v); }
    public StatRecord setUrl(String v) { return set("url", v); }
    public StatRecord setSource(String v) { return set("source", v); }
    public StatRecord setTraceId(String v) { return set("traceId", v); }
    public StatRecord setRetryCount(String v) { return set("retryCount", v); }
    public StatRecord setShouldCache(boolean v) { return set("shouldCache", v); }
}
