package com.fenvolin.net;

import android.content.Context;

import java.util.Map;

/**
 * What the networking library takes from the app: its context and the headers of every request.
 */
public class NetworkConfig {

    public interface Provider {
        Context getContext();

        Map<String, String> getHeaders();
    }

    private static volatile Provider provider;

    public static void init(Provider provider) {
        NetworkConfig.provider = provider;
    }

    static Context getContext() {
        Provider p = provider;
        return p == null ? null : p.getContext();
    }

    static Map<String, String> getHeaders() {
        Provider p = provider;
        return p == null ? null : p.getHeaders();
    }
}
