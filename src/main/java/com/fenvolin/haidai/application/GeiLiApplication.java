/*
 * Sets up the app's libraries once, when the process starts: update and safety config, logging,
 * networking, chat, the API gateway, live streaming, image loading, statistics, push channels,
 * crash handling, environment and online configuration, splash and app components. Debug mode,
 * read from EnvUtils, switches on debug output in most of these. Only in debug mode it also
 * installs StrictMode policies that log violations. AppUtils receives the context before the base
 * class's onCreate runs.
 */
package com.fenvolin.haidai.application;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.geili.fenvolin.flurry.android.FlurryAgent;
import com.geili.fenvolin.util.SafeConfig;
import com.fenvolin.compat.BaseApplication;
import com.fenvolin.haidai.push.PushCallback;
import com.fenvolin.haidai.splash.SplashHelper;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.CrashHandler;
import com.fenvolin.haidai.utils.EnvUtils;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.config.OnlineConfig;
import com.fenvolin.lib.env.EnvManager;
import com.fenvolin.lib.gtpush.GetuiPushAdapter;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.mipush.MiPushChannel;
import com.fenvolin.lib.push.PushManager;
import com.fenvolin.lib.xgpush.XGPushChannel;
import com.fenvolin.net.NetworkConfig;
import com.jalnelix.live.base.WDLiveEnv;
import com.jalnelix.live.push.PushConfig;
import com.jalnelix.live.push.PushStreamClient;
import com.jalnelix.live.push.StreamUrlProvider;
import com.jalnelix.live.push.func.LiveConstant;
import com.jalnelix.vap.android.PublicContext;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.core.config.HttpDnsSettings;
import com.qualator.configcenter.ConfigCenter;
import com.qualator.wdimage.imagelib.ImageConfig;
import com.qualator.wdimage.imagelib.ImageLoader;
import com.jalnelix.wdupdate.lib.UpdateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GeiLiApplication extends BaseApplication {

    @Override
    public boolean isCompatEnabled() {
        return true;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate() so the context is already in place for whatever the base
        // class starts.
        AppUtils.setContext(this);
        super.onCreate();

        // update
        UpdateManager.setDebug(EnvUtils.isDebugMode());
        SafeConfig.init(240847899);

        // logger
        LogConfig.setEnabled(EnvUtils.isDebugMode());

        NetworkConfig.init(new NetworkConfigProvider(this));
        // IM: the chat screen offers the user's quick replies (ShortCutMessageListActivity) and, to a
        // shop's customer-service seat, the switch to another seat (IMServerSwitchActivity)
        ImClient.shortcutMessageEnabled = true;
        ImClient.convertConversationEnabled = true;
        ImClient.getInstance().init(this);
        // API gateway: every call carries the login's kduss
        VapCore.getInstance().init(this, new HttpDnsSettings().setPublicContext(new PublicContext() {
            @Override
            public Map<String, String> toMap(Map<String, String> extra) {
                put("kduss", AuthorityUtils.getKduss());
                return super.toMap(extra);
            }
        }));

        // live push: the account tab asks it whether the user may go live
        PushStreamClient.getInstance().init(this, PushConfig.newBuilder().setEnabled(true)
                .setAppId(LiveConstant.AppID.GLOBAL_BUY).setEnv(WDLiveEnv.Online).setCallback(new StreamUrlProvider() {
                    @Override
                    public String getStreamUrl() {
                        return AuthorityUtils.getUserId();
                    }
                }).build());

        // init image lib
        Boolean useWebp = new Boolean(OnlineConfig.getValue(this, "img_format",
                "webp"));
        Boolean urlFormat = new Boolean(OnlineConfig.getValue(this, "img_format",
                "resize"));
        Log.e("webpFlag:" + useWebp, "urlFormatFlag:" + urlFormat);

        ImageConfig imageConfig = ImageConfig.newBuilder()
                .setDebug(EnvUtils.isDebugMode()).setBizName("haidai")
                .setFormat(useWebp ? "webp" : null)
                .setUrlFormatEnabled(urlFormat).build();
        ImageLoader.getInstance().init(this, imageConfig);

        // statistics
        FlurryAgent.setReportLocation(false);
        FlurryAgent.setCaptureUncaughtExceptions(false);

        // push
        List pushChannels = new ArrayList();
        pushChannels.add(new XGPushChannel());
        pushChannels.add(new MiPushChannel());
        pushChannels.add(new GetuiPushAdapter());
        PushManager.setDebug(EnvUtils.isDebugMode());
        PushManager.getInstance(this).register(pushChannels, new PushCallback(this));

        CrashHandler.getInstance().init(this);
        // Debug mode always sets the environment to debug; otherwise the setting follows
        // EnvUtils.isDaily().
        EnvManager.getInstance().setDebug(EnvUtils.isDebugMode() ? true : EnvUtils.isDaily());

        OnlineConfig.setDebug(EnvUtils.isDebugMode());
        OnlineConfig.init(this, null);
        // the config center reads the base libraries' context
        ContextHolder.setContext(this);
        ConfigCenter.getInstance().fetchConfig();

        SplashHelper.requestSplash(this);

        AppUtils.initAppComponents(this);

        if (EnvUtils.isDebugMode()) {
            // StrictMode exists from GINGERBREAD on, hence the version check. Both policies only
            // log violations and do not stop the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                StrictMode
                        .setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                                .detectAll().penaltyLog().build()); // 设置ThreadPolicy
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                        .detectAll().penaltyLog().build());
            }
        }
    }
}
