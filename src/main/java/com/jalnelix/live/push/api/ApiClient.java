/*
 * Looks up the LiveApi service from the shared VapCore instance on every call.
 */
package com.jalnelix.live.push.api;

import com.qualator.network.vap.core.VapCore;

public class ApiClient {
    public static LiveApi getLiveApi() {
        return VapCore.getInstance().getService(LiveApi.class);
    }
}
