package com.jalnelix.live.push.api;

import com.android.internal.util.Predicate;
import com.qualator.network.vap.core.VapCore;

/**
 * Looks up the LiveApi service from VapCore on each call.
 */
public class ApiClient {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static LiveApi getLiveApi() {
        return VapCore.getInstance().getService(LiveApi.class);
    }
}
