package com.qualator.httpdns.util;

import android.net.Uri;
import android.text.TextUtils;

import java.security.MessageDigest;

public class HashUtils {

    /**
     * The host of a URL ("http://a.com:80/x" gives "a.com"); text without a scheme is taken as a
     * host already and returned as it is. Null for null.
     */
    public static String getHost(String url) {
        if (url == null) {
            return null;
        }
        if (!url.contains("://")) {
            return url;
        }
        return Uri.parse(url).getHost();
    }

    /**
     * Replaces the host of the URL (its first occurrence after the scheme) with another one.
     */
    public static String replaceHost(String url, String host, String newHost) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(host) || newHost == null) {
            return url;
        }
        int start = url.indexOf("://");
        int index = url.indexOf(host, start < 0 ? 0 : start + 3);
        if (index < 0) {
            return url;
        }
        return url.substring(0, index) + newHost + url.substring(index + host.length());
    }

    /**
     * MD5 of the text as lower-case hex.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(text);
        }
    }
}
