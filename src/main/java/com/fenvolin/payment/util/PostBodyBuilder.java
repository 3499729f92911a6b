/*
 * Builds a URL-encoded form body from the given parameters plus a "version" entry. The TreeMap
 * sorts the keys, and entries with null values are dropped.
 */
package com.fenvolin.payment.util;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/** The form body that an H5 pay page is opened with: its parameters plus the SDK version. */
public class PostBodyBuilder {
    public static String build(Context context, String charset, Map<String, Object> params, String version) {
        String cs = charset != null ? charset : "UTF-8";
        Map<String, Object> all = new TreeMap<String, Object>();
        if (params != null) {
            all.putAll(params);
        }
        // It is put after the copy, so it replaces any "version" in params; a null version is then
        // skipped by the loop.
        all.put("version", version);
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, Object> e : all.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                // The separator goes only between written pairs; e.g. {b=2, a=null} with version
                // "1" gives "b=2&version=1".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), cs)).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), cs));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        return sb.toString();
    }
}
