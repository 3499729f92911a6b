package com.jalnelix.android.lib.ut.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The device fields of the records, by name; a missing or null value reads as "".
 */
public class InfoMap {

    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<String, String>();

    public void putInfo(String key, String value) {
        values.put(key, value == null ? "" : value);
    }

    public String get(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }
}
