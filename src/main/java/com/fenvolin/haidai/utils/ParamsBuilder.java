/*
 * Collects string key/value pairs in one HashMap through chained put calls; getParams hands back
 * that same live map, so puts made after it still show in the map a caller already holds.
 */
package com.fenvolin.haidai.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameter map of a tracked click: ParamsBuilder.create().put(k, v).getParams().
 */
public class ParamsBuilder {

    /**
     * A repeated key keeps only its last value, and iterating the map does not follow the order of
     * the puts.
     */
    private final Map<String, String> params = new HashMap<String, String>();

    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }

    public ParamsBuilder put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
