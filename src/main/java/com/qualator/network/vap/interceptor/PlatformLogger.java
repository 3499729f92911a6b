/*
 * Sends each message to OkHttp's platform logger at INFO level, with no exception attached.
 */
package com.qualator.network.vap.interceptor;

import okhttp3.internal.platform.Platform;

final class PlatformLogger implements Logger2 {

    @Override public void log(String message) {
        Platform.get().log(Platform.INFO, message, null);
    }
}
