package com.qualator.network.vap.interceptor;

import com.android.internal.util.Predicate;

import okhttp3.internal.platform.Platform;

final class PlatformLogger implements Logger2 {

    static {
        // Never runs; keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override public void log(String message) {
        Platform.get().log(Platform.INFO, message, null);
    }
}
