/*
 * Static checks on URLs, hosts and paths, used to tell the app's own hosts, literal IP addresses
 * and static resources apart.
 */
package com.qualator.network.vap.util;

import android.content.Context;

import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

/**
 * 网关和资源地址的判断
 */
public class UrlUtils {
    private static final Pattern IP = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|(\\d{1,3}(\\.\\d{1,3}){3})");
    private static final String[] KNOWN_DOMAINS = {"qualator.com", "fenvolin.com", "jalnelix.com", "geilicdn.com", "youshop.com"};
    private static final String[] STATIC_SUFFIXES = {".js", ".css", ".png", ".jpg", ".jpeg", ".gif", ".webp", ".svg",
            ".ico", ".woff", ".woff2", ".ttf", ".eot"};

    /** 网关地址中的虚拟域名：应用的包名 */
    public static String getVirtualHost(Context context) {
        return context.getPackageName();
    }

    public static String getHost(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // An unparseable URL gives null rather than an exception.
        return httpUrl == null ? null : httpUrl.host();
    }

    public static boolean isIpAddress(String host) {
        return host != null && IP.matcher(host).matches();
    }

    /** 应用自己的域名（含子域名） */
    public static boolean isKnownHost(String host) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.US);
        for (String domain : KNOWN_DOMAINS) {
            // The host is lowercased first. The dot before the domain makes "cdn.qualator.com"
            // match while "xqualator.com" does not.
            if (h.equals(domain) || h.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /** 按扩展名识别静态资源 */
    public static boolean isStaticResource(String path) {
        if (path == null) {
            return false;
        }
        String p = path.toLowerCase(Locale.US);
        for (String suffix : STATIC_SUFFIXES) {
            // Only the end of the given text is checked, so "a.js?v=1" does not count as a static
            // resource.
            if (p.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
