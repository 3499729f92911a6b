// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): its one-time set-up.
// MediaStreamingManager refuses to run before init, as the SDK does.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public final class StreamingEnv {
    private static volatile Context appContext;

    private StreamingEnv() {
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        appContext = context.getApplicationContext();
    }

    static void checkInit() {
        if (appContext == null) {
            throw new IllegalStateException("StreamingEnv.init must be called first");
        }
    }
}
