// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): its debug switch (off).
package com.qiniu.pili.droid.streaming.core;

public final class DebugConfig {
    private static final DebugConfig INSTANCE = new DebugConfig();
    private volatile boolean debugEnabled;

    public static DebugConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }
}
