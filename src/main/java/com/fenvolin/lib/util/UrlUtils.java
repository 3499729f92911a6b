package com.fenvolin.lib.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * URL helpers of the base libraries.
 */
public class UrlUtils {

    private UrlUtils() {
    }

    /** The URL's query parameters, decoded; a name given twice keeps its last value. */
    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
