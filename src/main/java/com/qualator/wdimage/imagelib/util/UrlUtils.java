/*
 * Splits URL strings into scheme, host with port, path, fragment and query parameters using
 * android.net.Uri, and joins such parts back into a URL string. Query parameters come from both
 * the real query and any "?key=value" text inside the fragment. Values from the query stay in
 * encoded form, while fragment values come from the decoded fragment. toQueryString adds no
 * encoding of its own.
 */
package com.qualator.wdimage.imagelib.util;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

public class UrlUtils {

    public static String getFragmentPath(String url) {
        String path = null;
        if (!TextUtils.isEmpty(url)) {
            Uri parse = Uri.parse(url);
            if (parse != null) {
                // Only the fragment text before its first "?" is kept, e.g. "#/page?x=1" gives
                // "/page"; an empty result becomes null.
                path = parse.getFragment();
                path = stripQuery(path);
                if (!TextUtils.isEmpty(path)) {
                    return path;
                }
            }
        }
        return null;
    }

    public static String getPath(String url) {
        String path = null;
        if (!TextUtils.isEmpty(url)) {
            Uri parse = Uri.parse(url);
            if (parse != null) {
                path = parse.getPath();
            }
        }
        return path;
    }

    public static String getHostWithPort(String url) {
        String hostName = null;
        if (!TextUtils.isEmpty(url)) {
            Uri parse = Uri.parse(url);
            if (parse != null) {
                hostName = parse.getHost();
                int port = parse.getPort();
                // Uri.getPort gives -1 when the URL states no port, so a port is appended only
                // when one is written, e.g. host:8080.
                if (port > 0) {
                    hostName = hostName + ":" + port;
                }
            }
        }
        return hostName;
    }

    public static String getScheme(String url) {
        String scheme = null;
        if (!TextUtils.isEmpty(url)) {
            Uri parse = Uri.parse(url);
            if (parse != null) {
                scheme = parse.getScheme();
            }
        }
        return scheme;
    }

    public static ArrayMap<String, String> getQueryParams(String url) {
        // Never returns null: the result is an empty map when the URL is empty or has no
        // parameters.
        ArrayMap<String, String> combinedParams = new ArrayMap<>();
        if (!TextUtils.isEmpty(url)) {
            Uri parse = Uri.parse(url);
            if (parse != null) {
                SimpleArrayMap<String, String> encodedQueryParams = parseQueryString(parse.getEncodedQuery());
                if (encodedQueryParams != null) {
                    combinedParams.putAll(encodedQueryParams);
                }
                // Fragment parameters are added after the query ones, so a key present in both
                // takes its value from the fragment.
                SimpleArrayMap<String, String> fragmentParams = parseFragmentParams(parse.getFragment());
                if (fragmentParams != null) {
                    combinedParams.putAll(fragmentParams);
                }
            }
        }
        return combinedParams;
    }

    public static String buildUrl(String scheme, String hostAndPort, String path, SimpleArrayMap<String, String> queryParams, String fragmentPath) {
        return assembleUrl(scheme, hostAndPort, path, queryParams, fragmentPath);

    }

    private static String assembleUrl(String scheme, String hostnameAndPort, String queryPath, SimpleArrayMap<String, String> queryParams, String fragmentPath) {
        StringBuilder url = new StringBuilder();
        // Each part is added only when non-empty, and the path is appended straight after the
        // host, so it must begin with "/" for the result to be a well-formed URL.
        if (!TextUtils.isEmpty(scheme)) {
            url.append(scheme);
            url.append("://");
        }
        if (!TextUtils.isEmpty(hostnameAndPort)) {
            url.append(hostnameAndPort);
        }
        if (!TextUtils.isEmpty(queryPath)) {
            url.append(queryPath);
        }
        String queryString = toQueryString(queryParams);
        if (!TextUtils.isEmpty(queryString)) {
            url.append("?");
            url.append(queryString);
        }
        if (!TextUtils.isEmpty(fragmentPath)) {
            url.append("#");
            url.append(fragmentPath);
        }
        return url.toString();
    }

    public static String toQueryString(SimpleArrayMap<String, String> queryParams) {
        StringBuilder sb = new StringBuilder();
        if (queryParams != null && queryParams.size() > 0) {
            int count = queryParams.size();
            for (int i = 0; i < count; i++) {
                String key = queryParams.keyAt(i);
                String val = queryParams.valueAt(i);
                // Pairs with an empty key or value are dropped, so a parsed "a=" vanishes on
                // rebuild. Pairs follow the map's index order, which need not match their order in
                // the source URL.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                    if (sb.length() > 0) {
                        sb.append("&");
                    }
                    sb.append(key);
                    sb.append("=");
                    sb.append(val);
                }
            }
        }
        return sb.toString();
    }

    private static String stripQuery(String path) {
        if (TextUtils.isEmpty(path)) {
            path = null;
        } else {
            // Keeps the text before the first "?"; empty input becomes null.
            if (path.contains("?")) {
                String[] split = path.split("\\?");
                if (split != null && split.length > 0) {
                    path = split[0];
                } else {
                    path = null;
                }
            }
        }
        return path;
    }

    private static SimpleArrayMap<String, String> parseFragmentParams(String fragment) {
        SimpleArrayMap<String, String> parseResultsMap = null;
        if (!TextUtils.isEmpty(fragment)) {
            // Only the text between the first "?" and any second "?" is parsed, so "#/p?a=1" gives
            // {a=1}. A fragment with no "?" gives null.
            String[] split = fragment.split("\\?");
            if (split == null || split.length <= 0) {
                return null;
            }
            if (split.length > 1) {
                parseResultsMap = parseQueryString(split[1]);
            }
        }
        return parseResultsMap;
    }

    /**
     * Returns null for null or empty input. Each pair splits at its first "=", so "a" is dropped,
     * "a=" gives an empty value and "a=b=c" the value "b=c"; a later duplicate key replaces the
     * earlier one.
     */
    private static SimpleArrayMap<String, String> parseQueryString(String path) {
        SimpleArrayMap<String, String> parseResultsMap = new ArrayMap();
        if (!TextUtils.isEmpty(path)) {
            String[] pairs = path.split("&");
            // A string made only of "&" characters splits into no pairs and also gives null.
            if (CollectionUtils.isEmptyArray(pairs)) {
                return null;
            }
            int pairCount = pairs.length;
            for (int index = 0; index < pairCount; index++) {
                String pairCompnent = pairs[index];
                String[] keyVal = pairCompnent.split("=", 2);
                if (!CollectionUtils.isEmptyArray(keyVal) && keyVal.length == 2) {
                    String key = keyVal[0];
                    String value = keyVal[1];
                    parseResultsMap.put(key, value);
                }
            }
        } else {
            return null;
        }
        return parseResultsMap;
    }
}
