/*
 * Stamps each request with referer, origin and user-agent headers, replacing any already present.
 * The referer scheme follows the request: https for HTTPS URLs, http otherwise. The user-agent is
 * built once per instance from the Android release, an app name for the VapCore host, the app
 * version and a fixed library version, and is then reused.
 */
package com.qualator.network.vap.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.util.AppInfo;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 使用userAgent, referer, origin区分来源
 */
public class UserAgentInterceptor implements Interceptor {

    /**
     * Static map from host values to short app names, filled once by the static block.
     */
    private static HashMap<String, String> appNames;
    private String userAgent;

    private Object lock = new Object();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String refererUrl;
        if(originalRequest.url().isHttps()) {
            refererUrl = "https://android.shop.example";
        } else {
            refererUrl = "http://android.shop.example";
        }
        Request requestWithUserAgent = originalRequest.newBuilder()
                .header("referer", refererUrl)
                .header("origin","android.shop.example")
                .header("user-agent", buildUserAgent())
                .build();

        return chain.proceed(requestWithUserAgent);
    }
    private String buildUserAgent() {
        // The first caller builds the string under the lock, and later calls return the cached
        // value without locking.
        if (userAgent == null) {
            synchronized (lock) {
                if (userAgent == null) {
                    userAgent = String.format("Android/%s WDAPP(%s/%s) VAP/%s",
                        Build.VERSION.RELEASE,
                        getAppName(VapCore.getInstance().getHost()),
                        AppInfo.getVersionName(VapCore.getInstance().getContext()),
                        "0.5.6.11"
                    );
                }
            }
        }

        return userAgent;
    }

    public UserAgentInterceptor() {
    }

    static {
        appNames = new HashMap<>();
        appNames.put("com.chunfen.brand5", "BanJia");
        appNames.put("com.fenvolin.haidai", "HaiDai");
        appNames.put("com.fenvolin.qualator.buyer", "WDBuyer");
        appNames.put("com.geili.fenvolin", "KD");
    }

    /**
     * A host missing from the map, or mapped to an empty name, is used as it stands inside
     * WDAPP(...).
     */
    private String getAppName(String host) {
        final String appName = appNames.get(host);
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }
        return host;
    }

}
