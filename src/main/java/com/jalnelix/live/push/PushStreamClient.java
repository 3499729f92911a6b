/*
 * Process-wide entry point for live pushing: one lazily created instance stores the Application
 * and a PushConfig in init, and the getters read that config afterwards, so init must run first.
 * It opens the live list screen and sends the permission check, whose answer reaches the caller
 * through PermissionCallback.
 */
package com.jalnelix.live.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.jalnelix.live.base.WDLiveEnv;
import com.jalnelix.live.base.exception.LiveException;
import com.jalnelix.live.base.exception.LiveRuntimeException;
import com.jalnelix.live.push.activity.MyLiveListActivity;
import com.jalnelix.live.push.api.ApiClient;
import com.jalnelix.live.push.bean.req.ReqCheckPermissionBean;
import com.jalnelix.live.push.func.LiveConstant;
import com.qualator.upload.Uploader;

public class PushStreamClient {

    /**
     * Static so getApplication needs no instance; InteractionAdapter passes it to DrawableUtils.
     */
    private static Application application;
    private PushConfig config;

    private static volatile PushStreamClient instance;

    private PushStreamClient() {
    }

    /**
     * Double-checked locking: the volatile field makes the unlocked read see a fully built
     * instance, and the second null check inside the lock stops two threads from both creating
     * one.
     */
    public static PushStreamClient getInstance() {
        if (instance == null) {
            synchronized (PushStreamClient.class) {
                if (instance == null) {
                    instance = new PushStreamClient();
                }
            }
        }
        return instance;
    }

    /**
     * Both arguments are checked before anything is stored, so a rejected call leaves earlier
     * state as it was; the Uploader and StreamingEnv libraries are then initialized with the same
     * Application.
     */
    public void init(Application application, PushConfig config) {
        if (application == null) {
            throw new LiveRuntimeException("Application can not be null!");
        }
        if (config == null) {
            throw new LiveException("You must init WDLivePushStreamClient before use!");
        }
        PushStreamClient.application = application;
        this.config = config;

        Uploader.getInstance().init(application);
        StreamingEnv.init(application);
    }

    /**
     * 跳转直播，适用于各种 Context
     */
    public void openLiveList(Context context) {
        if (context == null) {
            throw new LiveRuntimeException("Context can not be null!");
        }
        Intent intent = new Intent();
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, MyLiveListActivity.class);
        context.startActivity(intent);
    }

    public WDLiveEnv getEnv() {
        // Reads config, which is null until init runs.
        return config.env;
    }

    public String getCallbackUrl() {
        if (config.callback == null) {
            throw new LiveRuntimeException("PushStreamConfig callback can not be null!");
        }
        // String.valueOf turns a null URL from the provider into the text "null" rather than
        // returning null.
        return String.valueOf(config.callback.getStreamUrl());
    }

    public static Application getApplication() {
        return application;
    }

    public boolean isEnabled() {
        return config.enabled;
    }

    public LiveConstant.AppID getAppId() {
        return config.appId;
    }

    public void checkPermission(PermissionResultListener listener) {
        ReqCheckPermissionBean request = new ReqCheckPermissionBean();
        // The anchor id sent is the provider's stream URL, and getCallbackUrl throws if no
        // provider was configured.
        request.setAnchorId(getInstance().getCallbackUrl());

        ApiClient.getLiveApi().checkPermission(request, new PermissionCallback(this, listener));
    }

}
