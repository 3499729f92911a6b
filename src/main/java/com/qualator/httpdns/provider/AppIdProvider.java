package com.qualator.httpdns.provider;

import android.content.Context;

import com.qualator.httpdns.core.CoreDNS;

/**
 * The network provider ("sp": wifi, mobile, unicom, telecom or unknown) that lookups are made and
 * cached under, and the state id (package and provider) that tells a network change.
 */
public class AppIdProvider {
    private static volatile AppIdProvider instance;

    private final Context context;
    private volatile String sp = "unknown";

    private AppIdProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppIdProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (AppIdProvider.class) {
                if (instance == null) {
                    instance = new AppIdProvider(context);
                }
            }
        }
        return instance;
    }

    public void init() {
        refresh();
    }

    /**
     * Reads the current network provider again.
     */
    public void refresh() {
        sp = CoreDNS.getInstance().getNetworkType();
    }

    public String getSp() {
        return sp;
    }

    public String getAppId() {
        return context.getPackageName() + "-" + sp;
    }
}
