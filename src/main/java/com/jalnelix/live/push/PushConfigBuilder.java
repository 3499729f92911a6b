/*
 * Collects push settings with defaults (disabled, WD_BUYER, Online, no provider) and turns them
 * into a PushConfig; the package-private constructor means callers start from
 * PushConfig.newBuilder().
 */
package com.jalnelix.live.push;

import com.jalnelix.live.base.WDLiveEnv;
import com.jalnelix.live.base.exception.LiveRuntimeException;
import com.jalnelix.live.push.func.LiveConstant;

public final class PushConfigBuilder {

    boolean enabled = false;
    LiveConstant.AppID appId = LiveConstant.AppID.WD_BUYER;
    WDLiveEnv env = WDLiveEnv.Online;
    StreamUrlProvider callback;

    PushConfigBuilder() {
    }

    public PushConfigBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public PushConfigBuilder setAppId(LiveConstant.AppID appId) {
        this.appId = appId;
        return this;
    }

    /**
     * A null env is ignored, so the previous value, Online by default, is kept.
     */
    public PushConfigBuilder setEnv(WDLiveEnv env) {
        if(env != null) {
            this.env = env;
        }
        return this;
    }

    public PushConfigBuilder setCallback(StreamUrlProvider callback) {
        if(callback == null){
            throw new LiveRuntimeException("Callback can not be null!");
        }
        this.callback = callback;
        return this;
    }

    /**
     * No field is checked here, so a config built without setCallback has a null provider and
     * PushStreamClient.getCallbackUrl throws later.
     */
    public PushConfig build(){
        return new PushConfig(this);
    }
}
