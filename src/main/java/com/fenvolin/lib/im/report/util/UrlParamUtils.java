package com.fenvolin.lib.im.report.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The query parameters of a URL (an image URL carries its size as w and h).
 */
public class UrlParamUtils {
    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        try {
            Uri uri = Uri.parse(url);
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        } catch (Exception e) {
            // not a hierarchical URL: no parameters
        }
        return params;
    }
}
