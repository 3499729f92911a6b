/*
 * Reads back the debug headers that DevSupportManager stores in the PREFS file, and filterHeaders
 * narrows them to those that can be sent as HTTP headers.
 */
package com.qualator.network.vap.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 调试时附加到请求上的头（由DevSupportManager写入）
 */
public class ExtraHeaders {
    public static final String PREFS = "vap_extra_headers";

    /** 所有附加项 */
    public static Map<String, String> collect(Context context) {
        Map<String, String> map = new HashMap<String, String>();
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
            // Non-string values are turned into text with String.valueOf.
            if (e.getValue() != null) {
                map.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return map;
    }

    /** 可作为http头发送的附加项：名字为token字符、值为可见ASCII */
    public static Map<String, String> filterHeaders(Context context) {
        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, String> e : collect(context).entrySet()) {
            // For example, "X-Env" = "test" is kept, while a name with a space, or a value with a
            // tab or a non-ASCII character, is silently dropped.
            if (e.getKey().matches("[A-Za-z0-9!#$%&'*+.^_`|~-]+") && e.getValue().matches("[\\x20-\\x7e]*")) {
                map.put(e.getKey(), e.getValue());
            }
        }
        return map;
    }
}
