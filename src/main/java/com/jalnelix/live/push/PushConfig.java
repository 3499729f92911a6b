/*
 * Carries the settings PushStreamClient reads (enabled flag, app id, environment and stream URL
 * provider), copied once from a PushConfigBuilder; the fields stay public and writable afterwards.
 */
package com.jalnelix.live.push;

import com.jalnelix.live.base.WDLiveEnv;
import com.jalnelix.live.push.func.LiveConstant;

public class PushConfig {

    public boolean enabled;
    public StreamUrlProvider callback;
    public LiveConstant.AppID appId;
    public WDLiveEnv env;

    PushConfig(PushConfigBuilder builder) {
        this.enabled = builder.enabled;
        this.appId = builder.appId;
        this.env = builder.env;
        this.callback = builder.callback;
    }

    public static PushConfigBuilder newBuilder() {
        return new PushConfigBuilder();
    }
}
